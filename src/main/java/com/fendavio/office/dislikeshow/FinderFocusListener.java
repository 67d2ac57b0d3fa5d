/*
 * Passes the find field's focus to the full-screen controller: the action bar is held while the
 * field has focus and released when it loses it.
 */
package com.fendavio.office.dislikeshow;

import com.tf.thinkdroid.common.widget.FinderView;

/**
 * While the find keyword is typed, the action bar stays shown even in full screen.
 */
final class FinderFocusListener implements FinderView.OnEditTextFocusListener {
    final ShowActivity activity;

    FinderFocusListener(ShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        activity.fullScreener.holdActionBar(hasFocus);
    }
}
