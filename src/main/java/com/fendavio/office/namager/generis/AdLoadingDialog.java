/*
 * Dialog owned by the given activity whose only content is a spinner created in code.
 */
package com.fendavio.office.namager.generis;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Shown while a full-screen ad loads.
 */
public class AdLoadingDialog extends Dialog {

    public AdLoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
    }
}
