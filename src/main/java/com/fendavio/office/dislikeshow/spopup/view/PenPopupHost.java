/*
 * Shows the top page of the popup manager in a PopupWindow. Opening a page through the overriding
 * open, or closing one through the page-closed callback, rebuilds the window body from the top
 * page's items. With no page left the window is dismissed, and dismissing the window closes all
 * pages. Taps on item views reach the page with their id and tag, which is how the pen listeners
 * get their values.
 */
package com.fendavio.office.dislikeshow.spopup.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.thinkdroid.spopup.v2.DepthContent;
import com.tf.thinkdroid.spopup.v2.SPopupManagerV2;
import com.tf.thinkdroid.spopup.v2.item.GalleryItem;
import com.tf.thinkdroid.spopup.v2.MainContent;

/**
 * The editor's popup panel and the slide show's pen menus: the laser colour menu (menu) and the pen
 * style menu (popupMenu), with the pages they open. The page opened last shows in the popup.
 */
public class PenPopupHost {
    public final ShowEditorActivity activity;
    public final PopupWindow popup;
    /**
     * showPage runs after super.open, so the newly pushed page is the top content it reads.
     */
    public final SPopupManagerV2 menuFactory = new SPopupManagerV2() {
        @Override
        public void open(int id, int level) {
            super.open(id, level);
            showPage();
        }
    };
    /**
     * The same manager under a second name; the listeners use either one.
     */
    public final SPopupManagerV2 popupManager = menuFactory;
    public GalleryItem galleryItem;
    public MainContent menu;
    public MainContent popupMenu;
    public int penColor = 0xFFFF0000;
    public int highlightColor = 0xFFFF0000;
    public Object cachedIcons;
    public Object cachedLabels;
    public Object cachedItems;
    public Object cachedViews;
    public Object cachedLayout;
    private String[] words = new String[0];
    private final LinearLayout body;

    public PenPopupHost(ShowEditorActivity activity) {
        this.activity = activity;
        this.popup = new PopupWindow(activity);
        body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        popup.setContentView(body);
        popup.setOutsideTouchable(true);
        // Dismissing the window, including by an outside touch, also closes all pages, so the
        // manager and the window stay in step.
        popup.setOnDismissListener(popupManager::closeAll);
        // After a page closes, the one below it is shown, or the window is dismissed when none is
        // left.
        popupManager.setOnPageClosed(this::showPage);
    }

    /** Shows the page on top, its titles and items; a tap on an item tells the page. No page, no popup. */
    private void showPage() {
        DepthContent page = popupManager.getTopContent();
        if (page == null) {
            popup.dismiss();
            return;
        }
        // The body is cleared on every rebuild so the previous page's views do not remain.
        body.removeAllViews();
        for (int i = 0; i < page.getItems().size(); i++) {
            View item = page.getItems().get(i);
            // A null item is shown as a TextView with the title at the same index, so titles must
            // cover every such position.
            if (item == null) {
                item = new TextView(activity);
                ((TextView) item).setText(page.getTitles().get(i));
            } else if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            listen(page, i, item);
            body.addView(item);
        }
        // The window is shown only once; later rebuilds just replace its body.
        if (!popup.isShowing()) {
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /** The view and those in it that have an action id report a tap, with the value a colour item holds (its tag). */
    private void listen(DepthContent page, int position, View view) {
        // Only views with an id get a listener; the recursion below reaches nested views, such as
        // swatches in a row, which all report the top item's position.
        if (view.getId() != View.NO_ID) {
            view.setOnClickListener(v -> {
                if (v.getTag() != null) {
                    // The tag is stored as the item value under the view id before select, so a
                    // listener reading getItemValue(actionId) sees it.
                    page.setItemValue(v.getId(), v.getTag());
                }
                page.select(position, v.getId());
            });
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            listen(page, position, ((ViewGroup) view).getChildAt(i));
        }
    }

    public void dismiss() {
        popup.dismiss();
        // Dismissing the window already triggers closeAll through its dismiss listener; the
        // manager is dismissed as well.
        popupManager.dismiss();
    }

    public void hideAll() {
        dismiss();
    }

    /** The words the text items offer. */
    public void setWords(String[] words) {
        this.words = words;
    }
}
