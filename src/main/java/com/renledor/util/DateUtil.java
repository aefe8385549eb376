package com.renledor.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the chat and talk screens. Server dates are local times written as
 * yyyy-MM-dd'T'HH:mm:ss without a zone.
 */
public class DateUtil {

    public static DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    public static boolean isDifferentDay(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR);
    }

    /** Example: "2024년 5월 1일 수요일". */
    public static String formatKoreanDate(long time) {
        return new SimpleDateFormat("yyyy년 M월 d일 EEEE", Locale.KOREAN).format(new Date(time));
    }

    /** Example: "오후 3:05". */
    public static String formatAmPmTime(long time) {
        return new SimpleDateFormat("a h:mm", Locale.KOREAN).format(new Date(time));
    }

    /** Time from then to now: "방금 전", "5분 전", "3시간 전", "2일 전". */
    public static String formatElapsed(long now, long then) {
        long minutes = Math.max(0, now - then) / 60000;
        if (minutes < 1) return "방금 전";
        if (minutes < 60) return minutes + "분 전";
        if (minutes < 60 * 24) return (minutes / 60) + "시간 전";
        return (minutes / (60 * 24)) + "일 전";
    }

    public static String formatElapsedSince(long now, String isoDate) {
        return formatElapsed(now, parseIsoToMillis(isoDate));
    }

    /** An empty or unreadable date reads as 0. */
    public static long parseIsoToMillis(String isoDate) {
        if (isoDate == null || isoDate.isEmpty()) return 0;
        try {
            return isoFormat.parse(isoDate).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
