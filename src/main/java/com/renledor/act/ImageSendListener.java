/*
 * Holds the recipient details for one send dialog. When text is entered, it masks bad words and
 * posts the text to that user as a content type 0 reply, passing the reply to ImageSendCallback.
 */
package com.renledor.act;

import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.WordMasker;

class ImageSendListener implements StringClickListener {
    final ChatDetailActivity activity;
    final String otherUid;
    final String nickname;
    final double latitude;
    final double longitude;


    ImageSendListener(ChatDetailActivity activity, String otherUid, String nickname, double latitude, double longitude) {
        this.activity = activity;
        this.otherUid = otherUid;
        this.nickname = nickname;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onClick(String text) {
        text = WordMasker.maskBadWords(text);

        AppGlobals.api.postTalkReply(otherUid, 0, text, new ImageSendCallback(this,activity, text));
    }

}
