/*
 * Lets the user pick either an image or a video and inserts it as the matching kind of shape. The
 * result call asks the content resolver for the picked item's MIME type and passes the shared
 * insert method a video flag built from it.
 */
package com.fendavio.office.dislikeshow.action;

import android.content.Intent;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

/**
 * Puts a picture or a video picked from the gallery on the slide.
 */
public class InsertPictureVideoGalleryAction extends ShapeAction {

    public InsertPictureVideoGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"}), getActionID());
            return;
        }
        Intent data = getExtraIntent((Extras) extras);
        // A missing intent, uri or type counts as a picture, because only a type starting with
        // video/ sets the flag.
        String type = data == null || data.getData() == null ? null : getActivity().getContentResolver().getType(data.getData());
        InsertVideoGalleryAction.insert(this, extras, type != null && type.startsWith("video/"));
    }
}
