/*
 * An immutable pair of a change type code and the index of the first slide the change affects,
 * built by ShowDocHelper.fireDocumentChanged.
 */
package com.fendavio.office.dislikeshow.event;

/**
 * A change of the document: its type (1 slide content, 2 slide removed or added, 6 and 9 slide
 * look) and the index of the slide it starts at.
 */
public class DocumentChangeEvent {
    public final int _nType;
    public final int _fromIndex;

    public DocumentChangeEvent(int type, int fromIndex) {
        this._nType = type;
        this._fromIndex = fromIndex;
    }
}
