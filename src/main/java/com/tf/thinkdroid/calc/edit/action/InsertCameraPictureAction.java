/*
 * Works in two calls. The first starts the camera app with a FileProvider URI for camera.jpg in
 * the cache directory and uses its own action id as the request code. The result call, on
 * RESULT_OK, reads that file's bytes and inserts them as a picture at the active cell. Any other
 * result does nothing, and a read error appears as a toast.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import android.app.Activity;
import android.content.Intent;
import androidx.core.content.FileProvider;
import android.provider.MediaStore;
import android.widget.Toast;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Insert camera picture.
 */
public class InsertCameraPictureAction extends DrawingAction {
    public InsertCameraPictureAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Asks the camera for a photo written to the cache; its answer puts the photo at the active cell. */
    @Override
    public void action(Extras extras) {
        // Both calls build the same fixed path, so the result call reads the file the camera
        // wrote; each capture overwrites the previous one.
        File photo = new File(getActivity().getCacheDir(), "camera.jpg");
        if (!isExtraResult(extras)) {
            // Write permission on the URI is granted so that the camera app can write the file.
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), FileProvider.getAuthority(getActivity()), photo)), getActionID());
        } else if (getExtraResultCode(extras) == Activity.RESULT_OK) {
            try {
                inserted(SheetDrawings.insertPicture(getSheet(), Files.readAllBytes(photo.toPath()), anchorAtActiveCell(8, 4)));
            } catch (IOException e) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
