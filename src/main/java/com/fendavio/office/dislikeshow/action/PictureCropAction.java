/*
 * Crops the selected .pptx pictures to a chosen aspect ratio. It writes a source rectangle into
 * the picture's XML that trims equal amounts from both sides, then resizes the frame to the same
 * ratio. Selected shapes of other kinds are skipped.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.openxmlformats.schemas.drawingml.x2006.main.CTRelativeRect;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

/**
 * Crops the selected .pptx picture around its middle to the proportions picked from the list.
 */
public class PictureCropAction extends ShapeAction {
    private static final String[] RATIOS = {"1:1", "4:3", "16:9", "3:4"};

    public PictureCropAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.crop, RATIOS, which -> {
            for (Shape<?, ?> shape : selected()) {
                if (shape instanceof XSLFPictureShape) {
                    String[] ratio = RATIOS[which].split(":");
                    crop((XSLFPictureShape) shape, Double.parseDouble(ratio[0]) / Double.parseDouble(ratio[1]));
                }
            }
            changed();
        });
    }

    /** Keeps the middle of the picture at width / height ratio; the frame keeps its height. */
    private static void crop(XSLFPictureShape picture, double ratio) {
        Dimension size = picture.getPictureData().getImageDimension();
        // This is the fraction of the image kept along the trimmed axis. A 1600 by 900 image
        // cropped to 1:1 is wider than the ratio, so it keeps 900 / 1600 = 0.5625 of its width.
        double keep = (double) size.width / size.height > ratio ? size.height * ratio / size.width : size.width / ratio / size.height;
        // Each side loses half of the rest, in DrawingML units where 100000 is the whole: (1 -
        // 0.5625) / 2 gives 21875 at left and at right.
        int side = (int) Math.round((1 - keep) / 2 * 100000);
        CTPicture xml = (CTPicture) picture.getXmlObject();
        CTRelativeRect rect = xml.getBlipFill().isSetSrcRect() ? xml.getBlipFill().getSrcRect() : xml.getBlipFill().addNewSrcRect();
        boolean across = (double) size.width / size.height > ratio;
        rect.setL(across ? side : 0);
        rect.setR(across ? side : 0);
        rect.setT(across ? 0 : side);
        rect.setB(across ? 0 : side);
        Rectangle2D r = picture.getAnchor();
        // The frame keeps its height and its top, and is re-centred horizontally at a width of
        // height * ratio.
        picture.setAnchor(new Rectangle2D.Double(r.getCenterX() - r.getHeight() * ratio / 2, r.getY(), r.getHeight() * ratio, r.getHeight()));
    }
}
