/*
 * Checks that talks inserted through TalkDbHelper come back in insertion order, not sorted by uid
 * or title, and that insertTalk returns rising positive ids.
 */
package com.renledor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renledor.enty.ReportTalkEnty;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkDbHelperTest {

    @Test
    public void talksComeBackInInsertionOrderWithRisingIds() {
        assertTrue(TalkDbHelper.queryTalks().isEmpty());
        int first = TalkDbHelper.insertTalk("u2", "second title");
        int second = TalkDbHelper.insertTalk("u1", "first title");
        // The ids rise with each insert, and the query keeps that order: u2's talk, inserted
        // first, is read first.
        assertTrue(first > 0 && second > first);

        List<ReportTalkEnty> talks = TalkDbHelper.queryTalks();
        assertEquals(2, talks.size());
        assertEquals("u2", talks.get(0).uid);
        assertEquals("second title", talks.get(0).title);
        assertEquals("u1", talks.get(1).uid);
    }
}
