/*
 * Builds presentation files with POI in the test storage folder and opens them in the editor under
 * Robolectric, then reads back what the editor shows. The pptx and ppt builders write the file,
 * and open launches the editor on that file through a view intent. Open must come first, because
 * every later helper goes through the activity it stores. Key presses and menu clicks each end by
 * idling the main looper, so effects are visible to the next assertion.
 */
package com.fendavio.office.dislikeshow;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.AppTestCase;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFSlideLayout;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Opens decks made with POI in the presentation editor. A slide is given as "title|body" or
 * "title|body|note".
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShowTestCase extends AppTestCase {
    /**
     * Set by open and null before it, so the reading and input helpers must only be used after a
     * deck is opened.
     */
    protected ActivityController<ShowEditorActivity> controller;
    protected ShowEditorActivity show;

    /**
     * Writes a pptx with one title-and-content slide per string. Each string must hold at least
     * one '|', or reading its body part fails.
     */
    protected File pptx(String name, String... slides) throws Exception {
        File file = new File(storage, name);
        try (XMLSlideShow deck = new XMLSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
            // Every slide uses the first master's title-and-content layout, so placeholder 0 is
            // the title and placeholder 1 the body.
            XSLFSlideLayout layout = deck.getSlideMasters().get(0).getLayout(SlideLayout.TITLE_AND_CONTENT);
            for (String text : slides) {
                // String.split takes a regular expression, and a bare '|' would mean alternation,
                // so the bar is escaped.
                String[] parts = text.split("\\|");
                XSLFSlide slide = deck.createSlide(layout);
                slide.getPlaceholder(0).setText(parts[0]);
                slide.getPlaceholder(1).setText(parts[1]);
                if (parts.length > 2) {
                    // A notes slide is only fetched or made when a third part is given, so decks
                    // without notes get no notes parts.
                    XSLFNotes notes = deck.getNotesSlide(slide);
                    for (XSLFShape shape : notes.getShapes()) {
                        // Only the body placeholder of the notes slide gets the text, so the
                        // notes' slide-image and other placeholders stay as they are.
                        if (shape instanceof XSLFTextShape && ((XSLFTextShape) shape).getTextType() == Placeholder.BODY) {
                            ((XSLFTextShape) shape).setText(parts[2]);
                        }
                    }
                }
            }
            // The deck is written while still inside the try block, before both resources close in
            // reverse order: the stream first, then the deck.
            deck.write(out);
        }
        return file;
    }

    /**
     * Writes a legacy ppt with one free text box per slide instead of placeholders.
     */
    protected File ppt(String name, String... slides) throws Exception {
        File file = new File(storage, name);
        try (HSLFSlideShow deck = new HSLFSlideShow(); FileOutputStream out = new FileOutputStream(file)) {
            for (String text : slides) {
                HSLFSlide slide = deck.createSlide();
                HSLFTextBox box = slide.createTextBox();
                // Title, body and note become separate lines of the same box, for example
                // "Title|Body" becomes "Title\nBody".
                box.setText(text.replace('|', '\n'));
                // A fixed anchor gives the box a known place and size, since a box created without
                // one has none to tap or lay out.
                box.setAnchor(new java.awt.Rectangle(40, 40, 400, 200));
            }
            deck.write(out);
        }
        return file;
    }

    protected ShowEditorActivity open(File file) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
    }

    /**
     * setup() drives the activity through create, start and resume before the looper is idled, so
     * work the editor posts while opening has run when it is returned.
     */
    protected ShowEditorActivity open(Intent intent) {
        controller = Robolectric.buildActivity(ShowEditorActivity.class, intent).setup();
        idle();
        show = controller.get();
        return show;
    }

    /** The text of the slide shown in the slide view. */
    protected String shownText() {
        // Only the first child of the slide screen is read, which is the one slide view it holds.
        View slide = ((ViewGroup) show.findViewById(R.id.show_ui_screen)).getChildAt(0);
        // Null when no slide view is there yet. A view with no description gives the string "null"
        // through String.valueOf.
        return slide == null ? null : String.valueOf(slide.getContentDescription());
    }

    protected int current() {
        return show.getPresentation().currentIndex;
    }

    /** A key pressed and released on the editor. */
    protected void press(int keyCode) {
        // Down and up are both sent, because handlers that act on release would otherwise see no
        // complete press.
        show.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode));
        show.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    /** The options menu as the action bar would show it now. */
    protected android.view.Menu optionsMenu() {
        // A fresh menu is filled on every call, so item visibility reflects the editor's current
        // state rather than an earlier build.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(show);
        show.onCreateOptionsMenu(menu);
        return menu;
    }

    protected void menu(int id) {
        // The shadow clicks the item by id as if chosen from the options menu, and idling lets the
        // action's posted work finish.
        org.robolectric.Shadows.shadowOf(show).clickMenuItem(id);
        idle();
    }
}
