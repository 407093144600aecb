/*
 * Holds four shared SimpleDateFormat patterns as static constants; for example fileStampFormat
 * renders a time as yyyyMMdd_HHmmss_SSS, with literal underscores between date, time and
 * milliseconds.
 */
package com.melrolio.kingdom.contributor.format;

import java.text.SimpleDateFormat;

/**
 * 职责：格式化时间
 */
public class DateFormats {
    public final static SimpleDateFormat fileStampFormat = new SimpleDateFormat("yyyyMMdd'_'HHmmss'_'SSS");
    public final static SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy");
    public final static SimpleDateFormat dateTimeFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
}
