// Stands in for the spreadsheet engine's book context registry: the engine's parts look up the context of the book
// being worked on there; nothing in the app reads it back, so it keeps none.
package com.tf.spreadsheet.doc;

public final class BookContextRegistry {
    private static final BookContextRegistry INSTANCE = new BookContextRegistry();

    public static BookContextRegistry getInstance() {
        return INSTANCE;
    }

    public void register(BookContext context) {
    }
}
