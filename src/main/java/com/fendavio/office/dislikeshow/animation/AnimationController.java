package com.fendavio.office.dislikeshow.animation;

import android.widget.PopupWindow;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.notepad.PenState;
import com.hancom.show.animation.SlideShowView;

/**
 * Plays the slide show on the slide show view and keeps its pen layer and menu panel.
 */
public class AnimationController {
    private final ShowActivity activity;
    private PenState penState;
    private final PopupWindow panel;
    /** True when any slide has a note. */
    public boolean hasNotes;
    private boolean playing;

    public AnimationController(ShowActivity activity) {
        this.activity = activity;
        this.panel = new PopupWindow(activity);
    }

    public SlideShowView getSlideShowView() {
        return (SlideShowView) activity.findViewById(R.id.show_drawable_native_slide_view);
    }

    public PenState getPenState() {
        if (penState == null) {
            penState = (PenState) activity.createNotepadAnimation();
        }
        return penState;
    }

    /** The slide show's menu panel. */
    public Panel getPanel() {
        return new Panel();
    }

    /** The slide show's menu panel: open or closed. */
    public final class Panel {
        public boolean isOpen() {
            return panel.isShowing();
        }

        public void close() {
            panel.dismiss();
        }
    }

    public void start() {
        playing = true;
        SlideShowState.setRunning(true);
    }

    public void stop() {
        playing = false;
        SlideShowState.setRunning(false);
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void onOrientationChanged(int orientation) {
    }

    public void destroy() {
        stop();
        panel.dismiss();
    }
}
