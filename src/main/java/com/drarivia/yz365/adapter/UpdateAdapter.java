/*
 * ArrayAdapter does all the work: with the platform one-line layout, each string fills that
 * layout's single text view.
 */
package com.drarivia.yz365.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The lines of an update or notice description, one row each. */
public class UpdateAdapter extends ArrayAdapter<String> {
    public UpdateAdapter(List<String> lines, Context context) {
        super(context, android.R.layout.simple_list_item_1, lines);
    }
}
