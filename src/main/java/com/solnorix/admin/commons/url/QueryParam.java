/*
 * URL-encodes text as UTF-8 for form bodies and query strings, where spaces become '+'.
 */
package com.solnorix.admin.commons.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes values for query and form parameters.
 */
public class QueryParam {

    public static String encodeUtf8(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were not supported, the value is returned unencoded.
            return value;
        }
    }
}
