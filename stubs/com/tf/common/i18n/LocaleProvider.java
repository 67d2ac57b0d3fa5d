// Stands in for the engine's locale source (com.tf.common.i18n.LocaleProvider): the device locale.
package com.tf.common.i18n;

import java.util.Locale;

public final class LocaleProvider {

    private LocaleProvider() {
    }

    /** The locale the user interface runs in. */
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
