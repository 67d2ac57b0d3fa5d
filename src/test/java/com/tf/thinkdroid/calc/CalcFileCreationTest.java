/*
 * Checks that the file-creation menu item starts the template activity.
 */
package com.tf.thinkdroid.calc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.namager.template.TemplateActivity;

import org.junit.Test;

/** "Create a new document" in the menu opens the new-document templates. */
public class CalcFileCreationTest extends CalcTestCase {

    @Test
    public void createANewDocumentOpensTheTemplates() throws Exception {
        open(book("costs.xlsx"));
        // The item starts the template screen for a result, so the check reads the next activity
        // started for a result rather than the next plain start.
        shadowOf(activity).clickMenuItem(R.id.calc_menu_file_creation);
        assertEquals(TemplateActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
