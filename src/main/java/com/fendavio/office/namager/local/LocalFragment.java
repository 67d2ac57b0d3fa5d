/*
 * Browses the local file system and runs file operations on selected entries. The directory
 * contents are shown in a list, thumbnail or grid view. Long press or the check button switches
 * the shared fileAdapter into selection mode, and its selectable flag and selectedPositions drive
 * both the click handlers and updateMenuVisibility. openDirectory resets the selection and hands
 * loading to the superclass, whose onFilesLoaded callback refreshes the adapter and menus. Copy
 * and move destinations return through onActivityResult, and background task outcomes return
 * through the listener callbacks, most of which reload the directory.
 */
package com.fendavio.office.namager.local;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.fendavio.office.namager.ActivityHelper;
import com.fendavio.office.namager.FavoriteListener;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileFilterMenuClickListener;
import com.fendavio.office.namager.FileFilterMenuView;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileListAdapter;
import com.fendavio.office.namager.ItemFilter;
import com.fendavio.office.namager.ManagerPreferences;
import com.fendavio.office.namager.ManagerUtils;
import com.fendavio.office.namager.SelectionListener;
import com.fendavio.office.namager.ShareListener;
import com.fendavio.office.namager.SpecialFileItem;
import com.fendavio.office.namager.ThumbnailCache;
import com.fendavio.office.namager.UploadListener;
import com.fendavio.office.namager.ViewHelper;
import com.fendavio.office.namager.dialog.MessageDialogFragment;
import com.fendavio.office.namager.dialog.NewFolderDialogFragment;
import com.fendavio.office.namager.dialog.RenameDialogFragment;
import com.fendavio.office.namager.dialog.SortByDialogFragment;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.file.FileSource;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.file.SearchDirectory;
import com.fendavio.office.namager.local.task.CopyListener;
import com.fendavio.office.namager.local.task.CopyTask;
import com.fendavio.office.namager.local.task.DeleteListener;
import com.fendavio.office.namager.local.task.DeleteTask;
import com.fendavio.office.namager.local.task.MoveListener;
import com.fendavio.office.namager.local.task.MoveTask;
import com.fendavio.office.namager.local.task.NewFolderListener;
import com.fendavio.office.namager.local.task.RenameListener;
import com.fendavio.office.namager.observer.BroadcastObserver;
import com.fendavio.office.namager.util.FileOpener;
import com.fendavio.office.namager.util.LocalFileSource;
import com.fendavio.office.namager.widget.FileActionIconView;
import com.fendavio.office.namager.widget.FileActionMenuBar;
import com.fendavio.office.namager.widget.ViewModePreference;
import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.nfc.NfcHelper;
import com.tf.thinkdroid.common.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class LocalFragment extends FileBrowseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, FileFilterMenuClickListener, FavoriteListener, SelectionListener,
        ShareListener, UploadListener, CopyListener, DeleteListener, MoveListener, NewFolderListener, RenameListener {
    /**
     * Set to SystemClock.elapsedRealtime() each time openFile runs.
     */
    long lastOpenTime;
    /**
     * One Toast reused by showToast, so a new message replaces the text of the visible toast
     * instead of queueing another.
     */
    private Toast toast;
    /**
     * Read from the R.bool.isTablet resource; it decides whether a non-list view mode means grid
     * (1) or thumbnail (2).
     */
    private boolean isTablet;
    /**
     * Every click handled in onClick ends by passing the view to this bar's onMenuItemClick,
     * except the early returns after a dialog setup failure.
     */
    public FileActionMenuBar actionMenuBar;
    /**
     * Created in createAdapter; holds the view mode, the selection flags and selectedPositions,
     * which index into the current listing.
     */
    public FileListAdapter fileAdapter;
    /**
     * Registered in onCreateView and unregistered in onDestroyView; on storage broadcasts it runs
     * a StorageChangeRunnable for this fragment.
     */
    private BroadcastObserver storageObserver;
    protected View newFolderButton;
    protected View sortButton;
    public View refreshButton;
    protected View renameButton;
    protected View copyButton;
    protected View moveButton;
    public View sendButton;
    public View copyToClipboardButton;
    public View linkShareButton;
    protected View checkButton;
    protected FileActionIconView exitSelectionButton;
    protected View allCheckButton;
    public View shareButton;
    public View deleteButton;
    public View uploadButton;
    public View chooseOnlineButton;
    public View downloadButton;
    public TextView pathTextView;
    public View uploadHereButton;
    private FileFilterMenuView filterMenuView;

    protected View viewModeListButton;
    protected View viewModeThumbnailButton;
    protected View viewModeGridButton;

    protected GridView gridView;

    /**
     * First visible row, saved when the view is destroyed or the view mode changes, and applied to
     * both the list and the grid so either one restores it.
     */
    private int scrollPosition;

    /**
     * Built in the constructor so it already exists when onCreateView registers it and
     * onDestroyView unregisters it.
     */
    protected BroadcastReceiver broadcastReceiver;
    public View emptyView;
    /**
     * Current file type filter, kept in step with filterMenuView, fileAdapter and the
     * LocalFileSource; values 0 and 3 also trigger thumbnail caching.
     */
    public int filterType = 0;

    public LocalFragment() {
        broadcastReceiver = new ThumbnailSavedReceiver(this);
    }

    /**
     * Runs after onCreateView, so the filter menu and adapter exist here. Because the instance is
     * retained, currentDirectory survives recreation, and only a fresh fragment opens its initial
     * directory. The sort order comes from the preference key "LocalFragment_sortby", defaulting
     * to 0.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ActionBar actionBar = getActivity().getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.storage);
        }
        super.sortBy = ManagerPreferences.getInstance(getActivity()).preferences.getInt("LocalFragment" + "_sortby", 0);
        if (super.currentDirectory == null) {
            openDirectory(getInitialDirectory());
        } else {
            updatePathText();
        }
        // Pushes the retained filterType into the freshly built filter menu and the adapter so
        // both match the listing.
        this.filterMenuView.setFileFilter(this.filterType);
        this.fileAdapter.filterType = this.filterType;
        updateMenuVisibility();
        updatePathText();
    }

    @Override
    public ItemFilter createFilter() {
        ItemFilter filter = super.createFilter();
        this.fileAdapter.filter = filter;
        return filter;
    }

    /**
     * The title resource id travels as the "title" extra; the copy and move buttons start this
     * with request codes 114 and 115.
     */
    public Intent createChooseDirectoryIntent(int titleResId) {
        Intent intent = new Intent(getActivity(), ChooseDirectoryActivity.class);
        intent.putExtra("title", titleResId);
        return intent;
    }

    /**
     * Returns true in this class; its value becomes the adapter's favoritable flag whenever
     * selection mode is left.
     */
    public boolean canSelect() {
        return true;
    }

    /**
     * Refuses two kinds of move before starting the task: one into the directory the items already
     * live in, and one of a directory into itself or below it. With an empty array both checks are
     * skipped and the task still starts.
     */
    private void moveSelectedTo(FileItem[] items, String targetPath) {
        if (items.length > 0) {
            String path;
            if (items.length > 0) {
                // Only the first item's parent is compared, which is enough because every selected
                // item comes from the one listed directory.
                path = items[0].file.getParentFile().getPath();
            } else {
                path = "";
            }
            if (path.equals(targetPath)) {
                Toast.makeText(getActivity(), R.string.msg_same_directory, Toast.LENGTH_LONG).show();
                return;
            }
            // Only directories can contain the target, so plain files are left out of the
            // containment check.
            ArrayList arrayList = new ArrayList();
            for (FileItem fileItem : items) {
                if (fileItem.file.isDirectory()) {
                    arrayList.add(fileItem.file.getPath());
                }
            }
            // A directory cannot be moved into itself or one of its subdirectories
            boolean insideSource = false;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                // A target of /a/b or /a/b/c is refused when /a/b is among the selected
                // directories; /a/bc is not.
                if ((targetPath + File.separator).startsWith(it.next() + File.separator)) {
                    insideSource = true;
                    break;
                }
            }
            if (insideSource) {
                Toast.makeText(getActivity(), R.string.msg_cannot_work_to_same_path, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Runs on the thread pool executor, so it is not serialized behind other AsyncTasks; the
        // outcome arrives in onMoveResult or onMoveCancelled.
        MoveTask moveTask = new MoveTask(getActivity(), this, super.fileOperator);
        moveTask.listener = this;
        moveTask.targetPath = targetPath;
        moveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
    }

    @Override
    public final void setFilterType(int filterType) {
        if (this.filterType != filterType) {
            this.filterType = filterType;
            this.fileAdapter.filterType = this.filterType;
            openDirectory(super.currentDirectory);
        }
    }

    /**
     * Does nothing when the fragment is detached or has no activity, so late callbacks cannot
     * touch a dead context.
     */
    private void showToast(int resId) {
        if (this.isAdded()) {
            Activity activity = getActivity();
            if (activity != null) {
                if (this.toast != null) {
                    this.toast.setText(resId);
                } else {
                    this.toast = Toast.makeText(activity, resId, Toast.LENGTH_SHORT);
                }
                this.toast.show();
            }
        }
    }

    @Override
    protected final FileSource createFileSource() {
        return new LocalFileSource(ManagerPreferences.getInstance(getActivity()).isShowHiddenFiles());
    }

    @Override
    protected final ArrayAdapter createAdapter() {
        this.fileAdapter = new FileListAdapter(getActivity());
        this.fileAdapter.selectable = false;
        this.fileAdapter.deletable = false;
        this.fileAdapter.favoritable = canSelect();
        this.fileAdapter.showDescription = false;
        this.fileAdapter.selectionListener = this;
        this.fileAdapter.favoriteListener = this;
        this.fileAdapter.shareListener = this;
        this.fileAdapter.uploadListener = this;
        this.isTablet = getResources().getBoolean(R.bool.isTablet);
        return this.fileAdapter;
    }

    @Override
    public final void openDirectory(AbstractFile directory) {
        ThumbnailCache.cancelPendingTasks();
        if (this.fileSource != null) {
            LocalFileSource localFileSource = (LocalFileSource) this.fileSource;
            localFileSource.showHiddenFiles = ManagerPreferences.getInstance(getActivity()).isShowHiddenFiles();
            localFileSource.filterType = filterType;
        }
        exitSelectionMode();
        super.openDirectory(directory);
        updatePathText();
        ActivityHelper.get().setInitDirPath(getActivity(), directory.getPath());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setRetainInstance(true);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        int defaultViewmode = ViewModePreference.getDefaultViewmode(getActivity(), "local_viewmode_pref_key");
        if (defaultViewmode == -1) {
            if (isTablet) {
                fileAdapter.viewMode = 1;
            } else {
                fileAdapter.viewMode = 0;
            }
        } else if (defaultViewmode != 0) {
            if (isTablet) {
                fileAdapter.viewMode = 1;
            } else {
                fileAdapter.viewMode = 2;
            }
        } else {
            fileAdapter.viewMode = defaultViewmode;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.local_browser, null);
        emptyView = inflate.findViewById(R.id.content_filelist_empty);
        listView = createListView();
        listView.setEmptyView(emptyView);
        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(new ListItemClickListener(this, (byte) 0));
        ViewHelper.configureListView(getActivity(), listView);
        gridView = new GridView(getActivity());
        gridView.setEmptyView(emptyView);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        ViewHelper.configureGridView(getActivity(), gridView);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.content_filelist_list);
        frameLayout.setBackgroundResource(R.color.list_background);
        frameLayout.addView(listView.getView());
        frameLayout.addView(gridView);
        pathTextView = (TextView) inflate.findViewById(R.id.local_directory_path_textview);
        actionMenuBar = (FileActionMenuBar) inflate.findViewById(R.id.file_action_menubar);
        checkButton = inflate.findViewById(R.id.file_menu_check);
        checkButton.setOnClickListener(this);
        exitSelectionButton = (FileActionIconView) inflate.findViewById(R.id.file_menu_exit);
        exitSelectionButton.setOnClickListener(this);
        allCheckButton = inflate.findViewById(R.id.file_menu_allcheck);
        allCheckButton.setOnClickListener(this);
        newFolderButton = inflate.findViewById(R.id.file_menu_new_folder);
        newFolderButton.setOnClickListener(this);
        refreshButton = inflate.findViewById(R.id.file_menu_refresh);
        refreshButton.setOnClickListener(this);
        sortButton = inflate.findViewById(R.id.file_menu_sort);
        sortButton.setOnClickListener(this);
        renameButton = inflate.findViewById(R.id.file_menu_rename);
        renameButton.setOnClickListener(this);
        copyButton = inflate.findViewById(R.id.file_menu_copy);
        copyButton.setOnClickListener(this);
        moveButton = inflate.findViewById(R.id.file_menu_move);
        moveButton.setOnClickListener(this);
        sendButton = inflate.findViewById(R.id.file_menu_send);
        sendButton.setOnClickListener(this);
        copyToClipboardButton = inflate.findViewById(R.id.file_menu_copy_to_clipboard);
        copyToClipboardButton.setOnClickListener(this);
        copyToClipboardButton.setVisibility(View.GONE);
        linkShareButton = inflate.findViewById(R.id.file_menu_link_share);
        linkShareButton.setOnClickListener(this);
        linkShareButton.setVisibility(View.GONE);
        shareButton = inflate.findViewById(R.id.file_menu_share);
        shareButton.setOnClickListener(this);
        deleteButton = inflate.findViewById(R.id.file_menu_delete);
        deleteButton.setOnClickListener(this);
        uploadButton = inflate.findViewById(R.id.file_menu_upload);
        uploadButton.setOnClickListener(this);
        uploadHereButton = inflate.findViewById(R.id.file_menu_upload_here);
        uploadHereButton.setOnClickListener(this);
        downloadButton = inflate.findViewById(R.id.file_menu_download);
        downloadButton.setOnClickListener(this);
        downloadButton.setVisibility(View.GONE);
        chooseOnlineButton = inflate.findViewById(R.id.file_menu_choose_online);
        chooseOnlineButton.setOnClickListener(this);
        chooseOnlineButton.setVisibility(View.GONE);
        viewModeThumbnailButton = inflate.findViewById(R.id.file_menu_viewmode_thumbnail);
        viewModeThumbnailButton.setOnClickListener(this);
        viewModeListButton = inflate.findViewById(R.id.file_menu_viewmode_list);
        viewModeListButton.setOnClickListener(this);
        viewModeGridButton = inflate.findViewById(R.id.file_menu_viewmode_grid);
        viewModeGridButton.setOnClickListener(this);
        // Must follow the creation of both listView and gridView, since setViewMode touches both.
        setViewMode(fileAdapter.viewMode);
        FrameLayout frameLayout2 = (FrameLayout) inflate.findViewById(R.id.local_file_filter_menu);
        filterMenuView = new FileFilterMenuView(getActivity());
        filterMenuView.setFileFilterMenuClickListener(this);
        frameLayout2.addView(filterMenuView);
        // Marked not exported, so other apps cannot deliver this action to the receiver;
        // onDestroyView unregisters it.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter("com.tf.intent.action.SAVE_THUMBNAIL"), Context.RECEIVER_NOT_EXPORTED);
        // Restores the row saved by onDestroyView when the retained fragment gets a new view.
        listView.setSelection(scrollPosition);
        gridView.setSelection(scrollPosition);
        storageObserver = new BroadcastObserver(getActivity(), BroadcastObserver.DEFAULT_ACTIONS, new StorageChangeRunnable(this));
        storageObserver.register(getActivity());
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // NFC callbacks are only set between API 16 and 22
        if (Build.VERSION.SDK_INT < 23 && Build.VERSION.SDK_INT >= 16) {
            NfcHelper nfcHelper = new NfcHelper();
            if (nfcHelper.isAvailable(getActivity())) {
                SelectedFilesBeamCallback callback = new SelectedFilesBeamCallback(this, getActivity());
                try {
                    nfcHelper.setCallbacks(null, callback, null, getActivity());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        ManagerUtils.resetTapState();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 23 && Build.VERSION.SDK_INT >= 16) {
            NfcHelper nfcHelper = new NfcHelper();
            NoFilesBeamCallback callback = new NoFilesBeamCallback(this, getActivity());
            try {
                nfcHelper.setCallbacks(null, callback, null, getActivity());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThumbnailCache.cancelPendingTasks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getActivity();
        if (activity != null) {
            storageObserver.unregister(activity);
            activity.unregisterReceiver(broadcastReceiver);
        }
        ViewModePreference.saveDefaultViewmode(getActivity(), "local_viewmode_pref_key", fileAdapter.viewMode);
        ActivityHelper.get().setInitDirPath(getActivity(), super.currentDirectory.getPath());
        if (fileAdapter.viewMode == 1) {
            scrollPosition = gridView.getFirstVisiblePosition();
        } else {
            scrollPosition = listView.getFirstVisiblePosition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ManagerUtils.resetTapState();
        if (resultCode != 0) {
            Activity activity = getActivity();
            if (activity != null && isAdded()) {
                // Positions are turned into items before any task starts, because tasks and
                // reloads clear selectedPositions.
                ArrayList selectedPositions = fileAdapter.selectedPositions;
                FileItem[] selectedItems = new FileItem[selectedPositions.size()];
                for (int index = 0; index < selectedPositions.size(); index++) {
                    selectedItems[index] = (FileItem) fileAdapter.getItem(((Integer) selectedPositions.get(index)).intValue());
                }
                Intent nextIntent;
                // Copy repeats the containment check from moveSelectedTo but skips the
                // same-directory check. Copying /a/b into /a/b/c is refused, while copying into
                // the current folder proceeds.
                if (requestCode == 114) {
                    String selectedDir = intent.getStringExtra("selected_dir");
                    if (selectedItems.length > 0) {
                        ArrayList directoryPaths = new ArrayList();
                        boolean insideSource = false;
                        for (FileItem fileItem : selectedItems) {
                            if (fileItem.file.isDirectory()) {
                                directoryPaths.add(fileItem.file.getPath());
                            }
                        }
                        Iterator it = directoryPaths.iterator();
                        while (it.hasNext()) {
                            if ((selectedDir + File.separator).startsWith(it.next() + File.separator)) {
                                insideSource = true;
                                break;
                            }
                        }
                        if (insideSource) {
                            Toast.makeText(getActivity(), R.string.msg_cannot_work_to_same_path, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    CopyTask copyTask = new CopyTask(getActivity(), this, super.fileOperator);
                    copyTask.targetPath = selectedDir;
                    copyTask.listener = this;
                    copyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selectedItems);
                } else if (requestCode == 115) {
                    moveSelectedTo(selectedItems, intent.getStringExtra("selected_dir"));
                } else if (requestCode == 116) {
                    String directoryId = intent.getStringExtra("selected_dir");
                    String onlineTag = intent.getStringExtra("onlineTag");
                    String[] filePaths = new String[selectedItems.length];
                    for (int index = 0; index < filePaths.length; index++) {
                        filePaths[index] = selectedItems[index].file.getPath();
                    }
                    // The upload request goes to a service as an action intent carrying the folder
                    // id, online tag and absolute paths; setPackage limits delivery to this app.
                    nextIntent = new Intent("com.tf.intent.action.UPLOAD");
                    nextIntent.putExtra("directoryId", directoryId);
                    nextIntent.putExtra("onlineTag", onlineTag);
                    nextIntent.putExtra("filePaths", filePaths);
                    nextIntent.setPackage(getActivity().getPackageName());
                    getActivity().startService(nextIntent);
                } else if (requestCode == 113) {
                    String onlineTag = intent.getStringExtra("onlineTag");
                    nextIntent = new Intent(activity, ChooseDirectoryActivity.class);
                    nextIntent.putExtra("onlineTag", onlineTag);
                    startActivityForResult(nextIntent, 116);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (isAdded()) {
            FileItem fileItem = (FileItem) adapter.getItem(i);
            if (fileItem instanceof SpecialFileItem) {
                if (!ManagerUtils.isMultiTapPrevented()) {
                    super.onItemClick(adapterView, view, i, j);
                }
            } else if (fileAdapter.selectable) {
                fileAdapter.toggleItem(i, true);
            } else if (!ManagerUtils.isMultiTapPrevented()) {
                if (!fileItem.file.isDirectory()) {
                    try {
                        fileOperator.open(getActivity(), fileItem.file);
                    } catch (FileException e) {
                        reloadFiles();
                    }
                } else {
                    super.onItemClick(adapterView, view, i, j);
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        if ((super.currentDirectory instanceof SearchDirectory) || (fileAdapter.getItem(i) instanceof SpecialFileItem)) {
            return false;
        }
        if (!fileAdapter.selectable) {
            showToast(R.string.enter_selection_mode);
        }
        fileAdapter.selectable = true;
        fileAdapter.favoritable = false;
        fileAdapter.selectItem(i);
        fileAdapter.notifyDataSetChanged();
        updateMenuVisibility();
        return true;
    }

    @Override
    public void onClick(View view) {
        if (isResumed() && !ManagerUtils.isMultiTapPrevented()) {
            FragmentManager fragmentManager;
            Bundle bundle;
            if (view == newFolderButton) {
                ManagerUtils.blockMultiTap();
                fragmentManager = getFragmentManager();
                NewFolderDialogFragment newFolderDialogFragment = (NewFolderDialogFragment) fragmentManager.findFragmentByTag("NewFileDialogFragment");
                if (newFolderDialogFragment == null) {
                    newFolderDialogFragment = new NewFolderDialogFragment();
                    bundle = new Bundle();
                    // Names are lowercased (see getExistingNames) and the list is null when the
                    // directory cannot be listed.
                    bundle.putStringArrayList("exist_names", getExistingNames());
                    try {
                        newFolderDialogFragment.setArguments(bundle);
                        newFolderDialogFragment.listener = new NewFolderDialogListener(this);
                    } catch (Exception e) {
                        actionMenuBar.onMenuItemClick(view);
                        return;
                    }
                }
                if (!newFolderDialogFragment.isAdded()) {
                    newFolderDialogFragment.show(fragmentManager, "NewFileDialogFragment");
                }
            } else if (view == sortButton) {
                ManagerUtils.blockMultiTap();
                fragmentManager = getFragmentManager();
                SortByDialogFragment sortByDialogFragment = (SortByDialogFragment) fragmentManager.findFragmentByTag("SortByDialogFragment");
                if (sortByDialogFragment == null) {
                    sortByDialogFragment = new SortByDialogFragment();
                    bundle = new Bundle();
                    bundle.putInt("selected_position", sortBy);
                    try {
                        sortByDialogFragment.setArguments(bundle);
                        sortByDialogFragment.listener = new SortByDialogListener(this);
                    } catch (Exception e) {
                        actionMenuBar.onMenuItemClick(view);
                        return;
                    }
                }
                if (!sortByDialogFragment.isAdded()) {
                    sortByDialogFragment.show(fragmentManager, "SortByDialogFragment");
                }
            } else if (view == refreshButton) {
                reloadFiles();
            } else if (view == renameButton) {
                ManagerUtils.blockMultiTap();
                ArrayList selectedPositions = fileAdapter.selectedPositions;
                // Rename acts only on exactly one selected item; any other count just falls
                // through to the menu bar notification.
                if (selectedPositions.size() == 1) {
                    AbstractFile selectedFile = ((FileItem) fileAdapter.getItem(((Integer) selectedPositions.get(0)).intValue())).file;
                    String name = selectedFile.getName();
                    fragmentManager = getFragmentManager();
                    RenameDialogFragment renameDialogFragment = (RenameDialogFragment) fragmentManager.findFragmentByTag("RenameDialogFragment");
                    if (renameDialogFragment == null) {
                        renameDialogFragment = new RenameDialogFragment();
                        Bundle renameBundle = new Bundle();
                        renameBundle.putStringArrayList("exist_names", getExistingNames());
                        renameBundle.putString("filename", name);
                        if (selectedFile.isDirectory()) {
                            // filetype 0 marks a directory and 1 a regular file.
                            renameBundle.putInt("filetype", 0);
                        } else {
                            renameBundle.putInt("filetype", 1);
                        }
                        try {
                            renameDialogFragment.setArguments(renameBundle);
                            renameDialogFragment.listener = new RenameDialogListener(this);
                        } catch (Exception e) {
                            actionMenuBar.onMenuItemClick(view);
                            return;
                        }
                    }
                    renameDialogFragment.show(fragmentManager, "RenameDialogFragment");
                }
            } else if (view == copyButton) {
                // The chosen directory comes back to onActivityResult under the same request code.
                startActivityForResult(createChooseDirectoryIntent(R.string.copy_title), 114);
            } else if (view == moveButton) {
                startActivityForResult(createChooseDirectoryIntent(R.string.move_title), 115);
            } else {
                Iterator it;
                Integer position;
                if (view == sendButton) {
                    ManagerUtils.blockMultiTap();
                    ArrayList files = new ArrayList();
                    it = fileAdapter.selectedPositions.iterator();
                    while (it.hasNext()) {
                        position = (Integer) it.next();
                        // Every item in this listing must hold a LocalFile, or this cast throws
                        // ClassCastException.
                        files.add((LocalFile) ((FileItem) adapter.getItem(position.intValue())).file);
                    }
                    try {
                        fileOperator.send(files);
                    } catch (FileException e) {
                        reloadFiles();
                    }
                } else if (view == uploadButton) {
                    ManagerUtils.blockMultiTap();
                    ArrayList selectedPositions = fileAdapter.selectedPositions;
                    String[] paths = new String[selectedPositions.size()];
                    for (int i = 0; i < selectedPositions.size(); i++) {
                        paths[i] = ((FileItem) adapter.getItem(((Integer) selectedPositions.get(i)).intValue())).file.getPath();
                    }
                    ActivityHelper.get().startUploaderActivity(getActivity(), paths);
                } else if (view == deleteButton) {
                    // With the confirmation preference on, a yes/no dialog with a
                    // DeleteConfirmListener is shown; otherwise deleteSelected runs at once.
                    if (ManagerPreferences.getInstance(getActivity()).isConfirmDeleteEnabled()) {
                        MessageDialogFragment.showDialog(getActivity(), getString(R.string.confirm_deletion_title), getString(R.string.confirm_deletion_des), getString(R.string.yes), getString(R.string.no), new DeleteConfirmListener(this));
                    } else {
                        deleteSelected();
                    }
                } else if (view == checkButton) {
                    // Enters selection mode with nothing selected; the first later deselection
                    // that empties the list leaves the mode through onSelectionChanged.
                    showToast(R.string.enter_selection_mode);
                    fileAdapter.selectedPositions.clear();
                    fileAdapter.selectable = true;
                    fileAdapter.favoritable = false;
                    fileAdapter.notifyDataSetChanged();
                    updateMenuVisibility();
                } else if (view == exitSelectionButton) {
                    showToast(R.string.exit_selection_mode);
                    exitSelectionMode();
                } else if (view == viewModeListButton) {
                    // Coming from grid mode, the scroll row is read from the grid, otherwise from
                    // the list.
                    if (fileAdapter.viewMode == 1) {
                        scrollPosition = gridView.getFirstVisiblePosition();
                    } else {
                        scrollPosition = listView.getFirstVisiblePosition();
                    }
                    setViewMode(0);
                    updateMenuVisibility();
                } else if (view == viewModeThumbnailButton) {
                    // The thumbnail and grid buttons are visible only in list mode (see
                    // updateMenuVisibility), so the list always holds the current scroll row here.
                    scrollPosition = listView.getFirstVisiblePosition();
                    setViewMode(2);
                    updateMenuVisibility();
                } else if (view == viewModeGridButton) {
                    scrollPosition = listView.getFirstVisiblePosition();
                    setViewMode(1);
                    updateMenuVisibility();
                } else if (view == allCheckButton) {
                    // updateMenuVisibility marks the button selected when every selectable row is
                    // selected, so a tap while it is marked clears the selection and otherwise
                    // selects all.
                    if (allCheckButton.isSelected()) {
                        fileAdapter.selectedPositions.clear();
                    } else {
                        fileAdapter.selectAll();
                    }
                    fileAdapter.notifyDataSetChanged();
                    updateMenuVisibility();
                }
            }
            actionMenuBar.onMenuItemClick(view);
        }
    }

    private void setViewMode(int mode) {
        // Modes 0 (list) and 2 (thumbnail) both use listView, and mode 1 uses gridView. The hidden
        // view loses the adapter so only one view binds rows. Any other value changes only
        // fileAdapter.viewMode and leaves the views as they were.
        if (mode == 0) {
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            gridView.setAdapter(null);
            gridView.setVisibility(View.GONE);
        } else if (mode == 2) {
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            gridView.setAdapter(null);
            gridView.setVisibility(View.GONE);
        } else if (mode == 1) {
            listView.setAdapter((ListAdapter) null);
            listView.setVisibility(View.GONE);
            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        }
        fileAdapter.viewMode = mode;
        fileAdapter.notifyDataSetChanged();
        // Both views get the saved row so whichever one is visible starts where the user left off.
        listView.setSelection(scrollPosition);
        gridView.setSelection(scrollPosition);
    }

    public final void reloadFiles() {
        // Clears the selection before reopening; openDirectory also leaves selection mode.
        fileAdapter.selectedPositions.clear();
        openDirectory(currentDirectory);
    }

    private final ArrayList getExistingNames() {
        // Returns null when the current path is not a directory or File.listFiles returns null.
        // Names are lowercased with Locale.US, so "Report.DOCX" becomes "report.docx".
        File file = new File(super.currentDirectory.getPath());
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                ArrayList arrayList = new ArrayList();
                for (File child : listFiles) {
                    arrayList.add(child.getName().toLowerCase(Locale.US));
                }
                return arrayList;
            }
        }
        return null;
    }

    public void deleteSelected() {
        // Resolves the selected positions to items before the task runs; DeleteTask reports back
        // through this class's DeleteListener methods. Nothing happens when the fragment is
        // detached.
        if (isAdded()) {
            ArrayList selectedPositions = fileAdapter.selectedPositions;
            FileItem[] items = new FileItem[selectedPositions.size()];
            for (int i = 0; i < selectedPositions.size(); i++) {
                items[i] = (FileItem) fileAdapter.getItem(((Integer) selectedPositions.get(i)).intValue());
            }
            DeleteTask deleteTask = new DeleteTask(getActivity(), this, super.fileOperator);
            deleteTask.listener = this;
            deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, items);
        }
    }

    public final void exitSelectionMode() {
        // Restores browse mode: no checkboxes, favorites per canSelect, empty selection, and the
        // browse menus.
        fileAdapter.selectable = false;
        fileAdapter.favoritable = canSelect();
        fileAdapter.selectedPositions.clear();
        fileAdapter.notifyDataSetChanged();
        updateMenuVisibility();
    }

    @Override
    public final void onSelectionChanged() {
        if (fileAdapter.selectedPositions.size() == 0) {
            showToast(R.string.exit_selection_mode);
            exitSelectionMode();
        } else {
            updateMenuVisibility();
            fileAdapter.notifyDataSetChanged();
        }
    }

    public void updateMenuVisibility() {
        // Sets button visibility in three stages: selection mode or browse mode, then an override
        // for search results, then per-selection checks. A missing currentDirectory counts as
        // writable, and the selection counter is capped, so 1500 selected items shows "999".
        boolean allDeletable = true;
        boolean canWrite = currentDirectory != null ? currentDirectory.canWrite() : true;
        int size;
        if (fileAdapter.selectable) {
            checkButton.setVisibility(View.GONE);
            exitSelectionButton.setVisibility(View.VISIBLE);
            allCheckButton.setVisibility(View.VISIBLE);
            allCheckButton.setContentDescription(getString(R.string.select_all));
            size = fileAdapter.selectedPositions.size();
            if (size > 999) {
                size = 999;
            }
            exitSelectionButton.setText(String.format("%d", new Object[]{Integer.valueOf(size)}));
            actionMenuBar.setExtMenuVisible(false);
            newFolderButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.GONE);
            viewModeListButton.setVisibility(View.GONE);
            viewModeThumbnailButton.setVisibility(View.GONE);
            viewModeGridButton.setVisibility(View.GONE);
        } else {
            actionMenuBar.setExtMenuVisible(true);
            checkButton.setVisibility(View.VISIBLE);
            exitSelectionButton.setVisibility(View.GONE);
            allCheckButton.setVisibility(View.GONE);
            newFolderButton.setVisibility(View.VISIBLE);
            // New folder is offered only in a writable directory.
            if (canWrite) {
                newFolderButton.setVisibility(View.VISIBLE);
            } else {
                newFolderButton.setVisibility(View.GONE);
            }
            sortButton.setVisibility(View.VISIBLE);
            refreshButton.setVisibility(View.VISIBLE);
            // List mode offers grid on tablets and thumbnail on phones; thumbnail and grid modes
            // offer only the way back to list.
            if (fileAdapter.viewMode == 0) {
                if (isTablet) {
                    viewModeGridButton.setVisibility(View.VISIBLE);
                    viewModeThumbnailButton.setVisibility(View.GONE);
                } else {
                    viewModeGridButton.setVisibility(View.GONE);
                    viewModeThumbnailButton.setVisibility(View.VISIBLE);
                }
                viewModeListButton.setVisibility(View.GONE);
            } else if (fileAdapter.viewMode == 2) {
                viewModeListButton.setVisibility(View.VISIBLE);
                viewModeThumbnailButton.setVisibility(View.GONE);
                viewModeGridButton.setVisibility(View.GONE);
            } else if (fileAdapter.viewMode == 1) {
                viewModeListButton.setVisibility(View.VISIBLE);
                viewModeThumbnailButton.setVisibility(View.GONE);
                viewModeGridButton.setVisibility(View.GONE);
            }
        }
        ArrayList selectedPositions = fileAdapter.selectedPositions;
        size = selectedPositions.size();
        // Search results allow only refresh, whatever the selection.
        if (currentDirectory instanceof SearchDirectory) {
            checkButton.setVisibility(View.GONE);
            exitSelectionButton.setVisibility(View.GONE);
            newFolderButton.setVisibility(View.GONE);
            sortButton.setVisibility(View.GONE);
            refreshButton.setVisibility(View.VISIBLE);
            viewModeListButton.setVisibility(View.GONE);
            viewModeThumbnailButton.setVisibility(View.GONE);
            viewModeGridButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else if (size == 0) {
            renameButton.setVisibility(View.GONE);
            copyButton.setVisibility(View.GONE);
            moveButton.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            allCheckButton.setSelected(false);
        } else {
            // The ".." row (a SpecialFileItem, first when present) cannot be selected, so with it
            // 11 rows and 10 selected items mark the button as "deselect all".
            int selectableCount = fileAdapter.getCount() - (fileAdapter.getItem(0) instanceof SpecialFileItem ? 1 : 0);
            if (selectableCount == fileAdapter.selectedPositions.size()) {
                allCheckButton.setSelected(true);
                allCheckButton.setContentDescription(getActivity().getString(R.string.deselect_all));
            } else {
                allCheckButton.setSelected(false);
                allCheckButton.setContentDescription(getActivity().getString(R.string.select_all));
            }
            shareButton.setVisibility(View.GONE);
            renameButton.setVisibility(View.VISIBLE);
            copyButton.setVisibility(View.VISIBLE);
            moveButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
            boolean singleSelection = size == 1;
            // A single item that cannot be deleted clears allDeletable, and a single item
            // fileOperator refuses to send clears allSendable; every selected item is checked.
            boolean allSendable = true;
            for (int i = 0; i < size; i++) {
                FileItem fileItem = (FileItem) adapter.getItem(((Integer) selectedPositions.get(i)).intValue());
                if (allDeletable && !fileItem.file.canDelete()) {
                    allDeletable = false;
                }
                allSendable = fileOperator.canSend(fileItem.file) ? allSendable : false;
            }
            // Rename needs exactly one item and a writable directory, and move needs a writable
            // directory. Delete is allowed in a writable directory, or elsewhere when every
            // selected item reports canDelete.
            if (singleSelection && canWrite) {
                renameButton.setVisibility(View.VISIBLE);
            } else {
                renameButton.setVisibility(View.GONE);
            }
            copyButton.setVisibility(View.VISIBLE);
            if (canWrite) {
                moveButton.setVisibility(View.VISIBLE);
            } else {
                moveButton.setVisibility(View.GONE);
            }
            if (canWrite || allDeletable) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            if (allSendable) {
                sendButton.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.GONE);
            } else {
                sendButton.setVisibility(View.GONE);
                uploadButton.setVisibility(View.GONE);
            }
        }
        // The upload-here button is hidden in every state of this fragment.
        uploadHereButton.setVisibility(View.GONE);
        actionMenuBar.updateLayout();
    }

    public void updatePathText() {
        // The root separator is shown as is; any other path gets a trailing separator, so
        // "/sdcard" displays as "/sdcard/".
        if (pathTextView != null && currentDirectory != null) {
            String path = currentDirectory.getPath();
            if (path.equals(File.separator)) {
                pathTextView.setText(currentDirectory.getPath());
            } else {
                pathTextView.setText(path + File.separator);
            }
        }
    }

    public void notifyFileListChanged(ArrayList arrayList) {
        // Thumbnails are requested only for filter types 0 and 3.
        if (filterType == 0 || filterType == 3) {
            ManagerUtils.requestThumbnailCache(getActivity(), arrayList);
        }
    }

    public AbstractFile getInitialDirectory() {
        // Uses the "initDirPath" argument when arguments exist, dropping it if the path does not
        // exist. Without arguments it reads "key_init_dir_path" from the
        // "pref_manager_activity_helper" preferences. Either way a null falls back to
        // StorageUtils.getDefaultPath before the LocalFile is built.
        String string;
        Bundle arguments = getArguments();
        if (arguments != null) {
            string = arguments.getString("initDirPath", null);
            StorageUtils.preparePath(string);
            if (!new File(string).exists()) {
                string = null;
            }
        } else {
            string = getActivity().getSharedPreferences("pref_manager_activity_helper", 0).getString("key_init_dir_path", null);
        }
        if (string == null) {
            string = StorageUtils.getDefaultPath();
        }
        StorageUtils.preparePath(string);
        return new LocalFile(string);
    }

    @Override
    public final boolean onBackPressed() {
        if (fileAdapter.selectable) {
            showToast(R.string.exit_selection_mode);
            exitSelectionMode();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public final void onNewFolderResult(boolean success) {
        if (isAdded()) {
            if (success) {
                reloadFiles();
                Toast.makeText(getActivity(), R.string.msg_newfolder_completed, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(getActivity(), R.string.msg_newfolder_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRenameResult(boolean success) {
        if (isAdded()) {
            reloadFiles();
            if (success) {
                Toast.makeText(getActivity(), R.string.msg_rename_completed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.msg_rename_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onCopyResult(boolean success) {
        if (isAdded()) {
            fileAdapter.selectedPositions.clear();
            openDirectory(super.currentDirectory);
            if (success) {
                Toast.makeText(getActivity(), R.string.msg_copy_completed, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), R.string.msg_copy_failed, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCopyCancelled() {
        if (isAdded()) {
            fileAdapter.selectedPositions.clear();
            openDirectory(super.currentDirectory);
            Toast.makeText(getActivity(), R.string.msg_copy_cancelled, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onMoveCancelled() {
        if (isAdded()) {
            reloadFiles();
            Toast.makeText(getActivity(), R.string.msg_move_cancelled, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onMoveResult(boolean success) {
        if (isAdded()) {
            reloadFiles();
            if (success) {
                Toast.makeText(getActivity(), R.string.msg_move_completed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.msg_move_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void removeItem(FileItem fileItem) {
        if (isAdded()) {
            adapter.remove(fileItem);
        }
    }

    @Override
    public final void openFile(FileItem fileItem, boolean fromList) {
        lastOpenTime = SystemClock.elapsedRealtime();
        if (fromList) {
            FileOpener.open(getActivity(), fileItem.file);
        } else {
            FileOpener.openWithFlags(getActivity(), fileItem.file, true, true);
        }
    }

    @Override
    public final void onDeleteCancelled() {
        reloadFiles();
        updateMenuVisibility();
        Toast.makeText(getActivity(), R.string.msg_delete_cancelled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void sendItem(FileItem fileItem) {
        ArrayList files = new ArrayList();
        files.add((LocalFile) fileItem.file);
        try {
            fileOperator.send(files);
        } catch (FileException e) {
            reloadFiles();
        }
    }

    @Override
    public final void uploadItem(FileItem fileItem) {
        ActivityHelper.get().startUploaderActivity(getActivity(), new String[]{fileItem.file.getPath()});
    }

    @Override
    public final void showErrorMessage(String message) {
        reloadFiles();
        updateMenuVisibility();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFilesLoaded(ArrayList arrayList) {
        super.onFilesLoaded(arrayList);
        fileAdapter.searching = false;
        if ((currentDirectory instanceof SearchDirectory) && fileAdapter.viewMode == 2) {
            fileAdapter.searching = true;
        }
        fileAdapter.notifyDataSetChanged();
        updateMenuVisibility();
        notifyFileListChanged(arrayList);
    }
}
