package com.tf.thinkdroid.common.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Document kinds by file extension. Each test takes an extension ("docx") or a file name
 * ("a.docx") and ignores case.
 */
public final class FileTypeUtils {
    private static final List<String> WRITE = Arrays.asList("doc", "docx", "dot", "dotx", "rtf", "txt");
    private static final List<String> CALC = Arrays.asList("xls", "xlsx", "csv");
    private static final List<String> SHOW = Arrays.asList("ppt", "pptx", "pps", "ppsx");

    private FileTypeUtils() {
    }

    private static String extension(String name) {
        if (name == null) {
            return "";
        }
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isWrite(String extension) {
        return WRITE.contains(extension(extension));
    }

    public static boolean isCalc(String extension) {
        return CALC.contains(extension(extension));
    }

    public static boolean isShow(String extension) {
        return SHOW.contains(extension(extension));
    }

    public static boolean isHwp(String extension) {
        return "hwp".equals(extension(extension));
    }

    public static boolean isPdf(String extension) {
        return "pdf".equals(extension(extension));
    }
}
