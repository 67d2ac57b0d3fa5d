/*
 * A base activity: subclasses supply views, actions, controllers and the document loader through
 * abstract hooks, and this class sets the order in which they are called. onCreateActivity builds
 * the shared helpers and registers actions, and handleIntent starts loading. onDocumentLoaded then
 * points every book field at the book, wires the views and action bar, runs the hooks, posts a
 * state update and a layout callback, starts a search and schedules autosave. Every event passes
 * through propertyChange to both handlers and then to bookEvents.
 */
package com.tf.thinkdroid.calc;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.estrong.office.document.editor.pro.R;
import com.facebook.ads.InterstitialAd;
import com.tf.common.api.Document;
import com.tf.common.framework.context.DocumentContext;
import com.tf.common.framework.documentloader.DocumentLoader;
import com.tf.cvcalc.doc.Book;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.FilterColumn;
import com.tf.cvchart.doc.ChartModel;
import com.tf.drawing.IShape;
import com.tf.drawing.ShapeList;
import com.tf.drawing.ShapeSelection;
import com.tf.spreadsheet.doc.Cell;
import com.tf.spreadsheet.doc.CellSelection;
import com.tf.thinkdroid.calc.edit.tab.EditorTabContainer;
import com.tf.thinkdroid.calc.edit.tab.EditorTabWidget;
import com.tf.thinkdroid.calc.view.SurfaceBookView;
import com.tf.thinkdroid.calcchart.util.CVMutableEvent;
import com.tf.thinkdroid.common.app.ActionExtras;
import com.tf.thinkdroid.common.app.ActionFrameWorkActivity;
import com.tf.thinkdroid.common.app.ActionManager;
import com.tf.thinkdroid.common.app.BaseAction;
import com.tf.thinkdroid.common.app.FullScreener;
import com.tf.thinkdroid.common.app.StateUpdater;
import com.tf.thinkdroid.common.app.TFAction;
import com.tf.thinkdroid.common.app.Extras;
import com.tf.thinkdroid.common.dialog.SaveAsRadioItem;
import com.tf.thinkdroid.common.widget.ActionMenu;
import com.tf.thinkdroid.common.widget.PopupToast;
import com.tf.thinkdroid.common.widget.TFActionbar;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows a workbook: the book view with its headers and sheet tabs, the action bar and the actions. The workbook
 * named by the intent is read by the document loader; once it is there the views are set up and the hooks run
 * in turn: onDocumentLoaded, initFirstView, onAfterLoad and allLoaded. Events of the book and of the views
 * come to propertyChange. The editor fills in the hooks.
 */
public abstract class CalcViewerActivity extends ActionFrameWorkActivity implements PropertyChangeListener {
    protected static String TAG = "CalcViewerActivity";

    protected FrameLayout frLayout;
    protected InterstitialAd interstitialAd;
    protected String searchKeyword;
    protected CalcController findController;
    /** True while a find selects its match, so the finder stays shown. */
    protected boolean finding;
    protected boolean restoreBlocked;
    protected TFActionbar mActionbarManager;
    protected SurfaceBookView surfaceBookView;
    protected SurfaceBookView bookView;
    protected CalcEventHandler bookController;
    protected SurfaceBookView sheetViewer;
    /**
     * Filled by registerActions2 with framework actions; it is separate from actionMap, which
     * putAction fills for the options menu.
     */
    protected final ActionManager actionManager = new ActionManager();
    protected boolean isViewerReady;
    /** The open workbook; the other names are the same book as each piece of the editor knows it. */
    public CVBook document;
    protected CVBook docManager, activeDocument, activeBook, activeSheet, sheetModel;
    protected SheetController sheetController, sheetUtilHolder, popupHost, sheetHost, anchorHolder;
    protected Object uiHelper;
    protected Object editModeListener;
    protected View viewerLayout;
    protected boolean readOnly;
    protected int lastOrientation;
    /** The actions in the order they were put. */
    protected final List<TFAction> actions = new ArrayList<>();
    protected boolean isSplitMode;
    protected Adapter sheets;
    protected boolean isMenuReady;
    protected boolean canPrint;
    protected boolean printEnabled;
    protected EditorTabWidget sheetTabs;
    protected boolean blockShapeSelection;
    protected ShapeList selectedShapes;
    /**
     * Fires every event that propertyChange handles again, after both handlers have run, to
     * whatever registers with it.
     */
    protected final PropertyChangeSupport bookEvents = new PropertyChangeSupport(this);
    protected PanelRegistry panelRegistry;
    protected boolean sheetListLoaded;
    protected FilterPopup filterPopup;
    protected FilterColumn currentFilter;
    protected ListView autoFilterPopup;
    protected FullScreener fullScreener;
    protected DocumentLoader documentLoader;
    protected PanelRegistry dialogManager;
    protected Set<String> customFontNames = new HashSet<>();
    protected boolean supportsXlsm = true;
    protected boolean dropboxAvailable;
    protected boolean dropbox_Logged_In;
    protected boolean dropboxEnabled;
    protected boolean mBackpressed;
    protected long loadStartTime;
    protected long startTime;
    /** Hears what the actions change. */
    protected PropertyChangeListener listener = this;
    protected View keybordRoot;
    protected Object documentController;

    /**
     * Main-looper handler for autosave and for posted events; onDestroyResources removes the
     * autosave callback from it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * getAction looks actions up here; actions holds the same objects in the order they were put.
     */
    private final android.util.SparseArray<TFAction> actionMap = new android.util.SparseArray<>();
    /**
     * True only from just before initViews until just before the first activeBook event in
     * onDocumentLoaded; isInitializing reports it.
     */
    private boolean initializing;
    /**
     * Reposts itself after every run, so once scheduled it repeats every getAutoSaveInterval until
     * removed; it saves only when the book holds unsaved edits.
     */
    private final Runnable autoSave = new Runnable() {
        @Override
        public void run() {
            if (document != null && DocumentContext.forDocument(document).isModified()) {
                saveDocumentAsync(false);
            }
            uiHandler.postDelayed(this, getAutoSaveInterval());
        }
    };

    /** 1: this activity handles spreadsheets. */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Creates the activity with theme; the launcher base then checks the intent's file and hands it to
     * handleIntent. load is false for a new document.
     */
    protected void onCreateActivity(Bundle savedInstanceState, int theme, boolean load) {
        // Both clocks start here, before the layout is set, so they include view inflation.
        startTime = loadStartTime = System.currentTimeMillis();
        setTheme(theme);
        // super.onCreate follows setTheme so the theme applies to the views inflated next.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calc_editor);
        lastOrientation = getResources().getConfiguration().orientation;
        fullScreener = new FullScreener(this);
        mActionbarManager = new TFActionbar(this);
        panelRegistry = dialogManager = new PanelRegistry(this);
        // One controller instance fills all five fields and uiHelper, so the names are
        // interchangeable.
        sheetController = sheetUtilHolder = popupHost = sheetHost = anchorHolder = createSheetController();
        uiHelper = sheetController;
        ((SurfaceBookView) findViewById(R.id.calc_main_view)).setController(createEventHandler());
        // bindMainView must set bookView, which the next line copies into sheetViewer and most of
        // the class then uses.
        bindMainView();
        sheetViewer = bookView;
        documentController = createController();
        // Subclass actions are registered first, then framework actions 13 and 38.
        registerActions();
        registerActions2();
    }

    @Override
    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // An intent without data passes a null path to the loader.
        getDocumentLoader().load(uri == null ? null : uri.getPath());
    }

    /** The document loader read the workbook: the views are set up for it. */
    public void onDocumentLoaded(Document doc) {
        CVBook book = (CVBook) doc;
        // From here all the book fields point to the same object; a non-null document is what
        // isLoading tests.
        document = docManager = activeDocument = activeBook = activeSheet = sheetModel = book;
        DocumentContext context = DocumentContext.forDocument(book);
        context.setDocumentPath(getDocumentPath());
        // The book is read-only when its context says so or the subclass reports a DRM file.
        readOnly = context.isReadOnly() || isDrmFile();
        // Subscribes before the views are built so book events fired during setup reach
        // propertyChange; onDestroyResources removes it.
        book.addPropertyChangeListener(this);
        initializing = true;
        initViews();
        autoFilterPopup = (ListView) findViewById(R.id.calc_autofilter_list);
        // initFirstView refreshes sheetTabs, so it has to be fetched first.
        sheetTabs = (EditorTabWidget) ((EditorTabContainer) findViewById(R.id.calc_tab_container)).getWidget();
        initActionbar();
        mActionbarManager.addItem(R.id.calc_change_viewer_mode, getString(R.string.label_switch_edit_mode), null, true);
        mActionbarManager.addMenuItem(R.id.calc_menu_edit_mode, getString(R.string.label_switch_edit_mode_exit), null, true);
        // The switch-mode item starts hidden; it was added only so it can be shown later.
        mActionbarManager.setItemVisible(R.id.calc_change_viewer_mode, false);
        buildActionbarMenu();
        prepareActionbar();
        initFirstView();
        // Applies a hide-all-comments setting made before loading: the loop runs only while
        // allCommentsHidden is true, hiding comments on each sheet.
        for (int i = 0; allCommentsHidden && i < book.getSheetCount(); i++) {
            book.getSheet(i).setCommentsVisible(false);
        }
        initializing = false;
        // Fired after initializing is cleared, so handlers see isInitializing false for this first
        // activeBook event.
        propertyChange(new PropertyChangeEvent(this, "activeBook", null, book));
        onAfterLoad();
        allLoaded();
        onPrepareActionbar();
        // Posted so the action states are computed after the current message, once the hooks above
        // have run.
        getHandler().post(createStateUpdater()::updateState);
        // Queued on bookView so onLayoutReady runs after the rest of this setup has finished.
        bookView.post(new Runnable() {
            @Override
            public void run() {
                onLayoutReady();
            }
        });
        // The optional search-key extra gives runKeywordSearch its starting keyword; it is null
        // when absent.
        searchKeyword = getIntent().getStringExtra("search-key");
        runKeywordSearch();
        scheduleAutoSave();
    }

    /** Autosave, when the settings ask for it, runs at their interval from now. */
    private void scheduleAutoSave() {
        // Removing first keeps at most one pending autosave however often this runs, e.g. on every
        // preferences event.
        uiHandler.removeCallbacks(autoSave);
        if (isAutoSaveOn() && isAutoSaveNotNone()) {
            uiHandler.postDelayed(autoSave, getAutoSaveInterval());
        }
    }

    /** The workbook could not be read: the message is shown and the activity closes. */
    public void onLoadFailed(int errorCode) {
        Toast.makeText(this, R.string.msg_failed_to_open, Toast.LENGTH_SHORT).show();
        finish();
    }

    protected void initViews() {
    }

    protected void initFirstView() {
        sheetTabs.refresh();
        bookView.invalidate();
    }

    protected void onAfterLoad() {
        // isViewerReady is what isActionAllowed checks before any action runs.
        isViewerReady = true;
        sheetListLoaded = true;
    }

    public void allLoaded() {
        isMenuReady = true;
        // Runs after isMenuReady is set, so the subclass can rely on it while refreshing.
        refreshActionbarItems();
    }

    protected void prepareActionbar() {
        // Needs the intent to carry a data path, because new File rejects null.
        mActionbarManager.showTitle(new File(getDocumentPath()).getName());
        mActionbarManager.showHomeAsUp(true);
    }

    public void onPrepareActionbar() {
        mActionbarManager.refresh();
    }

    /** Registers the framework actions run after every load: 13 shows the title, 38 the actions' states. */
    protected void registerActions2() {
        actionManager.put(13, new BaseAction(this, 13) {
            @Override
            protected void doIt(ActionExtras extras) {
                prepareActionbar();
            }
        });
        actionManager.put(38, new BaseAction(this, 38) {
            @Override
            protected void doIt(ActionExtras extras) {
                updateActionsEnabled(false);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The subclass adds its items first, then the action bar manager adds its own to the same
        // menu.
        createOptionsMenu(menu);
        mActionbarManager.fill(menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mActionbarManager.fill(menu);
        // Refilled on every preparation so enabled and visible flags set since the last showing
        // take effect; then the subclass gets the menu as an ActionMenu.
        return onPrepareOptionsMenu(new ActionMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only ids registered through putAction are handled here; all others go to the default
        // handling.
        if (getAction(item.getItemId()) != null) {
            executeAction(item.getItemId(), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Dialog 10 is the progress dialog shown while saving. */
    @Override
    protected android.app.Dialog onCreateDialog(int id) {
        return id == 10 ? dialogManager.getDialog(10) : super.onCreateDialog(id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The subclass resizes its views for the new orientation in updateLayoutSize.
        lastOrientation = newConfig.orientation;
        updateLayoutSize();
    }

    @Override
    protected void onDestroy() {
        onDestroyResources();
        super.onDestroy();
    }

    protected void onDestroyResources() {
        // Stops the autosave loop and the book's events, so neither reaches a destroyed activity.
        uiHandler.removeCallbacks(autoSave);
        if (document != null) {
            document.removePropertyChangeListener(this);
        }
    }

    // ---- events

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        String prop = evt.getPropertyName();
        // The abstract handler runs first, then the built-in one, then the listeners on
        // bookEvents, all on the caller's thread.
        onPropertyChanged(prop, evt);
        onPropertyChanged2(prop, evt);
        bookEvents.firePropertyChange(evt);
    }

    /** Hands evt to propertyChange on the UI thread, after what runs now. */
    public void dispatchPropertyChange(final PropertyChangeEvent evt) {
        // Posting defers the event even when the caller is on the UI thread, so the caller's
        // current work finishes before any handler runs.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                propertyChange(evt);
            }
        });
    }

    protected abstract void onPropertyChanged(String prop, PropertyChangeEvent evt);

    protected void onPropertyChanged2(String prop, PropertyChangeEvent evt) {
        // selction is the name that CalcController and showCellEditor fire, and it must match
        // exactly.
        if ("selction".equals(prop)) {
            bookView.invalidate();
            CellSelection selection = getActiveSheet().getSelection();
            onSelectionChanged(selection.getActiveRow(), selection.getActiveColumn());
        } else if ("activeSheet".equals(prop)) {
            // Both onSheetChanged overloads run, then onSheetActivated, each redrawing the view or
            // refreshing the tabs.
            onSheetChanged((Book) document);
            onSheetChanged(document.getActiveSheetIndex());
            onSheetActivated(document.getActiveSheet());
        } else if ("preferences".equals(prop)) {
            // The autosave setting or interval may have changed, so the timer is rebuilt before
            // the subclass reacts.
            scheduleAutoSave();
            onPreferencesChanged();
        } else if ("cellContent".equals(prop) || "sheetUpdated".equals(prop) || "recalced".equals(prop)) {
            // these may come from the editor's background thread
            bookView.postInvalidate();
        }
    }

    protected abstract void onSelectionChanged(int row, int col);

    protected void onSheetChanged(Book book) {
        bookView.invalidate();
    }

    public void onSheetChanged(int sheetIndex) {
        sheetTabs.refresh();
    }

    protected void onSheetActivated(CVSheet sheet) {
        bookView.invalidate();
    }

    public void onSheetSelected(int sheetIndex) {
        sheetTabs.refresh();
    }

    public void onZoomChanged(float scale) {
        bookView.invalidate();
    }

    protected abstract void onPreferencesChanged();

    // ---- actions

    public void putAction(int id, TFAction action) {
        // For a repeated id, the map keeps the newer action while actions keeps both, so
        // updateActionsEnabled updates both.
        actionMap.put(id, action);
        actions.add(action);
    }

    public TFAction getAction(int id) {
        return actionMap.get(id);
    }

    public void executeAction(int id, Extras extras) {
        TFAction action = getAction(id);
        if (action != null) {
            action.action(extras);
        }
    }

    protected void setActionItem(int id, ActionExtras extras) {
        // Only Extras instances are passed on; any other ActionExtras becomes null.
        executeAction(id, extras instanceof Extras ? (Extras) extras : null);
    }

    /** Actions are taken once the book is shown and while no save runs. */
    protected boolean isActionAllowed(int kind) {
        // kind is not consulted; every kind of action gets the same answer.
        return isViewerReady && !isBusy();
    }

    public void setActionEnabled(int id, boolean enabled) {
        mActionbarManager.setEnabled(id, enabled);
        // Each call refreshes the bar at once; to update many actions, updateActionsEnabled
        // refreshes only once.
        mActionbarManager.refresh();
    }

    public void updateActionsEnabled(boolean all) {
        // Every action updates whatever all is, then the bar refreshes once.
        for (TFAction action : actions) {
            action.update();
        }
        mActionbarManager.refresh();
    }

    /** Save is offered while the workbook holds unsaved edits. */
    protected void updateEditMode() {
        if (document != null) {
            boolean modified = DocumentContext.forDocument(document).isModified();
            mActionbarManager.setEnabled(R.id.calc_menu_save, modified);
            mActionbarManager.setEnabled(R.id.calc_act_save, modified);
            mActionbarManager.refresh();
        }
    }

    protected void sortAscending() {
        executeAction(R.id.calc_act_sort_vertical_asc, null);
    }

    protected void sortDescending() {
        executeAction(R.id.calc_act_sort_vertical_desc, null);
    }

    // ---- document and views

    public TFActionbar getActionbarManager() {
        return mActionbarManager;
    }

    public Handler getHandler() {
        return uiHandler;
    }

    public CVBook getDocument() {
        return document;
    }

    public CVBook getActiveBook() {
        return activeBook;
    }

    public Document getCurrentDocument() {
        return document;
    }

    /** The viewer of the open book: this activity. */
    public CalcViewerActivity getViewer() {
        return this;
    }

    public CVSheet getActiveSheet() {
        // Null before the load, which is why callers such as CalcController check for it.
        return document == null ? null : document.getActiveSheet();
    }

    public String getDocumentPath() {
        // Read from the intent on every call; null when the intent carries no data.
        Uri uri = getIntent().getData();
        return uri == null ? null : uri.getPath();
    }

    protected Object getSheetUtil() {
        return sheetUtilHolder;
    }

    protected SurfaceBookView getBookView() {
        return bookView;
    }

    protected SurfaceBookView getDocumentView() {
        return bookView;
    }

    protected SurfaceBookView getEditorBookView() {
        return bookView;
    }

    protected View getScrollView() {
        return bookView;
    }

    public boolean isLoading() {
        // Stays true until onDocumentLoaded sets document.
        return document == null;
    }

    /** True while a save runs. */
    public boolean isBusy() {
        // Busy means dialog 10 is showing; dialogManager is null until onCreateActivity runs.
        return dialogManager != null && dialogManager.getDialog(10).isShowing();
    }

    protected boolean isInitializing() {
        return initializing;
    }

    public boolean isUiThread() {
        // Compares loopers, so it gives the right answer on any thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether a function may be inserted at caret of the formula bar: at its start or after an operator or '('. */
    protected boolean isPossibleFunctionStatement(int caret) {
        // Example: for the text "=SUM(A1," caret 8 follows ',', so the result is true; caret 0
        // gives true, a caret past the end gives false, and a letter or digit before the caret
        // gives false.
        String text = ((EditText) findViewById(R.id.calc_edit_box)).getText().toString();
        if (caret <= 0 || caret > text.length()) {
            return caret == 0;
        }
        return "=(,;+-*/^&<>:".indexOf(text.charAt(caret - 1)) >= 0;
    }

    protected void setCurrentSheet(int index) {
        document.setActiveSheet(index);
        // onSheetSelected refreshes the tabs to show the new active sheet.
        onSheetSelected(index);
    }

    protected void updateLayout() {
        bookView.requestLayout();
        bookView.invalidate();
        sheetTabs.refresh();
    }

    public Bitmap getThumbnail(int width, int height) {
        // Before the first layout the view has no size, and the scale would divide by zero, so
        // null is returned.
        if (bookView.getWidth() == 0 || bookView.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The larger ratio fills the bitmap on both axes and crops the other; e.g. a 1000×500 view
        // drawn into 200×200 scales by 0.4, so its right 500 px fall outside.
        float scale = Math.max(width / (float) bookView.getWidth(), height / (float) bookView.getHeight());
        canvas.scale(scale, scale);
        bookView.draw(canvas);
        return bitmap;
    }

    // ---- popups and messages

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void showPopup(String text, int duration, int gravity, int x, int y) {
        PopupToast.show(this, text, gravity, x, y);
    }

    public void showToastAt(String text, int duration, int gravity, int x, int y) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, x, y);
        toast.show();
    }

    /** Shows the error value of cell (such as #DIV/0!) by it; callable from any thread. */
    protected void showCellError(final Cell cell) {
        // runOnUiThread runs the block at once on the UI thread and posts it otherwise; the cell
        // text is read when the block runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the displayed text of the cell, so an error cell shows its error string.
                String text = getActiveSheet().getCellText(cell.getRow(), cell.getColumn());
                PopupToast.show(CalcViewerActivity.this, text, Gravity.TOP | Gravity.START, 0, 0);
            }
        });
    }

    protected void hideCellError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PopupToast.dismiss();
            }
        });
    }

    protected void dismissFinder() {
        findViewById(R.id.calc_finder).setVisibility(View.GONE);
    }

    protected void dismissOverlay(boolean animate) {
        PopupToast.dismiss();
    }

    protected void dismissSPopupV2() {
        setPopupVisible(false);
    }

    /** Lets full screen hide the action bar again once nothing holds it. */
    protected void enterFullScreen() {
        fullScreener.holdActionBar(false);
    }

    protected boolean isPopupVisible() {
        // Unlike setPopupVisible, this needs autoFilterPopup, which is set during
        // onDocumentLoaded.
        return autoFilterPopup.getVisibility() == View.VISIBLE;
    }

    protected void setPopupVisible(boolean visible) {
        if (autoFilterPopup != null) {
            autoFilterPopup.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The comment mode: all comments hidden in the book that is shown. */
    private boolean allCommentsHidden;

    protected void setAllCommentsHidden(boolean hidden) {
        // Set before the event so handlers see the new value; onDocumentLoaded applies it to every
        // sheet when a book loads.
        allCommentsHidden = hidden;
        propertyChange(new PropertyChangeEvent(this, "hideAllComments", null, Boolean.valueOf(hidden)));
    }

    /** Puts the keypad above the soft keyboard. */
    protected void setKeybordPosition() {
        keybordRoot.requestLayout();
    }

    /** Shows cell as the active cell, ready for input. */
    public void showCellEditor(Cell cell, boolean instant) {
        // The selection is changed directly and then announced as a selction event, as in
        // CalcController, so the view redraws and onSelectionChanged runs; finding stays false
        // here.
        getActiveSheet().select(cell.getRow(), cell.getColumn());
        propertyChange(CVMutableEvent.obtain(getActiveSheet(), "selction", null, getActiveSheet().getSelection()));
    }

    // ---- charts: none is selectable in this viewer yet

    public ChartModel getActiveChart() {
        return null;
    }

    public void performChartAction(int actionId, Intent extras) {
    }

    public void onChartDataEdited(int resultCode, Intent data) {
    }

    // ---- shapes: the editor selects those it inserts

    public ShapeSelection getSelectedDrawing() {
        return null;
    }

    public IShape getSelectedShape() {
        // The first of the selected shapes, or null when none is selected.
        return selectedShapes == null || selectedShapes.isEmpty() ? null : selectedShapes.get(0);
    }

    public ShapeList getSelShapes() {
        return selectedShapes;
    }

    public void setSelectedShapes(ShapeList shapes) {
        selectedShapes = shapes;
        bookView.invalidate();
    }

    protected void postOnUiThread(ShapeList shapes) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bookView.invalidate();
            }
        });
    }

    public void editShape(IShape shape, boolean active) {
        bookView.invalidate();
    }

    protected void setStateFlag(int flag) {
    }

    // ---- hooks the editor fills in

    protected abstract void runKeywordSearch();

    /**
     * Must set bookView, which almost every method here uses.
     */
    protected abstract void bindMainView();

    protected abstract void registerActions();

    /**
     * Called once in onCreateActivity, before bindMainView.
     */
    protected abstract SheetController createSheetController();

    protected abstract CalcController createController();

    protected abstract CalcController createController2();

    /**
     * Its handler is given to the main view before bindMainView runs.
     */
    protected abstract CalcEventHandler createEventHandler();

    /**
     * handleIntent uses it to read the intent's path.
     */
    public abstract DocumentLoader getDocumentLoader();

    protected abstract void initActionbar();

    protected abstract void buildActionbarMenu();

    public abstract boolean createOptionsMenu(Menu menu);

    public abstract boolean onPrepareOptionsMenu(ActionMenu menu);

    public abstract void refreshActionbarItems();

    protected abstract void reloadActionbarIcon();

    protected abstract void applyActionbar(ActionExtras extras);

    public abstract void updateToolbarState();

    public abstract void refreshView();

    public abstract void postDisplayChange(int what, boolean enabled);

    public abstract boolean isEditable();

    protected abstract boolean isDrmFile();

    /**
     * CalcEventHandler calls this on every touch down, casting the view's context to this
     * activity.
     */
    protected abstract void onTouchedDown(View view);

    /**
     * Posted to bookView at the end of onDocumentLoaded.
     */
    public abstract void onLayoutReady();

    public abstract void updateLayoutSize();

    public abstract void hanldeSoftKeyboard(boolean visible);

    public abstract void onDrawingInserted(ShapeList shapes);

    protected abstract void onActionMenuItem(int itemIndex, long id);

    public abstract void showAutoFilterPopup(IShape shape, FilterColumn filter, int x, int y, int viewportWidth);

    /**
     * Its updateState is posted after each load.
     */
    protected abstract StateUpdater createStateUpdater();

    public abstract javax.swing.undo.UndoManager getSwingUndoManager();

    /**
     * Autosave calls it with false, and only when the book is modified.
     */
    protected abstract void saveDocumentAsync(boolean saveAs);

    public abstract int getSaveAsMenuId();

    public abstract int getSaveMenuId();

    public abstract int getSesameSaveMenuId();

    public abstract int getSendMenuId();

    public abstract SaveAsRadioItem[] getSaveAsItems();

    public abstract int getSaveFilterId();

    /**
     * scheduleAutoSave starts the loop only when this and isAutoSaveNotNone are both true.
     */
    public abstract boolean isAutoSaveOn();

    /**
     * Milliseconds, as passed to postDelayed for the autosave loop.
     */
    public abstract int getAutoSaveInterval();

    public abstract boolean isAutoSaveNotNone();

    public abstract String getSideSyncDocPath();
}
