/*
 * Upper-cases a string's first character; null and empty strings come back unchanged.
 */
package com.tortelio.ojofleet.utils;

/**
 * String helpers.
 */
public class StringUtils {

    public static String capitalizeFirst(String text) {
        if (text == null || text.isEmpty())
            return text;
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
