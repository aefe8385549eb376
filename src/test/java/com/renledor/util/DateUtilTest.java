/*
 * Checks DateUtil against fixed local times built by at(): whether two times fall on different
 * calendar days, the Korean long date and am/pm time, the relative elapsed-time wording, and ISO
 * parsing with its fallback of 0.
 */
package com.renledor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    /**
     * Month is 1-based here and converted to Calendar's 0-based month. clear() zeroes seconds and
     * milliseconds. The default time zone is used, so every value is local.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void dayChangesFollowTheLocalCalendarDay() {
        assertFalse(DateUtil.isDifferentDay(at(2024, 5, 1, 0, 0), at(2024, 5, 1, 23, 59)));
        assertTrue(DateUtil.isDifferentDay(at(2024, 5, 1, 23, 59), at(2024, 5, 2, 0, 0)));
        // same day of the year, another year
        assertTrue(DateUtil.isDifferentDay(at(2023, 1, 1, 12, 0), at(2024, 1, 1, 12, 0)));
    }

    @Test
    public void koreanDateAndAmPmTime() {
        assertEquals("2024년 5월 1일 수요일", DateUtil.formatKoreanDate(at(2024, 5, 1, 15, 5)));
        // 15:05 becomes the afternoon form on a 12-hour clock; at 0:07 the hour shows as 12 in the
        // morning form.
        assertEquals("오후 3:05", DateUtil.formatAmPmTime(at(2024, 5, 1, 15, 5)));
        assertEquals("오전 12:07", DateUtil.formatAmPmTime(at(2024, 5, 1, 0, 7)));
    }

    @Test
    public void elapsedTimeFromNowAndFromServerDates() {
        // Being 30 s past the minute shows that the buckets follow millisecond differences, not
        // clock minutes. 59 999 ms ago and 5 minutes in the future both read as just now, while
        // exactly 60 000 ms reads as 1 minute. Each bucket rounds down, so 23 h 59 m 59.999 s is
        // still 23 hours.
        long now = at(2024, 5, 10, 12, 0) + 30_000;
        long min = 60_000;
        assertEquals("방금 전", DateUtil.formatElapsed(now, now - min + 1));
        assertEquals("방금 전", DateUtil.formatElapsed(now, now + 5 * min));
        assertEquals("1분 전", DateUtil.formatElapsed(now, now - min));
        assertEquals("59분 전", DateUtil.formatElapsed(now, now - 60 * min + 1));
        assertEquals("1시간 전", DateUtil.formatElapsed(now, now - 60 * min));
        assertEquals("23시간 전", DateUtil.formatElapsed(now, now - 24 * 60 * min + 1));
        assertEquals("2일 전", DateUtil.formatElapsed(now, now - 48 * 60 * min));

        // A string with no zone is read as local time.
        assertEquals(at(2024, 5, 10, 9, 0), DateUtil.parseIsoToMillis("2024-05-10T09:00:00"));
        assertEquals("3시간 전", DateUtil.formatElapsedSince(now, DateUtil.isoFormat.format(new Date(now - 3 * 60 * min))));
        // Empty, null and unparseable input all give 0 instead of throwing.
        assertEquals(0, DateUtil.parseIsoToMillis(""));
        assertEquals(0, DateUtil.parseIsoToMillis(null));
        assertEquals(0, DateUtil.parseIsoToMillis("10/05/2024"));
    }
}
