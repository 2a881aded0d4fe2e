// Stand-in for ImageSelector's picker screen (com.donkingliang.imageselector.ImageSelectorActivity, not served): lists the gallery images, lets the user tick up to max_select_count (one with is_single) and returns their paths under "select_result".
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.donkingliang.imageselector.a.a_2;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private ArrayList<String> images;
    private ListView list;
    private Button confirm;
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("max_select_count", Integer.MAX_VALUE);
        boolean single = getIntent().getBooleanExtra("is_single", false);
        images = a_2.images(this);
        ArrayList<String> names = new ArrayList<>();
        for (String path : images) names.add(new File(path).getName());

        // A bare list of file names in this stub; the library's picker shows a thumbnail grid with
        // folder switching and preview.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        confirm.setId(android.R.id.button1);
        list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, single ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_multiple_choice, names));
        root.addView(confirm, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        list.setOnItemClickListener((parent, view, position, id) -> {
            if (single) {
                finishWith(chosen());
            } else if (list.getCheckedItemCount() > max) {
                list.setItemChecked(position, false);
            }
            showCount();
        });
        confirm.setOnClickListener(v -> finishWith(chosen()));
        showCount();
    }

    private ArrayList<String> chosen() {
        ArrayList<String> paths = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++) {
            if (checked != null && checked.get(i)) paths.add(images.get(i));
        }
        return paths;
    }

    private void showCount() {
        confirm.setText("确定(" + list.getCheckedItemCount() + "/" + (max == Integer.MAX_VALUE ? images.size() : max) + ")");
    }

    private void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) setResult(RESULT_CANCELED);
        else setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }
}
