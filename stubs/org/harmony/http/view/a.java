// Stands in for the support library's pager adapter (PagerAdapter), which the code uses under this
// repackaged, shortened name. Only the members the code calls are here.
package org.harmony.http.view;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    /**
     * Observers of the data set. A pager registers here and rebuilds its pages on notifyChanged().
     */
    public final DataSetObservable a = new DataSetObservable();

    /**
     * Returns the number of pages.
     */
    public abstract int a();

    /**
     * Creates the page for the position, adds it to the container and returns its key object.
     */
    public abstract Object a(ViewGroup container, int position);

    /**
     * Removes the page with the key object from the container.
     */
    public abstract void a(ViewGroup container, int position, Object object);

    /**
     * True when the view is the page of the key object.
     */
    public abstract boolean a(View view, Object object);

    /**
     * Position of a page after a data set change: -1 keeps the page, -2 asks for it to be rebuilt.
     */
    public int b() {
        return -1;
    }
}
