/*
 * Shows an incoming chat message above the lock screen and wakes the device, then either closes or
 * opens the chat flow through LoginActivity. init builds the window and the data binding. layout
 * reads the ChatMessage extra and fills the views. It relies on the binding that init creates, so
 * init has to run first. click handles the two buttons, and onPause and onResume write the shared
 * AppGlobals.isPaused flag.
 */
package com.renledor.act;

import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ChatLockScreenBinding;
import com.renledor.enty.ChatMessage;
import com.renledor.util.AppGlobals;

public class ChatLockActivity extends BaseClickActivity{
	private ChatMessage chatItem;
	private ChatLockScreenBinding binding;

	@Override
	public void init() {
		// These window flags let the activity appear over the keyguard, dismiss it and turn the
		// screen on.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
						WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
						WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
		);


		binding = DataBindingUtil.setContentView(ChatLockActivity.this, R.layout.activity_chat3_lock_screen);
		binding.setActivity(ChatLockActivity.this);
	}

	@Override
	public void layout() {
		chatItem = (ChatMessage) getSerialExtra();
		binding.txtNickAge.setText(chatItem.nickAge);
		binding.txtNickAge.setTextColor(AppGlobals.getGenderColor(chatItem.isMan()));
		// With previews turned off, only a generic arrival notice is shown and the message content
		// stays hidden.
		if(!AppGlobals.prefs.isCbNotiPreview()){
			binding.txtMessage.setText("메세지가 도착했습니다.");
		}else{
			// Content type 0 is text and 1 is a picture. Any other value leaves the message text
			// and picture visibility as the layout defines them.
			if(chatItem.msgContentType == 0) {
				binding.txtMessage.setText(chatItem.msg);
				binding.imgPicture.setVisibility(View.GONE);
			}else if(chatItem.msgContentType == 1) {
				binding.txtMessage.setText(R.string.picture);
				binding.imgPicture.setVisibility(View.VISIBLE);
			}
		}


	}

	@Override
	public void click(int vid) {
		switch (vid){
			case R.id.btnClose:
				finish();
				break;
			case R.id.btnSee:
				finish();
				// The chat menu and channel are stored in AppGlobals before LoginActivity starts
				// in a new task.
				AppGlobals.putValue("menu", "chat");
				AppGlobals.putValue("channelId", chatItem.channelId);
				// The room opens for the channel; the pushed mark would open it a second time.
				AppGlobals.prefs.putBoolean("isPushed", false);
				AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
				break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppGlobals.isPaused = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		AppGlobals.isPaused = true;
	}

}
