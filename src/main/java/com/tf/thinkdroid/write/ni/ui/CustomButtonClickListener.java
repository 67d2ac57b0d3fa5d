/*
 * Forwards a text button's click to the page's item listener.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.view.View;

/**
 * Click on a page-setup text button: its action goes to the view's item listener.
 */
class CustomButtonClickListener implements View.OnClickListener {
    final CustomButton button;
    final AbstractWritePageSetupView view;

    CustomButtonClickListener(CustomButton button, AbstractWritePageSetupView view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Position is always 0; PageSetupItemListener reads only the action id.
        view.mItemListener.onItemSelected(0, button.mActionId);
    }
}
