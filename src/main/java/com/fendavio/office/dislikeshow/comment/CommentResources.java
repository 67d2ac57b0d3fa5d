/*
 * Keeps one static, mutable Resources reference shared by all callers; the class cannot be
 * instantiated.
 */
package com.fendavio.office.dislikeshow.comment;

import android.content.res.Resources;

/**
 * The resources comment views are drawn with.
 */
public final class CommentResources {
    public static Resources resources;

    private CommentResources() {
    }
}
