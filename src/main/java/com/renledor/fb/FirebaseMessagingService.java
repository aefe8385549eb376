/*
 * Receives Firebase Cloud Messaging data messages and turns them into stored chat records, app
 * broadcasts and notifications. onMessageReceived sends msgType "VIP" to one of four builders,
 * chosen by whether link and image are present, and downloads the image first when there is one.
 * Every other type goes to handleMsgType, which stores or deletes chat data, notifies, calls
 * AppGlobals.refresh and broadcasts an intent limited to the app package. Whether a chat
 * notification shows, and whether it sounds, depends on the shared AppGlobals screen, pause and
 * ready flags, on lastMessage and on several prefs switches. Chat pushes also write the isPushed
 * and nickAge prefs before posting.
 */
package com.renledor.fb;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.renledor.R;
import com.renledor.MainActivity;
import com.renledor.act.ChatLockActivity;
import com.renledor.db.AuthDbHelper;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.enty.ChatMessage;
import com.renledor.util.AppGlobals;
import com.renledor.util.DebugLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /**
     * Holds the bitmap from the latest image download; each image branch of onMessageReceived
     * overwrites it and then passes it straight to the builder.
     */
    Bitmap largeIcon;

    /**
     * Rings and/or vibrates for one second, depending on ringer mode, prefs.isCbMemoNotiSound() and prefs.isCbMemoNotiVib().
     * Silent mode does nothing.
     */
    private void playAlert() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        switch (ringerMode) {
            case AudioManager.RINGER_MODE_NORMAL:
                if (AppGlobals.prefs.isCbMemoNotiSound()) {
                    Uri ringerSound = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                    Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), ringerSound);
                    // No ringtone when the notification sound is set to none.
                    if (ringtone != null) ringtone.play();
                }
            // Normal mode falls through into this case, so it can ring and then vibrate; in either
            // mode, vibration depends only on isCbMemoNotiVib.
            case AudioManager.RINGER_MODE_VIBRATE:
                if (AudioManager.RINGER_MODE_SILENT != ringerMode && AppGlobals.prefs.isCbMemoNotiVib()) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(1000);
                }
                break;
        }
    }

    /**
     * Dispatches on the msgType value; an unknown value does nothing, and a missing one makes the
     * switch throw NullPointerException, which onMessageReceived catches. Types "0" and "3" both
     * broadcast ACTION_CHAT with the channel id, but "0" goes through notifyNewMessage and "3"
     * through notifyNewChat.
     */
    private void handleMsgType(Map<String, String> data) {
        switch (data.get("msgType")) {
            case "0":
                String channelIdMsg = data.get("channelId");
                // Notifying also stores the message, so it is in the database before refresh and
                // the broadcast run.
                notifyNewMessage(data);
                AppGlobals.refresh();
                // setPackage keeps the broadcast inside the app's own package, and the channel id
                // travels as the channelId extra.
                AppGlobals.appContext.sendBroadcast(new Intent("com.renledor.ACTION_CHAT").setPackage("com.renledor").putExtra("channelId", channelIdMsg));
                break;
            case "1":
                String channelIdDelete = data.get("channelId");
                // The channel is deleted before refresh runs and before ACTION_DELETE carries its
                // id out.
                ChatDatabaseHelper.deleteChannel(channelIdDelete);
                AppGlobals.refresh();
                AppGlobals.appContext.sendBroadcast(new Intent("com.renledor.ACTION_DELETE").setPackage("com.renledor").putExtra("channelId", channelIdDelete));
                break;
            case "2":
                String uid = data.get("uid");
                // Here lastMessage is matched by substring, unlike the exact equals in the notify
                // methods; a missing uid makes contains throw, and the exception is caught
                // upstream.
                if (AppGlobals.lastMessage.contains(uid)) {
                    AppGlobals.appContext.sendBroadcast(new Intent("com.renledor.ACTION_DISMISS").setPackage("com.renledor"));
                }
                break;
            case "3":
                String channelId = data.get("channelId");
                notifyNewChat(data);
                AppGlobals.refresh();
                AppGlobals.appContext.sendBroadcast(new Intent("com.renledor.ACTION_CHAT").setPackage("com.renledor").putExtra("channelId", channelId));
                break;
        }
    }

    /**
     * Stores the message, then decides how to notify. If the screen is on and the app is not
     * paused, nothing is posted when lastMessage equals the channelId. Otherwise, when isReady, a
     * push is posted only if isCbMemoPopNoti and isCbNotiPreview both hold, and else isCbMemoNoti
     * picks the sounding or the silent push. With the screen off or the app paused, a push is
     * always posted.
     */
    private void notifyNewChat(Map<String, String> pushData) {
        DebugLog.log("FCM", "isScreenOn:" + AppGlobals.isScreenOn(), "isResume:" + AppGlobals.isReady);
        Log.d("=======FCM", "isScreenOn:" + AppGlobals.isScreenOn() + "isResume:" + AppGlobals.isReady);
        Log.d("=======", "push data : " + pushData);
        ChatMessage chatMessage = ChatMessage.getEnty(pushData);
        // Storing comes before any branch, so a message whose push is skipped is still saved;
        // insertFixedTypeMessage here, against insertMessage in notifyNewMessage, is the storage
        // difference between the two paths.
        ChatDatabaseHelper.insertFixedTypeMessage(chatMessage);
        if (AppGlobals.isScreenOn() && !AppGlobals.isPaused) {
            if (AppGlobals.lastMessage.equals(chatMessage.channelId)) {
                Log.d("=======FCM", "2");
                //  (SKIP)
            } else if (AppGlobals.isReady) {
                Log.d("=======FCM", "3");
                if (AppGlobals.prefs.isCbMemoPopNoti() && AppGlobals.prefs.isCbNotiPreview()) {
                    if (AppGlobals.prefs.isCbMemoNoti()) {
                        playAlert();
                    }
                    // The channel id's hash is the notification id, so a later push for the same
                    // channel replaces this one while other channels stack; false clears the
                    // stored nickAge.
                    showNicknamePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), false);
                }
            } else {
                Log.d("=======FCM", "4");
                // Unlike the other branches, this one never calls playAlert; isCbMemoNoti only picks the
                // sounding or the silent variant.
                if (AppGlobals.prefs.isCbMemoNoti()) {
                    showNicknamePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
                } else {
                    showSilentNicknamePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
                }
            }
        } else {
            // With the screen off or the app paused, a push is posted regardless of isCbMemoPopNoti and isCbNotiPreview.
            Log.d("=======FCM", "1");
            if (AppGlobals.prefs.isCbMemoNoti()) {
                playAlert();
            }
            showNicknamePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
        }
    }

    /**
     * Works like notifyNewChat, but stores with insertMessage and posts the message-text pushes;
     * with the screen off or the app paused, it may also open ChatLockActivity.
     */
    private void notifyNewMessage(Map<String, String> pushData) {
        DebugLog.log("FCM", "isScreenOn:" + AppGlobals.isScreenOn(), "isResume:" + AppGlobals.isReady);
        Log.d("=======FCM", "isScreenOn:" + AppGlobals.isScreenOn() + "isResume:" + AppGlobals.isReady);
        Log.d("=======", "push data : " + pushData);
        ChatMessage chatMessage = ChatMessage.getEnty(pushData);
        ChatDatabaseHelper.insertMessage(chatMessage);
        if (AppGlobals.isScreenOn() && !AppGlobals.isPaused) {
            // An exact match with lastMessage stores the message and posts nothing.
            if (AppGlobals.lastMessage.equals(chatMessage.channelId)) {
                Log.d("=======FCM", "2");
                //  (SKIP)
            } else if (AppGlobals.isReady) {
                Log.d("=======FCM", "3");
                // With isReady set, nothing is posted unless both isCbMemoPopNoti and
                // isCbNotiPreview hold; playAlert then sounds only when isCbMemoNoti is also on.
                if (AppGlobals.prefs.isCbMemoPopNoti() && AppGlobals.prefs.isCbNotiPreview()) {
                    if (AppGlobals.prefs.isCbMemoNoti()) {
                        playAlert();
                    }
                    showMessagePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), false);
                }
            } else {
                Log.d("=======FCM", "4");
                // Pop-up and preview settings are not checked here; isCbMemoNoti only picks the
                // sounding channel or the silent one, and playAlert is never called.
                if (AppGlobals.prefs.isCbMemoNoti()) {
                    showMessagePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
                } else {
                    showSilentMessagePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
                }
            }
        } else {
            Log.d("=======FCM", "1");
            if (AppGlobals.prefs.isCbMemoNoti()) {
                playAlert();
            }
            // The sounding push is posted whatever isCbMemoNoti says; that setting only decides
            // whether playAlert runs first.
            showMessagePush(chatMessage.nickname, chatMessage.nickAge, chatMessage.channelId.hashCode(), true);
            // The pop-up over the lock screen, unless its setting is off.
            if (AppGlobals.prefs.isCbOffPopNoti()) {
                AppGlobals.navigator.startActivityWithSerial(ChatLockActivity.class, chatMessage);
            }
        }
    }

    /**
     * Posts a plain title and body notification that opens MainActivity when tapped. It uses
     * notification id 0, as the other three VIP builders do, so each VIP push replaces the
     * previous one.
     */
    private void showBasicNotification(String title, String body) {
        Log.d("======", "4444444444");
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // On API 26 and up the channel's sound applies, so setSound on the builder matters only on
        // older versions.
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setSmallIcon(R.drawable.vip_logo_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one that already exists is allowed, so this
        // runs before every notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ChannelId", "ChannelName", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    //이미지가 있는 Notification을 만들기 위한 메소드
    private void showImageNotification(String title, String body, Bitmap largeIcon) {
        // The same bitmap serves as the large icon and, when the notification is expanded, as the
        // big picture.
        Log.d("======", "2222222222");
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.vip_logo_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon))
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ChannelId", "ChannelName", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Combines the image layout with a link: the link becomes the tap intent's data URI, so
     * MainActivity is started with it.
     */
    private void showImageLinkNotification(String title, String body, Bitmap largeIcon, String link) {
        Log.d("======", "1111111111");
        //이미지와 링크 둘다 있는 경우
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(Uri.parse(link));
        // Intents with different data make different PendingIntents, even though every builder
        // here uses request code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.vip_logo_icon)

                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon))
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ChannelId", "ChannelName", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    //링크가 있는 Notification을 만들기 위한 메소드
    private void showLinkNotification(String title, String body, String link) {
        Log.d("======", "33333333333");
        //Pending Intent는 Notification을 클릭하면 실행할 Intent를 설정
        Intent intent = new Intent(this, MainActivity.class);
        intent.setData(Uri.parse(link));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setSmallIcon(R.drawable.vip_logo_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Channel ID를 확인하고 없을 경우엔 생성
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ChannelId", "ChannelName", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Posts the greeting notification on the sounding channel under the caller's id. It first
     * stores isPushed in prefs, together with nickAge when isPushed is true or an empty string
     * when false. Every chat push method does the same, so these prefs hold the values of the
     * latest chat push.
     */
    private void showNicknamePush(String nickname, String nickAge, int id, boolean isPushed) {
        Log.d("======", "555555");
        //Pending Intent는 Notification을 클릭하면 실행할 Intent를 설정
        if (isPushed) {
            AppGlobals.prefs.putBoolean("isPushed", true);
            AppGlobals.prefs.putString("nickAge", nickAge);
        } else {
            AppGlobals.prefs.putBoolean("isPushed", false);
            AppGlobals.prefs.putString("nickAge", "");
        }
        // The tap intent carries no extras; the only per-push values this method stores are the
        // two prefs above.
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Visibility 1 is NotificationCompat.VISIBILITY_PUBLIC, so the full content shows on the
        // lock screen.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setSmallIcon(R.drawable.app_icon_round)
                .setContentTitle(nickname)
                .setContentText("님으로부터 인사말이 도착했습니다.")
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent)
                .setVisibility(1);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Channel ID를 확인하고 없을 경우엔 생성
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The sounding builders here share the channel id "ChannelId"; the silent ones use
            // "SilentChannelId". Re-creating an existing channel only updates its name, so
            // importance, sound and vibration stay as first created.
            NotificationChannel channel = new NotificationChannel("ChannelId", "야시시1", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    //with (소리 없는 경우)
    private void showSilentNicknamePush(String nickname, String nickAge, int id, boolean isPushed) {
        // Same content and prefs writes as showNicknamePush, but posted on "SilentChannelId";
        // setSound(null) and setNotificationSilent keep the notification itself quiet on top of
        // the channel settings.
        Log.d("======", "555555");
        //Pending Intent는 Notification을 클릭하면 실행할 Intent를 설정
        if (isPushed) {
            AppGlobals.prefs.putBoolean("isPushed", true);
            AppGlobals.prefs.putString("nickAge", nickAge);
        } else {
            AppGlobals.prefs.putBoolean("isPushed", false);
            AppGlobals.prefs.putString("nickAge", "");
        }
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Priority 1 is NotificationCompat.PRIORITY_HIGH, which sets the importance below API 26,
        // where channels don't exist.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "SilentChannelId")
                .setSmallIcon(R.drawable.app_icon_round)
                .setContentTitle(nickname)
                .setContentText("님으로부터 인사말이 도착했습니다.")
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setPriority(1)
                .setNotificationSilent()
                .setVisibility(1);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Channel ID를 확인하고 없을 경우엔 생성
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("SilentChannelId", "야시시2", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            // These silent settings apply only if this call is the one that creates "SilentChannelId";
            // an existing channel keeps its sound and vibration.
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Message counterpart of showNicknamePush, with the same prefs writes and id handling, the
     * message body text, and priority 1 (PRIORITY_HIGH) for versions below API 26.
     */
    private void showMessagePush(String nickname, String nickAge, int id, boolean isPushed) {
        Log.d("======", "555555");
        //Pending Intent는 Notification을 클릭하면 실행할 Intent를 설정
        if (isPushed) {
            AppGlobals.prefs.putBoolean("isPushed", true);
            AppGlobals.prefs.putString("nickAge", nickAge);
        } else {
            AppGlobals.prefs.putBoolean("isPushed", false);
            AppGlobals.prefs.putString("nickAge", "");
        }
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "ChannelId")
                .setSmallIcon(R.drawable.app_icon_round)
                .setContentTitle(nickname)
                .setContentText("님으로부터 메세지가 도착했습니다.")
                .setAutoCancel(true)
                .setSound(notiSound)
                .setContentIntent(pendingIntent)
                .setPriority(1)
                .setVisibility(1);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Channel ID를 확인하고 없을 경우엔 생성
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Uses the same id and display name as showNicknamePush, so both chat push kinds share
            // one channel the user sees.
            NotificationChannel channel = new NotificationChannel("ChannelId", "야시시1", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * Silent counterpart of showMessagePush, built like showSilentNicknamePush but with the
     * message body text.
     */
    private void showSilentMessagePush(String nickname, String nickAge, int id, boolean isPushed) {
        Log.d("======", "555555-2");
        //Pending Intent는 Notification을 클릭하면 실행할 Intent를 설정
        if (isPushed) {
            AppGlobals.prefs.putBoolean("isPushed", true);
            AppGlobals.prefs.putString("nickAge", nickAge);
        } else {
            AppGlobals.prefs.putBoolean("isPushed", false);
            AppGlobals.prefs.putString("nickAge", "");
        }
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        Uri notiSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "SilentChannelId")
                .setSmallIcon(R.drawable.app_icon_round)
                .setContentTitle(nickname)
                .setContentText("님으로부터 메세지가 도착했습니다.")
                .setAutoCancel(true)
                .setSound(null)
                .setContentIntent(pendingIntent)
                .setPriority(1)
                .setNotificationSilent()
                .setVisibility(1);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //Channel ID를 확인하고 없을 경우엔 생성
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("SilentChannelId", "야시시2", NotificationManager.IMPORTANCE_HIGH);
            channel.setShowBadge(true);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(id, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data payloads are handled, and an empty data map does nothing. Any exception thrown
        // inside, such as a NullPointerException from a missing key, is printed and dropped.
        try {
            Log.d("======", "From: " + remoteMessage.getFrom() + ", " + remoteMessage.getData());

            if (remoteMessage.getData().size() > 0) {
                // A data map without msgType makes this equals call throw, which ends in the catch
                // below.
                if (remoteMessage.getData().get("msgType").equals("VIP")) {
                    //VIP 메세지면 title, body, link, imageURL 값을 받아서 notification띄워주거나, 데이터 전달해줌.
                    String title = remoteMessage.getData().get("title");
                    String body = remoteMessage.getData().get("body");
                    Log.d("=======message1", body + ",  : " + remoteMessage.getData().get("title") + remoteMessage.getData().get("image"));
                    String image = remoteMessage.getData().get("image");
                    String link = remoteMessage.getData().get("link");
                    // A body containing this fixed word deletes the stored auth through
                    // AuthDbHelper and shows nothing; a null body throws here.
                    if ((remoteMessage.getData().get("body")).contains("기각")) {
                        AuthDbHelper.deleteAuth();
                    } else {
                        // The four null checks cover every link and image combination, so exactly
                        // one builder runs; for example, a link with no image goes to
                        // showLinkNotification.
                        if (link == null && image == null) {
                            showBasicNotification(title, body);
                        } else if (link == null && image != null) {
                            // The image is fetched on the calling thread before the notification
                            // is built; a failed download leaves largeIcon null.
                            largeIcon = downloadBitmap(image);
                            showImageNotification(title, body, largeIcon);
                        } else if (link != null && image == null) {
                            showLinkNotification(title, body, link);
                        } else if (link != null && image != null) {
                            largeIcon = downloadBitmap(image);
                            showImageLinkNotification(title, body, largeIcon, link);
                        }
                    }
                } else {
                    handleMsgType(remoteMessage.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the value to the superclass first, then to prefs.setFireBaseToken.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        AppGlobals.prefs.setFireBaseToken(s);
    }

    /**
     * Fetches the URL with HttpURLConnection and decodes the response body into a Bitmap. Any
     * exception, such as a malformed URL or a network error, is printed and turns into null;
     * BitmapFactory.decodeStream also returns null for data it can't decode.
     */
    public Bitmap downloadBitmap(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // The inner finally closes the stream, then the outer one disconnects, on success
                // and failure alike.
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {//Catch the download exception
            e.printStackTrace();
            return null;
        }
    }
}
