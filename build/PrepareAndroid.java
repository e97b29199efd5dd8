/*
 * Prepares what a plain Maven build needs before it can compile and test the app. main walks the
 * AARs in target/aars/main: it copies their compiled classes into target/classes, extracts each
 * res/ tree under target/aar-res/<aar file name>, and collects the package of every AAR with a
 * non-empty R.txt. Test-scope AARs contribute classes only, and only when no main AAR has the same
 * file name. The collected resource folders and packages feed a single aapt run. That run must
 * succeed before the properties file is written, because the file points at the resources.ap_ it
 * produces.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the classes of the AARs
 * that maven-dependency-plugin copied to target/aars into target/classes (test-only ones into
 * target/test-classes), runs Debian's aapt over the app's and the AARs' resources to make the R
 * classes and target/resources.ap_, and writes the test_config.properties Robolectric reads.
 */
public class PrepareAndroid {
    /**
     * Relative path, so every output resolves against the directory the build runs in; abs() turns
     * the paths absolute only for the properties file.
     */
    static final Path TARGET = Paths.get("target");
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path mainAars = TARGET.resolve("aars/main");
        Path testAars = TARGET.resolve("aars/test");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // listFiles guarantees no order, so the order of the -S folders and of --extra-packages
        // follows whatever the file system returns.
        for (File aar : list(mainAars)) {
            unpackClasses(aar, TARGET.resolve("classes"));
            try (ZipFile zip = new ZipFile(aar)) {
                // A folder per AAR file name keeps two AARs with the same res paths from
                // overwriting each other; extract keeps the "res/" prefix, so aapt is given the
                // res subfolder.
                Path res = TARGET.resolve("aar-res").resolve(aar.getName());
                if (extract(zip, "res/", res)) {
                    resDirs.add(res.resolve("res").toString());
                }
                ZipEntry rTxt = zip.getEntry("R.txt");
                // A missing R.txt, an empty one, or a size of -1 (unknown) skips the package, so
                // aapt generates no extra R class for that AAR.
                if (rTxt != null && rTxt.getSize() > 0) {
                    packages.add(manifestPackage(read(zip, "AndroidManifest.xml")));
                }
            }
        }
        for (File aar : list(testAars)) {
            // A test AAR that is also a main dependency already had its classes unpacked into
            // target/classes.
            if (!new File(mainAars.toFile(), aar.getName()).exists()) {
                unpackClasses(aar, TARGET.resolve("test-classes"));
            }
        }

        Path rDir = TARGET.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // The app's own src/main/res is the first -S folder; aapt lets the leftmost match win, so
        // app resources override AAR ones. -m makes aapt create package folders under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", "src/main/res"));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        // For packages [a.b, c.d] this passes "a.b:c.d", and aapt writes an R class for each
        // beside the app's own.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", rDir.toString(), "-F", TARGET.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log; a non-zero exit throws before the
        // properties file is written.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = TARGET.resolve("test-config/com/android/tools");
        Files.createDirectories(config);
        // Forward slashes matter because a backslash is an escape character in a properties file,
        // e.g. C:\p\x becomes C:/p/x.
        String props = "android_merged_manifest=" + abs("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + abs("target/resources.ap_") + "\n"
                + "android_custom_package=com.example.fes.dp_village_profile\n";
        Files.write(config.resolve("test_config.properties"), props.getBytes(StandardCharsets.UTF_8));
    }

    static File[] list(Path dir) {
        // listFiles returns null when the folder is absent; the empty array lets a build with no
        // AARs still run aapt over the app's resources.
        File[] files = dir.toFile().listFiles((d, name) -> name.endsWith(".aar"));
        return files == null ? new File[0] : files;
    }

    static String abs(String path) {
        return Paths.get(path).toAbsolutePath().toString().replace("\\", "/");
    }

    /** Copies the contents of classes.jar and libs/*.jar inside the AAR into out. */
    static void unpackClasses(File aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(entry))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            // Only .class entries are copied, so manifests and resources inside
                            // the jars are dropped; REPLACE_EXISTING lets a rerun, or a later jar
                            // with the same class, overwrite.
                            if (!c.isDirectory() && c.getName().endsWith(".class")) {
                                Path dest = out.resolve(c.getName());
                                Files.createDirectories(dest.getParent());
                                // Copying from the ZipInputStream reads only the current inner
                                // entry, so the loop then moves on to the next one.
                                Files.copy(jar, dest, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
            }
        }
    }

    /** Extracts the entries under prefix into out; true when there was any. */
    static boolean extract(ZipFile zip, String prefix, Path out) throws IOException {
        boolean any = false;
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (!entry.isDirectory() && entry.getName().startsWith(prefix)) {
                // The entry name is kept whole, e.g. res/values/x.xml lands at
                // out/res/values/x.xml.
                Path dest = out.resolve(entry.getName());
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
                any = true;
            }
        }
        return any;
    }

    static String read(ZipFile zip, String name) throws IOException {
        try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

    static String manifestPackage(String manifest) {
        // A text match, not an XML parse: the first package="..." anywhere wins, e.g.
        // package="a.b" gives a.b. Throwing stops the build.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        if (!m.find()) {
            throw new IllegalStateException("no package in " + manifest);
        }
        return m.group(1);
    }
}
