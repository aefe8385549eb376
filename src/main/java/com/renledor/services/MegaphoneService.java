/*
 * A started service that polls the server once a minute for the current megaphone broadcast and
 * copies its message, sender id, position and a display label into app preferences. onCreate
 * schedules a Timer that posts fetchMegaphone() to a main-thread Handler, onDestroy cancels the
 * timer, and binding is not supported.
 */
package com.renledor.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.renledor.api.ApiClient;
import com.renledor.enty.MegaphoneResponse;
import com.renledor.util.AppGlobals;

import java.util.Timer;
import java.util.TimerTask;

public class MegaphoneService extends Service {
    private Timer timer;
    private Handler handler;

    public MegaphoneService(){
        this.timer = new Timer();
    }

    private void fetchMegaphone(){
        AppGlobals.api.getMegaphone(new ApiClient.ResultCallback<MegaphoneResponse>() {
            @Override
            public void onResult(boolean result, MegaphoneResponse data) {

                if(result){
                    // Preferences are written only on success; after a failed call the previously
                    // stored megaphone values remain.
                    AppGlobals.prefs.setMegaphoneMsg(data.megaphoneDTO.msg);
                    AppGlobals.prefs.setMegaphoneUid(data.megaphoneDTO.uid);

                    // locations is read as a pair: index 0 is stored as X and index 1 as Y.
                    AppGlobals.prefs.setMegaphoneXpos(data.megaphoneDTO.locations.get(0));
                    AppGlobals.prefs.setMegaphoneYpos(data.megaphoneDTO.locations.get(1));

                    // Builds the label nickname(gender, then age and the age suffix). Gender 0
                    // maps to 남 and any other value to 여, so nickname "abc", gender 1 and age 25
                    // give abc(여25세).
                    String ageGen = data.megaphoneDTO.nickname + "(" + (data.megaphoneDTO.gender == 0 ? "남" : "여") + data.megaphoneDTO.age + "세)";
                    AppGlobals.prefs.setMegaphoneGenNickAge(ageGen);

                }

            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        fetchMegaphone();
                    }
                });
            }
        },0,1000 * 60); // 1000 = 1 초 / 1분마다 한번씩 요청한다
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
