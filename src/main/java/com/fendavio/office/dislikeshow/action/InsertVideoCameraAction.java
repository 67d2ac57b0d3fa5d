/*
 * Records a video with the camera app and inserts it on the slide. The first call starts the
 * capture with the action id as request code; the result call passes the returned item to the
 * shared insert method as a video.
 */
package com.fendavio.office.dislikeshow.action;

import android.content.Intent;
import android.provider.MediaStore;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

/**
 * Puts a video recorded with the camera on a .pptx slide.
 */
public class InsertVideoCameraAction extends ShapeAction {

    public InsertVideoCameraAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), getActionID());
            return;
        }
        InsertVideoGalleryAction.insert(this, extras, true);
    }
}
