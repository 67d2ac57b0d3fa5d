/*
 * Pairs the simple view of slide elements with the document a find runs over; both are fixed at
 * construction.
 */
package com.fendavio.office.dislikeshow.findreplace;

import com.tf.show.doc.ShowDoc;
import com.tf.show.extra.simple.SimpleView;

/**
 * What find searches: the text of each slide of a document.
 */
public class FindOptions {
    public final SimpleView elements;
    public final ShowDoc document;

    public FindOptions(SimpleView elements, ShowDoc document) {
        this.elements = elements;
        this.document = document;
    }
}
