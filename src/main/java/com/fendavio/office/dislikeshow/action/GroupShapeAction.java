/*
 * Wraps two or more selected shapes of a .pptx slide in a new group, sizes the group to fit them,
 * and selects it.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSheet;
import org.w3c.dom.Node;

import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Groups the selected shapes of a .pptx slide and selects the group.
 */
public class GroupShapeAction extends ShapeAction {

    public GroupShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        List<Shape<?, ?>> shapes = selected();
        // Fewer than two selected shapes, or a slide that is not .pptx, ends the action without
        // any change.
        if (shapes.size() < 2 || !((Object) slide().getSheet() instanceof XSLFSheet)) {
            return;
        }
        // Creates an empty group on the sheet, which the selected shapes are then moved into.
        XSLFGroupShape group = ((XSLFSheet) (Object) slide().getSheet()).createGroup();
        Rectangle2D bounds = null;
        Node node = group.getXmlObject().getDomNode();
        // The walk goes over the sheet's shapes rather than over the selection, so the shapes
        // enter the group in their stacking order on the slide.
        for (Shape<?, ?> shape : slide().getSheet().getShapes()) {
            if (shapes.contains(shape)) {
                // The bounds grow to cover every selected shape; for example, (0,0,10,10) and
                // (20,5,10,10) give (0,0,30,15).
                bounds = bounds == null ? shape.getAnchor() : bounds.createUnion(shape.getAnchor());
                // DOM appendChild takes a node away from its old parent, so the shape's XML moves
                // out of the slide's shape tree and into the group.
                node.appendChild(((XSLFShape) shape).getXmlObject().getDomNode());
            }
        }
        group.setAnchor(bounds);
        // The interior anchor is set equal to the outer anchor, so the group's child coordinates
        // match the slide's and the moved shapes keep their positions.
        group.setInteriorAnchor(bounds);
        // Goes last, after the group holds its shapes and has its bounds.
        inserted(group);
    }
}
