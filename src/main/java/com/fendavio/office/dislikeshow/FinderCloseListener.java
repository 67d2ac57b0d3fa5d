/*
 * Handles the find bar closing. The main content margins are set back to zero, the soft keyboard
 * is hidden using the find view's window token, and the find field's focus is cleared through the
 * activity.
 */
package com.fendavio.office.dislikeshow;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.tf.thinkdroid.common.widget.FinderView;

/**
 * Closing the find bar gives its room back to the slide and drops the keyboard.
 */
final class FinderCloseListener implements FinderView.OnCloseListener {
    final ShowActivity activity;

    FinderCloseListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.setMainMargins(0, 0, 0, 0);
        FinderView finder = activity.getFinderView();
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token identifies the window whose input should close; flag 0 asks for no special
        // hide behaviour.
        input.hideSoftInputFromWindow(finder.getWindowToken(), 0);
        activity.clearFinderFocus();
    }
}
