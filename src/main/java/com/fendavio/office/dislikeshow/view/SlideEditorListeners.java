/*
 * Collects the listeners the editor attaches to its views. A size change of the scroller refreshes
 * the slide view controller. The note handler and the note focus listener show, fill and save the
 * note panel against the current slide. The button listeners look up an action by id and run it
 * with empty extras, and a long click does the same as a click. Each listener keeps the activity
 * it was built with and reads the current slide only when it fires.
 */
package com.fendavio.office.dislikeshow.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.DocumentHolder;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.SlideViewMode;
import com.fendavio.office.dislikeshow.widget.ShowScrollView;
import com.tf.show.doc.Slide;
import com.tf.thinkdroid.common.app.Extras;

/**
 * The listeners of the editor's views: slide list, scroller, note panel and slide buttons.
 */
public final class SlideEditorListeners {

    /**
     * Never instantiated; only the nested classes are used.
     */
    private SlideEditorListeners() {
    }

    /** Hears the slides being rearranged in the slide list. */
    public static final class SlideArrangeFinishListener {
        final DocumentHolder holder;
        final ShowEditorActivity activity;

        /**
         * Only stores its arguments; nothing in this class reacts to them.
         */
        public SlideArrangeFinishListener(DocumentHolder holder, ShowEditorActivity activity) {
            this.holder = holder;
            this.activity = activity;
        }
    }

    /** Fits the slide to the scroller again when its size changes. */
    public static final class ScreenSizeChangeListener implements ShowScrollView.OnSizeChangeListener {
        final ShowEditorActivity activity;

        public ScreenSizeChangeListener(ShowEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
            // Any change refreshes the controller; the new and old sizes are not used.
            activity.getSlideViewController().refresh();
        }
    }

    /**
     * The note handler: on tablets it opens or closes the note panel under the slide, on phones it
     * opens the note screen.
     */
    public static final class NoteHandlerClickListener implements View.OnClickListener {
        final EditText note;
        /**
         * False sends every click to the note screen action instead of the panel.
         */
        final boolean panel;
        final ShowEditorActivity activity;
        final SlideViewMode mode;

        public NoteHandlerClickListener(EditText note, boolean panel, ShowEditorActivity activity, ImageButton handler,
                SlideViewMode mode) {
            // The handler button passed in is not kept.
            this.note = note;
            this.panel = panel;
            this.activity = activity;
            this.mode = mode;
        }

        @Override
        public void onClick(View v) {
            // With no panel, or no note field, the view-note action runs with empty extras.
            if (!panel || note == null) {
                activity.getAction(R.id.show_action_view_note).action(new Extras());
            } else if (note.getVisibility() == View.VISIBLE) {
                activity.hideNoteWindow();
            } else {
                Slide slide = activity.getCurrentSlide();
                // A missing slide or a null note shows an empty field rather than "null".
                note.setText(slide == null || slide.getNote() == null ? "" : slide.getNote());
                note.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.show_ui_note_close).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.show_ui_top_pattern).setVisibility(View.VISIBLE);
                // Tells the view mode that note editing is on once the panel and its close control
                // are shown.
                mode.setNoteEditing(true);
            }
        }
    }

    /** Lets the note panel take touches as a text field does. */
    public static final class NoteTouchListener implements View.OnTouchListener {
        final ShowEditorActivity activity;

        public NoteTouchListener(ShowEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the touch to the text field's own handling, so the caret and
            // keyboard behave as usual.
            return false;
        }
    }

    /** Writes the note panel's text back into the current slide when the panel loses focus. */
    public static final class NoteFocusChangeListener implements View.OnFocusChangeListener {
        final ShowEditorActivity activity;
        final EditText note;

        public NoteFocusChangeListener(ShowEditorActivity activity, EditText note, ImageButton handler) {
            this.activity = activity;
            this.note = note;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Slide slide = activity.getCurrentSlide();
            String text = note.getText().toString();
            // The note is written only on losing focus and only when the text differs. A null note
            // counts as empty, so an empty field over a null note writes nothing.
            if (!hasFocus && slide != null && !text.equals(slide.getNote() == null ? "" : slide.getNote())) {
                slide.setNote(text);
            }
        }
    }

    /** Runs the action of the button's id. */
    private static class ActionClickListener implements View.OnClickListener, View.OnLongClickListener {
        final ShowEditorActivity activity;
        final int actionId;

        ActionClickListener(ShowEditorActivity activity, int actionId) {
            this.activity = activity;
            this.actionId = actionId;
        }

        @Override
        public void onClick(View v) {
            activity.getAction(actionId).action(new Extras());
        }

        @Override
        public boolean onLongClick(View v) {
            // Runs the same action as a click and consumes the long press, so no click follows it.
            onClick(v);
            return true;
        }
    }

    public static final class InsertSlideClickListener extends ActionClickListener {
        public InsertSlideClickListener(ShowEditorActivity activity) {
            super(activity, R.id.show_action_insert_slide);
        }
    }

    public static final class InsertSlideLongClickListener extends ActionClickListener {
        public InsertSlideLongClickListener(ShowEditorActivity activity) {
            // Bound to the slide layout action, not the insert action, so a long press on the
            // insert button opens the layout choice.
            super(activity, R.id.show_action_format_slide_layout);
        }
    }

    public static final class LayoutSlideClickListener extends ActionClickListener {
        public LayoutSlideClickListener(ShowEditorActivity activity) {
            super(activity, R.id.show_action_format_slide_layout);
        }
    }

    public static final class LayoutSlideLongClickListener extends ActionClickListener {
        public LayoutSlideLongClickListener(ShowEditorActivity activity) {
            super(activity, R.id.show_action_format_slide_layout);
        }
    }

    /** Opens or closes the drawer with the slide list. */
    public static final class SlidesHandlerClickListener implements View.OnClickListener {
        final ShowEditorActivity activity;

        public SlidesHandlerClickListener(ShowEditorActivity activity, ImageButton button) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Each click flips drawerVisible, and two clicks restore it. The presentation mode
            // flag is then set to true every time.
            activity.drawerVisible = !activity.drawerVisible;
            activity.setPresentationModeFlag(true);
        }
    }
}
