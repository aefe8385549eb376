/*
 * Exercises the chat message store through its static helpers: inserting messages, loading a
 * channel's messages after an id, building room summaries, counting and clearing unread marks,
 * recalling a fixed message and deleting rows. Each test seeds rows with the msg builder, then
 * reads them back through the query helpers. The id an insert returns is what later loads and
 * deletes are keyed on.
 */
package com.renledor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renledor.enty.ChatMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatDatabaseHelperTest {

    /**
     * Builds a message whose nickname is derived from the uid, so a room summary can be checked
     * against "nick-u1"; isVip is always set to show that the flag survives the round trip.
     */
    private static ChatMessage msg(String channel, String uid, int type, String text, long date, int unread) {
        ChatMessage m = new ChatMessage();
        m.channelId = channel;
        m.otherUid = uid;
        m.msgContentType = type;
        m.msg = text;
        m.sendDate = date;
        m.unread = unread;
        m.nickname = "nick-" + uid;
        m.isVip = true;
        return m;
    }

    @Test
    public void messagesLoadPerChannelInOrderWithTheNoticeFirst() {
        int first = ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "hi", 1000, 1));
        ChatDatabaseHelper.insertMessage(msg("B", "u2", 0, "other", 1500, 1));
        int second = ChatDatabaseHelper.insertMessage(msg("A", "u1", 1, "img.jpg", 2000, 1));
        int fixed = ChatDatabaseHelper.insertFixedTypeMessage(msg("A", "u1", 0, "greeting", 3000, 1));

        // Passing -1 as the last id returns the whole channel: four rows for three inserts into A,
        // because a notice row comes first, carrying the date of the channel's first message,
        // 1000.
        List<ChatMessage> all = ChatDatabaseHelper.loadMessagesAfter("A", -1);
        assertEquals(4, all.size());
        assertEquals("관리자", all.get(0).nickname);
        assertEquals(1000, all.get(0).sendDate);
        // Channel B's insert is left out, and A's rows follow in the order of their returned ids.
        assertEquals(Arrays.asList(first, second, fixed), Arrays.asList(all.get(1)._id, all.get(2)._id, all.get(3)._id));
        // insertFixedTypeMessage stored the greeting with content type 2, although it was built as
        // type 0.
        assertEquals(2, all.get(3).msgContentType);

        // Loading after the first id gives only the two later rows and no notice row.
        List<ChatMessage> newer = ChatDatabaseHelper.loadMessagesAfter("A", first);
        assertEquals(2, newer.size());
        assertEquals("img.jpg", newer.get(0).msg);

        // recalling the greeting turns it into a plain text message
        ChatDatabaseHelper.recallMessage("A", fixed);
        // Loading after the second id leaves the greeting first, now of type 0.
        assertEquals(0, ChatDatabaseHelper.loadMessagesAfter("A", second).get(0).msgContentType);

        // the report history holds the channel's text messages only (the recalled greeting is one now)
        String history = ChatDatabaseHelper.getRecentTextHistory(20, "A", 1);
        assertTrue(history.contains("hi") && history.contains("greeting"));
        assertFalse(history.contains("img.jpg") || history.contains("other"));
    }

    @Test
    public void roomsShowTheLatestMessageAndFilterByOtherUid() {
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "old", 1000, 0));
        // A uid containing an apostrophe checks that the uid filter below still matches it.
        ChatDatabaseHelper.insertMessage(msg("B", "o'neil", 0, "b", 2000, 0));
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "new", 3000, 0));

        // The room summary carries channel A's latest message, dated 3000, not the older one.
        ChatMessage room = ChatDatabaseHelper.findChatRoom("A");
        assertEquals("new", room.msg);
        assertEquals(3000, room.sendDate);
        assertEquals("nick-u1", room.nickname);
        assertTrue(room.isVip);
        assertNull(ChatDatabaseHelper.findChatRoom("missing"));

        // A null set applies no filter and returns both rooms, A before B.
        List<ChatMessage> rooms = ChatDatabaseHelper.findChatRoomsByOtherUids(null);
        assertEquals(Arrays.asList("A", "B"), Arrays.asList(rooms.get(0).channelId, rooms.get(1).channelId));
        assertEquals("B", ChatDatabaseHelper.findChatRoomsByOtherUids(new HashSet<>(Collections.singleton("o'neil"))).get(0).channelId);
        // An unknown uid adds no room, and an empty set returns nothing at all, unlike null.
        assertEquals(1, ChatDatabaseHelper.findChatRoomsByOtherUids(new HashSet<>(Arrays.asList("u1", "x"))).size());
        assertTrue(ChatDatabaseHelper.findChatRoomsByOtherUids(new HashSet<>()).isEmpty());
    }

    @Test
    public void unreadCountsAddUpPerRoomAndClear() {
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "1", 1000, 1));
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "2", 2000, 1));
        // A message with unread 0 adds nothing, so room A counts 1 + 1 + 0 = 2 and the total over
        // A and B is 3.
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "mine", 2500, 0));
        ChatDatabaseHelper.insertMessage(msg("B", "u2", 0, "3", 3000, 1));
        assertEquals(2, ChatDatabaseHelper.findChatRoom("A").unread);
        assertEquals(3, ChatDatabaseHelper.getTotalUnread());

        ChatDatabaseHelper.clearUnread("A");
        assertEquals(0, ChatDatabaseHelper.findChatRoom("A").unread);
        assertEquals(1, ChatDatabaseHelper.getTotalUnread());

        // A new unread message after the clear counts from zero again, giving 1.
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "4", 4000, 1));
        assertEquals(1, ChatDatabaseHelper.findChatRoom("A").unread);
        ChatDatabaseHelper.clearAllUnread();
        assertEquals(0, ChatDatabaseHelper.getTotalUnread());
    }

    @Test
    public void deletesRemoveOneMessageOneChannelOrAll() {
        int a1 = ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "a1", 1000, 0));
        ChatDatabaseHelper.insertMessage(msg("A", "u1", 0, "a2", 2000, 0));
        ChatDatabaseHelper.insertMessage(msg("B", "u2", 0, "b1", 3000, 0));
        ChatDatabaseHelper.insertMessage(msg("C", "u3", 0, "c1", 4000, 0));

        assertEquals(1, ChatDatabaseHelper.deleteMessage(a1));
        // Loading after id 0 leaves a2 alone, with no notice row in the result.
        List<ChatMessage> left = ChatDatabaseHelper.loadMessagesAfter("A", 0);
        assertEquals(1, left.size());
        assertEquals("a2", left.get(0).msg);

        assertEquals(2, ChatDatabaseHelper.deleteChannel("A"));
        assertNull(ChatDatabaseHelper.findChatRoom("A"));
        assertTrue(ChatDatabaseHelper.loadMessagesAfter("A", 0).isEmpty());
        assertEquals("b1", ChatDatabaseHelper.findChatRoom("B").msg);

        // After deleteAll neither room summaries nor channel B's messages remain.
        assertEquals(4, ChatDatabaseHelper.deleteAll());
        assertTrue(ChatDatabaseHelper.findChatRoomsByOtherUids(null).isEmpty());
        assertTrue(ChatDatabaseHelper.loadMessagesAfter("B", 0).isEmpty());
    }
}
