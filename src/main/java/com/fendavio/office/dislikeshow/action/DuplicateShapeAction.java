/*
 * Duplicates each selected shape and collects the new ids, which changed receives so the copies
 * become the selection. A .pptx shape is copied as XML: its element is deep-cloned, given a fresh
 * id and shifted 12 points right and down. The copy is inserted right after the original, so it
 * draws just above it. A binary-format shape goes through the slide's paste and is then shifted.
 */
package com.fendavio.office.dislikeshow.action;

import com.fendavio.office.dislikeshow.ShowEditorActivity;
import com.tf.drawing.IShape;

import org.apache.poi.sl.usermodel.PlaceableShape;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.util.Units;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTransform2D;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a copy of each selected shape beside it, a little down and right, and selects the copies.
 */
public class DuplicateShapeAction extends ShapeAction {
    private static final String PRESENTATION = "http://schemas.openxmlformats.org/presentationml/2006/main";
    private static final String DRAWING = "http://schemas.openxmlformats.org/drawingml/2006/main";

    public DuplicateShapeAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        List<Long> copies = new ArrayList<>();
        // Ids start from the largest one on the slide, and each copy takes the next. With ids 2, 5
        // and 7, the copies get 8, 9 and so on.
        long id = 0;
        for (IShape shape : slide().getShapes()) {
            id = Math.max(id, shape.getShapeID());
        }
        for (Shape<?, ?> shape : selected()) {
            if (shape instanceof XSLFShape) {
                // A shape without its own transform takes its place from the layout. Writing its
                // current anchor first gives the clone an offset element to shift, which the
                // lookup below needs.
                if (((XSLFShape) shape).getXmlObject() instanceof CTShape && !((CTShape) ((XSLFShape) shape).getXmlObject()).getSpPr().isSetXfrm()) {
                    // a placeholder's place is its layout's until it is written here
                    Rectangle2D r = ((XSLFShape) shape).getAnchor();
                    CTTransform2D place = ((CTShape) ((XSLFShape) shape).getXmlObject()).getSpPr().addNewXfrm();
                    place.addNewOff().setX(Units.toEMU(r.getX()));
                    place.getOff().setY(Units.toEMU(r.getY()));
                    place.addNewExt().setCx(Units.toEMU(r.getWidth()));
                    place.getExt().setCy(Units.toEMU(r.getHeight()));
                }
                Node node = ((XSLFShape) shape).getXmlObject().getDomNode();
                Element copy = (Element) node.cloneNode(true);
                Element properties = (Element) copy.getElementsByTagNameNS(PRESENTATION, "cNvPr").item(0);
                properties.setAttribute("id", String.valueOf(++id));
                Element offset = (Element) copy.getElementsByTagNameNS(DRAWING, "off").item(0);
                for (String axis : new String[] {"x", "y"}) {
                    // Offsets are in EMU, so the 12 points are converted with EMU_PER_POINT. For
                    // example, x 914400 becomes 914400 + 152400 = 1066800.
                    offset.setAttribute(axis, String.valueOf(Long.parseLong(offset.getAttribute(axis)) + 12 * Units.EMU_PER_POINT));
                }
                node.getParentNode().insertBefore(copy, node.getNextSibling());
                copies.add(id);
            } else {
                // a .ppt shape is copied as save-as copies it into a .ppt
                for (IShape copy : slide().paste(java.util.Collections.singletonList(shape))) {
                    PlaceableShape<?, ?> placed = (PlaceableShape<?, ?>) ((com.tf.drawing.BasicShape) copy).getShape();
                    Rectangle2D r = placed.getAnchor();
                    // Anchors here are in points, so 12 is added directly.
                    placed.setAnchor(new Rectangle2D.Double(r.getX() + 12, r.getY() + 12, r.getWidth(), r.getHeight()));
                    copies.add(copy.getShapeID());
                }
            }
        }
        changed(copies);
    }
}
