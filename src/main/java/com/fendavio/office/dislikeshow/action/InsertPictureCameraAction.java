/*
 * Takes a photo with the camera app and puts it on the slide as a PNG picture. The first call
 * starts the capture with the action id as request code. The call that brings back the result
 * reads the bitmap the camera returns in its intent and hands its PNG bytes to insertPicture,
 * showing an IOException as a toast.
 */
package com.fendavio.office.dislikeshow.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.common.app.Extras;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Puts a photo taken with the camera on the slide.
 */
public class InsertPictureCameraAction extends ShapeAction {

    public InsertPictureCameraAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), getActionID());
            return;
        }
        Intent data = getExtraIntent((Extras) extras);
        // Without an intent, or with a result other than RESULT_OK (for instance a cancelled
        // capture), photo stays null and nothing is inserted.
        Bitmap photo = data == null || getExtraResultCode((Extras) extras) != Activity.RESULT_OK ? null : (Bitmap) data.getParcelableExtra("data");
        if (photo != null) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.PNG, 100, png);
            try {
                insertPicture(png.toByteArray());
            } catch (IOException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
