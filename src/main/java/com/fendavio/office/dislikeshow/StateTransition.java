/*
 * Holds one StateProperty, and a new transition starts with ALL.
 */
package com.fendavio.office.dislikeshow;

/**
 * A change of the slide list's look: which properties it animates.
 */
public class StateTransition {
    public StateProperty mProperty = StateProperty.ALL;
}
