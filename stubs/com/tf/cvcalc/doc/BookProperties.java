// Stands in for the spreadsheet engine's book properties: named settings of one workbook.
package com.tf.cvcalc.doc;

import java.util.HashMap;
import java.util.Map;

public class BookProperties {
    public final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }
}
