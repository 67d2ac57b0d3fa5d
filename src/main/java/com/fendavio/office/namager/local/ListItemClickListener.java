/*
 * Forwards every row tap of an AdapterView to the LocalFragment given at construction, passing all
 * four arguments through unchanged.
 */
package com.fendavio.office.namager.local;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes taps on the list rows to the fragment's onItemClick.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final LocalFragment fragment;

    ListItemClickListener(LocalFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment alone decides what each tap does.
        fragment.onItemClick(parent, view, position, id);
    }
}
