/*
 * Callbacks a recent-preview cell uses to report its buttons: toggle favourite, open and delete.
 * The cell passes its own views to onFavoriteClick so that the implementer can update both
 * favourite buttons.
 */
package com.fendavio.office.namager.content;

import android.view.View;
import android.widget.ImageButton;

import com.fendavio.office.namager.FileItem;

/**
 * Actions on a preview item of the recent pager.
 */
public interface ItemActionListener {

    /**
     * @param view      The other favorite button of the cell
     * @param button    The favorite button whose image and state follow the favorite state
     * @param item      The item of the cell
     */
    void onFavoriteClick(View view, ImageButton button, FileItem item);

    void onItemOpen(FileItem item);

    void onItemDelete(FileItem item);
}
