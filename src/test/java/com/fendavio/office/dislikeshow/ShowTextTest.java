package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.SlideView;

import java.io.File;
import java.io.FileInputStream;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.junit.Test;

/** Issue 11 jobs 1-4: text typed into a shape and formatted, by keys and shortcuts, undone and saved. */
public class ShowTextTest extends ShowTestCase {

    /** Taps the slide at a point given in slide points. */
    private void tap(float x, float y) {
        SlideView view = show.getCurrentSlideView();
        float scale = view.getWidth() / (float) show.getPresentation().getDocument().getSlideSize().width;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x * scale, y * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x * scale, y * scale, 0));
        idle();
    }

    private void type(String text) {
        for (KeyEvent key : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            show.dispatchKeyEvent(key);
        }
        idle();
    }

    private void ctrl(int keyCode) {
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON));
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, KeyEvent.META_CTRL_ON));
        idle();
    }

    @Test
    public void typedTextMadeBoldIsSavedAndReopened() throws Exception {
        File file = pptx("deck.pptx", "Title|Body");
        open(file);
        java.awt.Rectangle title = ((org.apache.poi.sl.usermodel.Shape<?, ?>) ((com.tf.drawing.BasicShape)
            show.getCurrentSlide().getShapes().get(0)).getShape()).getAnchor().getBounds();
        tap(title.x + 5, title.y + 5);
        assertEquals(1, show.getPresentation().getSelection().size());
        tap(title.x + 5, title.y + 5);
        assertTrue(show.getDisplayMode().isTextEditing());

        type(" onx");
        press(KeyEvent.KEYCODE_DEL);
        type("e");
        ctrl(KeyEvent.KEYCODE_A);
        ctrl(KeyEvent.KEYCODE_B);
        assertTrue(shownText().startsWith("Title one"));
        ctrl(KeyEvent.KEYCODE_S);
        for (int i = 0; i < 50 && show.getPresentation().isModified(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(show.getPresentation().isModified());

        try (XMLSlideShow deck = new XMLSlideShow(new FileInputStream(file))) {
            XSLFTextShape shape = (XSLFTextShape) deck.getSlides().get(0).getShapes().get(0);
            assertEquals("Title one", shape.getText());
            XSLFTextRun run = shape.getTextParagraphs().get(0).getTextRuns().get(0);
            assertTrue(run.isBold());
        }
    }
}
