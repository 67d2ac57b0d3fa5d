/*
 * Answers a send-to-Dropbox request with a short failed-to-save toast; nothing is written and the
 * extras are ignored.
 */
package com.tf.thinkdroid.common.action;

import android.app.Activity;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Sends the document to Dropbox. No Dropbox service is available, so sending only says it failed.
 */
public class SendToDropboxAction extends TFAction {

    public SendToDropboxAction(Activity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // Works with any Activity, since it needs no TFActivity message method.
        Toast.makeText(getActivity(), R.string.msg_failed_to_save, Toast.LENGTH_SHORT).show();
    }
}
