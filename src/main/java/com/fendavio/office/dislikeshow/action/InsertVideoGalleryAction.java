/*
 * Lets the user pick a video and inserts it. Its static insert is shared by the camera video
 * action and the picture-or-video picker: it reads the picked bytes once and places them as a
 * video or a picture depending on the flag.
 */
package com.fendavio.office.dislikeshow.action;

import android.content.Intent;
import android.widget.Toast;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.ActionExtras;

import java.io.IOException;

/**
 * Puts a video picked from the gallery on a .pptx slide.
 */
public class InsertVideoGalleryAction extends ShapeAction {

    public InsertVideoGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), getActionID());
            return;
        }
        insert(this, extras, true);
    }

    /** Puts the picked video (or picture) on the slide; a failure is told in a toast. */
    static void insert(ShapeAction action, ActionExtras extras, boolean video) {
        try {
            byte[] data = action.picked(extras);
            // When picked returns null nothing is inserted. An IOException from reading or
            // inserting ends in a toast and is not passed on to the caller.
            if (data != null && video) {
                action.insertVideo(data);
            } else if (data != null) {
                action.insertPicture(data);
            }
        } catch (IOException e) {
            Toast.makeText(action.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
