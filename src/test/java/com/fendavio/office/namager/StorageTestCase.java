/*
 * Base for tests that open the Storage section and act on its file list by name. openStorage
 * starts the home screen, clicks the storage entry and keeps both the activity and the
 * LocalFragment placed in its content. Every other helper reads those two fields, so openStorage
 * must run first. names reads the adapter's FileItem names in adapter order, and tap and longPress
 * turn a name into its position in whichever view is showing.
 */
package com.fendavio.office.namager;

import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.local.LocalFragment;

import java.util.ArrayList;
import java.util.List;


/** Opens the Storage section and works its list as a user does. */
public abstract class StorageTestCase extends AppTestCase {
    protected HomeActivity home;
    protected LocalFragment local;

    protected void openStorage() {
        home = startHome();
        click(home, R.id.home_storage);
        local = (LocalFragment) content(home);
    }

    protected SharedPreferences.Editor prefs() {
        return ManagerPreferences.getInstance(home).preferences.edit();
    }

    /** The list or the grid, whichever is shown. */
    protected AbsListView list() {
        ViewGroup frame = home.findViewById(R.id.content_filelist_list);
        // The frame holds the list and the grid as its first two children; when child 0 is not
        // shown, child 1 is used.
        return (AbsListView) frame.getChildAt(frame.getChildAt(0).isShown() ? 0 : 1);
    }

    protected List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < local.fileAdapter.getCount(); i++) {
            names.add(((FileItem) local.fileAdapter.getItem(i)).name);
        }
        return names;
    }

    protected void tap(String name) {
        list().performItemClick(null, names().indexOf(name), 0);
        idle();
    }

    protected void longPress(String name) {
        list().getOnItemLongClickListener().onItemLongClick(list(), null, names().indexOf(name), 0);
        idle();
    }
}
