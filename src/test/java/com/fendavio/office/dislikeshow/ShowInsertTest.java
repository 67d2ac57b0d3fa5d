/*
 * Inserts every kind of object from the insert popup on one slide: a text box, an oval, a table, a
 * camera picture, a video and finger drawings. It then saves and checks which of them POI reads
 * back and in what order. The camera and video choices are answered through the started-for-result
 * activity. Drawing uses touch strokes on the direct-draw panel and the popup a plain tap opens
 * there.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.estrong.office.document.editor.pro.R;

import java.io.File;
import java.nio.file.Files;

import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFFreeformShape;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.junit.Test;

/** Objects put on the slide from the insert popup stay there after saving. */
public class ShowInsertTest extends ShowEditTestCase {

    /** A stroke of the finger (or a tap, without moving) on the drawing panel. */
    private void stroke(View panel, float x, float y, float dx) {
        // With dx 30 from (100, 100), moves go to (130, 110), (160, 120), (190, 130) and the up
        // event lands at (190, 130). With dx 0 no moves are sent, but the up event still lands 30
        // pixels lower.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; dx != 0 && i <= 3; i++) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x + dx * i, y + i * 10, 0));
        }
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, x + 3 * dx, y + 30, 0));
        idle();
    }

    @Test
    public void objectsAreInsertedAndSaved() throws Exception {
        File file = pptx("deck.pptx", "One|a");
        open(file);
        insert(0);
        assertTrue(selectedShape() instanceof XSLFTextBox);
        insert(1);
        pick(2); // oval
        assertEquals(ShapeType.ELLIPSE, ((XSLFAutoShape) selectedShape()).getShapeType());
        insert(2);
        pick(1); // 3 x 3
        insert(5); // camera
        answer(new Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertTrue(selectedShape() instanceof XSLFPictureShape);
        File video = new File(storage, "clip.mp4");
        // A tiny file with an .mp4 name is the chosen video.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        insert(6);
        answer(new Intent().setData(Uri.fromFile(video)));
        assertTrue(((XSLFPictureShape) selectedShape()).isVideoFile());

        insert(9); // draw with the finger
        View panel = show.findViewById(R.id.show_ui_directdraw_panel);
        stroke(panel, 100, 100, 30);
        stroke(panel, 300, 100, 30);
        // Before drawing there are 7 shapes: title, body, text box, oval, table, picture and
        // video. Two strokes add 2, giving 9.
        assertEquals(9, shapes().size());
        // A tap without moving opens the drawing popup, where delete all removes both strokes and
        // leaves 7.
        stroke(panel, 200, 400, 0);
        popup(R.id.show_action_edit_directdraw_delete_all);
        assertEquals(7, shapes().size());
        // One more stroke, then exit, keeps it: 8 shapes are saved, with the table at 4, the video
        // at 6 and the freeform last at 7.
        stroke(panel, 100, 100, 30);
        stroke(panel, 200, 400, 0);
        popup(R.id.show_action_edit_directdraw_exit);
        assertEquals(View.GONE, panel.getVisibility());

        try (XMLSlideShow saved = saveAndReopen(file)) {
            java.util.List<XSLFShape> kept = saved.getSlides().get(0).getShapes();
            assertEquals(8, kept.size());
            assertTrue(kept.get(4) instanceof XSLFTable);
            assertTrue(((XSLFPictureShape) kept.get(6)).isVideoFile());
            assertTrue(kept.get(7) instanceof XSLFFreeformShape);
        }
    }
}
