package com.teltenia.mostapha_kamel15;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Shows each song title as one row of the list.
 */
public class ListViewAdapter extends ArrayAdapter<String> {

    public ListViewAdapter(Context context, String[] titles) {
        // Each row is the platform's one-TextView layout, so rows cast to TextView.
        super(context, android.R.layout.simple_list_item_1, titles);
    }
}
