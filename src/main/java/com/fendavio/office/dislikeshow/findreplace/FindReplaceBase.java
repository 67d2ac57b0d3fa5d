/*
 * Steps through the slides' text match by match, forward or backward, wrapping round the deck, and
 * reports the slide holding the next match. The slide and offset of the last match are kept
 * between calls, so each find goes on from there. reset clears them, so the next find starts from
 * the slide it is given. indexIn applies the case and whole-word options and searches one slide's
 * text from an offset.
 */
package com.fendavio.office.dislikeshow.findreplace;

import com.tf.show.extra.simple.SlideText;

import java.util.List;
import java.util.Locale;

/**
 * Finds a keyword in the slides' text, match by match, forward or backward, going round the
 * deck; remembers the last match (slide and offset).
 */
public class FindReplaceBase {
    public final FindOptions options;
    public final SearchOptions searchOptions;
    /**
     * matchSlide and matchOffset are -1 when there is no last match; the two are set and cleared
     * together.
     */
    private int matchSlide = -1;
    private int matchOffset = -1;

    public FindReplaceBase(FindOptions options, SearchOptions searchOptions) {
        this.options = options;
        this.searchOptions = searchOptions;
    }

    /** Forgets the last match, so the next search starts at fromSlide. */
    public void reset() {
        matchSlide = -1;
        matchOffset = -1;
    }

    /**
     * The slide index of the next match after the last one (from the start of fromSlide when there
     * is none), or -1 when the keyword is nowhere.
     */
    public int find(String keyword, int fromSlide, boolean forward) {
        List<?> slides = options.elements.slides;
        int count = slides.size();
        if (keyword == null || keyword.isEmpty() || count == 0) {
            return -1;
        }
        // With no last match, fromSlide is clamped into the deck (7 with 3 slides gives 2). The
        // offset -1 makes indexOf start at 0, and MAX_VALUE makes lastIndexOf start at the text's
        // end.
        int slide = matchSlide < 0 ? Math.max(0, Math.min(fromSlide, count - 1)) : matchSlide;
        int offset = matchSlide < 0 ? (forward ? -1 : Integer.MAX_VALUE) : matchOffset;
        // There are count + 1 steps, so the starting slide is searched again from its other end
        // after the wrap (3 slides, start 1, forward: 1, 2, 0, 1).
        for (int step = 0; step <= count; step++) {
            String text = ((SlideText) slides.get(slide)).text;
            int found = indexIn(text == null ? "" : text, keyword, offset, forward);
            if (found >= 0) {
                matchSlide = slide;
                matchOffset = found;
                return slide;
            }
            // Going backward adds count - 1 rather than subtracting 1, so the modulo never sees a
            // negative value (3 slides: (0 + 2) % 3 = 2).
            slide = (slide + (forward ? 1 : count - 1)) % count;
            offset = forward ? -1 : Integer.MAX_VALUE;
        }
        reset();
        return -1;
    }

    /** The offset of the next match in text after (or before) offset, or -1. */
    private int indexIn(String text, String keyword, int offset, boolean forward) {
        String haystack = searchOptions.matchCase ? text : text.toLowerCase(Locale.ROOT);
        String needle = searchOptions.matchCase ? keyword : keyword.toLowerCase(Locale.ROOT);
        // Forward searches from offset + 1 and backward from offset - 1, so the last match is
        // never found again.
        int at = forward ? haystack.indexOf(needle, offset + 1) : haystack.lastIndexOf(needle, Math.min(offset, haystack.length()) - 1);
        // Rejected matches are skipped one by one; "cat" inside "concatenate" has letters on both
        // sides and fails isWord.
        while (at >= 0 && searchOptions.wholeWord && !isWord(haystack, at, needle.length())) {
            at = forward ? haystack.indexOf(needle, at + 1) : haystack.lastIndexOf(needle, at - 1);
        }
        return at;
    }

    /**
     * The text's start and end count as word edges; letters and digits on either side of the match
     * do not.
     */
    private static boolean isWord(String text, int at, int length) {
        int end = at + length;
        return (at == 0 || !Character.isLetterOrDigit(text.charAt(at - 1)))
            && (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)));
    }
}
