// Stands in for the presentation engine's hyperlink table (com.tf.show.doc.text.HyperlinkUtils).
package com.tf.show.doc.text;

import org.apache.poi.sl.usermodel.Hyperlink;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;

/** Gives each hyperlink address read from a deck an id; text runs carry it as the HYPERLINK attribute. */
public final class HyperlinkUtils {
    public static final String HYPERLINK = "hyperlink";
    private static final List<String> addresses = new ArrayList<>();

    private HyperlinkUtils() {
    }

    /** The hyperlink id in attributes, -1 when the text has no hyperlink. */
    public static int getHyperlinkId(AttributeSet attributes) {
        Object id = attributes.getAttribute(HYPERLINK);
        return id instanceof Integer ? (Integer) id : -1;
    }

    /** The id of link's address, -1 for no link. */
    public static int idOf(Hyperlink<?, ?> link) {
        return idOf(link == null ? null : link.getAddress());
    }

    /** The id of an address, -1 for none. */
    public static synchronized int idOf(String address) {
        if (address == null) {
            return -1;
        }
        int id = addresses.indexOf(address);
        if (id == -1) {
            addresses.add(address);
            id = addresses.size() - 1;
        }
        return id;
    }

    public static synchronized String getAddress(int id) {
        return id >= 0 && id < addresses.size() ? addresses.get(id) : null;
    }
}
