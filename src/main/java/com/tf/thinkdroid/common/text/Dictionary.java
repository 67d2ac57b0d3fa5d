/*
 * Supplies two word sources and always hands out copies. User words come from the "words" set in
 * the custom_dictionary preferences; the built-in words come from a fixed array.
 */
package com.tf.thinkdroid.common.text;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The words offered while typing: the user's own dictionary and the built-in words.
 */
public final class Dictionary {
    private static final String[] BUILT_IN = {"PowerPoint", "Slide", "Presentation"};

    private Dictionary() {
    }

    /** The words the user added to the dictionary. */
    public static Set<String> getUserWords(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("custom_dictionary", Context.MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so a copy is returned. Callers
        // may change it freely. With nothing stored, it is empty.
        return new HashSet<>(prefs.getStringSet("words", new HashSet<>()));
    }

    public static String[] getBuiltInWords() {
        // clone stops callers from changing the shared array.
        return BUILT_IN.clone();
    }
}
