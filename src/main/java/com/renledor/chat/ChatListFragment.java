/*
 * Lists chat channels from the local chat database in a RecyclerView, with a toggle between all
 * channels and only those whose other user is in the saved friend list. init builds the binding
 * and recycler and registers actionHandler as the shared text listener, and layout then builds a
 * fresh adapter from a database query and hooks row clicks. refreshTabs re-queries into the
 * existing adapter. The delete and mark-read dialogs change data, then call layout to redraw.
 * chatList is shared by the queries and the click handlers, and onPause and onResume save and
 * restore the scroll position around the lifecycle.
 */
package com.renledor.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.renledor.R;
import com.renledor.act.ChatDetailActivity;
import com.renledor.act.ImageViewActivity;
import com.renledor.adapter.ChatRoomAdapter;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentChatMainBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.dialog.AllReadDialog;
import com.renledor.dialog.DeleteChatAllDialog;
import com.renledor.dialog.DeleteChatDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.listener.ClickListener;
import com.renledor.listener.CredentialsListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;
import com.renledor.util.DefaultListeners.TextAndCountListener;
import com.renledor.util.Navigator;

import java.io.Serializable;
import java.util.List;

// Chat list tab. Shows one row per channel; friendsOnly restricts the list
// to friend chats.
public class ChatListFragment extends BaseClickFragment {

    /**
     * Set in init; every other method reads it, so none may run before init.
     */
    private FragmentChatMainBinding binding;
    /**
     * Replaced with a new instance on each layout call, while refreshTabs reuses the current one,
     * so refreshTabs needs layout to have run at least once.
     */
    private ChatRoomAdapter chatAdapter;

    /**
     * Click handlers index this by adapter position, so it must be the same list the adapter was
     * last given.
     */
    private List<ChatMessage> chatList;         // local copy of channels

    /**
     * When false the query gets null instead of a friend list, which the query takes as no filter.
     */
    private boolean friendsOnly = false;
    /** Scroll position saved in onPause and restored in onResume. */
    private int scrollPosition = -1;
    /**
     * Pixels from the recycler's top padding to the top of the first visible child; a child half
     * scrolled off with top -30 and padding 0 gives -30, so the restore keeps the partial scroll.
     */
    private int scrollOffset;

    private SimpleDividerDecoration itemDecoration;

    /**
     * Receives a row's image URIs and opens the image viewer with them as the "small" and "big"
     * extras.
     */
    private CredentialsListener chatOpenListener = new CredentialsListener() {
        @Override
        public void onCredentials(String img_small_uri, String img_big_uri) {
            Navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small",img_small_uri),new BasicNameValuePair("big",img_big_uri));
        }
    };

    /**
     * Matches the action text against string resources: the refresh action rebuilds the adapter
     * through layout, while the chat and delete actions only re-query through refreshTabs.
     */
    private TextAndCountListener actionHandler = new TextAndCountListener() {
        @Override
        public void onText(String action) {
            if (getString(R.string.const_action_refresh).equals(action)) {
                layout();
            } else if (getString(R.string.const_action_chat).equals(action) ||
                    getString(R.string.const_action_delete).equals(action)) {
                refreshTabs();
            }
        }

        // Count updates are ignored by this screen.
        @Override
        public void onCount(int chat) {

        }
    };

    /** Show chat delete confirmation for single channel. */
    private void deleteChat(final String channelId, boolean isMan, String nickAge) {
        // The server delete starts only after the user confirms; isMan and nickAge only shape the
        // dialog.
        DeleteChatDialog.create(context, isMan, nickAge).setOkListener(new ClickListener() {
            @Override
            public void onClick() {
                // Server delete + local delete; on 404 treat as already gone.
                AppGlobals.api.deleteMessage(channelId, new ApiClient.ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean result, BaseResponse response) {
                        if (result) {
                            ChatDatabaseHelper.deleteChannel(channelId);
                            AppGlobals.refresh();
                            AppGlobals.toaster.showToast(R.string.chat_delete_success);
                            layout();
                        } else if (response != null && response.responseMsgCode == 404) {
                            ChatDatabaseHelper.deleteChannel(channelId);
                            AppGlobals.refresh();
                            AppGlobals.toaster.showToast(R.string.chat_delete_success);
                            layout();
                        } else {
                            AppGlobals.toaster.showToast(R.string.chat_delete_fail);
                        }
                    }
                });
            }
        }).show();
    }

    /** Confirm and delete all chats. */
    private void deleteAllChats() {
        DeleteChatAllDialog.create(context).setOkListener(new ClickListener() {
            @Override
            public void onClick() {
                // With no list loaded yet nothing is sent; an empty but loaded list still sends
                // the request.
                if (chatList != null) {
                    AppGlobals.api.deleteAllMessages(new ApiClient.ResultCallback<BaseResponse>() {
                        @Override
                        public void onResult(boolean result, BaseResponse response) {
                            if (result) {
                                // Local rows are cleared only after the server confirms, so a
                                // failed request leaves the list as it was.
                                ChatDatabaseHelper.deleteAll();
                                AppGlobals.refresh();
                                AppGlobals.toaster.showToast(R.string.all_chat_delete_success);
                                layout();
                            } else {
                                AppGlobals.toaster.showToast(R.string.all_chat_delete_fail);
                            }
                        }
                    });

                }
            }
        }).show();
    }

    /** Reset unread on every channel. */
    private void markAllRead() {
        AllReadDialog.create(context).setOkListener(new ClickListener() {
            @Override
            public void onClick() {
                // Local only: no server call is made, so the unread counts are cleared only in the
                // database.
                ChatDatabaseHelper.clearAllUnread();
                AppGlobals.refresh();
                AppGlobals.toaster.showToast(R.string.all_chat_read);
                layout();
            }
        }).show();
    }

    /** Re-query the list using the active filter and update the existing adapter. */
    public void refreshTabs() {
        // Same tab colouring as layout, so the tabs match the filter when this is reached from
        // actionHandler.
        if(friendsOnly) {
            binding.txtFriendChat.setTextColor(getColor(R.color.titlebg));
            binding.txtAllChat.setTextColor(getColor(R.color.black));
        } else {
            binding.txtAllChat.setTextColor(getColor(R.color.titlebg));
            binding.txtFriendChat.setTextColor(getColor(R.color.black));
        }

        // Restrict to friend chats when the filter is on.
        chatList = ChatDatabaseHelper.findChatRoomsByOtherUids(friendsOnly ? AppGlobals.prefs.getFriendList():null);
        // The adapter gets the same list reference as chatList, keeping click positions aligned
        // with the rows shown.
        chatAdapter.setMessages(chatList);
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.txtAllDelete:
                deleteAllChats();
                break;
            case R.id.txtAllRead:
                markAllRead();
                break;
            case R.id.txtFriendChat:
                // Show friend chats only.
                friendsOnly = true;
                binding.txtFriendChat.setTextColor(getColor(R.color.titlebg));
                // layout right below re-applies the same colours through getColor, so the final
                // state matches the other paths.
                binding.txtAllChat.setTextColor(getColorStateList(R.color.black));
                layout();
                break;
            case R.id.txtAllChat:
                friendsOnly = false;
                binding.txtAllChat.setTextColor(getColorStateList(R.color.titlebg));
                binding.txtFriendChat.setTextColor(getColorStateList(R.color.black));
                layout();
                break;
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat1_main, container, false);
        binding.setFragment(this);
        // Global registration; onDestroyView clears it only if it still points at this handler.
        DefaultListeners.textListener = actionHandler;
        // Reports a count of 1 to the shared count listener each time the view is built.
        DefaultListeners.countListener.onCount(1);

        itemDecoration = new SimpleDividerDecoration(this.context);
        binding.recyclerView.addItemDecoration(itemDecoration);
        // No item animator, so full refreshes redraw rows without change animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return binding.getRoot();
    }

    @Override
    public void layout() {
        if (friendsOnly) {
            binding.txtFriendChat.setTextColor(getColor(R.color.titlebg));
            binding.txtAllChat.setTextColor(getColor(R.color.black));
        } else {
            binding.txtAllChat.setTextColor(getColor(R.color.titlebg));
            binding.txtFriendChat.setTextColor(getColor(R.color.black));
        }

        chatList = ChatDatabaseHelper.findChatRoomsByOtherUids( friendsOnly ? AppGlobals.prefs.getFriendList() : null);
        // A new adapter on each call resets the recycler's content, which is why the scroll
        // position is saved and restored separately.
        chatAdapter = new ChatRoomAdapter(context, chatOpenListener, chatList);
        binding.recyclerView.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new ChatRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with isMine == 2 do not open a chat.
                if(2 == chatList.get(position).isMine)
                    return;

                // The whole row object is handed to the detail screen as a serializable extra.
                Navigator.startActivityWithSerial(ChatDetailActivity.class, (Serializable) chatList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Opens the single-channel delete dialog.
                ChatMessage chatMessage = chatList.get(position);
                // The long-pressed row's channelId is used for both the server and the local
                // delete.
                deleteChat(chatMessage.channelId, chatMessage.isMan(), chatMessage.nickAge);
            }
        });

        // Open the channel passed as "channelId", if any.
        String channelId = AppGlobals.takeValue("channelId");
        // Only a non-empty id that exists in the local database opens a chat; any other id is
        // silently ignored.
        if (AppGlobals.isNotEmpty(channelId)) {
            ChatMessage chatMessage = ChatDatabaseHelper.findChatRoom(channelId);
            if (chatMessage != null) {
                Navigator.startActivityWithSerial(ChatDetailActivity.class, chatMessage);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Save scroll position so we can restore it in onResume.
        LinearLayoutManager layoutManager = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
        // Returns -1 when no rows are visible, which onResume treats as nothing to restore.
        scrollPosition = layoutManager.findFirstVisibleItemPosition();
        View firstChild = binding.recyclerView.getChildAt(0);
        // With no child laid out the offset falls back to 0, so the restore puts the saved row at
        // the top.
        scrollOffset = firstChild == null ? 0 : firstChild.getTop() - binding.recyclerView.getPaddingTop();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // A pull-to-refresh rebuilds the adapter from the database rather than only re-querying.
        layout();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Open the pushed chat, if any, then clear the push state.
        if(AppGlobals.prefs.isPushed()) {
            // The pushed chat is matched by nickAge rather than by channel id, so the first row
            // with an equal nickAge wins.
            String targetId = AppGlobals.prefs.getNickAge();
            // The first row whose nickAge matches the pushed value opens a detail screen.
            // chatList must already be filled by layout(), or this throws.
            for(int i = 0; i < chatList.size(); i ++) {
                if(chatList.get(i).nickAge.equals(targetId)) {
                    Navigator.startActivityWithSerial(ChatDetailActivity.class, chatList.get(i));
                    break;
                }
            }
            // Both push values are reset even when no row matched, so a push is handled at most
            // once.
            AppGlobals.prefs.putBoolean("isPushed", false);
            AppGlobals.prefs.putString("nickAge", "");
        }

        // -1 means never paused or an empty list at pause time, so no scroll is attempted.
        if (scrollPosition != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)binding.recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips the reset if another screen has since registered its own listener, so that one is
        // not lost.
        if (DefaultListeners.textListener == actionHandler) {
            DefaultListeners.initTextListener();
        }
    }
}
