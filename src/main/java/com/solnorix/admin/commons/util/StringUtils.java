/*
 * Joins the given strings in order, skipping null elements; a null or empty array gives an empty
 * string.
 */
package com.solnorix.admin.commons.util;

public class StringUtils {

    public static String concat(String... strings) {
        if (strings == null || strings.length == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer(strings.length);
        for (String string : strings) {
            if (string != null) {
                buffer.append(string);
            }
        }
        return buffer.toString();
    }
}
