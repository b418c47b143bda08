/*
 * Checks three CommonUtil helpers: whitespace removal, full-width to half-width conversion and a
 * relative-time label.
 */
package com.solnorix.plugincommons.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void replaceBlankDropsAllWhitespace() {
        assertEquals("abc", CommonUtil.replaceBlank(" a\tb\r\n c "));
        // null gives an empty string, not null.
        assertEquals("", CommonUtil.replaceBlank(null));
    }

    @Test
    public void replaceDBCWithSBCTurnsFullWidthIntoHalfWidth() {
        // Full-width A1!~, the ideographic space and U+FF5F (just past the range, kept).
        assertEquals("A1!~ \uFF5F", CommonUtil.replaceDBCWithSBC("\uFF21\uFF11\uFF01\uFF5E\u3000\uFF5F"));
    }

    @Test
    public void dayOrHourDisplayCountsTheStartedUnit() {
        long now = System.currentTimeMillis();
        // 90 seconds gives 2 and 150 minutes gives 3, so a unit that has started counts as a whole
        // one.
        assertEquals("2\u5206\u949F\u4E4B\u524D", CommonUtil.getDayOrHourDisplayString(new Date(now - 90 * 1000L)));
        assertEquals("3\u5C0F\u65F6\u4E4B\u524D", CommonUtil.getDayOrHourDisplayString(new Date(now - 150 * 60 * 1000L)));
        assertEquals("4\u5929\u4E4B\u524D", CommonUtil.getDayOrHourDisplayString(new Date(now - 3 * 86400 * 1000L - 3600 * 1000L)));
    }
}
