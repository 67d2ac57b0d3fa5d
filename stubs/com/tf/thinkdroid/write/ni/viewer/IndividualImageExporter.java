// Stands in for the engine's export of a document's pages as one image file each.
// Execute params: (activity, needZip, directory). Each page is drawn as the write view draws it
// into a PNG named after the document; the images are then sent. A cancel or a failure deletes them.
package com.tf.thinkdroid.write.ni.viewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.concurrent.TFAsyncTask;
import com.tf.thinkdroid.common.util.ShareTask;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class IndividualImageExporter extends TFAsyncTask {
    /** Pixels per point of the page images. */
    static final float SCALE = 2f;

    /** The files written so far. */
    protected final List<File> files = new ArrayList<>();
    /** The kind of send (see ShareTask): images. */
    protected int sendKind = 3;
    protected AbstractWriteActivity activity;

    @Override
    protected Object doInBackground(Object... params) {
        activity = (AbstractWriteActivity) params[0];
        try {
            return export(params);
        } catch (OutOfMemoryError e) {
            return NativeFilter.ERROR_NOT_ENOUGH_MEMORY;
        } catch (IOException e) {
            return NativeFilter.ERROR_FILE_NOT_FOUND;
        }
    }

    /** Writes page n as name_n.png into the directory. */
    protected int export(Object[] params) throws IOException {
        WriteInterface ni = activity.getWriteInterface();
        int docId = activity.getDocId();
        String name = activity.getFileName();
        name = name.lastIndexOf('.') >= 0 ? name.substring(0, name.lastIndexOf('.')) : name;
        Bitmap bitmap = Bitmap.createBitmap(Math.round(WriteInterface.PAGE_WIDTH * SCALE), Math.round(WriteInterface.PAGE_HEIGHT * SCALE), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The page's corner lies PAGE_GAP points into the view.
        canvas.translate(-WriteInterface.PAGE_GAP * SCALE, -WriteInterface.PAGE_GAP * SCALE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.MONOSPACE);
        for (int page = 0; page < ni.getTotalPage(docId); page++) {
            if (isCancelled()) {
                return NativeFilter.ERROR_USER_CANCEL;
            }
            canvas.drawColor(Color.WHITE);
            WriteView.drawPageLines(canvas, paint, ni.getPageLines(docId, page), SCALE);
            File file = new File((String) params[2], name + "_" + (page + 1) + ".png");
            files.add(file);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        bitmap.recycle();
        return NativeFilter.ERROR_NONE;
    }

    @Override
    protected void onPostExecute(Object result) {
        if ((Integer) result == NativeFilter.ERROR_NONE) {
            Uri[] uris = new Uri[files.size()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = Uri.fromFile(files.get(i));
            }
            new ShareTask(activity, sendKind, activity.getWriteActionManager().getSubjectText()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris);
            return;
        }
        onCancelled();
        if ((Integer) result == NativeFilter.ERROR_NOT_ENOUGH_MEMORY) {
            activity.getWriteUIManager().showToastMessage(activity.getString(R.string.msg_not_enough_memory));
        }
    }

    /** Deletes what was written. */
    @Override
    protected void onCancelled() {
        for (File file : files) {
            file.delete();
        }
    }
}
