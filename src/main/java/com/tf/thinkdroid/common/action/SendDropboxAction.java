/*
 * Answers a send-to-Dropbox request only with a message saying Dropbox is unavailable; the extras
 * are ignored.
 */
package com.tf.thinkdroid.common.action;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * Sends the document to Dropbox. There is no Dropbox account in this build; the user is told so.
 */
public class SendDropboxAction extends TFAction {

    public SendDropboxAction(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        // The constructor accepts only a TFActivity, so this cast holds and showMessage can be
        // used.
        TFActivity activity = (TFActivity) getActivity();
        activity.showMessage(activity.getString(R.string.msg_dropbox_unavailable), false);
    }
}
