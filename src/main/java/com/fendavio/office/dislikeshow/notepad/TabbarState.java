/*
 * A record that applyMode changes and that PenState.snapshot and setState copy whole; colors has
 * one entry per pen tab.
 */
package com.fendavio.office.dislikeshow.notepad;

/**
 * The pen tab bar: the chosen tab (mode 0 none, 1-3 a pen, 4 eraser), the one before, and the
 * colour each tab shows.
 */
public class TabbarState {
    public final PenState penState;
    public int mode;
    public int previousMode;
    public final int[] colors = new int[3];

    public TabbarState(PenState penState) {
        this.penState = penState;
    }

    public void applyMode(int newMode) {
        // The old mode is saved first: with mode 2, applyMode(3) leaves previousMode 2 and mode 3.
        previousMode = mode;
        mode = newMode;
    }
}
