package com.example.fes.dp_village_profile.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a report layout as a JPEG in DP_PROFILES under external storage, where FileList finds it.
 */
public class SaveProfileFromView {
    Context context;

    public SaveProfileFromView(Context context) {
        this.context = context;
    }

    /**
     * Draws view on white into fileName, says where in a toast, and shows button again (the
     * callers hide it so that it stays out of the image).
     */
    public void saveprofile(View view, String fileName, Activity activity, Button button) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File root = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES");
        if (!root.exists()) {
            root.mkdirs();
        }
        File file = new File(root, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Toast.makeText(activity, "Profile saved in " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(activity, "Something wrong: " + e.toString(), Toast.LENGTH_LONG).show();
        }
        button.setVisibility(View.VISIBLE);
    }
}
