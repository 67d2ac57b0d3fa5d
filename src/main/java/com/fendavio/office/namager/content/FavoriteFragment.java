/*
 * Shows the favourites in a plain ListView backed by a FileListAdapter, which is rebuilt from
 * FavoriteUtil's stored paths each time reloadList runs. The adapter reports favourite-mark
 * changes back to this fragment, and the fragment writes them through FavoriteUtil. A tap on a
 * folder stores its path with ActivityHelper before the Storage section is selected and the local
 * browser is started.
 */
package com.fendavio.office.namager.content;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.ActivityHelper;
import com.fendavio.office.namager.FavoriteListener;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileListAdapter;
import com.fendavio.office.namager.HomeActivity;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.util.FavoriteUtil;
import com.fendavio.office.namager.util.FileOpener;

/**
 * The Favorite section: the favourite files and folders that still exist, newest first. A tap
 * opens a file, or shows a folder in the Storage section. Clearing a row's favourite mark takes
 * the row off the list.
 */
public class FavoriteFragment extends Fragment implements FavoriteListener, AdapterView.OnItemClickListener {

    private FileListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // Opaque, as on a phone the section covers the home buttons.
        list.setBackgroundResource(R.color.list_background);
        adapter = new FileListAdapter(getActivity());
        adapter.favoritable = true;
        // Setting this fragment as favoriteListener is how the adapter reaches onFavoriteChanged.
        adapter.favoriteListener = this;
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        // The list is filled before it is returned, so the first draw already has rows.
        reloadList();
        return list;
    }

    /**
     * Reads the favourites again.
     */
    public void reloadList() {
        // There is no adapter before onCreateView, so an early call does nothing; the favourites
        // are read when the view is created.
        if (adapter == null) {
            return;
        }
        // Change notices are turned off while the rows are rebuilt, so the list is redrawn once at
        // the end rather than on each clear and add.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        for (String path : FavoriteUtil.getFavorites(getActivity())) {
            LocalFile file = new LocalFile(path);
            // Paths whose file is gone are skipped here without touching the stored favourites.
            if (file.exists()) {
                adapter.add(new FileItem(file));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Redraws the rows.
     */
    public void refreshView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavoriteChanged(FileItem item, boolean favorite) {
        // Adding needs no reload because the row is already on the list; removing reloads so that
        // the row disappears.
        if (favorite) {
            FavoriteUtil.addFavorite(getActivity(), item.file);
        } else {
            FavoriteUtil.removeFavorite(getActivity(), item.file, true, false);
            reloadList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem item = (FileItem) adapter.getItem(position);
        Activity activity = getActivity();
        if (item.file.isDirectory()) {
            // The path is stored first so that the local browser, started next, opens in that
            // folder.
            ActivityHelper.get().setInitDirPath(activity, item.file.getPath());
            // Only HomeActivity has sections to switch; with any other host the local browser is
            // still started.
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).selectStorageSection(0);
            }
            ActivityHelper.get().startLocal(activity);
        } else {
            FileOpener.open(activity, item.file);
        }
    }
}
