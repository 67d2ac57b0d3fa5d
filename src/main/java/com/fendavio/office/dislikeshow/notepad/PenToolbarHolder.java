/*
 * Builds a LinearLayout holding a pen icon and an empty preview image. It is added to the slide
 * show container when the activity's current layout has that view; otherwise it is built but not
 * attached.
 */
package com.fendavio.office.dislikeshow.notepad;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;

/**
 * The pen toolbar of the slide show: the pen icon and the colour preview.
 */
public class PenToolbarHolder {
    public final LinearLayout toolbar;
    public final ImageView penIcon;
    public final ImageView previewImage;

    public PenToolbarHolder(ShowActivity activity) {
        toolbar = new LinearLayout(activity);
        penIcon = new ImageView(activity);
        penIcon.setImageResource(android.R.drawable.ic_menu_edit);
        previewImage = new ImageView(activity);
        toolbar.addView(penIcon);
        toolbar.addView(previewImage);
        ViewGroup show = (ViewGroup) activity.findViewById(R.id.show_ui_slide_show);
        if (show != null) {
            show.addView(toolbar);
        }
    }
}
