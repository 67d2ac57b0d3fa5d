/*
 * Holds the slide show pen settings. These are three pens with colours and widths at indexes 0-2,
 * a brush copied from the chosen pen, a mode read by isDrawing and isErasing, and stroke lists per
 * slide id. selectPen sets the brush, records the tab in tabbarState and sets the mode, while
 * setPenColor changes only the chosen pen's entry. snapshot and setState copy the tab bar's modes
 * and colours so an earlier state can be put back. The toolbar holder is made on first request.
 */
package com.fendavio.office.dislikeshow.notepad;

import android.view.View;

import com.fendavio.office.dislikeshow.ShowActivity;
import com.fendavio.office.dislikeshow.animation.ShowAnimation;
import com.tf.thinkdroid.scribblepad.ScribbleShape;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pen of the slide show: the three pens (pen, sign pen, highlighter) with their colours and
 * widths, the chosen one (penIndex) as the brush, and the pen mode (0 none, 1-3 a pen, 4 hidden,
 * 5 the eraser). The ink drawn is kept with its slide, by slide id.
 */
public class PenState extends ShowAnimation {

    /** The colour and width strokes are drawn with. */
    public static final class Brush {
        /**
         * The defaults match the first pen, index 0.
         */
        public int color = 0xFF000000;
        public float width = 5f;
    }

    protected final ShowActivity activity;
    public int penIndex;
    /**
     * ARGB values; the third has a partial alpha, so its strokes let what is under them show.
     */
    public final int[] penColors = {0xFF000000, 0xFFED1C24, 0x76FFF200};
    public final float[] penWidths = {5f, 7.25f, 30f};
    public final Brush brush = new Brush();
    public final TabbarState tabbarState = new TabbarState(this);
    private int penMode;
    private int toolbarVisibility = View.GONE;
    private NotepadToolbarHolder toolbarHolder;
    /**
     * Keyed by slide id rather than by position, so strokes stay with their slide when slides
     * move.
     */
    private final Map<Integer, List<ScribbleShape>> ink = new HashMap<>();

    public PenState(ShowActivity activity) {
        this.activity = activity;
    }

    public void setPenMode(int mode) {
        penMode = mode;
    }

    public void setToolbarVisibility(int visibility) {
        toolbarVisibility = visibility;
    }

    public NotepadToolbarHolder getToolbarHolder() {
        if (toolbarHolder == null) {
            toolbarHolder = new NotepadToolbarHolder(activity);
        }
        return toolbarHolder;
    }

    /** Chooses pen 1-3 as the brush. */
    public void selectPen(int pen) {
        // Pen numbers 1-3 map to array indexes 0-2; the caller must pass 1-3.
        penIndex = pen - 1;
        brush.color = penColors[penIndex];
        brush.width = penWidths[penIndex];
        // applyMode saves the old tab as previousMode before setting the new one.
        tabbarState.applyMode(pen);
        penMode = pen;
    }

    public void setPenColor(int color) {
        // The change is stored in the pen's slot, so choosing this pen again later brings the
        // colour back.
        penColors[penIndex] = color;
        brush.color = color;
    }

    /** The ink is drawn by the slide show view from getInk; nothing to clear or draw here. */
    public void clear() {
    }

    public void clearStrokes() {
        ink.clear();
    }

    /** The strokes drawn on the slide with this id. */
    public List<ScribbleShape> getInk(int slideId) {
        // An empty list is made and stored on first request, so callers can add strokes straight
        // to the returned list.
        List<ScribbleShape> strokes = ink.get(slideId);
        if (strokes == null) {
            strokes = new ArrayList<>();
            ink.put(slideId, strokes);
        }
        return strokes;
    }

    public boolean isDrawing() {
        // Modes 1-3 draw and 5 erases; 0 and 4 do neither.
        return penMode >= 1 && penMode <= 3;
    }

    public boolean isErasing() {
        return penMode == 5;
    }

    public void redraw() {
    }

    /** A copy of the tab bar state, to go back to. */
    public TabbarState snapshot() {
        TabbarState copy = new TabbarState(this);
        copy.mode = tabbarState.mode;
        copy.previousMode = tabbarState.previousMode;
        // The colours are copied element by element, so later changes to tabbarState.colors leave
        // the snapshot as it was.
        System.arraycopy(tabbarState.colors, 0, copy.colors, 0, copy.colors.length);
        return copy;
    }

    public void setState(TabbarState state) {
        tabbarState.mode = state.mode;
        tabbarState.previousMode = state.previousMode;
        // Copies into the existing, final tabbarState rather than replacing it, so holders of that
        // object see the restored values.
        System.arraycopy(state.colors, 0, tabbarState.colors, 0, state.colors.length);
    }
}
