/*
 * Reorders selected .pptx shapes among their parent element's children, whose document order is
 * the drawing order. doIt passes step 2, and the static order method is also used by the
 * send-to-back action with step -2. Shapes of the binary format are skipped. changed is called
 * once, after every selected shape has moved.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.w3c.dom.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings the selected shapes to the front.
 */
public class BringToFrontAction extends ShapeAction {

    public BringToFrontAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        order(this, 2);
    }

    /**
     * Moves each selected shape of a .pptx slide in the drawing order: 2 to the front, 1 a step
     * forward, -1 a step back, -2 to the back (the binary format's order is not changed).
     */
    static void order(ShapeAction action, int step) {
        for (Shape<?, ?> shape : action.selected()) {
            if (!(shape instanceof XSLFShape)) {
                continue;
            }
            Node node = ((XSLFShape) shape).getXmlObject().getDomNode();
            Node parent = node.getParentNode();
            List<Node> shapes = new ArrayList<>();
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                String name = n.getLocalName();
                // The element-type test runs first, so text nodes, whose local name can be null,
                // are skipped before equals is called. Group and extension property elements are
                // left out, so a shape never moves past them.
                if (n.getNodeType() == Node.ELEMENT_NODE && !name.equals("nvGrpSpPr") && !name.equals("grpSpPr") && !name.equals("extLst")) {
                    shapes.add(n);
                }
            }
            int index = shapes.indexOf(node);
            // Steps of 1 and -1 are clamped to the list. For example, with four shapes and the
            // node at index 1, step -1 gives 0 and step 1 gives 2. Steps 2 and -2 go straight to
            // the last or the first place.
            int to = step == 2 ? shapes.size() - 1 : step == -2 ? 0 : Math.max(0, Math.min(shapes.size() - 1, index + step));
            if (to > index) {
                // Inserting before the target's next sibling puts the node just after the target.
                // A null next sibling appends it at the end.
                parent.insertBefore(node, shapes.get(to).getNextSibling());
            } else if (to < index) {
                parent.insertBefore(node, shapes.get(to));
            }
        }
        action.changed();
    }
}
