/*
 * Sets the background colour of the current slide once a colour is picked, with one path for .pptx
 * slides and one for .ppt slides.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.sl.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XSLFSlide;

/**
 * Gives the current slide the background colour picked from the list.
 */
public class FormatSlideBackgroundAction extends ShapeAction {

    public FormatSlideBackgroundAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        chooseColor(R.string.show_label_background, color -> {
            // The sheet is read inside the callback, so it is the slide current at the moment of
            // the pick.
            Sheet<?, ?> sheet = slide().getSheet();
            // Any sheet that is not an XSLFSlide is cast to HSLFSlide in the else branch.
            if (sheet instanceof XSLFSlide) {
                ((XSLFSlide) (Object) sheet).getBackground().setFillColor(color);
            } else {
                ((HSLFSlide) (Object) sheet).setFollowMasterBackground(color == null);
                ((HSLFSlide) (Object) sheet).getBackground().getFill().setForegroundColor(color);
            }
            // Reported once, on either branch.
            changed();
        });
    }
}
