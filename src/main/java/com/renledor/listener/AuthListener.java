/*
 * Callbacks for an auth result: failure, empty result, a token pair, or a talk list.
 */
package com.renledor.listener;

import com.renledor.enty.TalkList;

public interface AuthListener {
    void onFailure();
    void onEmpty();
    void onCredentials(String accessToken, String refreshToken);
    void onTalkList(TalkList.talkDtoList talkList);

}
