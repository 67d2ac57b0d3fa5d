/*
 * Registers popup pages by id in a SparseArray and keeps a list of open page ids that works like a
 * stack. open moves an id to the end, close removes it and runs the onPageClosed callback, and
 * getTopContent looks up the last id. Pages made by createContent and createMainContent take ids
 * from a counter, while getMainContent uses the tab id as the key, so both kinds share one id
 * space. Only the order of open calls decides which page is on top.
 */
package com.tf.thinkdroid.spopup.v2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a popup: tab main pages and the depth pages opened over them, each at a level.
 */
public class SPopupManagerV2 {
    /**
     * Every page made or fetched here is kept by id; a later put with the same id replaces the
     * earlier page.
     */
    private final SparseArray<DepthContent> contents = new SparseArray<>();
    /** The open pages' ids, the last opened last. */
    private final List<Integer> openOrder = new ArrayList<>();
    /**
     * Incremented after each use, so the first page made gets id 1 and the next gets 2.
     */
    private int nextId = 1;
    private Runnable onPageClosed;

    /** Makes a new depth page. */
    public DepthContent createContent() {
        DepthContent content = new DepthContent(nextId++);
        contents.put(content.getId(), content);
        return content;
    }

    /** The page with this id, or null. */
    public DepthContent getContent(int id) {
        return contents.get(id);
    }

    /** The main page of a tab, made when first asked for. */
    public MainContent getMainContent(int tabId) {
        DepthContent content = contents.get(tabId);
        // A plain DepthContent under tabId, or no page at all, is replaced by a new MainContent;
        // an existing MainContent is reused. A counter-made page whose id equals tabId is replaced
        // as well.
        if (!(content instanceof MainContent)) {
            content = new MainContent(tabId);
            contents.put(tabId, content);
        }
        return (MainContent) content;
    }

    /** Opens a page at a level. */
    public void open(int id, int level) {
        // Integer.valueOf makes remove drop the element equal to id rather than the one at index
        // id. Removing first means reopening an open page moves it to the top instead of listing
        // it twice: open 1, open 2, open 1 leaves [2, 1].
        openOrder.remove(Integer.valueOf(id));
        openOrder.add(id);
    }

    /** Closes a page opened at a level. */
    public void close(int id, int level) {
        // The callback runs even when id was not open.
        openOrder.remove(Integer.valueOf(id));
        if (onPageClosed != null) {
            onPageClosed.run();
        }
    }

    /** Runs after a page closes, so that what shows the popup can show the page under it. */
    public void setOnPageClosed(Runnable listener) {
        onPageClosed = listener;
    }

    /** The page shown: the last opened that is still open, or null. */
    public DepthContent getTopContent() {
        // Looks up the id of the last opened page; the result is null if that id was never
        // registered.
        return openOrder.isEmpty() ? null : contents.get(openOrder.get(openOrder.size() - 1));
    }

    /** The popup closes: every page with it. */
    public void closeAll() {
        // Empties the open list without running onPageClosed.
        openOrder.clear();
    }

    /** Makes a new main page (floating or docked). */
    public MainContent createMainContent(boolean floating) {
        MainContent content = new MainContent(nextId++);
        content.setFloating(floating);
        contents.put(content.getId(), content);
        return content;
    }

    /** Opens a page at a level, placed at x, y on the screen. */
    public void showAt(int id, int level, int x, int y) {
        open(id, level);
    }

    /** Whether a page is open. */
    public boolean isShowing() {
        return !openOrder.isEmpty();
    }

    public boolean isHidden() {
        return !isShowing();
    }

    /** A pinned popup stays open while the document is used. */
    public boolean isPinned() {
        return false;
    }

    /** A locked popup ignores Back and menu presses. */
    public boolean isLocked() {
        return false;
    }

    public void hide() {
        closeAll();
    }

    public void dismiss() {
        closeAll();
    }

    /** Closes the page with this id. */
    public void dismiss(int id) {
        // Uses level 0 and, like close, runs onPageClosed.
        close(id, 0);
    }

    /** The id of the page shown, or -1. */
    public int getCurrentId() {
        DepthContent top = getTopContent();
        return top == null ? -1 : top.getId();
    }

    /** The kind of panel shown: the id of its first page, or -1. */
    public int getPanelType() {
        // The oldest id still open: after open 3 and open 5 this is 3, and after close(3) it
        // becomes 5.
        return openOrder.isEmpty() ? -1 : openOrder.get(0);
    }
}
