/*
 * Runs the slide edit actions in turn on a two-slide deck, saves, and checks the reopened file
 * with POI. Duplicate places a copy of slide 0 after it, and insert adds another slide after that.
 * Delete removes the inserted slide, and the remaining edits apply to the third slide, the second
 * original.
 */
package com.fendavio.office.dislikeshow;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.Test;

/** Slides inserted, duplicated, deleted, given a layout, background, transition and animations. */
public class ShowSlideEditTest extends ShowEditTestCase {

    @Test
    public void slidesAndTheirLooks() throws Exception {
        File file = pptx("deck.pptx", "One|a", "Two|b");
        open(file);
        edit("Duplicate slide");
        assertEquals(1, current());
        assertEquals(3, show.getPresentation().getDocument().getSlideCount());
        assertEquals("One\na", shownText());
        // The inserted slide follows the current one: index 2 of four.
        insert(10);
        assertEquals(2, current());
        assertEquals(4, show.getPresentation().getDocument().getSlideCount());
        // Deleting the inserted slide shows the next one, the original second slide.
        edit("Delete slide");
        assertEquals(3, show.getPresentation().getDocument().getSlideCount());
        assertEquals("Two\nb", shownText());

        edit("Layout");
        // Reads the name of the slide master's sixth layout before index 5 is picked, to compare
        // with the saved slide's layout.
        String layout = ((XSLFSlide) (Object) show.getCurrentSlide().getSheet()).getSlideMaster().getSlideLayouts()[5].getName();
        pick(5);
        edit("Background");
        pick(3); // red
        edit("Transition");
        pick(1); // fade
        // Applied after the fade, this makes the saved transition speed medium.
        edit("Longer transition");
        tap(shapes().get(0));
        edit("Entrance animation");
        pick(1); // fade
        edit("Exit animation");
        pick(0);
        // Saved slide 2 must carry the layout, a red background, a medium fade and both animation
        // classes; slide 1, the duplicate, keeps the title One.
        try (XMLSlideShow saved = saveAndReopen(file)) {
            assertEquals(3, saved.getSlides().size());
            XSLFSlide slide = saved.getSlides().get(2);
            assertEquals(layout, slide.getSlideLayout().getName());
            assertEquals(Color.RED, slide.getBackground().getFillColor());
            String xml = slide.getXmlObject().xmlText();
            assertTrue(xml, xml.contains("spd=\"med\"") && xml.contains("<p:fade/>"));
            assertTrue(xml, xml.contains("presetClass=\"entr\"") && xml.contains("presetClass=\"exit\""));
            assertEquals("One", saved.getSlides().get(1).getPlaceholder(0).getText());
        }
    }
}
