package com.fendavio.office.dislikeshow.findreplace;

/**
 * The editor's search options, which replace also uses.
 */
public class FindReplaceOptions extends SearchOptions {
}
