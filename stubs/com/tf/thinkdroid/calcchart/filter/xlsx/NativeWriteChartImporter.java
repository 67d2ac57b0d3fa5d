// Stands in for the engine's importer of charts embedded in word documents: the WriteInterface
// stand-in reads the charts itself, so there is nothing to set up.
package com.tf.thinkdroid.calcchart.filter.xlsx;

import android.content.Context;

public class NativeWriteChartImporter {

    public static void newInstance(Context context) {
    }
}
