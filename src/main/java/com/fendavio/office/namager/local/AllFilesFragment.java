/*
 * Drives the inherited browser with a single search over the default storage path. reload opens a
 * SearchDirectory built from that path and the query argument, and the source keeps only the
 * chosen document types. After each load every row gets its parent folder as a second line. Taps
 * open files through FileOpener together with the query.
 */
package com.fendavio.office.namager.local;

import android.app.ActionBar;
import android.app.SearchManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileListAdapter;
import com.fendavio.office.namager.ItemFilter;
import com.fendavio.office.namager.ManagerPreferences;
import com.fendavio.office.namager.ViewHelper;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.file.FileSource;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.file.SearchDirectory;
import com.fendavio.office.namager.util.FileOpener;
import com.fendavio.office.namager.util.LocalFileSource;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.util.ArrayList;

/**
 * The "All documents" section: one flat list of the documents found anywhere under the default
 * storage, each with its folder below the name. Argument "filterType" (FileFilterMenuView.FILTER_*)
 * picks the kinds of document; argument SearchManager.QUERY, when given, lists only those whose
 * names hold it.
 */
public class AllFilesFragment extends FileBrowseFragment {
    private FileListAdapter fileAdapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps currentDirectory across configuration changes, so
        // reload(false) after recreation only redraws and does not search again.
        setRetainInstance(true);
    }

    @Override
    protected FileSource createFileSource() {
        // Hidden files follow the preference at creation time. A missing "filterType" argument
        // reads as 0.
        LocalFileSource source = new LocalFileSource(ManagerPreferences.getInstance(getActivity()).isShowHiddenFiles());
        source.filterType = getArguments().getInt("filterType");
        return source;
    }

    @Override
    protected ArrayAdapter createAdapter() {
        fileAdapter = new FileListAdapter(getActivity());
        // Rows can be starred and show a description line. Their star, share and upload actions
        // come back to this fragment through FileBrowseFragment's listener methods.
        fileAdapter.favoritable = true;
        fileAdapter.showDescription = true;
        fileAdapter.favoriteListener = this;
        fileAdapter.shareListener = this;
        fileAdapter.uploadListener = this;
        return fileAdapter;
    }

    @Override
    public ItemFilter createFilter() {
        // FileBrowseFragment.onCreate calls this after createAdapter, so fileAdapter already
        // exists when the filter is attached to it.
        ItemFilter filter = super.createFilter();
        fileAdapter.filter = filter;
        return filter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // The empty-state text is added first and the list on top of it. setEmptyView then shows
        // the text only while the adapter has no rows.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setBackgroundResource(R.color.list_background);
        TextView emptyView = new TextView(getActivity());
        emptyView.setText(R.string.empty_folder);
        emptyView.setGravity(Gravity.CENTER);
        frame.addView(emptyView);
        listView = createListView();
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(this);
        ViewHelper.configureListView(getActivity(), listView);
        frame.addView(listView.getView());
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.home_alldocs);
        }
        // On first creation currentDirectory is still null, so this runs the search. On a retained
        // instance it only redraws the rows.
        reload(false);
    }

    /**
     * Searches the storage again when forced or not done yet; otherwise only redraws the rows.
     */
    public void reload(boolean force) {
        if (force || currentDirectory == null) {
            ((LocalFileSource) fileSource).showHiddenFiles = ManagerPreferences.getInstance(getActivity()).isShowHiddenFiles();
            // A missing query defaults to empty, which lists every file of the chosen types.
            openDirectory(new SearchDirectory(new LocalFile(StorageUtils.getDefaultPath()), getArguments().getString(SearchManager.QUERY, "")));
        } else {
            refreshView();
        }
    }

    public void refreshView() {
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFilesLoaded(ArrayList files) {
        super.onFilesLoaded(files);
        // There is never a ".." row here because getParentDirectory returns null, so every row is
        // a real file. For /storage/emulated/0/Docs/a.docx the second line reads
        // /storage/emulated/0/Docs.
        for (int i = 0; i < fileAdapter.getCount(); i++) {
            FileItem item = (FileItem) fileAdapter.getItem(i);
            item.subDescription = item.file.getParentFile().getPath();
        }
    }

    /**
     * Opens the document as Storage does; a search hands its query to the editor to find.
     */
    @Override
    public void openFile(FileItem item, boolean fromList) {
        // When there is no query argument, null is passed.
        FileOpener.open(getActivity(), item.file, getArguments().getString(SearchManager.QUERY));
    }

    /**
     * The list is flat: no ".." row, and Back leaves the section.
     */
    @Override
    protected AbstractFile getParentDirectory(AbstractFile directory) {
        return null;
    }
}
