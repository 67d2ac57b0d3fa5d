package com.fendavio.office.dislikeshow.action;

import android.content.Intent;
import android.widget.Toast;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import java.io.IOException;

/**
 * Puts a picture picked from the gallery on the slide.
 */
public class InsertPictureGalleryAction extends ShapeAction {

    public InsertPictureGalleryAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), getActionID());
            return;
        }
        try {
            byte[] data = picked(extras);
            // When picked returns null nothing is inserted.
            if (data != null) {
                insertPicture(data);
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
