// Stands in for the R class of the Material Components library, which ships only as an AAR.
// Each field points at the app resource its caller needs.
package com.google.android.material;

public final class R {
    public static final class attr {
        public static final int chipStartPadding = com.estrong.office.document.editor.pro.R.layout.show_layout_note_viewer;
        public static final int chipIconTint = com.estrong.office.document.editor.pro.R.layout.show_editor;
        public static final int chipSpacingVertical = com.estrong.office.document.editor.pro.R.layout.show_editor;
        public static final int chipSpacing = com.estrong.office.document.editor.pro.R.layout.show_editor;
        public static final int boxBackgroundMode = com.estrong.office.document.editor.pro.R.layout.home;
        public static final int boxCornerRadiusBottomStart = com.estrong.office.document.editor.pro.R.layout.home_side_menu;
        public static final int boxStrokeWidth = com.estrong.office.document.editor.pro.R.layout.hyperlink_dialog;
        public static final int counterTextAppearance = com.estrong.office.document.editor.pro.R.layout.write_viewer;
        public static final int actionOverflowButtonStyle = com.estrong.office.document.editor.pro.R.layout.calc_keypad;
    }

    public static final class animator {
        public static final int mtrl_fab_hide_motion_spec = com.estrong.office.document.editor.pro.R.drawable.calc_actionbar_edit;
    }

    public static final class layout {
        public static final int abc_popup_menu_item_layout = com.estrong.office.document.editor.pro.R.integer.page_setup_button_text_size;
    }

    public static final class drawable {
        public static final int abc_textfield_activated_mtrl_alpha = com.estrong.office.document.editor.pro.R.string.show_msg_slideshow_starting;
        public static final int ic_mtrl_chip_checked_black = com.estrong.office.document.editor.pro.R.string.special_folder_description;
        public static final int abc_textfield_default_mtrl_alpha = com.estrong.office.document.editor.pro.R.string.msg_failed_to_open_file;
        public static final int avd_hide_password = com.estrong.office.document.editor.pro.R.string.checkbox_dialog_message;
    }

    public static final class bool {
        public static final int mtrl_btn_textappearance_all_caps = com.estrong.office.document.editor.pro.R.anim.show_drawer_show_portrait;
        public static final int abc_action_bar_embed_tabs = com.estrong.office.document.editor.pro.R.anim.show_drawer_hide;
    }

    public static final class color {
        public static final int abc_input_method_navigation_guard = com.estrong.office.document.editor.pro.R.xml.show_preferences;
    }

    public static final class interpolator {
        public static final int mtrl_fast_out_slow_in = com.estrong.office.document.editor.pro.R.dimen.fs_findview_height;
    }
}
