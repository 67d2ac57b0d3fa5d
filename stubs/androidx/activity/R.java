// Stands in for the R class of the AndroidX Activity library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package androidx.activity;

public final class R {
    public static final class id {
        public static final int accessibility_custom_action_14 = com.estrong.office.document.editor.pro.R.array.calc_no_selection;
    }
}
