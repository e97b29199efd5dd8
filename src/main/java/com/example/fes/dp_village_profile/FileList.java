/*
 * onCreate reads the folder once, sorts the files, and keeps that array so a tapped row's position
 * picks the very file whose name it shows. The list is not refreshed while the screen stays open.
 */
package com.example.fes.dp_village_profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved profiles in DP_PROFILES under external storage; tapping one opens it with
 * ACTION_VIEW. A missing or empty folder gives an empty list.
 */
public class FileList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        File[] found = new File(Environment.getExternalStorageDirectory(), "DP_PROFILES").listFiles();
        // listFiles is null when the folder doesn't exist; the empty array then gives a list with
        // no rows.
        final File[] files = found == null ? new File[0] : found;
        // Files in one folder compare by name, so "Alpha State_atAGlance.JPG" comes before "Green
        // Village_VILLAGE_GPDP.JPG".
        Arrays.sort(files);
        ArrayList<String> names = new ArrayList<String>();
        for (File file : files) {
            names.add(file.getName());
        }
        ListView list = findViewById(R.id.file_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.fromFile(files[position]), "image/*");
                startActivity(i);
            }
        });
    }
}
