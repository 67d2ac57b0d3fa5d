/*
 * Keeps at most one document open in the shared WriteInterface engine, identified by docId, which
 * is -1 while none is open. Engine callbacks are turned into redraws of writeView. Subclasses
 * supply the layout, the menu and the managers through abstract hooks, which onCreate calls only
 * after the view fields are set. The inflated action-bar menu, the ActionMode on screen and the
 * filtering flag are kept here, so find can be turned off during a filter and the selection mode
 * can be ended from outside. Go to page, zoom and the share dialog are handled on top of the
 * subclass menu.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.common.app.FullScreener;
import com.tf.thinkdroid.common.app.TFLauncherActivity;
import com.tf.thinkdroid.common.spopup.ActionPerformer;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.ShareTask;
import com.tf.thinkdroid.common.util.WidgetUtils;
import com.tf.thinkdroid.common.widget.TFActionbar;
import com.tf.thinkdroid.write.ni.WriteDocument;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;
import com.tf.thinkdroid.write.ni.view.WriteView;

import java.io.File;

/**
 * Base of the word-processor activities. onCreate builds the view and the managers from the
 * create hooks; once the launcher has checked the intent's file, handleIntent opens it through
 * WriteInterface and reports to the engine callbacks: onFilterStarted, onFilterEnded (type 0 is
 * the load) and, when it loaded, onLayoutEnded.
 */
public abstract class AbstractWriteActivity extends TFLauncherActivity implements WriteDocument {

    /** Action-bar items the activity adds in code: full screen, go to page, zoom. */
    public static final int MENU_FULL_SCREEN = 9999025;
    public static final int MENU_GO_TO_PAGE = 9999028;
    public static final int MENU_ZOOM = 9999067;

    /** Reports whether Back was used up by another helper of the activity; none is. */
    public static class ALCHelper {
        public boolean onBackPressed() {
            return false;
        }
    }

    /** The open document's session: its file and how it is saved. */
    public class DocumentSessionManager {
        /**
         * Built from the path stored by the last handleIntent, so it is null before any intent or
         * when the intent had no data Uri; every call makes a new File.
         */
        public File getDocumentSession() {
            return path == null ? null : new File(path);
        }

        /** Documents are saved to local files only. */
        public boolean isSaveOnline() {
            return false;
        }
    }

    /**
     * Set in onCreateOptionsMenu and null until then; setFiltering checks for that.
     */
    protected Menu actionBarMenu;
    protected FullScreener fullScreener;
    protected WriteInterface writeInterface;
    protected WriteView writeView;
    protected WriteScrollView writeScrollView;
    protected View writePreviewView;
    /**
     * Read from the launching intent's "search-key" extra in onCreate; null when the extra is
     * absent.
     */
    protected String mFindKey;
    protected IWriteActionManager mWriteActionManager;
    protected IWriteUIManager mWriteUIManager;
    protected ALCHelper mALCHelper;
    protected int mOrientation;
    protected boolean dragNDrop;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it;
     * getHandler and getActionHandler return this same instance, so their posts run in one queue.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DocumentSessionManager sessionManager = new DocumentSessionManager();
    private TFActionbar actionbarManager;
    private WriteEventHandler eventHandler;
    private IWriteStatusManager statusManager;
    private ActionMode activeActionMode;
    /**
     * Only handleIntent replaces it, and only with a positive id; closeCurrentDocument sets it
     * back to -1.
     */
    private int docId = -1;
    private String path;
    /**
     * Set by handleIntent before any error message is formatted; it is also used as the clipboard
     * label for copied text.
     */
    private String fileName = "";
    private boolean filtering;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is fetched first because createEventHandler at the end of onCreate takes it
        // as an argument.
        writeInterface = WriteInterface.getInstance();
        fullScreener = new FullScreener(this);
        actionbarManager = new TFActionbar(this);
        mALCHelper = new ALCHelper();
        mOrientation = getResources().getConfiguration().orientation;
        // Read once at creation; a later intent does not change it.
        mFindKey = getIntent().getStringExtra("search-key");
        initStatically();
        // The layout must be in place before initWriteView, or its findViewById calls find
        // nothing.
        setContentView(getLayoutId());
        initWriteView();
        // These hooks run after the view fields are set, so they can read writeView and the other
        // views. The ActionPerformer that createActionPerformer returns is not stored.
        mWriteActionManager = createWriteAcionManager();
        mWriteUIManager = createUIManager();
        statusManager = createWriteStatusManager();
        createActionPerformer();
        eventHandler = createEventHandler(writeInterface);
    }

    /** The engine's calls that name no document act on the one in front. */
    @Override
    protected void onResume() {
        super.onResume();
        writeInterface.setDocId(docId);
    }

    /** Opens the intent's file (the launcher has checked it is there) and reports the load. */
    @Override
    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        path = uri == null ? null : uri.getPath();
        fileName = IntentUtils.getFileName(getContentResolver(), intent);
        // A positive return is taken as the new document's id, and anything else as a negated
        // error code. A missing path is turned into the same form using the not-found code.
        int id = path == null ? -NativeFilter.ERROR_FILE_NOT_FOUND : writeInterface.openDocument(path);
        int docType = id > 0 ? writeInterface.getDocType(id) : 0;
        if (id > 0) {
            // On failure docId keeps its old value, which is -1 for a fresh activity.
            docId = id;
        }
        onFilterStarted(0, docId, docType, 0);
        // Example: an intent with no data Uri gives id = -ERROR_FILE_NOT_FOUND, so errorCode =
        // ERROR_FILE_NOT_FOUND. onFilterEnded then shows the failed-to-open message and finishes
        // the activity.
        onFilterEnded(0, docId, docType, id > 0 ? NativeFilter.ERROR_NONE : -id);
        if (id > 0) {
            // On success, preferences reach the engine before onLayoutEnded redraws, and the find
            // key is handled last.
            updatePreferences();
            onLayoutEnded(docType, docId);
            handleFindKey();
        }
    }

    /**
     * Called before setContentView; it does nothing here.
     */
    protected void initStatically() {
    }

    /**
     * The subclass layout must contain these ids; any id it lacks leaves its field null.
     */
    protected void initWriteView() {
        writeView = findViewById(R.id.write_view);
        writeScrollView = findViewById(R.id.write_scroll_view);
        writePreviewView = findViewById(R.id.write_preview_view);
    }

    protected abstract int getLayoutId();

    protected abstract int getMenuId();

    protected abstract ActionPerformer createActionPerformer();

    public abstract IWriteContextMenuHandler createContextMenuHandler();

    protected abstract WriteEventHandler createEventHandler(WriteInterface writeInterface);

    protected abstract IWriteUIManager createUIManager();

    protected abstract IWriteActionManager createWriteAcionManager();

    protected abstract IWriteStatusManager createWriteStatusManager();

    /** Starts the selection's action mode. */
    public abstract void startActionMode();

    /** Finds the intent's search key once the document is loaded. */
    protected abstract void handleFindKey();

    /** Hands the stored display preferences to the engine. */
    public abstract void updatePreferences();

    /** Offers the ways to send the document. */
    protected abstract void doSend();

    public abstract String getFileStoragePath();

    @Override
    public int getDocId() {
        return docId;
    }

    /**
     * Asks the engine on every call with the current docId, even when that is -1.
     */
    public int getDocType() {
        return writeInterface.getDocType(docId);
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isFiltering() {
        return filtering;
    }

    /** While filtering (loading or exporting) find is disabled. */
    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
        if (actionBarMenu != null) {
            // Only the find item is switched, and it is enabled exactly when not filtering.
            WidgetUtils.setMenuItemEnabled(actionBarMenu.findItem(R.id.menu_find), !filtering);
        }
    }

    /** 0 none, 2 search; nothing here depends on it. */
    public void setActionMode(int type) {
    }

    public boolean savePdfForPrint() {
        return false;
    }

    /** One selection handle at a time (true) or both (false). */
    public boolean isUseSingleHandler() {
        return false;
    }

    /**
     * True only on the main thread. It compares the caller's looper with the main one, and a
     * thread with no looper gets null, so false.
     */
    public boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public DocumentSessionManager getDocumentSessionManager() {
        return sessionManager;
    }

    public IWriteActionManager getWriteActionManager() {
        return mWriteActionManager;
    }

    public IWriteUIManager getWriteUIManager() {
        return mWriteUIManager;
    }

    public IWriteStatusManager getWriteStatusManager() {
        return statusManager;
    }

    public WriteInterface getWriteInterface() {
        return writeInterface;
    }

    public WriteView getWriteView() {
        return writeView;
    }

    public WriteScrollView getWriteScrollView() {
        return writeScrollView;
    }

    public Handler getHandler() {
        return handler;
    }

    public Handler getActionHandler() {
        return handler;
    }

    public TFActionbar getActionbarManager() {
        return actionbarManager;
    }

    public WriteEventHandler getEventHandler() {
        return eventHandler;
    }

    /** The menu of the action mode shown, or null. */
    public Menu getActiveActionMenu() {
        return activeActionMode == null ? null : activeActionMode.getMenu();
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Stores the newest mode so that getActiveActionMenu and handleActionModeNone can reach
        // it.
        activeActionMode = mode;
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // The field is cleared only when the finished mode is the one stored, so a newer mode that
        // started before an older one finished stays tracked.
        if (activeActionMode == mode) {
            activeActionMode = null;
        }
    }

    /** Ends the action mode shown, if any. */
    public void handleActionModeNone() {
        if (activeActionMode != null) {
            // Finishing the mode comes back through onActionModeFinished, which clears
            // activeActionMode.
            activeActionMode.finish();
        }
    }

    public boolean isToggleFullScreenByBackKey() {
        return true;
    }

    public boolean isFullScreenMode() {
        return fullScreener.isFullScreen();
    }

    public void setFullScreenMode(boolean fullScreen) {
        fullScreener.setFullScreen(fullScreen);
    }

    public void closeCurrentDocument() {
        // Only a positive id is closed, and resetting to -1 makes a second call do nothing.
        if (docId > 0) {
            writeInterface.closeDocument(docId);
            docId = -1;
        }
    }

    // Engine callbacks.

    public void onFilterStarted(int type, int docId, int docType, int pageOfCursor) {
        // Setting the flag disables the find item while loading or exporting.
        setFiltering(true);
    }

    /** A load (type 0) that failed shows the message of its error code and closes the activity. */
    public void onFilterEnded(int type, int docId, int result, int errorCode) {
        // Only a failed load ends the activity; a filter of another type, or a successful one,
        // just redraws. The error message takes fileName as its format argument.
        if (type == 0 && errorCode != NativeFilter.ERROR_NONE) {
            Toast.makeText(this, getString(errorMessage(errorCode), fileName), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        writeView.requestLayout();
        writeView.invalidate();
    }

    private static int errorMessage(int errorCode) {
        // Any code without its own case, including an unknown one, gets the damaged-file message.
        switch (errorCode) {
            case NativeFilter.ERROR_FILE_NOT_FOUND:
                return R.string.msg_failed_to_open_file;
            case NativeFilter.ERROR_NOT_ENOUGH_MEMORY:
                return R.string.write_msg_open_not_enough_memory;
            case NativeFilter.ERROR_ENCRYPTED:
                return R.string.write_msg_encrypted;
            default:
                return R.string.write_msg_damaged_file;
        }
    }

    public void onLayoutEnded(int docType, int docId) {
        // postInvalidate may be called from any thread, unlike invalidate.
        writeView.postInvalidate();
    }

    public abstract void onFindFinished(int start, int length);

    public void onPositionSelected() {
        writeView.postInvalidate();
    }

    public abstract void onReadyInternalClip(int docId, int sessionId);

    public void onZoomChanged() {
        // The view is measured again as well as redrawn, since a zoom change can change its size.
        writeView.requestLayout();
        writeView.invalidate();
    }

    public void onMovedBy(float dx, float dy) {
        writeView.postInvalidate();
    }

    public abstract void onModeChanged(boolean isTabletMode);

    public abstract void onActionErrorHappened(int error, int variable);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated items come first; the three added items get order values 10 to 12. The menu
        // is stored so setFiltering can reach the find item.
        getMenuInflater().inflate(getMenuId(), menu);
        menu.add(Menu.NONE, MENU_FULL_SCREEN, 10, R.string.write_full_screen);
        menu.add(Menu.NONE, MENU_GO_TO_PAGE, 11, R.string.write_go_to_page);
        menu.add(Menu.NONE, MENU_ZOOM, 12, R.string.write_zoom);
        actionBarMenu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case MENU_FULL_SCREEN:
                setFullScreenMode(true);
                return true;
            case MENU_GO_TO_PAGE:
                // The next page, wrapping to the first.
                int total = writeInterface.getTotalPage(docId);
                // Example: with 5 pages and current page 4, (4 + 1) % 5 = 0. With 0 pages, page 0
                // is requested and the modulo by zero is never reached.
                writeInterface.changePage(docId, total == 0 ? 0 : (writeInterface.getCurrentPage(docId) + 1) % total);
                // The scroll position is reset to the top for the new page.
                writeScrollView.scrollTo(0, 0);
                writeView.invalidate();
                return true;
            case MENU_ZOOM:
                // 100, 150, 200 and back to 100 percent.
                int zoom = writeInterface.getZoom(this);
                // Any value of 200 or more returns to 100. For example, 150 gives 200, and 120
                // (off the cycle) gives 170.
                writeInterface.setZoom(docId, zoom >= 200 ? 100 : zoom + 50);
                onZoomChanged();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        // This is the managed-dialog path reached through showDialog; every other id goes to the
        // platform default.
        if (id != WriteViewerActivity.DIALOG_INTEGRATED_SHARE) {
            return super.onCreateDialog(id);
        }
        return new AlertDialog.Builder(this)
                .setTitle(R.string.write_share)
                .setItems(R.array.write_share_items, (dialog, which) -> {
                    // A new share handler is created for each click.
                    WriteViewerShareHandler share = new WriteViewerShareHandler(this);
                    switch (which) {
                        case 0:
                            // Item 0 sends the document's own file, built from the path stored by
                            // handleIntent, with the action manager's subject text.
                            new ShareTask(this, 1, getWriteActionManager().getSubjectText()).execute(Uri.fromFile(new File(path)));
                            break;
                        case 1:
                            share.exportPDF();
                            break;
                        case 2:
                            share.exportImage(true, false);
                            break;
                        default:
                            // The default case covers item 3 and any later entries in the array.
                            share.exportImage(false, true);
                            break;
                    }
                })
                .create();
    }
}
