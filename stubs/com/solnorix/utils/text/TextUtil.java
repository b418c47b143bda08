// Stand-in for the maker's utility library: text helpers.
package com.solnorix.utils.text;

public class TextUtil {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
