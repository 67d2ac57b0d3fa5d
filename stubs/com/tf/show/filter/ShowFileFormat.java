// Stands in for the presentation engine's file format families (com.tf.show.filter.j).
package com.tf.show.filter;

/** b: Office Open XML decks (.pptx and kin); c: binary PowerPoint 97-2003 decks (.ppt and kin). */
public enum ShowFileFormat {
    b, c
}
