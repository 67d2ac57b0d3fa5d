/*
 * Base of the document activities. It keeps TFActions in a SparseArray by id and routes
 * options-menu items and activity results to them, using the menu item id or the request code as
 * the action id. setUpScreen builds the layout, the FullScreener and the action bar and starts
 * loading the intent's file. The many getters return 0, null or false here and serve as hooks for
 * subclasses.
 */
package com.tf.thinkdroid.common.app;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.widget.TFActionbar;

/**
 * Base of the document activities.
 */
public class TFActivity extends HancomActivity {
    /** The balloon pointing at the Dropbox button; never shown here. */
    public PopupWindow dropboxBalloon;
    /**
     * Null until setUpScreen runs.
     */
    public FullScreener fullScreener;
    /**
     * Also set only in setUpScreen, which is why onCreateOptionsMenu checks it for null.
     */
    protected TFActionbar mActionbarManager;
    /**
     * Holds one action per id; the same ids serve as menu item ids and as activity request codes.
     */
    private final SparseArray<TFAction> actions = new SparseArray<>();
    /**
     * Created on first use by getHandler.
     */
    private Handler handler;
    /**
     * The orientation last seen, which updateOrientation compares against.
     */
    private int orientation;

    /**
     * The kind of document this activity handles: 1 spreadsheet, 2 word document, 3 presentation.
     * The base handles none and returns 0.
     */
    public int getType() {
        // SaveProgressRunnable picks the save dialog's title from this value; 0 gives no title.
        return 0;
    }

    /** Shows message as a toast, a long one when longDuration is true. */
    public void showMessage(String message, boolean longDuration) {
        // The save runnables and actions report to the user through this toast.
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets up the document screen: the layout, the action bar and full screen, then starts loading
     * the intent's file through the importer getDocumentLoader() gives.
     */
    protected void setUpScreen(Bundle savedInstanceState, int layoutId, boolean actionBar, boolean load) {
        setContentView(layoutId);
        // Recorded here so the first updateOrientation call compares against the orientation at
        // setup.
        orientation = getResources().getConfiguration().orientation;
        fullScreener = new FullScreener(this);
        mActionbarManager = new TFActionbar(this);
        Uri uri = getIntent().getData();
        com.tf.common.framework.documentloader.DocumentLoader importer = getDocumentLoader();
        // Loading needs the load flag, an importer and a URI with a path; without any of them the
        // screen is set up with no document loaded.
        if (load && importer != null && uri != null && uri.getPath() != null) {
            importer.load(uri.getPath());
        }
    }

    /** The importer that loads the document; null when the activity loads none. */
    public com.tf.common.framework.documentloader.DocumentLoader getDocumentLoader() {
        return null;
    }

    /** Notes the new orientation; true when it changed. */
    protected boolean updateOrientation(Configuration config) {
        // Example: after setup in portrait, a landscape configuration gives true, and a second
        // landscape one gives false.
        boolean changed = config.orientation != orientation;
        orientation = config.orientation;
        return changed;
    }

    /** Shows a short text at gravity over the document (e.g. the page badge). */
    protected void showText(String text, int duration, int gravity) {
        showText(text, duration, gravity, 0, 0);
    }

    protected void showText(String text, int duration, int gravity, int x, int y) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        // x and y shift the toast away from the gravity position.
        toast.setGravity(gravity, x, y);
        toast.show();
    }

    /** Tells the user that the document could not be loaded, then closes the activity. */
    protected void onLoadFailed(com.tf.common.framework.documentloader.LoadResult loadInfo, Object extra, String message) {
        // Both OK and cancelling finish the activity, so it never stays open without its document.
        new AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> finish())
            .setOnCancelListener(dialog -> finish())
            .show();
    }

    /** Hook run once a document screen is set up; the base does nothing. */
    protected void onScreenSetUp() {
    }

    /** Applies the stored preferences to the open document. */
    protected void applyPreferences() {
    }

    /** True when the document is DRM protected. */
    protected boolean isDrm() {
        return false;
    }

    public boolean createsBackupCopy() {
        // SaveRunnable checks this before writing; false means no .bak copy is made.
        return false;
    }

    /** The framework context of the open document. */
    public com.tf.common.framework.context.DocumentContext getDocumentContext() {
        return null;
    }

    public boolean c() {
        return false;
    }

    public com.tf.common.api.Document getDocument() {
        return null;
    }

    public Bitmap getThumbnail(int width, int height) {
        return null;
    }

    public int getSideSyncFocusedPage() {
        return 0;
    }

    public String getSideSyncDocPath() {
        return null;
    }

    public String getApplicationName() {
        return null;
    }

    public View.OnClickListener getClickListener(int actionId) {
        // A TFAction is itself a click listener, so the registered action is returned, or null
        // when no action is registered under the id.
        return getAction(actionId);
    }

    public MenuItem.OnMenuItemClickListener getMenuClickListener(int actionId) {
        return null;
    }

    /** The action registered under id, or null. */
    public TFAction getAction(int id) {
        return actions.get(id);
    }

    public void putAction(int id, TFAction action) {
        // Replaces any action already stored under id.
        actions.put(id, action);
    }

    public int getInitialMode() {
        return 0;
    }

    public javax.swing.undo.UndoManager getUndoManager2() {
        return null;
    }

    public int getSaveActionId() {
        return 0;
    }

    public int getSaveAsActionId() {
        return 0;
    }

    public int getSesameSaveActionId() {
        return 0;
    }

    public int getSendActionId() {
        return 0;
    }

    public boolean isEditable() {
        return false;
    }

    protected StateUpdater createStateUpdater() {
        return null;
    }

    protected void reloadActionbarIcon() {
    }

    /** Ends any editing in progress, e.g. before a save. */
    protected void finishEditing() {
    }

    protected void runSaveAction(Extras extras) {
    }

    public SaveAsRadioItem[] getSaveAsItems() {
        return null;
    }

    public int getAutosaveInterval() {
        return 0;
    }

    public boolean isAutosaveEnabled() {
        return false;
    }

    public TFActionbar getActionbarManager() {
        return mActionbarManager;
    }

    public Handler getHandler() {
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** The stored preferences may have changed while another screen was in front. */
    @Override
    protected void onResume() {
        super.onResume();
        // Called after super.onResume each time the activity comes back to the front.
        applyPreferences();
    }

    /** A result for a request code that is an action id goes back to that action. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: an action registered under 7 that starts an activity with request code 7
        // receives that activity's result here. Request codes with no action are left to the base
        // class.
        TFAction action = getAction(requestCode);
        if (action != null) {
            Extras extras = new Extras();
            // Sets the result flag, so the action can tell this run from a click through
            // isExtraResult.
            TFAction.setExtraResultCode(extras, resultCode);
            TFAction.setExtraIntent(extras, data);
            action.action(extras);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mActionbarManager != null) {
            mActionbarManager.fillMenu(menu);
        }
        // Returns true so the menu is shown even before the action bar manager exists.
        return true;
    }

    /** A menu item runs the action registered under its id. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        TFAction action = getAction(item.getItemId());
        if (action != null) {
            // Menu runs get empty extras, as clicks do, and the item counts as handled.
            action.action(new Extras());
            return true;
        }
        // Ids with no registered action go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
