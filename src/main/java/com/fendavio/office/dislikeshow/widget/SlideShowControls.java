/*
 * A FrameLayout holding one horizontal toolbar row of ten image buttons and a pen indicator image.
 * Buttons are created in on-screen order by add, each with weight 1 and zero width, so the row's
 * width is split evenly among them. The set…Listener methods bind the click handlers.
 * setButtonEnabled greys a button out, and exit triggers whatever handler is bound to the exit
 * button.
 */
package com.fendavio.office.dislikeshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The slide show's toolbar: menu back, previous, next, note, pen, eraser, presenter display, laser
 * toolbar and exit, each bound to its action by the activity; the buttons share the width.
 */
public class SlideShowControls extends FrameLayout {
    public final LinearLayout toolbar;
    public final ImageButton menuBackButton;
    public final ImageButton prevButton;
    public final ImageButton nextButton;
    public final ImageButton noteButton;
    public final ImageButton penButton;
    public final ImageButton eraserButton;
    public final ImageButton presenterButton;
    /** The presenter display button under the name the editor gives it. */
    public final ImageButton toolbarButton;
    public final ImageButton laserToolbarButton;
    public final ImageButton exitButton;
    public final ImageView penIndicator;

    public SlideShowControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The toolbar must exist before the first add, which appends to it.
        toolbar = new LinearLayout(context);
        menuBackButton = add(android.R.drawable.ic_menu_revert);
        prevButton = add(android.R.drawable.ic_media_previous);
        nextButton = add(android.R.drawable.ic_media_next);
        noteButton = add(android.R.drawable.ic_menu_agenda);
        penButton = add(android.R.drawable.ic_menu_edit);
        eraserButton = add(android.R.drawable.ic_menu_delete);
        presenterButton = add(android.R.drawable.ic_menu_slideshow);
        // An alias, not a second button: setting a listener through either name replaces the
        // other's.
        toolbarButton = presenterButton;
        laserToolbarButton = add(android.R.drawable.ic_menu_more);
        exitButton = add(android.R.drawable.ic_menu_close_clear_cancel);
        penIndicator = new ImageView(context);
        // The indicator is added last with default wrap-content parameters and no weight, so it
        // keeps its own width at the end and the buttons share what is left.
        toolbar.addView(penIndicator);
        addView(toolbar);
    }

    private ImageButton add(int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        toolbar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    /**
     * Tolerates null. A disabled button is drawn at 40 percent opacity; enabling it restores full
     * opacity.
     */
    public static void setButtonEnabled(View button, boolean enabled) {
        if (button != null) {
            button.setEnabled(enabled);
            button.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    public void setOnMenuBackClickListener(OnClickListener l) {
        menuBackButton.setOnClickListener(l);
    }

    public void setOnPreviewClickListener(OnClickListener l) {
        prevButton.setOnClickListener(l);
    }

    public void setOnNextClickListener(OnClickListener l) {
        nextButton.setOnClickListener(l);
    }

    public void setOnExitClickListener(OnClickListener l) {
        exitButton.setOnClickListener(l);
    }

    public void setOnNoteClickListener(OnClickListener l) {
        noteButton.setOnClickListener(l);
    }

    public void setOnPenClickListener(OnClickListener l) {
        penButton.setOnClickListener(l);
    }

    public void setOnEraserClickListener(OnClickListener l) {
        eraserButton.setOnClickListener(l);
    }

    public void setOnPresenterClickListener(OnClickListener l) {
        presenterButton.setOnClickListener(l);
    }

    public void setOnLaserToolbarClickListener(OnClickListener l) {
        laserToolbarButton.setOnClickListener(l);
    }

    /** Presses exit, which ends the slide show. */
    public void exit() {
        // With no exit listener bound, performClick runs no handler and the show does not end.
        exitButton.performClick();
    }

    public void show() {
        // Only makes the controls visible; nothing in this class hides them again.
        setVisibility(VISIBLE);
    }
}
