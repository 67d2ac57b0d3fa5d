/*
 * A callback that receives the row's FileItem and the mark's new state.
 */
package com.fendavio.office.namager;

/**
 * Told when a row's favourite mark was switched.
 */
public interface FavoriteListener {
    void onFavoriteChanged(FileItem item, boolean favorite);
}
