// Stands in for the R class of the AppCompat library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package androidx.appcompat;

public final class R {
    public static final class attr {
        public static final int arrowHeadLength = com.estrong.office.document.editor.pro.R.layout.do_not_show_again;
        public static final int buttonBarNegativeButtonStyle = com.estrong.office.document.editor.pro.R.layout.local_browser;
        public static final int backgroundTint = com.estrong.office.document.editor.pro.R.layout.input_dialog;
    }
}
