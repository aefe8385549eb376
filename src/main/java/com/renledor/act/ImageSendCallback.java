/*
 * Handles the server reply to text sent from the dialog built by ImageSendListener. On success it
 * stores the message locally and refreshes the chat; otherwise it shows the matching error. The
 * listener field supplies the recipient details and the ChatDetailActivity that owns the list.
 */
package com.renledor.act;

import android.content.Context;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.util.AppGlobals;
import com.renledor.db.ChatDatabaseHelper;

class ImageSendCallback extends ApiClient.ResultCallback<ChannelListResponse> {

    final ImageSendListener listener;
    final String messageText;

    ImageSendCallback(ImageSendListener listener,Context context,String messageText) {
        super(context);
        this.listener = listener;
        this.messageText = messageText;
    }

    @Override
    public void onResult(boolean result, ChannelListResponse response) {
        // On success the new point balance and the sent text are saved to prefs. A local row is
        // inserted only when exactly one channel comes back, using its channelId and the reply's
        // sendDate, but the list is refreshed either way.
        if (result) {
            AppGlobals.toaster.showToast(R.string.send_chat_success);

            AppGlobals.prefs.setPoint(response.afterPoint);
            AppGlobals.prefs.setTempMessage(messageText);

            if (response.channelResponseList != null && response.channelResponseList.size() == 1) {
                ChatDatabaseHelper.insertMessage(ChatMessage.getEnty(listener.nickname, listener.otherUid,
                        listener.latitude, listener.longitude,
                        response.channelResponseList.get(0).channelId, response.sendDate, messageText));
            }
            listener.activity.refreshMessages();
        } else {
            // The checks run in order: 402 opens the payment dialog, a desc of "blocked" in any
            // letter case shows the blocked toast, 400 with "Profile Info is null" opens the
            // profile editor, and anything else, including a null response, shows send_chat_fail.
            if (response != null && response.responseMsgCode == 402) {
                listener.activity.showCharge();
            } else if (response != null && response.desc.toLowerCase().equals("blocked")) {
                AppGlobals.toaster.showToast(listener.nickname + listener.activity.getString(R.string.send_chat_blocked));
            }else if (response!=null&&response.responseMsgCode==400&&response.desc.equals("Profile Info is null")){
                AppGlobals.toaster.showToast(R.string.input_profile);
                AppGlobals.navigator.startActivity(ProfileEditActivity.class);
            } else {
                AppGlobals.toaster.showToast(R.string.send_chat_fail);
            }

            // Code 600 also triggers re-authentication, handled by ProfileResultCallback.
            if (response != null && response.responseMsgCode == 600) {
                AppGlobals.api.authenticate(new ProfileResultCallback(this));
            }
        }
    }
}
