/*
 * The values StateTransition's mProperty can hold; it starts as ALL.
 */
package com.fendavio.office.dislikeshow;

/**
 * The properties a StateTransition animates.
 */
public enum StateProperty {
    ALL, POSITION, SIZE
}
