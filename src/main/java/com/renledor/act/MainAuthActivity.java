/*
 * Runs a two-step phone check on one screen. The user enters a phone number, and the server is
 * asked to send a code by SMS. The code is then typed in, or filled in from the incoming message,
 * and confirmed with the server. showPhoneStep and showCodeStep swap which views are visible, and
 * text watchers enable btn_next and btn_auth by input length. The number read at btn_next is kept
 * in a field and reused when the code is confirmed, and the SMS receiver is registered in init and
 * unregistered in onDestroy.
 */
package com.renledor.act;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.MainAuthBinding;
import com.renledor.dialog.AuthPhoneDialog;
import com.renledor.dialog.AuthRequestDialog;
import com.renledor.dialog.AuthResultDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.Navigator;
import com.renledor.util.SignatureHasher;
import com.renledor.util.SmsBroadcastReceiver;
import com.renledor.util.ViewUtils;

import java.util.List;

public class MainAuthActivity extends BaseClickActivity {

    /**
     * Read once in init from the EXTRA_BOOL intent extra, and false when that extra is absent.
     * After a confirmed code, true leads on to MainActivity and false to JoinActivity.
     */
    private boolean isCalledFromMain;
    private MainAuthBinding binding;
    /**
     * Set only when btn_next is pressed and sent again with the code on btn_auth, so confirming
     * always pairs the code with the last number submitted.
     */
    private String phoneNumber;
    /**
     * Created and registered in init, unregistered in onDestroy; its callback types the received
     * code in and submits it.
     */
    private SmsBroadcastReceiver smsReceiver;

    @Override
    public void click(int id) {
        // Clicks arrive here by view id from BaseClickActivity.onClick, and the SMS callback also
        // calls this directly with R.id.btn_auth.
        switch (id){
            case R.id.btn_next:
                Log.d("=======", "다음 누름..");
                // The retriever is started before the server is asked to send the code, so it is
                // already listening when the message arrives.
                requestSmsCode();
                ViewUtils.hideKeyboard(binding.editPhone);
                // The number is captured before the request and stored for the later confirm call.
                phoneNumber = binding.editPhone.getText().toString();
                showCodeStep();
                // The second argument is the app's signature hash from getAccountName. The screen
                // has already switched to the code step whatever the outcome, and the dialog only
                // reports success or failure.
                AppGlobals.api.requestAuthCode(phoneNumber, getAccountName(), new ApiClient.ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseResponse response) {
                        if(isSuccess) {
                            AuthRequestDialog
                                    .create(MainAuthActivity.this, true)
                                    .setOkListener(new ClickListener() {
                                        // The OK handler adds no action of its own, and the screen
                                        // stays on the code step.
                                        @Override
                                        public void onClick() {

                                        }
                                    })
                                    .show();
                        } else {
                            Log.d("======", "인증요청 실패!");
                            // On failure the code step stays visible, and btn_again is the way
                            // back to the number.
                            AuthRequestDialog
                                    .create(MainAuthActivity.this, false)
                                    .setOkListener(new ClickListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    }).show();
                        }
                    }
                });

                break;
            case R.id.btn_auth:
                // Sends the stored phoneNumber with the current code text; if btn_next never ran
                // in this activity, phoneNumber is still null.
                AppGlobals.api.confirmAuthCode(phoneNumber, binding.editCode.getText().toString(), new ApiClient.ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseResponse response) {
                        if(isSuccess) {
                            AuthResultDialog
                                    .create(MainAuthActivity.this, true)
                                    .setOkListener(new ClickListener() {
                                        @Override
                                        public void onClick() {
                                            // On OK after success this screen is left: callers
                                            // that set the flag go on to MainActivity and others
                                            // to JoinActivity, with pAct from
                                            // BaseActivity.onCreate as the starting activity.
                                            if(isCalledFromMain)
                                                Navigator.finishAndStart(pAct, MainActivity.class);
                                            else
                                                Navigator.finishAndStart(pAct, JoinActivity.class);
                                        }
                                    }).show();

                        } else {
                            // A rejected code keeps the user on the code step with the typed code
                            // left in the box, so it can be edited and sent again.
                            AuthResultDialog
                                    .create(MainAuthActivity.this, false)
                                    .setOkListener(new ClickListener() {
                                        @Override
                                        public void onClick() {

                                        }
                                    }).show();
                        }
                    }
                });
                break;
            // Going back clears the code box, and the code watcher then disables btn_auth because
            // the box is empty.
            case R.id.btn_again:
                showPhoneStep();
                break;
        }
    }

    @Override
    public void init() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_auth);
        // Exposes this activity to the layout's binding expressions.
        binding.setActivity(this);
        // init runs from BaseClickActivity.onCreate after BaseActivity.onCreate, so pAct is
        // already set here.
        isCalledFromMain = getBoolExtra();

        // BroadcastReceiver 초기화
        smsReceiver = new SmsBroadcastReceiver(new StringListener() {
            @Override
            public void onValue(final String code) {
                // setText runs the code watcher, which judges the code by its length. The button is
                // switched on right after that in any case.
                binding.editCode.setText(code);
                binding.btnAuth.setEnabled(true);
                binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_ok));
                // Submits at once with the filled code and the phoneNumber stored at btn_next.
                click(R.id.btn_auth);
            }
        });
        // SMS 수신 리시버 등록
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Play services sends the broadcast from outside the app, so from API 33 it must be exported.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        else registerReceiver(smsReceiver, intentFilter);

        // btn_next starts disabled with the cancel background. Only the phone watcher or the
        // consent dialog turns it on.
        binding.btnNext.setEnabled(false);
        binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_cancel));

        binding.editPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("======", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("=======", "char : "+charSequence +", start : "+start+", before : "+before+", count : "+count);

                // btn_next follows the text length and is enabled from the ninth digit on, however
                // the text was entered.
                if(charSequence.length() >= 9) {
                    binding.btnNext.setEnabled(true);
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_ok));
                } else {
                    binding.btnNext.setEnabled(false);
                    binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("======", "afterTextChanged");
            }
        });

        // btn_auth also starts disabled. The code watcher enables it at six characters, and the
        // SMS callback enables it directly.
        binding.btnAuth.setEnabled(false);
        binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_cancel));
        binding.editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("======", "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.d("=======", "start : "+start+", before : "+before+", count : "+count);

                // The same length rule applies here. Six or more characters enable btn_auth, and
                // fewer disable it.
                if(charSequence.length() >= 6) {
                    binding.btnAuth.setEnabled(true);
                    binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_ok));
                } else {
                    binding.btnAuth.setEnabled(false);
                    binding.btnAuth.setBackground(getResources().getDrawable(R.drawable.border_cancel));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("======", "afterTextChanged");
            }
        });

        // The consent dialog opens as soon as the screen starts. OK prefills the number, and
        // cancel closes the activity.
        AuthPhoneDialog
                .create(this, false)
                .setOkListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.toaster.showToast("동의하셨습니다.");
                        // setText fires the phone watcher, which sets btn_next by the length.
                        // It is also enabled below when the prefilled number is not empty.
                        binding.editPhone.setText(AppGlobals.getPhoneNumber());
                        // This check can override the watcher: a 7-character prefill would leave
                        // btn_next off by length, but it is enabled here because the text is not
                        // empty.
                        if(! binding.editPhone.getText().toString().isEmpty()) {
                            binding.btnNext.setEnabled(true);
                            binding.btnNext.setBackground(getResources().getDrawable(R.drawable.border_ok));
                        }
                    }
                })
                .setCancelListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        // Declining ends the activity before any SMS request is made.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void layout() {

    }

    /**
     * Returns the first hash that SignatureHasher lists for this app, sent as the second argument
     * of requestAuthCode. An empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private String getAccountName() {
        String hash = "";
        SignatureHasher signatureHasher = new SignatureHasher(this);
        List<String> appSignatureHashes = signatureHasher.getAppSignatureHashes();
        hash = appSignatureHashes.get(0);
        return hash;
    }

    /**
     * Shows the number step and hides the code step's title, line, button, guide and retry.
     * INVISIBLE keeps their layout space, so the screen does not shift between steps.
     */
    public void showPhoneStep() {
        binding.editCode.setText("");
        binding.phoneStepTitle.setVisibility(View.VISIBLE);
        binding.phoneStepLine.setVisibility(View.VISIBLE);
        binding.btnNext.setVisibility(View.VISIBLE);

        binding.codeStepTitle.setVisibility(View.INVISIBLE);
        binding.codeStepLine.setVisibility(View.INVISIBLE);
        binding.btnAuth.setVisibility(View.INVISIBLE);
        binding.codeStepGuide.setVisibility(View.INVISIBLE);
        binding.codeStepRetry.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the Play services SMS Retriever, which waits for a matching message and delivers it
     * as the SMS_RETRIEVED_ACTION broadcast handled by smsReceiver. Both listeners only log, so a
     * failed start shows nothing to the user and the code must be typed by hand.
     */
    public void requestSmsCode() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);

        Task<Void> voidTask = client.startSmsRetriever();
        // SMS 리스너 등록됨
        voidTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // SMS 리스너 시작됨
                Log.d("======", "smsretriever success");
            }
        });

        // SMS 리스너 등록 안됨
        voidTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Log.d("======", "smsretriever failed");
            }
        });


    }

    /**
     * The reverse of showPhoneStep, except that the code box's text is left as it is.
     */
    public void showCodeStep() {
        binding.phoneStepTitle.setVisibility(View.INVISIBLE);
        binding.phoneStepLine.setVisibility(View.INVISIBLE);
        binding.btnNext.setVisibility(View.INVISIBLE);

        binding.codeStepTitle.setVisibility(View.VISIBLE);
        binding.codeStepLine.setVisibility(View.VISIBLE);
        binding.btnAuth.setVisibility(View.VISIBLE);
        binding.codeStepGuide.setVisibility(View.VISIBLE);
        binding.codeStepRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Unregisters the receiver registered in init so it no longer delivers codes to a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // BroadcastReceiver 해제
        unregisterReceiver(smsReceiver);
    }
}
