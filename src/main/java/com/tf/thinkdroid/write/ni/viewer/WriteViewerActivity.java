/*
 * Document viewer activity built on AbstractWriteActivity. It supplies viewer versions of the
 * action performer, event handler, context menu handler, and the UI, action and status managers.
 * It also wires the action bar's find box, its previous/next buttons and the send button. Native
 * libraries load in the static initializer, before any instance method can reach native code. The
 * options menu is built in two steps: onCreateOptionsMenu lets the superclass build the base menu,
 * then posts a runnable that inflates the extended items and caches the find item. Back presses
 * unwind transient UI in a fixed order before reaching the superclass. updatePreferences pushes
 * stored colors and fixed revision-view flags to writeInterface.
 */
package com.tf.thinkdroid.write.ni.viewer;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;

import com.estrong.office.document.editor.pro.R;
import com.tf.common.util.LibraryLoader;
import com.tf.thinkdroid.calcchart.filter.xlsx.NativeWriteChartImporter;
import com.tf.thinkdroid.common.app.FullScreenListener;
import com.tf.thinkdroid.common.spopup.ActionPerformer;
import com.tf.thinkdroid.common.util.IntentUtils;
import com.tf.thinkdroid.common.util.WidgetUtils;
import com.tf.thinkdroid.common.util.PathUtils;
import com.tf.thinkdroid.common.widget.FinderView;
import com.tf.thinkdroid.common.widget.TFActionbar;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.action.IWriteActionManager;
import com.tf.thinkdroid.write.ni.action.WriteActionPerformer;
import com.tf.thinkdroid.write.ni.action.WriteViewerActionManager;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.IWriteStatusManager;
import com.tf.thinkdroid.write.ni.ui.IWriteUIManager;
import com.tf.thinkdroid.write.ni.ui.WriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.WriteViewerStatusManager;
import com.tf.thinkdroid.write.ni.ui.WriteViewerUIManager;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.tf.thinkdroid.write.ni.view.WriteEventController;
import com.tf.thinkdroid.write.ni.view.WriteScrollView;

public class WriteViewerActivity extends AbstractWriteActivity implements FullScreenListener {

	/**
	 * Send choices are defined relative to SEND_ORIGINAL_FILE (0), so SEND_PDF is -1 and
	 * SEND_IMAGE is 1.
	 */
	private static final int SEND_ORIGINAL_FILE = 0;
	private static final int SEND_PDF = SEND_ORIGINAL_FILE - 1;
	private static final int SEND_IMAGE = SEND_ORIGINAL_FILE + 1;
	/**
	 * Set on the first onResume, so the "fullscreen" intent extra is applied only once for each
	 * activity instance.
	 */
	private boolean opened;
	protected ActionMode actionMode = null;

	private static final int SEND_ITEMS = R.array.send_items_without_pdf;
	/**
	 * Dialog id that doSend passes to showDialog.
	 */
	public static final int DIALOG_INTEGRATED_SHARE = 263;

	/**
	 * Stays null until the posted runnable in onCreateOptionsMenu caches the find item. That null
	 * state is also how that runnable recognises the first menu build.
	 */
	private MenuItem mFindMenuIem;

	/**
	 * Read from the manifest flags in onCreate and left false if the lookup fails; onMovedBy
	 * redraws the scroll view only when this is true.
	 */
	private boolean mHardwareAccelerated;

	// Native library names required by the write viewer.
	static {
		LibraryLoader.load("skia_tf", true);
		LibraryLoader.load("tfbidi", true);
		LibraryLoader.load("tfexternal", true);
		LibraryLoader.load("fontbase", true);
		LibraryLoader.load("tffont2", true);
		LibraryLoader.load("tfimage", true);
		LibraryLoader.load("hncimageEffects", true);
		LibraryLoader.load("TfoWrite", true);
	}

	/**
	 * Stores the menu in actionBarMenu, which the collapse listener and fullScreener.updateMenu
	 * use later. Prev/next stay hidden until the search view opens, and find is disabled while a
	 * filter is running.
	 */
	private void prepareExtendedMenuItems(final Menu menu) {
		actionBarMenu=menu;
		getMenuInflater().inflate(R.menu.menu_extended_viewer, menu);

		menu.findItem(R.id.menu_find_prev).setVisible(false);
		menu.findItem(R.id.menu_find_next).setVisible(false);

		final MenuItem findMenuItem = menu.findItem(R.id.menu_find);
		WidgetUtils.setMenuItemEnabled(findMenuItem, !isFiltering());

		// The expand and collapse listeners swap two groups of items. While searching, prev/next
		// are shown and send, full screen, go-to-page, zoom and item 9999071 are hidden;
		// collapsing reverses this. Item 9999071 is shown again only when an encoding file exists
		// for the current document session.
		findMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			//SearchView 닫기 클릭 시
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				fullScreener.holdActionBar(false);
				setActionMode(0);
				menu.findItem(R.id.menu_find_prev).setVisible(false);
				menu.findItem(R.id.menu_find_next).setVisible(false);

				menu.findItem(R.id.menu_send).setVisible(true);
				menu.findItem(MENU_FULL_SCREEN).setVisible(true);
				menu.findItem(MENU_GO_TO_PAGE).setVisible(true);
				menu.findItem(MENU_ZOOM).setVisible(true);

				//MaintainEncoding
				if(menu.findItem(9999071) != null  && WriteMaintainEncodingUtils.existsEncodingFile(getDocumentSessionManager().getDocumentSession())){
					menu.findItem(9999071).setVisible(true);					
				}

				menu.findItem(R.id.menu_find).getActionView().clearFocus();

				// Resets the range to 0,0 and closes the find context before invalidating, so the
				// redraw no longer carries the find state.
				writeInterface.setRange(WriteViewerActivity.this.getDocId(), 0, 0);
				getWriteActionManager().getFindContext().onClose();
				getWriteView().invalidate();

				// Lets the full-screen helper refresh its view of the items just restored.
				if(fullScreener != null){
					fullScreener.updateMenu(actionBarMenu);
				}

				return true;
			}

			//SearchView 열기 클릭 시.
			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				fullScreener.holdActionBar(true);
				menu.findItem(R.id.menu_find_prev).setVisible(true);
				menu.findItem(R.id.menu_find_next).setVisible(true);

				menu.findItem(R.id.menu_send).setVisible(false);
				menu.findItem(MENU_FULL_SCREEN).setVisible(false);
				menu.findItem(MENU_GO_TO_PAGE).setVisible(false);
				menu.findItem(MENU_ZOOM).setVisible(false);
				//MaintainEncoding
				if(menu.findItem(9999071) != null ){
					menu.findItem(9999071).setVisible(false);					
				}

				setActionMode(2);
				return true;
			}});

		SearchView searchView = (SearchView)findMenuItem.getActionView();

		searchView.setQueryHint(getString(R.string.find));

		// Typing and submitting a query runs the find context's action 9999054. The prev and next
		// items instead call the FIND_UP and FIND_DOWN actions' onQueryTextSubmit with the search
		// view's current text, so all three share one search path.
		searchView.setOnQueryTextListener((SearchView.OnQueryTextListener)getWriteActionManager().getFindContext().getFinderViewAction(9999054));
		menu.findItem(R.id.menu_find_prev).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return ((SearchView.OnQueryTextListener)getWriteActionManager().getFindContext().getFinderViewAction(FindContext.ACTION_FIND_UP)).onQueryTextSubmit(searchView.getQuery().toString());
			}});
		menu.findItem(R.id.menu_find_next).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {            	
				return((SearchView.OnQueryTextListener)getWriteActionManager().getFindContext().getFinderViewAction(FindContext.ACTION_FIND_DOWN)).onQueryTextSubmit(searchView.getQuery().toString());
			}});

		// Send is shown when the menu is built and routes to doSend, which opens the integrated
		// share dialog.
		menu.findItem(R.id.menu_send).setVisible(true);
		menu.findItem(R.id.menu_send).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				doSend();
				return true;
			}});
	}

	/**
	 * Runs on the activity handler 100 ms after the call. onConfigurationChanged uses it so the
	 * shape selection is recomputed once the new configuration has been handled.
	 */
	private void updateShapeSelection() {
		getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				getWriteView().updateShapeSelection();					
			}}, 100);
	}

	@Override
	protected ActionPerformer createActionPerformer() {
		return new WriteActionPerformer();
	}

	@Override
	public IWriteContextMenuHandler createContextMenuHandler() {
		return new WriteContextMenuHandler(this);
	}

	@Override
	protected WriteEventHandler createEventHandler(WriteInterface writeInterface) {
		// The controller's active event handler is also registered for fast-scroll events. The
		// cast requires that handler to implement WriteScrollView.FastScrollListener; otherwise a
		// ClassCastException is thrown here.
		WriteEventController eventHandler = new WriteEventController(
				writeInterface, this, this, writeView, writeScrollView, writePreviewView);
		writeScrollView.addFastScrollListener((WriteScrollView.FastScrollListener) eventHandler.getActiveEventHandler());
		return eventHandler;
	}

	@Override
	protected IWriteUIManager createUIManager() {
		return new WriteViewerUIManager(this);
	}

	@Override
	protected IWriteActionManager createWriteAcionManager() {
		return new WriteViewerActionManager(this, writeInterface);
	}

	@Override
	protected IWriteStatusManager createWriteStatusManager() {
		return new WriteViewerStatusManager(this, writeInterface);
	}

	@Override
	protected void doSend(){
		showDialog(DIALOG_INTEGRATED_SHARE);
	}

	@Override
	public String getFileStoragePath() {
		return PathUtils.getDocumentDir(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.write_viewer;
	}
	
	@Override
	protected int getMenuId() {
		return R.menu.write_viewer;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	protected void handleFindKey() {
		// Does nothing for a null or empty key. Otherwise it runs a native find, re-applies the
		// page that is current after the find, and redraws. If the find item is cached, it then
		// opens the search view and sets the key with submit true, which also fires the query
		// listener's submit.
		if(mFindKey != null && mFindKey.isEmpty()==false){
			writeInterface.find(getDocId(), mFindKey, false, false, 3);

			int currentPage = writeInterface.getCurrentPage(getDocId());
			writeInterface.changePage(getDocId(), currentPage);
			writeView.invalidate();

			if(mFindMenuIem != null){
				mFindMenuIem.expandActionView();
				((SearchView)mFindMenuIem.getActionView()).setQuery(mFindKey, true);
			}
		}
	}

	/**
	 * Statical initializing.
	 */
	protected void initStatically(){
		super.initStatically();

		// The chart importer gets the application context rather than the activity.
		NativeWriteChartImporter.newInstance(this.getApplicationContext());
	}

	protected void initWriteView() {
		super.initWriteView();
		// Shape selection is turned on in the view here, while onCreate later disables its
		// selection handler.
		writeView.setUsedShapeSelection(true);
	}
	
	@Override
	public void onActionErrorHappened(int error, int variable) {
		
	}

	@Override
	public void onBackPressed() {
		// Each step that consumes the key returns at once. The order is: stop text-to-speech if it
		// was speaking, notify mALCHelper (this never consumes the key), hide a visible finder,
		// dismiss a showing context menu, leave full screen if the back key toggles it, and
		// otherwise fall through to the default handling.
		if (mWriteActionManager.getTtsHelper().stop()){
			return;
		}
		
		mALCHelper.onBackPressed();
		
		if (mWriteUIManager.isFinderView()) {
			FinderView finder = mWriteUIManager.getFinderView();
			if (finder.getVisibility() == View.VISIBLE) {
				finder.setVisibility(View.GONE);
				return;
			}
		}
		
		if (mWriteUIManager.getContextMenuHandler().isShowingCurrentContextMenu()) {
			mWriteUIManager.getContextMenuHandler().dismissContextMenu();
			return;
		}

		if (isToggleFullScreenByBackKey() && isFullScreenMode()) {
			setFullScreenMode(false);
			return;
		}
		
		super.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration config){
		super.onConfigurationChanged(config);
		getWriteUIManager().onConfigurationChanged(config);
		updateShapeSelection();
		// mOrientation remembers the last orientation seen. Only a real rotation locks the scroll
		// view, and it does so 100 ms later on the handler.
		if(mOrientation != config.orientation){
			mOrientation = config.orientation;
			getHandler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					writeScrollView.setLock(true);
				}
			}, 100);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing component leaves mHardwareAccelerated false and only logs a warning.
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
			mHardwareAccelerated = (info.flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("WriteViewerActivity", e.getMessage(), e);
		}

		TFActionbar actionbar = getActionbarManager();

		if (actionbar != null) {
			actionbar.showTitle(IntentUtils.getFileName(getContentResolver(), getIntent()));
		}

		// Registers this activity as the full-screen listener. The shape selection handler is
		// disabled even though initWriteView enabled shape selection on the view.
		fullScreener.listener = this;
		getActionbarManager().showHomeAsUp(true);
		writeView.getShapeSelectionHandler().setEnabled(false);
	}

	

	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id, final Bundle args) {
		// The args bundle is ignored; dialogs are built by the one-argument superclass method.
		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Posted so the extended items are added after the superclass has built the base menu.
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				// Computed before mFindMenuIem is assigned. It is true only on the first build,
				// and only when a document is already open (docId > 0). In that case the pending
				// find key is applied once the item exists.
				boolean loadedFirst = mFindMenuIem == null && getDocId() > 0;
				prepareExtendedMenuItems(actionBarMenu);
				// Cached for handleFindKey, which expands this item and fills in its query; the
				// item is there once menu_extended_viewer is inflated. A document loaded before
				// the menu was made has its find key shown now.
				mFindMenuIem = actionBarMenu.findItem(R.id.menu_find);
				if (loadedFirst) {
					handleFindKey();
				}
			}});

		return true;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The event handler is released after super.onDestroy, and the document is closed last.
		if(getEventHandler() != null){
			getEventHandler().onDestroy();
		}

		closeCurrentDocument();
	}

	@Override
	public void onFilterEnded(int type, final int docId, final int result, final int errorCode) {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
			}
		});

		super.onFilterEnded(type, docId, result, errorCode);

		// Only a type-0 filter that ends without error sets the opaque background color
		// 0xffe0e2e3. result is passed straight through as the second argument.
		if((type == 0) && (errorCode == NativeFilter.ERROR_NONE)){
			writeInterface.setDocumentViewBackgroundColor(docId, result, 0xffe0e2e3);
		}

		// Clearing the filtering flag re-enables the find item the next time
		// prepareExtendedMenuItems runs.
		setFiltering(false);
	}

	@Override
	public void onFilterStarted(int type, int docId, int docType, int pageOfCursor) {
		super.onFilterStarted(type, docId, docType, pageOfCursor);
	}

	@Override
	public void onFindFinished(int start, int length) {
		getEventHandler().onFindFinished(start, length);
	}

	@Override
	public void onLayoutEnded(int docType, int docId) {
		super.onLayoutEnded(docType, docId);

		getHandler().post(new Runnable() {

			@Override
			public void run() {
				if (getActionbarManager() != null) {
					// Posted so the action bar's page count is updated on the handler thread after
					// layout.
					getActionbarManager().setTotalPage(writeInterface.getTotalPage(writeInterface.getDocId()));
				}
			}});
	}

	@Override
	public void onModeChanged(boolean isTabletMode) {
	}
	
	@Override
	public void onMovedBy(float dx, float dy){
		// A zero move is ignored. On a hardware-accelerated window the scroll view is redrawn:
		// directly with invalidate on the UI thread, and through postInvalidate from any other
		// thread.
		if(dx != 0 || dy != 0){
			super.onMovedBy(dx, dy);
			if(mHardwareAccelerated){
				if(isUiThread()){
					writeScrollView.invalidate();
				}else{
					writeScrollView.postInvalidate();
				}
			}
		}
	}
	
	@Override
	public void onPositionSelected(){
		int selectionType = writeInterface.getSelectionType(getDocId());
		Menu menu = getActiveActionMenu();
		if(menu != null){
			MenuItem copy = menu.findItem(R.id.write_actionmode_copy);
			if(copy != null){
				// A caret selection has no selected text, so copy is hidden; every other selection
				// type shows it.
				if(selectionType == WriteInterface.SELECTION_CARET){
					copy.setVisible(false);
				}else{
					copy.setVisible(true);
				}
			}
		}
		super.onPositionSelected();
	}
	
	@Override
	public void onReadyInternalClip(int docId, int sessionId) {
		// Skipped during drag-and-drop. Otherwise, on the UI thread, the cached bitmap is cleared
		// before the paste request, and action mode is ended afterwards.
		if(dragNDrop == false){
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					getWriteUIManager().clearCachedBitmap();
					getWriteInterface().requestPaste(getDocId());

					handleActionModeNone();
				}});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (!opened) {
			opened = true;

			//윈도우 최대화.
			boolean fullScreen = getIntent().getBooleanExtra("fullscreen", false);
			if (fullScreen) {
				setFullScreenMode(true);
			}
		}
	}
	
	@Override
	public boolean onSearchRequested() {
		return super.onSearchRequested();
	}

	@Override
	public void onZoomChanged() {
		super.onZoomChanged();
		
		// The toast shows the zoom value read back after the superclass applied the change.
		getWriteUIManager().showZoomToast(getWriteInterface().getZoom(this));
	}
	
	@Override
	public void startActionMode() {
		// The returned mode is kept in actionMode; the callback gets this activity.
		actionMode = startActionMode(new ExtendedViewerActionModeCallback(this));
	}

	@Override
	public void updatePreferences() {
		// Comment display is always turned off before the preferences are applied.
		writeInterface.setDisplayComment(getDocType(), getDocId(), false);

		//write
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		WriteNativePreferences wnp = new WriteNativePreferences();
		// Each value falls back to its default when the key is missing. For example, with nothing
		// stored, insertionMarkOption is 4, deletionMarkOption is 6 and the colors are black.
		// Inserted cells default to 0xff87cefa and deleted cells to 0xffffc0cb.
		wnp.insertionMarkOption = sp.getInt("insertionMarkOption", 4);
		wnp.insertionColor = sp.getInt("insertionColor", Color.BLACK);
		wnp.insertionColorKind = sp.getInt("insertionColorKind", 0);

		wnp.deletionMarkOption = sp.getInt("deletionMarkOption", 6);
		wnp.deletionColor = sp.getInt("deletionColor", Color.BLACK);
		wnp.deletionColorKind = sp.getInt("deletionColorKind", 0);

		wnp.changePropertyMarkOption = sp.getInt("changePropertyMarkOption", 0);
		wnp.changePropertyColor = sp.getInt("changePropertyColor", Color.BLACK);
		wnp.changePropertyColorKind = sp.getInt("changePropertyColorKind", 0);

		wnp.revisionMarkColor = sp.getInt("revisionMarkColor", Color.BLACK);
		wnp.revisionMarkColorKind = sp.getInt("revisionMarkColorKind", 0);

		wnp.memoColor = sp.getInt("memoColor", Color.BLACK);
		wnp.memoColorKind = sp.getInt("memoColorKind", 0);

		wnp.insertionCellColor = sp.getInt("insertionCellColor", 0xff87cefa);
		wnp.insertionCellColorKind = sp.getInt("insertionCellColorKind", 0);

		wnp.mergedCellColor = sp.getInt("mergedCellColor", Color.BLACK);

		wnp.deletionCellColor = sp.getInt("deletionCellColor", 0xffffc0cb);
		wnp.deletionCellColorKind = sp.getInt("deletionCellColorKind", 0);

		wnp.splittedCellColor = sp.getInt("splittedCellColor", Color.BLACK);

		wnp.balloonHelpWidth = sp.getInt("balloonHelpWidth", 4000);
		wnp.revisionMarkDirection = sp.getInt("revisionMarkDirection", 0);
		wnp.balloonHelpOption = sp.getInt("balloonHelpOption", 1);

		// These flags are fixed and not read from preferences. Of the revision-view options, only
		// comments are turned on.
		wnp.isFormatTracking = false;
		wnp.showTextConnectLine = false;
		wnp.revisionViewComments = true;
		wnp.revisionViewFormatting = false;
		wnp.revisionViewInkAnnotation = false;
		wnp.revisionViewInsDel = false;
		wnp.revisionViewMarkup = false;
		wnp.revisionViewCommentAuthor = false;

		writeInterface.setWritePreference(getDocId(), wnp, false);
	}
}
