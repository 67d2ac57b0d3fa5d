package com.fendavio.office.namager.generis;

/**
 * A named placeholder object.
 */
public class Placeholder {
    final String name;

    public Placeholder(String name) {
        this.name = name;
    }
}
