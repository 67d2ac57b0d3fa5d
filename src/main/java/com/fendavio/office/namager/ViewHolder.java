/*
 * Holds a row's child views so that a recycled row can be filled without looking them up again.
 * The fields are package-private and set by the code that inflates the row; any field it does not
 * assign stays null.
 */
package com.fendavio.office.namager;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one file-list row, kept as the row's tag. The grid-menu views exist only in the
 * filelist_item_grid2 layout.
 */
final class ViewHolder {
    View frame;
    View titleBar;
    View menuBar;
    View menuButton;
    View menuCloseButton;
    View menuFavorite;
    View menuShare;
    View menuUpload;
    View checkFrame;
    View favoriteFrame;
    View favoriteView;
    View deleteView;
    TextView nameView;
    TextView descView;
    TextView subDescView;
    ImageView iconView;
    CheckBox checkBox;
}
