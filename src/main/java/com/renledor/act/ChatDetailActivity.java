/*
 * Shows one chat channel's messages from the local database and sends new text and image messages
 * to the other user, keeping the local store and the server in step. Each send is stored locally
 * and shown at once, then posted to the server, and certain reply codes delete the local copy
 * again. Once a loaded message has content type 2, sends go through the greeting endpoint instead,
 * until one greeting succeeds. A broadcast receiver reloads the list when a message arrives for
 * this channel and closes the screen when the channel is deleted. The adapter is created on the
 * first load; after that, both layout() and refreshMessages() append only rows after the adapter's
 * last message id.
 */
package com.renledor.act;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.renledor.R;
import com.renledor.adapter.ChatDetailAdapter;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.RecyclerBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.decoration.TopSpaceDecoration;
import com.renledor.dialog.ChatSendDialog;
import com.renledor.dialog.DeleteChatDialog;
import com.renledor.dialog.MovePaymentDialog;
import com.renledor.dialog.SelectChatActionDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.enty.ImageRef;
import com.renledor.enty.SessionInfo;
import com.renledor.listener.ClickListener;
import com.renledor.listener.IdClickListener;
import com.renledor.listener.PairListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.AsyncRunner;
import com.renledor.util.ImagePicker;
import com.renledor.util.WordMasker;

import java.util.List;

public class ChatDetailActivity extends BaseClickActivity {

    private RecyclerBinding binding;
    /**
     * Channel and other-user details from the start intent. init() sets it, and nearly every other
     * method reads it, so it must be assigned before any of them run.
     */
    private ChatMessage chatChannel;
    private LinearLayoutManager layoutManager;

    private Handler handler;

    private ImagePicker imagePicker;


    private TopSpaceDecoration itemDecoration;

    private ChatDetailAdapter adapter;

    /**
     * True once a loaded message has content type 2. While true, text and image sends use
     * sendGreeting() instead of sendMessage(), and a successful greeting resets it.
     */
    boolean greetingExists;
    /**
     * The _id of the last content-type-2 message seen while loading; sendGreeting() passes it to
     * recallMessage after a successful send.
     */
    int lastImageId;

    /**
     * Registered in init() and unregistered in onDestroy(). Chat and delete broadcasts are acted
     * on only when their channelId extra matches this screen's channel, while a dismiss broadcast
     * always shows its toast.
     */
    BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String act = intent.getAction();
            switch (act) {
                case "com.renledor.ACTION_CHAT": {
                    String channelId = intent.getStringExtra("channelId");
                    if (chatChannel.channelId.equals(channelId)) {
                        // layout() asks only for messages after the adapter's last id, so a new
                        // message broadcast appends rows rather than rebuilding the list.
                        layout();
                    }
                    break;
                }
                case "com.renledor.ACTION_DELETE": {
                    String channelId = intent.getStringExtra("channelId");
                    if (chatChannel.channelId.equals(channelId)) {
                        AppGlobals.toaster.showToast(R.string.chat_deleted);
                        finish();
                    }
                    break;
                }
                case "com.renledor.ACTION_DISMISS": {
                    AppGlobals.toaster.showToast(R.string.opponent_blocked);
                    break;
                }
            }
        }
    };
    /**
     * Receives the cropped image path from imagePicker, compresses it, uploads the first returned
     * byte array, then sends the returned image id as a content type 1 message through the
     * greeting or normal path, as the text send in click() does.
     */
    private ImagePicker.CropListener pickerCallback = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String path) {
            List<byte[]> imageData = imagePicker.compressImageFile(path);
            // A null list, or any size other than exactly two, counts as failure and shows
            // profile_image_fail without uploading.
            if (imageData != null && imageData.size() == 2) {
                // Only the first of the two compressed arrays is uploaded; the second is not used
                // here.
                AppGlobals.api.uploadChatImage(imageData.get(0), new ApiClient.ResultCallback<ImageRef>(context) {
                    @Override
                    public void onResult(boolean res, ImageRef imageRef) {
                        if (res) {
                            if (greetingExists) {
                                sendGreeting(1, imageRef.imageId);
                            } else {
                                sendMessage(1, imageRef.imageId);
                            }
                        } else {
                            AppGlobals.toaster.showToast(R.string.send_picture_fail);
                        }
                    }
                });
            } else {
                AppGlobals.toaster.showToast(getString(R.string.profile_image_fail));
            }
        }

        @Override
        public void onCroped(String path, int index) {
        }
    };

    @Override
    public void click(int btn) {
        // Dispatches the bound buttons by view id.
        switch (btn) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.txtDelChat:
                deleteChat();
                break;
            case R.id.btnSend: {
                Log.d("=========", "isGreetingExist : " + greetingExists);
                // Each press of Send resets the input to multi-line auto-complete text with at
                // most three visible lines.
                binding.inputText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                binding.inputText.setMaxLines(3);

                String text = binding.inputText.getText().toString().trim();
                // The field is cleared before the empty check, so whitespace-only input such as "
                // " trims to "", is discarded and shows input_message.
                binding.inputText.getText().clear();
                if (AppGlobals.isNotEmpty(text)) {
                    // The greeting flag picks the endpoint: sendGreeting() uses sendNewMessage and
                    // sendMessage() uses postTalkReply. Content type 0 marks a text message.
                    if (greetingExists) {
                        sendGreeting(0, text);
                    } else {
                        sendMessage(0, text);
                    }
                } else {
                    AppGlobals.toaster.showToast(R.string.input_message);
                }
                break;
            }
            case R.id.btnAction:
                showAttachMenu();
                break;
            case R.id.txtBlock: {
                // The buttons and the dismissed list in prefs change only after the server call
                // succeeds, so a failed call leaves both as they were.
                AppGlobals.api.dismissUser(chatChannel.otherUid, new ApiClient.ResultCallback<BaseResponse>(context) {
                    @Override
                    public void onResult(boolean res, BaseResponse userProfileResponse) {
                        if (!res) { AppGlobals.toaster.showToast(R.string.server_fail); return; }
                        AppGlobals.toaster.showToast(chatChannel.nickname + getString(R.string.user_blocked));
                        setBlockState(true);
                        AppGlobals.prefs.addDismissed(chatChannel.otherUid);
                    }
                });
                break;
            }
            case R.id.txtUnBlock: {
                // Unblocking mirrors blocking: the local dismissed list and buttons change only
                // when the server call succeeds.
                AppGlobals.api.restoreDismissedUser(chatChannel.otherUid, new ApiClient.ResultCallback<BaseResponse>(context) {
                    @Override
                    public void onResult(boolean result, BaseResponse userProfileResponse) {
                        if (result) {
                            AppGlobals.toaster.showToast(chatChannel.nickname + getString(R.string.user_blocked_release_success));
                            setBlockState(false);
                            AppGlobals.prefs.removeDismissed(chatChannel.otherUid);
                        } else {
                            AppGlobals.toaster.showToast(R.string.user_blocked_release_fail);
                        }
                    }
                });
                break;
            }
            case R.id.txtAddFriend: {
                if (chatChannel != null) {
                    // Adds the user to the friend list in prefs only; no server call is made.
                    AppGlobals.prefs.addFriend(chatChannel.otherUid);
                    AppGlobals.toaster.showToast(R.string.user_added);
                }
                break;
            }
        }
    }

    /**
     * Builds the view, list and listeners, reads the channel from the intent, registers the
     * broadcast receiver and clears this channel's notification.
     */
    @Override
    public void init() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat2_detail);
        binding.setActivity(this);

        itemDecoration = new TopSpaceDecoration(context);

        imagePicker = new ImagePicker(this, pickerCallback);

        // With no item animator, appended or removed rows appear immediately instead of animating.
        binding.listView.setItemAnimator(null);
        binding.listView.setHasFixedSize(true);

        binding.listView.addItemDecoration(itemDecoration);

        layoutManager = new LinearLayoutManager(context);
        binding.listView.setLayoutManager(layoutManager);

        greetingExists = false;


        // Must come before setBlockState and every later use of chatChannel. The block state is
        // restored from the local dismissed list, not fetched from the server.
        chatChannel = (ChatMessage) getSerialExtra();
        setBlockState(AppGlobals.prefs.isInDismissList(chatChannel.otherUid));

        binding.listView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // When the list's bottom edge moves up because the view got shorter, it scrolls to
                // the last item after 100 ms so the newest message stays in view.
                if (bottom < oldBottom) {
                    binding.listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.listView.scrollToPosition(binding.listView.getAdapter().getItemCount() - 1);
                        }
                    }, 100);
                }
            }
        });

        binding.inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (binding.inputText.getText().length() > 0) {
                    binding.okButton.setBackgroundResource(R.drawable.border_ok);
                } else {
                    binding.okButton.setBackgroundResource(R.drawable.border_ok);
                }
            }
        });

        // The three actions match the cases handled in chatReceiver.
        IntentFilter filter = new IntentFilter("com.renledor.ACTION_CHAT");
        filter.addAction("com.renledor.ACTION_DISMISS");
        filter.addAction("com.renledor.ACTION_DELETE");
        // From API 33 a receiver of the app's own broadcasts must say it is not exported.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(chatReceiver, filter);

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Cancels the notification whose id is this channel id's hash code, so opening the chat
        // removes it.
        manager.cancel(chatChannel.channelId.hashCode());


        handler = new Handler();

    }

    /**
     * Exactly one pair of buttons is visible at a time: buttonThree and buttonFive when blocked,
     * buttonTwo and buttonOne otherwise.
     */
    private void setBlockState(boolean blocked) {
        if (blocked) {
            visible(binding.buttonThree, binding.buttonFive);
            gone(binding.buttonTwo, binding.buttonOne);
        } else {
            visible(binding.buttonTwo, binding.buttonOne);
            gone(binding.buttonThree, binding.buttonFive);
        }
    }

    /**
     * Fills the header with age and distance, then loads new messages off the main thread and
     * appends them to the list.
     */
    @Override
    public void layout() {
        if (chatChannel != null) {

            // The distance is worked out only while locationString is empty; later calls reuse it.
            // If either location is missing, or the stored value does not split into two parts,
            // locationString stays as it was.
            if (AppGlobals.isEmpty(chatChannel.locationString)) {
                Location loc = AppGlobals.session.getLastKnownLocation();

                if (chatChannel.location != null && loc != null) {
                    // The regex [|] matches a literal pipe, whereas a bare "|" would split between
                    // every character. For "10.5|20.25" this gives latFrom 10.5 and lonFrom 20.25.
                    String pair[] = chatChannel.location.split("[|]");
                    if (pair.length == 2) {
                        double latFrom = Double.valueOf(pair[0]);
                        double lonFrom = Double.valueOf(pair[1]);

                        double latTo = loc.getLatitude();
                        double lonTo = loc.getLongitude();

                        chatChannel.locationString = AppGlobals.session.distanceKm(latFrom, lonFrom, latTo, lonTo);
                    }
                }

            }
            // With no distance yet, the header shows the age followed by the unchanged
            // locationString.
            binding.countText.setText(chatChannel.nickAge + " " + chatChannel.locationString);

            AsyncRunner.runAsync(new AsyncRunner.BackgroundTask<List<ChatMessage>>() {
                @Override
                public List<ChatMessage> compute() {
                    // Before any adapter exists it passes -1; after that it passes the adapter's
                    // last message id, so each call fetches only rows after those already shown.
                    List<ChatMessage> entyList = ChatDatabaseHelper.loadMessagesAfter(chatChannel.channelId, adapter == null ? -1 : adapter.getLastMessageId());

                    // Each load marks the channel read and broadcasts a refresh.
                    ChatDatabaseHelper.clearUnread(chatChannel.channelId);
                    AppGlobals.refreshWithBroadcast(false);

                    // If several loaded messages have content type 2, lastImageId ends as the _id
                    // of the last one in list order. greetingExists is only set here, never
                    // cleared.
                    for (int i = 0; i < entyList.size(); i++) {
                        if (entyList.get(i).msgContentType == 2) {
                            greetingExists = true;
                            lastImageId = entyList.get(i)._id;
                        }
                    }

                    return entyList;
                }

                @Override
                public void onResult(List<ChatMessage> chatMessageEntyList) {
                    // The first result creates the adapter with itemListener for image taps; later
                    // results are appended so existing rows keep their positions.
                    if (adapter == null) {
                        adapter = new ChatDetailAdapter(context, itemListener, chatMessageEntyList, chatChannel);
                        binding.listView.setAdapter(adapter);
                    } else {
                        adapter.appendMessages(chatMessageEntyList);
                    }
                    binding.listView.scrollToPosition(binding.listView.getAdapter().getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Does the same load-and-append as layout(), but runs on the calling thread and neither clears
     * unread nor scans for content type 2. Used right after a local insert and by
     * ImageSendCallback.
     */
    final void refreshMessages() {
        List<ChatMessage> messages = ChatDatabaseHelper.loadMessagesAfter(chatChannel.channelId, adapter == null ? -1 : adapter.getLastMessageId());
        for (int i = 0; i < messages.size(); i++) {
            Log.d("=======", "chat enty : " + messages.get(i).toString());
        }
        if (adapter == null) {
            adapter = new ChatDetailAdapter(context, itemListener, messages, chatChannel);
            binding.listView.setAdapter(adapter);
        } else {
            adapter.appendMessages(messages);
        }
        binding.listView.scrollToPosition(binding.listView.getAdapter().getItemCount() - 1);
    }

    /**
     * Masks bad words, stores the message locally and shows it at once, then posts it with
     * postTalkReply; the server reply can undo the local insert.
     */
    private void sendMessage(int contentType, String text) {
        try {
            text  = WordMasker.maskBadWords(text);
            ChatMessage entiy = ChatMessage.getEnty(chatChannel, chatChannel.channelId, contentType, text);
            // Keeps the local row id so the error branches below delete exactly this message.
            int messageId = ChatDatabaseHelper.insertMessage(entiy);
            // Runs before the server call, so the message is visible while the request is pending.
            refreshMessages();

            AppGlobals.api.postTalkReply(chatChannel.otherUid, contentType, text, new ApiClient.ResultCallback<ChannelListResponse>() {
                @Override
                public void onResult(boolean result, ChannelListResponse response) {
                    // Code 406 removes the message from both the database and the adapter. Code
                    // 400 with desc "Profile Info is null" deletes it from the database and opens
                    // the profile editor.
                    if (response != null && response.responseMsgCode == 406) {
                        AppGlobals.toaster.showToast(chatChannel.nickname + getString(R.string.send_chat_blocked));
                        ChatDatabaseHelper.deleteMessage(messageId);
                        adapter.removeMessage(messageId);
                    } else {
                        if (response!=null&&response.responseMsgCode==400&&response.desc.equals("Profile Info is null")){
                            AppGlobals.toaster.showToast(R.string.input_profile);
                            ChatDatabaseHelper.deleteMessage(messageId);
                            AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                        }
                    }

                    // Code 600 triggers re-authentication. A blocked profile, or a failure with
                    // code 406, clears all prefs and restarts at JoinActivity in a new task;
                    // otherwise the profile and any non-null token are saved. sendGreeting() and
                    // ProfileResultCallback repeat this handling.
                    if (response != null && response.responseMsgCode == 600) {
                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                            @Override
                            public void onResult(boolean result, SessionInfo obj) {
                                if (result) {
                                    if (obj.userProfile.isBlock) {
                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                    } else {
                                        // update session
                                        AppGlobals.prefs.applyUserProfile(obj);

                                        if (obj.token != null) {
                                            AppGlobals.prefs.setServerToken(obj.token);
                                        }

                                    }
                                } else if (obj != null && obj.responseMsgCode == 406) {
                                    AppGlobals.toaster.showToast(R.string.penalty_basic);
                                    AppGlobals.prefs.clearAll();
                                    AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Any exception from masking, inserting or refreshing is only logged, and the server
            // call is then not made.
            e.printStackTrace();
        }
    }

    /**
     * Like sendMessage(), but posts with sendNewMessage. On success it updates the point balance,
     * recalls the message with lastImageId and clears greetingExists, so later sends go through
     * sendMessage().
     */
    private void sendGreeting(int contentType, String text) {
        try {
            text = WordMasker.maskBadWords(text);
            ChatMessage entiy = ChatMessage.getEnty(chatChannel, chatChannel.channelId, contentType, text);
            int messageId = ChatDatabaseHelper.insertMessage(entiy);

            refreshMessages();

            AppGlobals.api.sendNewMessage(chatChannel.otherUid, contentType, text, new ApiClient.ResultCallback<ChannelListResponse>() {
                @Override
                public void onResult(boolean result, ChannelListResponse response) {
                    if (result) {
                        // The reply's afterPoint is stored as the new point balance.
                        AppGlobals.prefs.setPoint(response.afterPoint);
                        ChatDatabaseHelper.recallMessage(chatChannel.channelId, lastImageId);

                        greetingExists = false;
                        // Rebinds the rows already shown after the recall, then refreshMessages()
                        // appends anything newer.
                        adapter.notifyDataSetChanged();
                        refreshMessages();
                    } else {
                        if (response != null && response.responseMsgCode == 406) {
                            AppGlobals.toaster.showToast(chatChannel.nickname + getString(R.string.send_chat_blocked));
                            ChatDatabaseHelper.deleteMessage(messageId);
                            adapter.removeMessage(messageId);
                        } else {
                            if (response!=null&&response.responseMsgCode==400&&response.desc.equals("Profile Info is null")){
                                AppGlobals.toaster.showToast(R.string.input_profile);
                                ChatDatabaseHelper.deleteMessage(messageId);
                                AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                            }else
                            if (response != null && response.responseMsgCode == 402) {
                                ChatDatabaseHelper.deleteMessage(messageId);
                                adapter.removeMessage(messageId);
                                showCharge();
                            }
                        }

                        if (response != null && response.responseMsgCode == 600) {
                            AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                                @Override
                                public void onResult(boolean result, SessionInfo obj) {
                                    if (result) {
                                        if (obj.userProfile.isBlock) {
                                            AppGlobals.toaster.showToast(R.string.penalty_basic);
                                            AppGlobals.prefs.clearAll();
                                            AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                        } else {
                                            // update session
                                            AppGlobals.prefs.applyUserProfile(obj);

                                            if (obj.token != null) {
                                                AppGlobals.prefs.setServerToken(obj.token);
                                            }
                                        }
                                    } else if (obj != null && obj.responseMsgCode == 406) {
                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to recharge points; OK opens PointRechargeActivity. It is called for code 402
     * here and from ImageSendCallback.
     */
    final void showCharge() {
        MovePaymentDialog
                .create(context)
                .setOkListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.navigator.startActivity(PointRechargeActivity.class);
                    }
                }).show();

    }

    /**
     * Opens the attachment menu. Camera and gallery results return through onActivityResult to
     * pickerCallback.
     */
    private void showAttachMenu() {
        SelectChatActionDialog.create(context).setItemListener(new IdClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case R.id.llAlert: {
                        // If getRecentTextHistory returns nothing for this channel, no report is
                        // sent and need_opponent_chat is shown.
                        String contents = ChatDatabaseHelper.getRecentTextHistory(20, chatChannel.channelId, 1);
                        if (AppGlobals.isNotEmpty(contents)) {
                            AppGlobals.api.reportChat(chatChannel.otherUid, chatChannel.nickname, contents, new ApiClient.ResultCallback<BaseResponse>(context) {
                                @Override
                                public void onResult(boolean result, BaseResponse userListResponse) {
                                    if (result) {
                                        AppGlobals.toaster.showToast(R.string.report_accept_success);
                                    } else {
                                        AppGlobals.toaster.showToast(R.string.report_accept_fail);
                                    }
                                }
                            });
                        } else {
                            AppGlobals.toaster.showToast(R.string.need_opponent_chat);
                        }
                        break;
                    }
                    case R.id.llCamera: {
                        imagePicker.launchCamera(context);
                        break;
                    }
                    case R.id.llGallery: {
                        imagePicker.pickImage();
                        break;
                    }
                    // Same block flow as the txtBlock button in click().
                    case R.id.txtBlock: {
                        AppGlobals.api.dismissUser(chatChannel.otherUid, new ApiClient.ResultCallback<BaseResponse>(context) {
                            @Override
                            public void onResult(boolean res, BaseResponse userProfileResponse) {
                                if (!res) { AppGlobals.toaster.showToast(R.string.server_fail); return; }
                                AppGlobals.toaster.showToast(chatChannel.nickname + getString(R.string.user_blocked));
                                setBlockState(true);
                                AppGlobals.prefs.addDismissed(chatChannel.otherUid);
                            }
                        });
                        break;
                    }

                }

            }
        }).show();

    }

    /**
     * Passed to the adapter; a tapped image opens ImageViewActivity with the pair as the "small"
     * and "big" extras.
     */
    private PairListener itemListener = new PairListener() {
        @Override
        public void onPair(String imageId, String imageUrl) {
            AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", imageId), new BasicNameValuePair("big", imageUrl));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This forward is required; without it, camera and gallery results never reach
        // pickerCallback.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in init(); unregistering a receiver that was never registered
        // throws IllegalArgumentException.
        unregisterReceiver(chatReceiver);
    }

    /**
     * After confirmation, deletes the channel on the server first. Only on success is the local
     * channel deleted and the screen closed, so a failed call leaves everything in place.
     */
    private void deleteChat() {
        DeleteChatDialog
                .create(context, chatChannel.isMan(), chatChannel.nickAge)
                .setOkListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.api.deleteMessage(chatChannel.channelId, new ApiClient.ResultCallback<BaseResponse>() {
                            @Override
                            public void onResult(boolean result, BaseResponse message) {
                                if (result) {
                                    ChatDatabaseHelper.deleteChannel(chatChannel.channelId);
                                    AppGlobals.toaster.showToast(R.string.chat_delete_success);
                                    finish();
                                } else {
                                    AppGlobals.toaster.showToast(R.string.chat_delete_fail);
                                }
                            }
                        });
                    }
                })
                .show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // AppGlobals.lastMessage holds this channel id only while the screen is resumed.
        AppGlobals.lastMessage = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so returning to the screen restores the channel id cleared in
        // onPause().
        AppGlobals.lastMessage = chatChannel.channelId;
    }


    /**
     * Opens a send dialog showing nickname and distance. Typed text goes through ImageSendListener
     * to otherUid, and confirming sends contents as a chat report about that user.
     */
    private void reportUser(String contents, String otherUid, String nickname, String distance, double latitude, double longitude) {
        ChatSendDialog
                .createWithText(context, nickname, distance)
                .setTextListener(new ImageSendListener(this, otherUid, nickname, latitude, longitude))
                .setConfirmListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.api.reportChat(otherUid, nickname, contents, new ApiClient.ResultCallback<BaseResponse>() {
                            @Override
                            public void onResult(boolean result, BaseResponse userListResponse) {
                                if (result) {
                                    AppGlobals.toaster.showToast(R.string.report_accept_success);
                                } else {
                                    AppGlobals.toaster.showToast(R.string.report_accept_fail);
                                }
                            }
                        });
                    }
                })
                .show();
    }


    /**
     * Builds the dialog from the megaphone values stored in prefs (message, user id, nickname and
     * position), plus the distance from the last known location.
     */
    public void sendChat(View view) {

        TextView tv = (TextView) view;


        String contents = AppGlobals.prefs.getMegaphoneMsg();

        String otherUid = AppGlobals.prefs.getMegaphoneUid();
        String nickname = AppGlobals.prefs.getMegaphoneGenNickAge();

        double currentLatTo = AppGlobals.prefs.getMegaphoneXpos();
        double currentLongTo = AppGlobals.prefs.getMegaphoneYpos();


        Location loc = AppGlobals.session.getLastKnownLocation();
        // Without a last known location the distance label stays empty, as in layout().
        String km = "";
        if (loc != null) {
            double latTo = loc.getLatitude();
            double lonTo = loc.getLongitude();

            // The distance runs from the stored megaphone position to the device's last known
            // position.
            km = AppGlobals.session.distanceKm(currentLatTo, currentLongTo, latTo, lonTo);
        }
        reportUser(contents, otherUid, nickname, km, currentLatTo, currentLongTo);

    }


}
