// Stands in for the R class of the CardView library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package androidx.cardview;

public final class R {
    public static final class attr {
        public static final int cardPreventCornerOverlap = com.estrong.office.document.editor.pro.R.layout.recent_preview_item;
        public static final int cardMaxElevation = com.estrong.office.document.editor.pro.R.layout.recent_preview;
    }
}
