/*
 * Reverses MenuClickListener for one grid row: it hides the menu bar, brings back the title bar
 * and menu button, and animates the title bar with the adapter's shared slideInLeft animation.
 */
package com.fendavio.office.namager;

import android.view.View;

/**
 * Closes a grid row's action menu and shows the title bar again.
 */
final class MenuCloseClickListener implements View.OnClickListener {
    private final FileListAdapter adapter;
    private final ViewHolder vh;

    MenuCloseClickListener(FileListAdapter adapter, ViewHolder vh) {
        this.adapter = adapter;
        this.vh = vh;
    }

    @Override
    public void onClick(View v) {
        vh.menuBar.setVisibility(View.GONE);
        vh.titleBar.setVisibility(View.VISIBLE);
        vh.menuButton.setVisibility(View.VISIBLE);
        vh.titleBar.startAnimation(adapter.slideInLeft);
    }
}
