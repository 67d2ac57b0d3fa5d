/*
 * Browser core shared by the local list fragments. openDirectory records the folder and asks the
 * FileSource for its entries in the current sortBy order, and onFilesLoaded rebuilds the adapter
 * rows from them. getParentDirectory decides both the ".." row and where Back goes, including the
 * step from a storage root up to the list of roots. Subclasses supply the source and adapter and
 * may replace the filter. Favourite, share and upload actions from the rows arrive through the
 * listener methods here.
 */
package com.fendavio.office.namager.local;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.fendavio.office.namager.ActivityHelper;
import com.fendavio.office.namager.BackPressHandler;
import com.fendavio.office.namager.FavoriteListener;
import com.fendavio.office.namager.FileException;
import com.fendavio.office.namager.FileItem;
import com.fendavio.office.namager.FileOperator;
import com.fendavio.office.namager.ItemFilter;
import com.fendavio.office.namager.ShareListener;
import com.fendavio.office.namager.SpecialFileItem;
import com.fendavio.office.namager.StorageRoots;
import com.fendavio.office.namager.UploadListener;
import com.fendavio.office.namager.file.AbstractFile;
import com.fendavio.office.namager.file.FileSource;
import com.fendavio.office.namager.file.LocalMultiRootFolder;
import com.fendavio.office.namager.file.LocalFile;
import com.fendavio.office.namager.file.SearchDirectory;
import com.fendavio.office.namager.util.FavoriteUtil;
import com.fendavio.office.namager.util.FileOpener;
import com.tf.thinkdroid.common.widget.ListWidget;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Base of the local file browsers: it lists a folder from its FileSource into its adapter, with a
 * ".." row to the parent folder, opens folders and files on a tap, and goes to the parent folder
 * on Back.
 */
public abstract class FileBrowseFragment extends Fragment implements BackPressHandler, AdapterView.OnItemClickListener,
        FavoriteListener, ShareListener, UploadListener {
    /** One of the FileSource.SORT_BY_* orders. */
    protected int sortBy;
    /** The folder that is open. */
    protected AbstractFile currentDirectory;
    /** The folder whose entries fileList holds. */
    public AbstractFile currentPath;
    /** The entries (ManagedFile) of the last listing, without the ".." row. */
    public ArrayList fileList;
    protected FileSource fileSource;
    /**
     * Set from createFilter, so the ItemFilter also serves as the operator that sendItem uses.
     */
    protected FileOperator fileOperator;
    protected ArrayAdapter adapter;
    protected ListWidget listView;

    protected abstract FileSource createFileSource();

    protected abstract ArrayAdapter createAdapter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter comes first: subclasses set it up right after this call and in createFilter.
        adapter = createAdapter();
        fileSource = createFileSource();
        fileOperator = createFilter();
    }

    public ItemFilter createFilter() {
        return new ItemFilter(getActivity());
    }

    public ListWidget createListView() {
        ListWidget listWidget = new ListWidget(getActivity());
        // Shows the adapter created in onCreate, so this must be called after onCreate.
        listWidget.setAdapter(adapter);
        return listWidget;
    }

    public void openDirectory(AbstractFile directory) {
        // The listing runs synchronously on the calling thread and goes straight to onFilesLoaded.
        // currentDirectory is set first because onFilesLoaded reads it.
        currentDirectory = directory;
        onFilesLoaded(fileSource.list(directory, sortBy));
    }

    /**
     * Fills the adapter: the ".." row when the folder has a parent, then the entries in the
     * source's order.
     */
    public void onFilesLoaded(ArrayList files) {
        fileList = files;
        currentPath = currentDirectory;
        // With automatic notification off, clear and each add do not redraw the list. The single
        // notifyDataSetChanged at the end redraws once and switches notification back on.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        AbstractFile parent = getParentDirectory(currentDirectory);
        if (parent != null) {
            adapter.add(new SpecialFileItem(parent));
        }
        for (Object file : files) {
            adapter.add(new FileItem((AbstractFile) file));
        }
        // The order stays as it is. A new comparator instance tells FileListAdapter that the rows
        // now show another listing, so it reloads their thumbnails.
        adapter.sort(new Comparator() {
            @Override
            public int compare(Object first, Object second) {
                // Returning 0 for every pair keeps the order, because ArrayAdapter sorts with the
                // stable Collections.sort.
                return 0;
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * The folder ".." and Back lead to, or null at the top. Above a storage root is the list of
     * all storage roots when there are several, else nothing; above a search is the folder
     * searched in.
     */
    protected AbstractFile getParentDirectory(AbstractFile directory) {
        // The root list is the top. A null folder, meaning nothing has been opened yet, has no
        // parent either.
        if (directory == null || directory instanceof LocalMultiRootFolder) {
            return null;
        }
        // A search shares its base folder's path, so it skips the root check and always leads back
        // to that folder.
        if (!(directory instanceof SearchDirectory)) {
            // A storage root is found by exact path equality. With roots /storage/emulated/0 and a
            // removable one, the first leads to the root list. With /storage/emulated/0 as the
            // only root it leads nowhere, so Back leaves the browser.
            LocalMultiRootFolder storageRoot = (LocalMultiRootFolder) StorageRoots.getStorageRoot(getActivity());
            for (LocalFile root : storageRoot.roots) {
                if (root.getPath().equals(directory.getPath())) {
                    return storageRoot.roots.length > 1 ? storageRoot : null;
                }
            }
        }
        return directory.getParentFile();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The ".." row is a SpecialFileItem whose file is a folder, so tapping it opens the parent
        // like any other folder.
        FileItem item = (FileItem) adapter.getItem(position);
        if (item.file.isDirectory()) {
            openDirectory(item.file);
        } else {
            openFile(item, true);
        }
    }

    /**
     * Goes to the parent folder. Returns false when it did so, true when there is none and Back is
     * left to the activity.
     */
    public boolean onBackPressed() {
        AbstractFile parent = getParentDirectory(currentDirectory);
        if (parent == null) {
            return true;
        }
        openDirectory(parent);
        return false;
    }

    @Override
    public boolean isBackAllowed() {
        // Asking already moves to the parent when there is one, so this call itself handles Back.
        return onBackPressed();
    }

    public void openFile(FileItem item, boolean fromList) {
        FileOpener.open(getActivity(), item.file);
    }

    public void removeItem(FileItem item) {
        adapter.remove(item);
    }

    public void sendItem(FileItem item) {
        // A one-element list, so the operator sends a single file. A failure shows as a short
        // toast with the exception message.
        ArrayList files = new ArrayList();
        files.add(item.file);
        try {
            fileOperator.send(files);
        } catch (FileException e) {
            showErrorMessage(e.getMessage());
        }
    }

    public void uploadItem(FileItem item) {
        ActivityHelper.get().startUploaderActivity(getActivity(), new String[]{item.file.getPath()});
    }

    public void showErrorMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavoriteChanged(FileItem item, boolean favorite) {
        // The star state decides whether FavoriteUtil adds or removes the file. The row itself is
        // not redrawn here.
        if (favorite) {
            FavoriteUtil.addFavorite(getActivity(), item.file);
        } else {
            FavoriteUtil.removeFavorite(getActivity(), item.file, true, false);
        }
    }

    @Override
    public void onShare(FileItem item) {
        sendItem(item);
    }

    @Override
    public void onUpload(FileItem item) {
        uploadItem(item);
    }
}
