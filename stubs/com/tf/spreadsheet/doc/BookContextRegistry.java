// Stands in for the spreadsheet engine's book context registry: holds the context of the book being worked on.
package com.tf.spreadsheet.doc;

public final class BookContextRegistry {
    private static final BookContextRegistry INSTANCE = new BookContextRegistry();

    private BookContext current;

    public static BookContextRegistry getInstance() {
        return INSTANCE;
    }

    public void register(BookContext context) {
        current = context;
    }
}
