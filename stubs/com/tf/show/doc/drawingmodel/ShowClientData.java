// Stands in for the presentation engine's per-shape data (com.tf.show.doc.drawingmodel.ShowClientData).
package com.tf.show.doc.drawingmodel;

/** What a slide keeps with a shape: the id of its click hyperlink (HyperlinkUtils), -1 for none. */
public class ShowClientData {
    public final int hlinkClickID;

    public ShowClientData(int hlinkClickID) {
        this.hlinkClickID = hlinkClickID;
    }
}
