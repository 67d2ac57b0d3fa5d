/*
 * A DepthContent for a tab's main page. Sections and title lines are stored as null item views
 * next to their titles and DepthItems as real views, and setItemEnabled walks those views by id.
 * The submenuEnabled and floating flags are only stored, for the code in this package that shows
 * the page.
 */
package com.tf.thinkdroid.spopup.v2;

import android.view.View;

import com.tf.thinkdroid.spopup.v2.item.DepthItem;

/**
 * The main page of a popup tab: sections with titles and items that can be enabled or disabled.
 */
public class MainContent extends DepthContent {
    boolean submenuEnabled;
    boolean floating;

    public MainContent(int id) {
        super(id);
    }

    /** Adds a section with an icon; returns its position. */
    public int addSection(String title, int icon) {
        // The cast selects the View overload; a bare null would bind to the more specific
        // DepthItem overload. The null view marks this position as a section.
        return addItem(title, (View) null);
    }

    /** Adds an item; returns its position. */
    public int addItem(String title, DepthItem item) {
        // The cast sends the call to DepthContent.addItem(String, View) instead of back into this
        // method.
        return addItem(title, (View) item);
    }

    /** Adds a title line for the action id. */
    public void addTitle(String title, int icon, int actionId) {
        addItem(title, (View) null);
    }

    /** Enables or disables the item with this action id. */
    public void setItemEnabled(int actionId, boolean enable) {
        for (View item : items) {
            // Sections and title lines hold null and are skipped; every view with the id is
            // changed.
            if (item != null && item.getId() == actionId) {
                item.setEnabled(enable);
            }
        }
    }

    /** Lets the sections open their sub pages. */
    public void setSubmenuEnabled(boolean enabled) {
        submenuEnabled = enabled;
    }

    /** Shows the page floating over the document instead of docked. */
    public void setFloating(boolean floating) {
        this.floating = floating;
    }
}
