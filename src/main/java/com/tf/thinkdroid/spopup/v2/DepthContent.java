/*
 * Holds one popup page: parallel lists of titles and item views indexed by position, an id given
 * at construction, an int value map filled by setSelectedPosition, an object value map and a list
 * of ItemListeners. addItem appends to both lists together, so one position indexes both; select
 * passes a choice on to every listener. Both value maps are keyed by item id, not by position.
 */
package com.tf.thinkdroid.spopup.v2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A page of a popup: titled item views, each known by its id, with listeners that hear a choice.
 */
public class DepthContent {
    private final int id;
    /**
     * titles and items always have the same size, because addItem and reset change them together.
     */
    final List<String> titles = new ArrayList<>();
    final List<View> items = new ArrayList<>();
    final Map<Integer, Integer> values = new HashMap<>();
    private final List<ItemListener> listeners = new ArrayList<>();
    final Map<Integer, Object> objectValues = new HashMap<>();

    public DepthContent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Removes every item. */
    public void reset() {
        titles.clear();
        items.clear();
        values.clear();
    }

    /** Adds an item view under a title; returns its position. */
    public int addItem(String title, View item) {
        titles.add(title);
        items.add(item);
        // Positions count from 0, so the first item added gets 0.
        return items.size() - 1;
    }

    /** Sets the value (a chosen position) of the item with this id. */
    public void setSelectedPosition(int itemId, int value) {
        // A second call for the same itemId overwrites the earlier value.
        values.put(itemId, value);
    }

    /** The items' titles, by position. */
    public List<String> getTitles() {
        return titles;
    }

    /** The item views by position; null for a section or title line. */
    public List<View> getItems() {
        return items;
    }

    public void addListener(ItemListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners that the item at position with actionId was chosen. */
    public void select(int position, int actionId) {
        // Iterates over a copy so that a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (ItemListener listener : new ArrayList<>(listeners)) {
            listener.onItemSelected(position, actionId);
        }
    }

    /** Sets the value shown by the item with this id: a colour, a width, a pen. */
    public void setItemValue(int itemId, Object value) {
        objectValues.put(itemId, value);
    }

    /** Checks or unchecks the item with this id. */
    public void setItemChecked(int itemId, boolean checked) {
        for (View item : items) {
            // Null entries are skipped, and every view with this id is changed, not only the
            // first.
            if (item != null && item.getId() == itemId) {
                item.setActivated(checked);
            }
        }
    }

    /** The value shown by the item with this id, as set by setItemValue or chosen by the user. */
    public Object getItemValue(int itemId) {
        // Returns null when no value was stored for itemId.
        return objectValues.get(itemId);
    }
}
