/*
 * Shows SPopupManagerV2 pages in an AlertDialog: the manager keeps the stack of open pages, and
 * render rebuilds the dialog body from the top page whenever the stack changes. choose is the
 * single path for item taps, the back item and the back key; it runs the page's listeners, opens a
 * mapped depth page and renders again. Closing the dialog by any route closes all pages, and an
 * empty stack closes the dialog.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.estrong.office.document.editor.pro.R;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.item.DepthItem;
import com.tf.thinkdroid.spopup.v2.MainContent;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Builds the editor popup's chart tab: init makes the depth pages and fills the tab's main page
 * through the hooks, which subclasses fill. show opens the tab in a dialog that shows the page
 * opened last; showPageSetup opens the page-setup page in it alone.
 */
public class WriteEditorSPopupHandler {

    /** Opens the chart type and chart style pages from the chart tab. */
    public class ChartContentUIManager {
        /**
         * Does nothing when no shape is selected; the hook is empty here.
         */
        public void switchChartTypeStatus() {
            ShapeInfo shape = mWriteActivity.getWriteInterface().getActiveShapeInfo(mWriteActivity.getDocId());
            if (shape != null) {
                onChartTypeChanged(shape);
            }
        }

        public void switchStyleStatus() {
            ShapeInfo shape = mWriteActivity.getWriteInterface().getActiveShapeInfo(mWriteActivity.getDocId());
            if (shape != null) {
                onChartStyleChanged(shape);
            }
        }
    }

    protected final AbstractWriteActivity mWriteActivity;
    protected final SPopupManagerV2 mSPopupManager;
    protected final Resources res;
    protected final ChartContentUIManager mCCUIManager = new ChartContentUIManager();
    /** View id to depth page id. */
    private final SparseIntArray depthViewIds = new SparseIntArray();
    private AlertDialog dialog;
    private LinearLayout body;
    /**
     * Set by init; 0 before it runs.
     */
    private int pageSetupId;

    protected int mDepthInsertChartId;
    protected int mDepthChangeChartTypeId;
    protected int insertChartSubTabActionId;
    protected int mInsertChartItemId;
    protected int mChangeChartTypeItemId;
    protected int mChangeChartStyleItemId;

    public WriteEditorSPopupHandler(AbstractWriteActivity activity) {
        this.mWriteActivity = activity;
        this.res = activity.getResources();
        // Requires the activity's UI manager to be a WriteEditorUIManager.
        this.mSPopupManager = ((WriteEditorUIManager) activity.getWriteUIManager()).getSPopupManager();
        // A page that closes itself (the page setup's Apply and Back) shows the one under it.
        mSPopupManager.setOnPageClosed(() -> {
            // Only a dialog still on screen is redrawn; render dismisses it when no page is left.
            if (dialog != null && dialog.isShowing()) {
                render();
            }
        });
    }

    /** The chart tab's id. */
    public int getId() {
        return WriteEditorUIManager.SPOPUP_CHART_TAB;
    }

    public void init() {
        // The depth-page hooks run before the main-page hooks, so any ids they record can be used
        // when the main page is filled.
        createInsertChartDepthContent();
        createChangeChartTypeDepthContent();
        MainContent root = mSPopupManager.getMainContent(getId());
        initChartContent(root);
        initChartProperties(root);
        DepthContent pageSetup = mSPopupManager.createContent();
        pageSetupId = pageSetup.getId();
        // Given 1 as its tab id, which its listener passes to close; showPageSetup also opens it
        // at 1.
        WritePageSetupView pageSetupView = new WritePageSetupView(mWriteActivity, mSPopupManager, pageSetupId, 1);
        pageSetup.addItem(res.getString(R.string.write_page_setup), pageSetupView);
        // The back key acts as the page's Back button.
        pageSetup.addListener(pageSetupView.mItemListener);
    }

    protected void appendDepthViewIdMap(int viewId, int depthId) {
        // The map returns 0 for a missing key and choose reads 0 as no depth page, so a depth id
        // of 0 could never be opened through choose.
        depthViewIds.put(viewId, depthId);
    }

    /** Opens the chart tab. */
    public void show() {
        show(getId(), 0);
    }

    /** Opens the page-setup page; its Apply or Back closes it and the popup. */
    public void showPageSetup() {
        show(pageSetupId, 1);
    }

    private void show(int pageId, int level) {
        // Clears pages left from an earlier show, so the stack starts with only this page.
        mSPopupManager.closeAll();
        mSPopupManager.open(pageId, level);
        // A new body and dialog are made each time; render moves item views out of the old body.
        body = new LinearLayout(mWriteActivity);
        body.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(mWriteActivity);
        scroll.addView(body);
        dialog = new AlertDialog.Builder(mWriteActivity).setView(scroll).create();
        // Back leaves the page shown, as its back item does.
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                choose(mSPopupManager.getTopContent(), -1, R.id.common_action_back);
            }
            // Returning true for both key-down and key-up of Back keeps the dialog's own cancel
            // from running.
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        // Closing the dialog by any route, including performChartAction's dismiss, empties the
        // page stack.
        dialog.setOnDismissListener(d -> mSPopupManager.closeAll());
        render();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the top page: titles, its item views, and a back item on a depth page without its own. */
    private void render() {
        DepthContent page = mSPopupManager.getTopContent();
        // An empty stack, as after the last page closes itself, ends the dialog.
        if (page == null) {
            dialog.dismiss();
            return;
        }
        body.removeAllViews();
        for (int i = 0; i < page.getItems().size(); i++) {
            View item = page.getItems().get(i);
            // Titles must line up with items: index i names item i, and a null item still gets its
            // title.
            if (!(item instanceof DepthItem)) {
                TextView title = new TextView(mWriteActivity);
                title.setText(page.getTitles().get(i));
                title.setTypeface(Typeface.DEFAULT_BOLD);
                body.addView(title);
            }
            if (item != null) {
                // A view can have only one parent, and an item may still sit in a body from an
                // earlier render or show.
                if (item.getParent() != null) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                if (item instanceof DepthItem) {
                    final int position = i;
                    item.setOnClickListener(v -> {
                        // Disabled items ignore taps; the position is captured for each item and
                        // passed to select.
                        if (v.isEnabled()) {
                            choose(page, position, v.getId());
                        }
                    });
                }
                body.addView(item);
            }
        }
        // The chart tab's main page and the page-setup page get no extra back item; page setup has
        // its own Back button.
        if (page.getId() != getId() && page.getId() != pageSetupId) {
            TextView back = new TextView(mWriteActivity);
            back.setId(R.id.common_action_back);
            back.setText(R.string.write_popup_back);
            back.setOnClickListener(v -> choose(page, -1, R.id.common_action_back));
            body.addView(back);
        }
    }

    /** The item's listeners act first; then an item with a depth page opens it. */
    private void choose(DepthContent page, int position, int actionId) {
        // Listeners run before any depth page opens, and they may dismiss the dialog, for example
        // through performChartAction.
        page.select(position, actionId);
        // Example: a view id mapped to depth page 7 opens page 7 at level 1, and the render below
        // then shows it with a back item.
        if (depthViewIds.get(actionId) != 0) {
            mSPopupManager.open(depthViewIds.get(actionId), 1);
        }
        // Skips rendering again when a listener has closed the dialog.
        if (dialog.isShowing()) {
            render();
        }
    }

    protected void createInsertChartDepthContent() {
    }

    protected void createChangeChartTypeDepthContent() {
    }

    protected void initChartContent(MainContent rootContent) {
    }

    protected void initChartProperties(MainContent rootContent) {
    }

    protected void onChartTypeChanged(ShapeInfo shapeInfo) {
    }

    protected void onChartStyleChanged(ShapeInfo shapeInfo) {
    }
}
