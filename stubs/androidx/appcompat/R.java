// Stands in for the R class of the AppCompat library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package androidx.appcompat;

public final class R {
    public static final class attr {
        public static final int arrowHeadLength = com.estrong.office.document.editor.pro.R.layout.do_not_show_again;
        public static final int buttonBarNegativeButtonStyle = com.estrong.office.document.editor.pro.R.layout.local_browser;
        public static final int backgroundTint = com.estrong.office.document.editor.pro.R.layout.input_dialog;
        public static final int actionModeBackground = com.estrong.office.document.editor.pro.R.layout.calc_cell_overlay;
        public static final int actionLayout = com.estrong.office.document.editor.pro.R.layout.calc_book_overlay;
        public static final int actionMenuTextAppearance = com.estrong.office.document.editor.pro.R.style.CalcEditorTheme;
    }

    public static final class bool {
        public static final int abc_allow_stacked_button_bar = com.estrong.office.document.editor.pro.R.anim.show_drawer_hide_portrait;
        public static final int abc_config_actionMenuItemAllCaps = com.estrong.office.document.editor.pro.R.anim.show_drawer_show;
    }

    public static final class drawable {
        public static final int btn_radio_off_mtrl = com.estrong.office.document.editor.pro.R.string.show_label_attach;
        public static final int abc_ic_arrow_drop_right_black_24dp = com.estrong.office.document.editor.pro.R.string.help;
        public static final int tooltip_frame_light = com.estrong.office.document.editor.pro.R.string.share;
    }
}
