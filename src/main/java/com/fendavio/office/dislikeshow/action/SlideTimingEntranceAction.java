/*
 * Builds PresentationML timing XML as strings and splices it into a .pptx slide's DOM, so that
 * each selected shape gets a click-triggered step that shows it, with or without a fade. doIt
 * offers the animation list and passes the choice to the static animate, which
 * SlideTimingExitAction also calls with entrance false. animate first makes sure the slide has a
 * p:timing tree with a main sequence, taken from ROOT. It then numbers the new time nodes above
 * the highest existing cTn id and appends one step per selected shape.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Gives the selected shapes of a .pptx slide the entrance animation picked from the list, played on a click.
 */
public class SlideTimingEntranceAction extends ShapeAction {

    public SlideTimingEntranceAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        // Index 1 of the animation list chooses the fade (presetID 10); any other index gives the
        // immediate form (presetID 1).
        choose(R.string.show_label_entrance, getActivity().getResources().getStringArray(R.array.show_animation_entries),
            which -> animate(this, true, which == 1));
    }

    /**
     * Skeleton of an empty p:timing: a root time node with id 1 holds the main sequence with id 2,
     * which has an empty child list, plus onPrev and onNext conditions that target the slide. On a
     * slide that starts from this skeleton, the first step begins at id 3.
     */
    private static final String ROOT = "<p:timing xmlns:p=\"" + SlideTransitionAction.P + "\"><p:tnLst><p:par>"
        + "<p:cTn id=\"1\" dur=\"indefinite\" restart=\"never\" nodeType=\"tmRoot\"><p:childTnLst>"
        + "<p:seq concurrent=\"1\" nextAc=\"seek\"><p:cTn id=\"2\" dur=\"indefinite\" nodeType=\"mainSeq\"><p:childTnLst/></p:cTn>"
        + "<p:prevCondLst><p:cond evt=\"onPrev\" delay=\"0\"><p:tgtEl><p:sldTgt/></p:tgtEl></p:cond></p:prevCondLst>"
        + "<p:nextCondLst><p:cond evt=\"onNext\" delay=\"0\"><p:tgtEl><p:sldTgt/></p:tgtEl></p:cond></p:nextCondLst>"
        + "</p:seq></p:childTnLst></p:cTn></p:par></p:tnLst></p:timing>";

    /**
     * Adds a click step to the slide's main animation sequence that shows (entrance) or hides
     * (exit) each selected shape, at once or fading.
     */
    static void animate(ShapeAction action, boolean entrance, boolean fade) {
        // Only a .pptx slide carries this XML; for any other sheet nothing is changed and
        // changed() is not called.
        if (!((Object) action.slide().getSheet() instanceof XSLFSlide)) {
            return;
        }
        Element slide = (Element) ((XSLFSlide) (Object) action.slide().getSheet()).getXmlObject().getDomNode();
        try {
            if (slide.getElementsByTagNameNS(SlideTransitionAction.P, "timing").getLength() == 0) {
                // ROOT parses to a document whose first child is p:timing; importNode copies it
                // into the slide's own document so that it can be inserted there.
                Node timing = slide.getOwnerDocument().importNode(XmlObject.Factory.parse(ROOT).getDomNode().getFirstChild(), true);
                Node after = slide.getElementsByTagNameNS(SlideTransitionAction.P, "transition").item(0);
                after = after != null ? after : slide.getElementsByTagNameNS(SlideTransitionAction.P, "clrMapOvr").item(0);
                // The new timing goes right after p:transition, or after p:clrMapOvr when there is
                // no transition, keeping the slide schema's element order. With neither present it
                // goes before the slide's second child, and a null reference node makes
                // insertBefore append at the end.
                slide.insertBefore(timing, after == null ? slide.getFirstChild().getNextSibling() : after.getNextSibling());
            }
            // Every cTn on the slide is scanned for two things: the highest numeric id, so that
            // new nodes never reuse one, and the node typed mainSeq (the last one in document
            // order if there are several).
            NodeList nodes = slide.getElementsByTagNameNS(SlideTransitionAction.P, "cTn");
            int id = 0;
            Element sequence = null;
            for (int i = 0; i < nodes.getLength(); i++) {
                Element node = (Element) nodes.item(i);
                id = Math.max(id, Integer.parseInt(node.getAttribute("id")));
                sequence = "mainSeq".equals(node.getAttribute("nodeType")) ? node : sequence;
            }
            // The first childTnLst under the main sequence is its own step list, and each shape's
            // step is appended there in selection order.
            Node steps = sequence.getElementsByTagNameNS(SlideTransitionAction.P, "childTnLst").item(0);
            for (Shape<?, ?> shape : action.selected()) {
                String target = "<p:tgtEl><p:spTgt spid=\"" + shape.getShapeId() + "\"/></p:tgtEl>";
                // Each step wraps the effect in three nested p:par/p:cTn levels: the outer one
                // waits for a click, the next two start at delay 0. Ids are taken in string order.
                // After ROOT alone, a plain step uses 3, 4 and 5 and gives the set 6; a fade
                // entrance adds the animEffect as 7; a fade exit gives the animEffect 6 and the
                // set 7. In a fade exit the 500 ms fade-out runs first and visibility turns hidden
                // at 499 ms, just before it ends.
                String step = "<p:par xmlns:p=\"" + SlideTransitionAction.P + "\"><p:cTn id=\"" + ++id
                    + "\" fill=\"hold\"><p:stCondLst><p:cond delay=\"indefinite\"/></p:stCondLst><p:childTnLst><p:par><p:cTn id=\"" + ++id
                    + "\" fill=\"hold\"><p:stCondLst><p:cond delay=\"0\"/></p:stCondLst><p:childTnLst><p:par><p:cTn id=\"" + ++id
                    + "\" presetID=\"" + (fade ? 10 : 1) + "\" presetClass=\"" + (entrance ? "entr" : "exit")
                    + "\" presetSubtype=\"0\" fill=\"hold\" nodeType=\"clickEffect\"><p:stCondLst><p:cond delay=\"0\"/></p:stCondLst><p:childTnLst>"
                    + (fade && !entrance ? effect(++id, target, false) : "")
                    + "<p:set><p:cBhvr><p:cTn id=\"" + ++id + "\" dur=\"1\" fill=\"hold\"><p:stCondLst><p:cond delay=\""
                    + (fade && !entrance ? 499 : 0) + "\"/></p:stCondLst></p:cTn>" + target
                    + "<p:attrNameLst><p:attrName>style.visibility</p:attrName></p:attrNameLst></p:cBhvr><p:to><p:strVal val=\""
                    + (entrance ? "visible" : "hidden") + "\"/></p:to></p:set>"
                    + (fade && entrance ? effect(++id, target, true) : "")
                    + "</p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:par></p:childTnLst></p:cTn></p:par>";
                steps.appendChild(slide.getOwnerDocument().importNode(XmlObject.Factory.parse(step).getDomNode().getFirstChild(), true));
            }
        } catch (XmlException e) {
            // A parse failure of the built markup is rethrown unchecked; steps already appended
            // for earlier shapes stay in the DOM.
            throw new IllegalStateException(e);
        }
        // Reached even when no shape is selected, in which case only the timing skeleton may have
        // been added.
        action.changed();
    }

    /**
     * Returns a 500 ms fade p:animEffect on the target: transition "in" for an entrance, "out" for
     * an exit, with the given cTn id.
     */
    private static String effect(int id, String target, boolean in) {
        return "<p:animEffect transition=\"" + (in ? "in" : "out") + "\" filter=\"fade\"><p:cBhvr><p:cTn id=\"" + id
            + "\" dur=\"500\"/>" + target + "</p:cBhvr></p:animEffect>";
    }
}
