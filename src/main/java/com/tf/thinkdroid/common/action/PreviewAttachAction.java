/*
 * Shares the document the activity was opened with: the intent's data URI goes into a send intent,
 * and the user routes it through a chooser.
 */
package com.tf.thinkdroid.common.action;

import android.content.Intent;
import android.net.Uri;

import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.app.TFActivity;
import com.tf.thinkdroid.common.app.TFAction;

/**
 * Attaches the previewed document to a message: hands its file to a sending app.
 */
public class PreviewAttachAction extends TFAction {

    public PreviewAttachAction(TFActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(Extras extras) {
        Uri uri = getActivity().getIntent().getData();
        // Without a URI there is nothing to attach, so the action does nothing.
        if (uri == null) {
            return;
        }
        // A generic binary type lets any app that accepts files offer to send it.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri).setType("application/octet-stream");
        getActivity().startActivity(Intent.createChooser(send, null));
    }
}
