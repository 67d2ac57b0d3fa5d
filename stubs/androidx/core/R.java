// Stands in for the R class of the AndroidX Core library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package androidx.core;

public final class R {
    public static final class drawable {
        public static final int notify_panel_notification_icon_bg = com.estrong.office.document.editor.pro.R.string.show_label_properties;
    }
}
