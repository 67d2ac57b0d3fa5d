/*
 * Sets or removes a .pptx slide's p:transition directly in its DOM. doIt shows the transition list
 * and, for the picked index, clears the element's children, then either drops the element (index
 * 0) or appends one effect element named from EFFECTS. The static transition() finds or creates
 * p:transition and is shared with the speed actions, which set its spd attribute. P is the
 * namespace that the timing actions use as well.
 */
package com.fendavio.office.dislikeshow.action;

import com.estrong.office.document.editor.pro.R;
import com.fendavio.office.dislikeshow.ShowEditorActivity;

import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gives the current .pptx slide the transition picked from the list (the first, none, takes it away).
 */
public class SlideTransitionAction extends ShapeAction {
    static final String P = "http://schemas.openxmlformats.org/presentationml/2006/main";
    /** The transition elements, as show_transition_effect_entries names them. */
    private static final String[] EFFECTS = {null, "fade", "push", "wipe", "split", "cover", "pull", "zoom", "random"};

    public SlideTransitionAction(ShowEditorActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    protected void doIt(com.tf.thinkdroid.common.app.Extras extras) {
        choose(R.string.show_label_slide_transition, getActivity().getResources().getStringArray(R.array.show_transition_effect_entries), which -> {
            // transition() creates the element when it is missing, so picking index 0 on a slide
            // without one makes the element and then removes it again.
            Element transition = transition(this);
            if (transition == null) {
                return;
            }
            // Clearing first leaves exactly one effect child, whatever was there before.
            while (transition.getFirstChild() != null) {
                transition.removeChild(transition.getFirstChild());
            }
            if (which == 0) {
                // Removing the element also drops its spd, so a later speed change starts from a
                // new transition read as fast.
                transition.getParentNode().removeChild(transition);
            } else {
                // The list position indexes EFFECTS directly; for example, 3 gives p:wipe. The new
                // element has no attributes.
                transition.appendChild(transition.getOwnerDocument().createElementNS(P, "p:" + EFFECTS[which]));
            }
            changed();
        });
    }

    /** The current .pptx slide's p:transition, made when it has none; null for a .ppt slide. */
    static Element transition(ShapeAction action) {
        if (!((Object) action.slide().getSheet() instanceof XSLFSlide)) {
            return null;
        }
        Node slide = ((XSLFSlide) (Object) action.slide().getSheet()).getXmlObject().getDomNode();
        Node after = null;
        // Only direct children are scanned, and the first p:transition found is returned as it is.
        // Until then, the last cSld or clrMapOvr seen marks the insertion point.
        for (Node n = slide.getFirstChild(); n != null; n = n.getNextSibling()) {
            if ("transition".equals(n.getLocalName())) {
                return (Element) n;
            }
            after = "cSld".equals(n.getLocalName()) || "clrMapOvr".equals(n.getLocalName()) ? n : after;
        }
        Element transition = slide.getOwnerDocument().createElementNS(P, "p:transition");
        // Inserting before the marker's next sibling puts the new element right after the marker;
        // for example, children cSld, clrMapOvr, timing become cSld, clrMapOvr, transition,
        // timing.
        slide.insertBefore(transition, after.getNextSibling());
        return transition;
    }
}
