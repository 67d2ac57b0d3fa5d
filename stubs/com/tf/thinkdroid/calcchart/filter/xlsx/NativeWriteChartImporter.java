// Stands in for the engine's importer of charts embedded in word documents.
package com.tf.thinkdroid.calcchart.filter.xlsx;

import android.content.Context;

public class NativeWriteChartImporter {
    private static NativeWriteChartImporter instance;

    private final Context context;

    private NativeWriteChartImporter(Context context) {
        this.context = context;
    }

    /** Makes the importer once for the application. */
    public static synchronized NativeWriteChartImporter newInstance(Context context) {
        if (instance == null) {
            instance = new NativeWriteChartImporter(context);
        }
        return instance;
    }
}
