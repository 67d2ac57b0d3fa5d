/*
 * Acts on local files by path: each AbstractFile is turned into a java.io.File from getPath before
 * it is deleted, shared or opened. Delete, send and open stop at the first problem with a
 * FileException whose message comes from string resources.
 */
package com.fendavio.office.namager.local;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.util.FavoriteUtil;
import com.fendavio.office.namager.util.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The file operator for files on local storage: delete (folders with their content, and their
 * favourite marks), send as a share intent, and open in the matching editor.
 */
public class LocalFileManager implements FileOperator {
    private final Activity activity;

    public LocalFileManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canShare(AbstractFile file) {
        // Folders are neither shared nor sent; only plain files go into an intent.
        return !file.isDirectory();
    }

    @Override
    public boolean canSend(AbstractFile file) {
        return !file.isDirectory();
    }

    @Override
    public void delete(ArrayList files) throws FileException {
        // Files are handled in list order and the first failure throws. Earlier files then stay
        // deleted with their favourites removed, and later ones are left untouched.
        for (Object file : files) {
            File local = new File(((AbstractFile) file).getPath());
            if (!deleteRecursively(local)) {
                throw new FileException(activity.getString(R.string.msg_delete_failed));
            }
            // The favourite mark is dropped only after the file is really gone.
            FavoriteUtil.removeFavorite(activity, (AbstractFile) file, true, true);
        }
    }

    private static boolean deleteRecursively(File file) {
        // listFiles returns null for a plain file, which ends the recursion. A child that cannot
        // be removed leaves its folder non-empty, so the folder's own delete fails and that
        // failure reaches the caller.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // It also counts as success when the file is already gone.
        return file.delete() || !file.exists();
    }

    /**
     * One file goes out with ACTION_SEND and its MIME type, several with ACTION_SEND_MULTIPLE.
     */
    @Override
    public void send(ArrayList files) throws FileException {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Object file : files) {
            File local = new File(((AbstractFile) file).getPath());
            // Every file is checked before anything is sent, so one missing file cancels the whole
            // share.
            if (!local.exists()) {
                throw new FileException(activity.getString(R.string.msg_failed_to_open_file, local.getName()));
            }
            uris.add(Uri.fromFile(local));
        }
        Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            String name = uris.get(0).getLastPathSegment();
            // The extension is the text after the last dot, lower-cased: "Report.DOCX" gives
            // "docx". A name without a dot is looked up whole.
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setType(type != null ? type : "application/octet-stream");
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
        }
        // Lets the receiving app read the passed URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    @Override
    public void open(Activity activity, AbstractFile file) throws FileException {
        if (!new File(file.getPath()).exists()) {
            throw new FileException(activity.getString(R.string.msg_failed_to_open_file, file.getName()));
        }
        FileOpener.open(activity, file);
    }
}
