/*
 * Formats epoch milliseconds in the default locale and time zone by one of two fixed patterns;
 * ymdhms uses HH, so hours run from 0 to 23.
 */
package com.dalnenia.teststation.netty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {
    public enum DateFormatEnum {
        ymd("yyyy-MM-dd"), ymdhms("yyyy-MM-dd HH:mm:ss");

        final String pattern;

        DateFormatEnum(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String format(long time, DateFormatEnum formatEnum) {
        // A new SimpleDateFormat on each call means no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(formatEnum.pattern, Locale.getDefault()).format(new Date(time));
    }
}
