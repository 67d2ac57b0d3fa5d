/*
 * Collects context menu entries as immutable Item objects in an ArrayList and hands out that same
 * list, so callers read the entries in the order they were added.
 */
package com.tf.thinkdroid.common.widget.contextmenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a context menu, in the order they are added.
 */
public class ContextMenuContainer {

    /**
     * One entry: its id, its title and its icon resource id, all final.
     */
    public static final class Item {
        public final int id;
        public final String title;
        public final int icon;

        Item(int id, String title, int icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    private final List<Item> items = new ArrayList<>();

    /** Adds an item with its title and icon. */
    public void addItem(int groupId, int id, String title, int icon) {
        // Duplicates are kept; every call appends a new entry.
        items.add(new Item(id, title, icon));
    }

    public List<Item> getItems() {
        // Returns the live list, not a copy, so any change a caller makes alters the container.
        return items;
    }
}
