// Stands in for the spreadsheet engine's book context (com.tf.spreadsheet.doc.BookContext): the settings of the book
// being worked on, which nothing in the app reads.
package com.tf.spreadsheet.doc;

import com.tf.cvcalc.doc.BookProperties;

public class BookContext {

    public BookContext(BookProperties properties) {
    }
}
