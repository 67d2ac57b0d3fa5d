package com.fendavio.office.dislikeshow;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.widget.SlideView;
import com.tf.drawing.BasicShape;

import java.awt.Rectangle;
import java.io.File;

import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.sl.usermodel.TextRun;
import org.apache.poi.sl.usermodel.TextShape;
import org.robolectric.shadows.ShadowToast;

/** Drives the editor as a user does: taps on shapes, typing, shortcut keys. */
public abstract class ShowEditTestCase extends ShowTestCase {

    /** Taps the middle of the current slide's shape at index. */
    protected void tapShape(int index) {
        Rectangle box = poiShape(index).getAnchor().getBounds();
        SlideView view = show.getCurrentSlideView();
        float scale = view.getWidth() / (float) show.getPresentation().getDocument().getSlideSize().width;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, (float) box.getCenterX() * scale, (float) box.getCenterY() * scale, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, (float) box.getCenterX() * scale, (float) box.getCenterY() * scale, 0));
        idle();
    }

    /** The POI text shape at index on the current slide. */
    protected TextShape<?, ?> poiShape(int index) {
        return (TextShape<?, ?>) ((BasicShape) show.getCurrentSlide().getShapes().get(index)).getShape();
    }

    protected TextParagraph<?, ?, ?> paragraph(int index) {
        return poiShape(index).getTextParagraphs().get(0);
    }

    protected TextRun run(int index) {
        return paragraph(index).getTextRuns().get(0);
    }

    protected void type(String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            show.dispatchKeyEvent(key);
        }
        idle();
    }

    protected void ctrl(int keyCode, int meta) {
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON | meta));
        show.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, keyCode, 0, KeyEvent.META_CTRL_ON | meta));
        idle();
    }

    /** Waits for the saver's thread to write path and the editor to say so. */
    protected void waitForSave(File path) throws InterruptedException {
        String saved = show.getString(R.string.msg_saved_to, path.getPath());
        for (int i = 0; i < 100 && !saved.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(saved, ShadowToast.getTextOfLatestToast());
    }
}
