/*
 * Callback that hands the tapped row's FileItem to whatever handles uploading.
 */
package com.fendavio.office.namager;

/**
 * Told when a row's upload button was tapped.
 */
public interface UploadListener {
    void onUpload(FileItem item);
}
