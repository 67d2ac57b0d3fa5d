/*
 * Two flags read by FindReplaceBase.indexIn; both start false.
 */
package com.fendavio.office.dislikeshow.findreplace;

/**
 * How find compares: case sensitive or not, whole words only or not.
 */
public class SearchOptions {
    public boolean matchCase;
    public boolean wholeWord;
}
