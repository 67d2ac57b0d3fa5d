/*
 * Carries out the actions a preview cell reports, on behalf of RecentPreviewFragment: toggling a
 * favorite, opening a file and deleting one. Favorite and delete do nothing once the fragment is
 * detached, and a failed open or delete reloads the list through loadFiles(true).
 */
package com.fendavio.office.namager.content;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.local.LocalFileOpener;
import com.fendavio.office.namager.util.FavoriteUtil;

import java.util.ArrayList;

final class RecentItemListener implements ItemActionListener {

    /**
     * Chooses remove or add from the ImageButton's selected state; PreviewPagerAdapter always
     * passes the top favorite button here, whichever one was tapped. It flips that button's state
     * and icon, updates both descriptions, then stores the change.
     */
    @Override
    public final void onFavoriteClick(View view, ImageButton bottomFavoriteBtn,
            FileItem item) {
        // getString and getActivity need the fragment to be attached.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.lastClickTime = SystemClock.elapsedRealtime();
        if (bottomFavoriteBtn.isSelected()) {
            view.setContentDescription(fragment
                    .getString(R.string.add_to_favorite));
            bottomFavoriteBtn.setContentDescription(fragment
                    .getString(R.string.add_to_favorite));
            bottomFavoriteBtn.setSelected(false);
            bottomFavoriteBtn
                    .setImageResource(R.drawable.favorite_unselected);
            FavoriteUtil.removeFavorite(fragment.getActivity(), item.file, true, true);
        } else {
            view.setContentDescription(fragment
                    .getString(R.string.delete_from_favorite));
            bottomFavoriteBtn.setContentDescription(fragment
                    .getString(R.string.delete_from_favorite));
            bottomFavoriteBtn.setSelected(true);
            bottomFavoriteBtn
                    .setImageResource(R.drawable.favorite_selected);
            FavoriteUtil.addFavorite(fragment.getActivity(), item.file);
        }
    }

    @Override
    public final void onItemOpen(FileItem item) {
        // Directories are not opened here and count as a failure
        boolean isOpen = false;
        // Only files go to LocalFileOpener; a directory or a failed open reloads the list and
        // toasts the file name.
        if (!item.file.isDirectory()) {
            isOpen = LocalFileOpener.open(fragment.getActivity(), (LocalFile) item.file,
                    false);
        }
        if(!isOpen) {
            fragment.loadFiles(true);
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_failed_to_open_file, item.file.getName()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onItemDelete(FileItem item) {
        if(!fragment.isAdded()) {
            return;
        }
        ArrayList files = new ArrayList();
        files.add(item.file);
        try {
            fragment.fileOperator.delete(files);
        } catch (FileException e) {
            // The list is reloaded so the previews are rebuilt from a fresh load.
            fragment.loadFiles(true);
            e.printStackTrace();
        }
    }

    final RecentPreviewFragment fragment;

    RecentItemListener(RecentPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
