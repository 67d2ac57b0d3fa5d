/*
 * Shares the deck's file as stored on disk: the presentation's path becomes a file URI handed to
 * ShareTask along with the file name.
 */
package com.fendavio.office.dislikeshow.action;

import android.net.Uri;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.util.ShareTask;

import java.io.File;

/**
 * Sends the deck's file with a share intent.
 */
public class SendAction extends ShowAction {

    public SendAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        // The file on disk is what gets sent, so edits not yet saved are not in it.
        File file = new File(getEditorActivity().getPresentation().getFilePath());
        new ShareTask(getEditorActivity(), 1, file.getName()).execute(Uri.fromFile(file));
    }
}
