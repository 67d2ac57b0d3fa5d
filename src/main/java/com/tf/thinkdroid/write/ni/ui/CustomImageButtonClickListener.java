/*
 * Routes an image button's click to the page's selection logic.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.view.View;

/**
 * Click on a page-setup image button: it becomes the pending type or alignment.
 */
class CustomImageButtonClickListener implements View.OnClickListener {
    final CustomImageButton button;
    final AbstractWritePageSetupView view;

    CustomImageButtonClickListener(CustomImageButton button, AbstractWritePageSetupView view) {
        this.button = button;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The page's isAlignAction decides which kind of pending choice the button sets.
        view.selectItem(button, view.isAlignAction(button.mActionId));
    }
}
