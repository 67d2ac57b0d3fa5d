/*
 * Shows an image button's content description on a long press.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Long click on a page-setup image button: its description shows as a toast.
 */
class CustomImageButtonLongClickListener implements View.OnLongClickListener {
    final CustomImageButton button;
    final AbstractWritePageSetupView view;

    CustomImageButtonLongClickListener(CustomImageButton button, AbstractWritePageSetupView view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        if (button.getContentDescription() == null) {
            // Returning false leaves the long press unconsumed when the button has no description.
            return false;
        }
        // The toast uses the page view's context.
        Toast.makeText(view.mContext, button.getContentDescription(), Toast.LENGTH_SHORT).show();
        // Returning true consumes the press, so no click follows the long click.
        return true;
    }
}
