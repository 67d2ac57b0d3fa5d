// Stands in for the AndroidX pager adapter (androidx.viewpager.widget.PagerAdapter), which ships
// only as an Android library archive. Only the members the code calls are here.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * instantiateItem and destroyItem are abstract here. In AndroidX they have bodies that fall back
 * to older View-based overloads, which throw when a subclass doesn't override them.
 */
public abstract class PagerAdapter {

    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /**
     * Observers of the data set. A pager registers here and rebuilds its pages on notifyDataSetChanged().
     */
    private final DataSetObservable observable = new DataSetObservable();

    /**
     * Returns the number of pages.
     */
    public abstract int getCount();

    /**
     * Creates the page for the position, adds it to the container and returns its key object.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Removes the page with the key object from the container.
     */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * True when the view is the page of the key object.
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Position of a page after a data set change: POSITION_UNCHANGED keeps the page, POSITION_NONE
     * asks for it to be rebuilt.
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
