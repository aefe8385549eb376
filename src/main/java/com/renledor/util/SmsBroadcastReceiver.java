/*
 * Receives SMS Retriever broadcasts, extracts a six-digit verification code from the retrieved
 * message and passes it to the listener given at construction. Intents with another action,
 * statuses other than SUCCESS and messages with fewer than six digits produce no callback.
 */
package com.renledor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.renledor.listener.StringListener;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private StringListener listener;
    /**
     * Keeps the text of the most recently retrieved message.
     */
    private String message;


    /**
     * With no listener, codes are still extracted but not delivered.
     */
    public SmsBroadcastReceiver() {

    }

    public SmsBroadcastReceiver(StringListener listener) {
        this.listener = listener;

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);

                    Log.d("=======", "sms message received");
                    // the verification code is the first six digits of the message
                    String digits = message.replaceAll("[^0-9]", "");
                    if (digits.length() < 6) {
                        break;
                    }
                    String code = digits.substring(0, 6);
                    if (listener != null) {
                        listener.onValue(code);
                    }


                    break;

            }
        }
    }
}
