/*
 * Checks that StringUtils.concat joins its arguments, skipping nulls, and returns an empty string
 * for no arguments or a null array.
 */
package com.solnorix.admin.commons.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void concatSkipsNullsAndGivesEmptyForNoArguments() {
        assertEquals("ab", StringUtils.concat("a", null, "b"));
        assertEquals("", StringUtils.concat());
        assertEquals("", StringUtils.concat((String[]) null));
    }
}
