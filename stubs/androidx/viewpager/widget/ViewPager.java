// Stands in for the AndroidX pager (androidx.viewpager.widget.ViewPager), which ships only as an
// Android library archive. Only its page-change listener is here.
package androidx.viewpager.widget;

/**
 * Unlike the AndroidX ViewPager, which is a ViewGroup, this class is no view at all.
 */
public class ViewPager {

    public interface OnPageChangeListener {

        /**
         * A new page became the current page.
         */
        void onPageSelected(int position);

        /**
         * The pages scrolled: the first visible page and how far the next one is in.
         */
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * The scroll state changed (0 idle, 1 dragging, 2 settling).
         */
        void onPageScrollStateChanged(int state);
    }
}
