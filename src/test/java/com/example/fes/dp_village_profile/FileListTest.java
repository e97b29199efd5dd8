/*
 * Robolectric tests of FileList. One test writes two one-byte files into DP_PROFILES and checks
 * the names listed, their sorted order and the ACTION_VIEW intent a tap sends. The other checks
 * that a missing folder and then an empty one both give zero rows. Files are written before the
 * activity starts because FileList reads the folder only in onCreate.
 */
package com.example.fes.dp_village_profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the saved profiles list. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {

    @Test
    public void listsTheSavedProfilesAndOpensOne() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES");
        folder.mkdirs();
        // Only the file name matters to FileList; the single byte just makes the file exist.
        File village = new File(folder, "Green Village_VILLAGE_GPDP.JPG");
        Files.write(village.toPath(), new byte[] {1});
        Files.write(new File(folder, "Alpha State_atAGlance.JPG").toPath(), new byte[] {1});

        FileList activity = Robolectric.setupActivity(FileList.class);
        ListView list = activity.findViewById(R.id.file_list);
        assertEquals(2, list.getAdapter().getCount());
        // "Alpha State…" sorts first, so the file written first appears at row 1.
        assertEquals("Green Village_VILLAGE_GPDP.JPG", list.getAdapter().getItem(1));

        // Tapping row 1 must open the Green Village file itself, which shows that the position
        // maps into the sorted array.
        shadowOf(list).performItemClick(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(village), view.getData());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void missingOrEmptyFolderGivesAnEmptyList() {
        File folder = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES");
        // Started before mkdirs, so this is the missing-folder case; the second activity covers
        // the empty-folder case.
        ListView missing = Robolectric.setupActivity(FileList.class).findViewById(R.id.file_list);
        assertEquals(0, missing.getAdapter().getCount());

        folder.mkdirs();
        ListView empty = Robolectric.setupActivity(FileList.class).findViewById(R.id.file_list);
        assertEquals(0, empty.getAdapter().getCount());
    }
}
