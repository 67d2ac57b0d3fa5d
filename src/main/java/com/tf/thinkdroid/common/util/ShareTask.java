/*
 * Builds a send intent off the main thread from one or more file Uris, then shows a chooser on the
 * main thread. doInBackground picks the MIME type from the first Uri and the action from the
 * count. Each instance runs once, as AsyncTask requires.
 */
package com.tf.thinkdroid.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;

/**
 * Sends files with a share intent (a chooser of the apps that take them). The kind tells what is
 * sent: 1 the document, 2 a PDF, 3 images, 4 a zip; the subject goes with the files.
 */
public class ShareTask extends AsyncTask<Uri, Void, Intent> {
    private final Context context;
    private final int kind;
    private final String subject;

    public ShareTask(Context context, int kind, String subject) {
        this.context = context;
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    protected Intent doInBackground(Uri... uris) {
        if (uris.length == 0) {
            return null;
        }
        // Only the first Uri sets the type, so mixed files share it; a null path gives an empty
        // extension and usually no type.
        String extension = FileUtils.getExtension(uris[0].getPath() == null ? "" : uris[0].getPath());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(uris.length == 1 ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type == null ? (kind == 3 ? "image/*" : "application/octet-stream") : type);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (uris.length == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris[0]);
        } else {
            ArrayList<Uri> list = new ArrayList<>();
            for (Uri uri : uris) {
                list.add(uri);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        }
        // The read grant lets the receiving app open the content Uris it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Override
    protected void onPostExecute(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // A missing handler or a refused start is caught, so sharing then does nothing and
            // shows no error.
            context.startActivity(Intent.createChooser(intent, subject));
        } catch (ActivityNotFoundException | SecurityException e) {
            // no app takes the file
        }
    }
}
