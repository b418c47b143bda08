/*
 * Static string and time helpers: one strips every whitespace run, one maps a fixed range of
 * character codes down to lower ones, and one turns the age of a date into a Chinese "N units ago"
 * phrase.
 */
package com.solnorix.plugincommons.utils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Common utilities
 */
public final class CommonUtil {

    private CommonUtil() {
        throw new AssertionError("Don't instance!");
    }

    /**
     * 替换字符串中的空格、回车符、换行符、制表符等不可见字符
     *
     * @param str 字符串
     * @return 有效的字符串
     */
    public static String replaceBlank(String str) {
        // A null input gives "" rather than null.
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\\s+");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 全角转半角转的实现
     *
     * @param input 待转字符串
     * @return 半角字符串
     */
    public static String replaceDBCWithSBC(String input) {
        // Input must be non-null. Code 12288 becomes 32, and codes 65281..65374
        // shift down by 65248 to 33..126. All other characters are unchanged.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Works in whole seconds elapsed and always adds 1 to the unit count. For example, 30 s gives
     * "1分钟之前" and 90 s gives 90/60+1 = "2分钟之前". At 3600 s it moves to the hour branch as "2小时之前",
     * and 86400 s gives "2天之前". pastTime must be non-null.
     */
    public static String getDayOrHourDisplayString(Date pastTime) {
        StringBuilder displayString = new StringBuilder();
        Date now = new Date();
        long secondDiff = (now.getTime() - pastTime.getTime()) / 1000;
        if (secondDiff < 3600) {
            long minute = secondDiff / 60 + 1;
            displayString.append(minute).append("分钟之前");
        } else if (secondDiff < 86400) {
            long hour = secondDiff / 3600 + 1;
            displayString.append(hour).append("小时之前");
        } else {
            long day = secondDiff / 86400 + 1;
            displayString.append(day).append("天之前");
        }
        return displayString.toString();
    }
}
