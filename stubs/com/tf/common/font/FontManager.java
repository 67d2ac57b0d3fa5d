// Stands in for the engine's font manager (com.tf.common.font.FontManager).
package com.tf.common.font;

import org.apache.poi.xssf.usermodel.XSSFFont;

import java.io.File;
import java.util.Locale;

public final class FontManager {

    private FontManager() {
    }

    /** The font a new workbook's cells use. */
    public static String getDefaultFontNameForCalc() {
        return XSSFFont.DEFAULT_FONT_NAME;
    }

    /** True when the device has a font file of this family (e.g. "Noto Serif" for NotoSerif-Regular.ttf). */
    public static boolean isSystemFont(String name) {
        String family = name.replace(" ", "").toLowerCase(Locale.ROOT);
        File[] files = new File("/system/fonts").listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().toLowerCase(Locale.ROOT).startsWith(family)) {
                return true;
            }
        }
        return false;
    }
}
