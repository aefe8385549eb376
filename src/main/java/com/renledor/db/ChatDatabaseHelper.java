package com.renledor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renledor.enty.ChatMessage;
import com.renledor.util.AppGlobals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ChatDatabaseHelper extends SQLiteOpenHelper {
	private static final int VERSION = 2;
	
	public static int insertMessage(ChatMessage msg)
	{
		long id = -1;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			
			ContentValues cv = new ContentValues();			
			cv.put("channelId", msg.channelId);
			cv.put("isMine", msg.isMine);
			cv.put("msgContentType", msg.msgContentType);
			cv.put("msg", msg.msg);
			cv.put("sendDate", msg.sendDate);
			id = db.insert("chat", null, cv);
			
			int unread = 0;
			// A failed unread lookup is ignored; the room is still updated with a count of 0
			try {
				c = db.rawQuery("SELECT unread FROM chatroom WHERE channelId = ?", new String[] { String.valueOf(msg.channelId) });
				if (c.moveToNext()) {unread = c.getInt(0);}
			} catch (Exception e) {
			} finally {
				if (c != null) c.close();
			}
			c = null;
			cv.put("otherUid", msg.otherUid);
			cv.put("gender", msg.gender);
			cv.put("nickname", msg.nickname);
			cv.put("nickAge", msg.nickAge);
			cv.put("location", msg.location);
			unread = unread + msg.unread;			
			cv.put("unread", unread);
			cv.put("isVip", msg.isVip ? "true" : "false");
			db.replace("chatroom", null, cv);
						
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return (int)id;
	}
	
	public static int insertFixedTypeMessage(ChatMessage msg)
	{
		long id = -1;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			
			ContentValues cv = new ContentValues();			
			cv.put("channelId", msg.channelId);
			cv.put("isMine", msg.isMine);
			cv.put("msgContentType", 2);
			cv.put("msg", msg.msg);
			cv.put("sendDate", msg.sendDate);
			id = db.insert("chat", null, cv);
			
			int unread = 0;
			// A failed unread lookup is ignored; the room is still updated with a count of 0
			try {
				c = db.rawQuery("SELECT unread FROM chatroom WHERE channelId = ?", new String[] { String.valueOf(msg.channelId) });
				if (c.moveToNext()) {unread = c.getInt(0);}
			} catch (Exception e) {
			} finally {
				if (c != null) c.close();
			}
			c = null;
			cv.put("otherUid", msg.otherUid);
			cv.put("gender", msg.gender);
			cv.put("nickname", msg.nickname);
			cv.put("nickAge", msg.nickAge);
			cv.put("location", msg.location);
			unread = unread + msg.unread;			
			cv.put("unread", unread);
			cv.put("isVip", msg.isVip ? "true" : "false");
			db.replace("chatroom", null, cv);
						
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return (int)id;
	}
	
	public static List<ChatMessage> loadMessagesAfter(String channelId, int msgId)
	{
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			c = db.rawQuery("SELECT isMine, msgContentType, msg, sendDate, _id FROM chat WHERE channelId = ? AND _id > " + msgId + " ORDER BY _id ASC", new String[] { String.valueOf(channelId) });
			c.getColumnCount();
			long firstDate = 0;
			while (c.moveToNext()) {
				ChatMessage cm = new ChatMessage();
				cm.isMine = c.getInt(0);
				cm.msgContentType = c.getInt(1);
				cm.msg = c.getString(2);
				cm.sendDate = c.getLong(3);
				if (firstDate == 0) firstDate = c.getLong(3);
				cm._id = c.getInt(4);
				list.add(cm);
			}
			// Loading from the start: prepend the administrator notice
			if (msgId == -1) {
				ChatMessage cm = new ChatMessage();
				cm.isMine = 1;
				cm.msgContentType = 0;
				cm.msg = "※청소년 보호법 상 음란물, 성매매 등 불법행위는 법적 처벌을 받을 수 있습니다.\n\n※채팅방에서 계좌번호, 주민번호, 신용카드번호 등 개인정보의 요구는 피싱 등 범죄에 악용될 수 있으니 절대 주의하시기 바랍니다.\n\n※채팅 중 위와 같은 불법행위가 발생 할 경우 왼쪽 하단 +버튼을 눌러 신고하실 수 있습니다.\n\n※또한 불법행위로 인한 제재는 절대 복원되지 않습니다.";
				cm.nickname = "관리자";
				cm.nickAge = "관리자(99세)";
				cm.sendDate = firstDate;
				list.add(0, cm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return list;
	}
	
	public static String getRecentTextHistory(int count, String channelId, int gender)
	{
		String ret = "";
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			c = db.rawQuery("SELECT isMine, msg FROM chat WHERE channelId = ? AND msgContentType = '0' ORDER BY sendDate ASC, _id ASC LIMIT " + count, new String[] { String.valueOf(channelId) });
			while (c.moveToNext()) {
				ret += (c.getInt(0)==0? "나 : " : "상대 : ");
				ret += ":" + c.getString(1) + "\r\n";
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return ret;
	}

	public static ChatMessage findChatRoom(String targetId)
	{
		ChatMessage msg = null;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			c = db.rawQuery("SELECT channelId, otherUid, gender, nickname, nickAge, location, sendDate, msgContentType, msg, unread, isVip FROM chatroom WHERE channelId = ?", new String[] { String.valueOf(targetId) });
			while (c.moveToNext()) {
				msg = new ChatMessage();
				msg.channelId = c.getString(0);
				msg.otherUid = c.getString(1);
				msg.gender = c.getInt(2);
				msg.nickname = c.getString(3);
				msg.nickAge = c.getString(4);
				msg.location = c.getString(5);
				msg.sendDate = c.getLong(6);
				msg.msgContentType = c.getInt(7);
				msg.msg = c.getString(8);
				msg.unread = c.getInt(9);
				msg.isVip = "true".equals(c.getString(10)) ? true : false;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return msg;
	}
	
	public static List<ChatMessage> findChatRoomsByOtherUids(Set<String> otherUids)
	{
		List<ChatMessage> list = new ArrayList<ChatMessage>();		
		SQLiteDatabase db = null;
		Cursor c = null;
		
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			String where = "";
			
			if (otherUids != null) {
				if (otherUids.size() == 0) {
					where = "WHERE otherUid IN ('nothing')";
				} else {
					where = "WHERE otherUid IN (";
					
					for (String otherUid : otherUids) {
						where += (where.endsWith("(") ? "" : ",") + "'" + String.valueOf(otherUid).replace("'", "''") + "'";
					}
					
					where += ")";
				}
			}
			
			c = db.rawQuery("SELECT channelId, otherUid, gender, nickname, nickAge, location, sendDate, msgContentType, msg, unread, isMine, isVip FROM chatroom " + where + " ORDER BY sendDate DESC, _id DESC", null);
			
			while (c.moveToNext()) {
				ChatMessage msg = new ChatMessage();
				msg.channelId = c.getString(0);
				msg.otherUid = c.getString(1);
				msg.gender = c.getInt(2);
				msg.nickname = c.getString(3);
				msg.nickAge = c.getString(4);
				msg.location = c.getString(5);
				msg.sendDate = c.getLong(6);
				msg.msgContentType = c.getInt(7);
				msg.msg = c.getString(8);
				msg.unread = c.getInt(9);
				msg.isMine = c.getInt(10);
				msg.isVip = c.getString(11).equals("true") ? true : false;
				
				list.add(msg);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return list;
	}
	
	public static int getTotalUnread()
	{
		int unread = 0;
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			c = db.rawQuery("SELECT SUM(unread) FROM chatroom", null);
			if (c.moveToNext()) {
				unread = c.getInt(0);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) c.close();
			if (db != null) db.close();
		}
		
		return unread;
	}
	
	public static void recallMessage(String channelId, int _id)
	{
		SQLiteDatabase db = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("msgContentType", 0);
			db.update("chat", cv, "channelId=? AND _id=" + _id, new String[] { String.valueOf(channelId) });
			db.update("chatroom", cv, "channelId=? AND _id=" + _id, new String[] { String.valueOf(channelId) });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}
	}
	
	public static void clearAllUnread()
	{
		clearUnread(null);
	}
	
	public static void clearUnread(String channelId)
	{
		SQLiteDatabase db = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("unread", 0);
			db.update("chatroom", cv, channelId == null ? null : "channelId=?", channelId == null ? null : new String[] { channelId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}	
	}
	
	public static int deleteAll() {
		return deleteChannel(null);
	}
	
	public static int deleteMessage(long _id) {
		int deleted = 0;
		SQLiteDatabase db = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			deleted = db.delete("chat", "_id=" + _id, null);
			deleted += db.delete("chatroom", "_id=" + _id, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}
		
		return deleted;
	}
	
	public static int deleteChannel(String channelId) {
		int deleted = 0;
		SQLiteDatabase db = null;
		try {
			ChatDatabaseHelper helper = ChatDatabaseHelper.getInstance();
			db = helper.getReadableDatabase();
			deleted = db.delete("chat", channelId == null ? null : "channelId=?", channelId == null ? null : new String[] { channelId });
			deleted += db.delete("chatroom", channelId == null ? null : "channelId=?", channelId == null ? null : new String[] { channelId });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) db.close();
		}
		
		return deleted;
	}
	
	public ChatDatabaseHelper(Context context)
	{
		super(context.getApplicationContext(), "Chat.db", null, VERSION);
	}
	
	public static ChatDatabaseHelper getInstance()
	{
		return new ChatDatabaseHelper(AppGlobals.appContext);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "";
		sql = "CREATE TABLE chatroom("
			+ " _id INTEGER," 
			+ " channelId TEXT,"
			+ " otherUid TEXT,"
			+ " gender INTEGER,"
			+ " nickname TEXT,"
			+ " nickAge TEXT,"
			+ " location TEXT,"
			+ " isMine INTEGER,"
			+ " msgContentType INTEGER,"
			+ " msg TEXT,"
			+ " sendDate INTEGER,"
			+ " unread INTEGER,"
			+ " isVip TEXT,"
			+ " PRIMARY KEY(channelId)"
			+ " );";
		db.execSQL(sql);

		sql = "CREATE TABLE chat("
			+ " _id INTEGER," 
			+ " channelId TEXT,"
			+ " isMine INTEGER,"
			+ " msgContentType INTEGER,"
			+ " msg TEXT,"
			+ " sendDate INTEGER,"
			+ " PRIMARY KEY(_id)"
			+ " );";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (newVersion) {
		case 2: {
			db.execSQL("ALTER TABLE chatroom ADD COLUMN isVip TEXT");
			break;
		}
		case 3: {
			break;
		}
		default:
			throw new IllegalStateException(
					"onUpgrade() with unknown oldVersion " + oldVersion);
		}
	}

}
