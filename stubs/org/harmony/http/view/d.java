// Stands in for the support library's pager page-change listener (OnPageChangeListener), which the
// code uses under this repackaged, shortened name.
package org.harmony.http.view;

public interface d {

    /**
     * A new page became the current page.
     */
    void a(int position);

    /**
     * The pages scrolled: the first visible page and how far the next one is in.
     */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /**
     * The scroll state changed (0 idle, 1 dragging, 2 settling).
     */
    void b(int state);
}
