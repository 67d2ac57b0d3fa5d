/*
 * The constructor takes a name but keeps nothing from it.
 */
package com.fendavio.office.namager.generis;

/**
 * A placeholder object.
 */
public class Placeholder {

    public Placeholder(String name) {
    }
}
