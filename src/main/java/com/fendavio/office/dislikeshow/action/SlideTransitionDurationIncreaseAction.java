/*
 * Holds the shared speed helpers: index reads a transition's spd as a position in SPEEDS, and
 * speed writes one back. Both reach the element through SlideTransitionAction.transition, and the
 * increase, decrease and list actions all go through them.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.w3c.dom.Element;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the current .pptx slide's transition slower (longer).
 */
public class SlideTransitionDurationIncreaseAction extends ShapeAction {
    /** The speeds, from the shortest transition to the longest. */
    private static final List<String> SPEEDS = Arrays.asList("fast", "med", "slow");

    public SlideTransitionDurationIncreaseAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Clamped at 2, the last index of SPEEDS: fast goes to med, med goes to slow, and slow
        // stays slow.
        speed(this, Math.min(2, index(this) + 1));
    }

    /** The index of the transition's speed in SPEEDS; fast when not given. */
    static int index(ShapeAction action) {
        Element transition = SlideTransitionAction.transition(action);
        // A missing spd reads as the empty string, indexOf gives -1, and max turns that into 0.
        // Because transition() creates the element when it is absent, reading the speed can add an
        // empty p:transition.
        return transition == null ? 0 : Math.max(0, SPEEDS.indexOf(transition.getAttribute("spd")));
    }

    /**
     * Writes SPEEDS[index] (0 to 2) as spd and marks the document changed; on a .ppt slide nothing
     * happens.
     */
    static void speed(ShapeAction action, int index) {
        Element transition = SlideTransitionAction.transition(action);
        if (transition != null) {
            transition.setAttribute("spd", SPEEDS.get(index));
            action.changed();
        }
    }
}
