// Stands in for the presentation engine's slide comment (com.tf.show.doc.ShowComment), read through POI.
package com.tf.show.doc;

import org.apache.poi.sl.usermodel.Comment;

import java.util.Date;

/** A reviewer's comment on a slide. */
public class ShowComment {
    public final String author;
    public final String text;
    public final Date date;

    ShowComment(Comment comment) {
        this.author = comment.getAuthor();
        this.text = comment.getText();
        this.date = comment.getDate();
    }
}
