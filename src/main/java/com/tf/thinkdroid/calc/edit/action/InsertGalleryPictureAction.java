/*
 * Works in two calls. The first asks other apps for an image with ACTION_GET_CONTENT and uses its
 * own action id as the request code. The result call, on RESULT_OK, reads the returned URI's
 * content in full and inserts it as a picture at the active cell. Other results do nothing, and
 * read errors appear as a toast.
 */
package com.tf.thinkdroid.calc.edit.action;

import com.tf.thinkdroid.calc.edit.CalcEditorActivity;
import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;
import com.tf.cvcalc.doc.SheetDrawings;
import com.tf.thinkdroid.common.app.Extras;
import java.io.IOException;
import java.io.InputStream;
import org.apache.poi.util.IOUtils;

/**
 * Insert gallery picture.
 */
public class InsertGalleryPictureAction extends DrawingAction {
    public InsertGalleryPictureAction(CalcEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    /** Asks the gallery for a picture; its answer puts the picture at the active cell. */
    @Override
    public void action(Extras extras) {
        if (!isExtraResult(extras)) {
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), getActionID());
        } else if (getExtraResultCode(extras) == Activity.RESULT_OK) {
            // try-with-resources closes the stream once the bytes are read, and also when reading
            // fails.
            try (InputStream in = getActivity().getContentResolver().openInputStream(getExtraIntent(extras).getData())) {
                inserted(SheetDrawings.insertPicture(getSheet(), IOUtils.toByteArray(in), anchorAtActiveCell(8, 4)));
            } catch (IOException e) {
                Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
