/*
 * Adds nothing to LocalFileManager; it only passes the activity up, so it behaves exactly as that
 * class does.
 */
package com.fendavio.office.namager;

import android.app.Activity;

import com.fendavio.office.namager.local.LocalFileManager;

/**
 * The file operator of a local file browser; the list adapter asks it which row actions to offer.
 */
public class ItemFilter extends LocalFileManager {
    public ItemFilter(Activity activity) {
        super(activity);
    }
}
