/*
 * Sorts extensions into document families by membership in fixed lists; lookups are exact, so the
 * dot must be stripped and the text lower-cased first.
 */
package com.tf.thinkdroid.common.util;

import java.util.Arrays;
import java.util.List;

/**
 * Document kinds by file extension, as FileUtils.getExtension gives it ("docx").
 */
public final class FileTypeUtils {
    private static final List<String> WRITE = Arrays.asList("doc", "docx", "dot", "dotx", "txt");
    private static final List<String> CALC = Arrays.asList("xls", "xlsx", "csv");
    private static final List<String> SHOW = Arrays.asList("ppt", "pptx", "pps", "ppsx");

    private FileTypeUtils() {
    }

    public static boolean isWrite(String extension) {
        // Matching is case-sensitive: "DOCX" fails, but FileUtils.getExtension("a.DOCX") yields
        // "docx", which matches; null gives false.
        return WRITE.contains(extension);
    }

    public static boolean isCalc(String extension) {
        return CALC.contains(extension);
    }

    public static boolean isShow(String extension) {
        return SHOW.contains(extension);
    }

    public static boolean isHwp(String extension) {
        // The literal is compared first, so a null extension gives false instead of throwing.
        return "hwp".equals(extension);
    }

    public static boolean isPdf(String extension) {
        return "pdf".equals(extension);
    }
}
