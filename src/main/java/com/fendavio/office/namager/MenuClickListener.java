/*
 * Handles the menu button of one grid row: it hides the row's title bar and menu button, shows its
 * menu bar, and slides the bar in with the adapter's shared slideInRight animation.
 * MenuCloseClickListener undoes these steps.
 */
package com.fendavio.office.namager;

import android.view.View;

/**
 * Opens a grid row's action menu: the menu bar slides in over the title bar.
 */
final class MenuClickListener implements View.OnClickListener {
    private final FileListAdapter adapter;
    private final ViewHolder vh;

    MenuClickListener(FileListAdapter adapter, ViewHolder vh) {
        this.adapter = adapter;
        this.vh = vh;
    }

    @Override
    public void onClick(View v) {
        vh.titleBar.setVisibility(View.GONE);
        vh.menuButton.setVisibility(View.GONE);
        vh.menuBar.setVisibility(View.VISIBLE);
        vh.menuBar.startAnimation(adapter.slideInRight);
    }
}
