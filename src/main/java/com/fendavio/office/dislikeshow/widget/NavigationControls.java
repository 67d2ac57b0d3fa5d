/*
 * Builds a LinearLayout of five image buttons with platform icons and attaches it to the
 * activity's show_ui_slide_show view. Only the close button gets a listener here; the activity
 * wires the others through the public fields. The buttons appear in the order they are added.
 */
package com.fendavio.office.dislikeshow.widget;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.estrong.office.document.editor.pro.R;

/**
 * The slide show's side buttons: previous, next, laser pen on and off, and close; added over the
 * slide show screen.
 */
public class NavigationControls {
    public final LinearLayout container;
    public final LinearLayout layout;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final ImageButton laserPenButton;
    public final ImageButton laserExitButton;
    public final ImageButton closeButton;

    public NavigationControls(ShowActivity activity) {
        container = new LinearLayout(activity);
        // layout is the same object as container, kept under a second name.
        layout = container;
        // container must exist before add, which appends each button to it; the order of these
        // calls is the on-screen order.
        prevButton = add(activity, android.R.drawable.ic_media_previous);
        nextButton = add(activity, android.R.drawable.ic_media_next);
        laserPenButton = add(activity, android.R.drawable.ic_menu_edit);
        laserExitButton = add(activity, android.R.drawable.ic_menu_revert);
        closeButton = add(activity, android.R.drawable.ic_menu_close_clear_cancel);
        // Close hides the whole row with GONE rather than removing it, so setting it VISIBLE again
        // brings it back.
        closeButton.setOnClickListener(v -> container.setVisibility(ViewGroup.GONE));
        ViewGroup show = (ViewGroup) activity.findViewById(R.id.show_ui_slide_show);
        // When the layout has no show_ui_slide_show view, the buttons are built but never attached
        // and stay off screen.
        if (show != null) {
            show.addView(container);
        }
    }

    private ImageButton add(ShowActivity activity, int icon) {
        ImageButton button = new ImageButton(activity);
        button.setImageResource(icon);
        container.addView(button);
        return button;
    }
}
