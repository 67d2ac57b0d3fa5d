/*
 * Copies shapes in shape mode. While text is being edited, it hands the request to the text copy
 * action instead. Otherwise it collects the selected shapes and puts the text of the text shapes
 * on the clipboard, one per line. It then copies the shapes onto a slide of a new, separate .pptx
 * show, and ShowUtils.copied holds that slide's shapes for paste.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.fendavio.office.dislikeshow.ShowUtils;
import com.tf.drawing.BasicShape;
import com.tf.drawing.ShapeList;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the selected shapes: the editor keeps copies of them for paste, the clipboard gets their text.
 */
public class CopyAction extends TextFormatAction {

    public CopyAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public void action(com.tf.thinkdroid.common.app.Extras extras) {
        if (getEditorActivity().getDisplayMode().isTextEditing()) {
            getEditorActivity().getAction(R.id.show_action_text_copy).action(extras);
            return;
        }
        ShapeList shapes = getEditorActivity().getPresentation().getSelectedShapes();
        List<Shape<?, ?>> copied = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        // A null selection list copies nothing: the clipboard gets empty text, and the kept slide
        // has no shapes.
        for (int i = 0; shapes != null && i < shapes.size(); i++) {
            Shape<?, ?> shape = ((BasicShape) shapes.get(i)).getShape();
            copied.add(shape);
            // Shapes without text add nothing to the clipboard text. The final newline is removed
            // by trim before copying.
            text.append(shape instanceof TextShape ? ((TextShape<?, ?>) shape).getText() + "\n" : "");
        }
        copyToClipboard(text.toString().trim());
        // the editor keeps copies: a cut or a delete leaves the slide's own shapes without their XML
        org.apache.poi.xslf.usermodel.XSLFSlide kept = new org.apache.poi.xslf.usermodel.XMLSlideShow().createSlide();
        com.tf.show.doc.Slide.copy(copied, kept);
        ShowUtils.copied = kept.getShapes();
    }
}
