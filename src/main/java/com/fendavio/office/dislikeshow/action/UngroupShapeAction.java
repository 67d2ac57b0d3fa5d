/*
 * For each selected .pptx group, this moves the members into the group's parent XML and maps their
 * anchors from the group's interior coordinates to slide coordinates. It then removes the group
 * element and passes the member ids to changed.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.w3c.dom.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts the members of the selected .pptx groups back on the slide, where they were shown, and selects them.
 */
public class UngroupShapeAction extends ShapeAction {

    public UngroupShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        List<Long> members = new ArrayList<>();
        for (Shape<?, ?> shape : selected()) {
            if (shape instanceof XSLFGroupShape) {
                XSLFGroupShape group = (XSLFGroupShape) shape;
                Rectangle2D outer = group.getAnchor();
                Rectangle2D inner = group.getInteriorAnchor();
                // The factor maps interior units to outer units and falls back to 1 when the
                // interior has no extent, which avoids dividing by zero.
                double sx = inner.getWidth() == 0 ? 1 : outer.getWidth() / inner.getWidth();
                double sy = inner.getHeight() == 0 ? 1 : outer.getHeight() / inner.getHeight();
                Node node = group.getXmlObject().getDomNode();
                for (XSLFShape member : group.getShapes()) {
                    // Example: outer 100,100 sized 200x100 and interior 0,0 sized 100x100 give sx
                    // 2 and sy 1, so a member at 50,20 sized 10x10 moves to 200,120 sized 20x10.
                    Rectangle2D r = member.getAnchor();
                    ((PlaceableShape<?, ?>) member).setAnchor(new Rectangle2D.Double(outer.getX() + (r.getX() - inner.getX()) * sx,
                        outer.getY() + (r.getY() - inner.getY()) * sy, r.getWidth() * sx, r.getHeight() * sy));
                    members.add((long) member.getShapeId());
                    // Each node goes just before the group's node, so the members keep their order
                    // and take the group's place in the drawing order.
                    node.getParentNode().insertBefore(member.getXmlObject().getDomNode(), node);
                }
                // Removes the group element, with its own properties, once every member has been
                // moved out.
                node.getParentNode().removeChild(node);
            }
        }
        changed(members);
    }
}
