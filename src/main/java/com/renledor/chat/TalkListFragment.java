/*
 * Shows nearby talks from the server as a paged list or a three-column grid, sorted by time or
 * distance and filtered by gender, and lets the user message, report or block a talk's author.
 * request sends the current page, order, gender filter and list/grid flag. layout takes the result
 * and drops talks recorded in TalkDbHelper as reported. It then either rebuilds the layout
 * manager, adapter and decoration on page 1 or appends on later pages. Tab clicks, the shared
 * refresh/count listener and successful reports all set page back to 1 before requesting. Response
 * codes in layout and in the send flow lead to login, join or re-authentication.
 */
package com.renledor.chat;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.act.ImageViewActivity;
import com.renledor.act.JoinActivity;
import com.renledor.act.LoginActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.act.ProfileEditActivity;
import com.renledor.adapter.AroundGridAdapter;
import com.renledor.adapter.AroundListAdapter;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.BaseRecyclerBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.db.TalkDbHelper;
import com.renledor.decoration.ListDividerDecoration;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.dialog.ChatSendDialog;
import com.renledor.dialog.MovePaymentDialog;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.ReportTalkEnty;
import com.renledor.enty.SessionInfo;
import com.renledor.enty.TalkList;
import com.renledor.listener.AuthListener;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;
import com.renledor.util.WordMasker;

import java.util.ArrayList;
import java.util.List;

public class TalkListFragment extends BaseRequestFragment<TalkList> {
    /**
     * Only the adapter for the current mode is built on a page-1 load; the other keeps whatever it
     * held before, null at first.
     */
    private AroundListAdapter listAdapter;
    private AroundGridAdapter gridAdapter;

    private BaseRecyclerBinding binding;

    /**
     * Rows shown by the adapter. Page 1 replaces this list; later pages grow it with addAll, so
     * the list object handed to the adapter on page 1 is the one that grows.
     */
    private List<TalkList.talkDtoList> talkList = new ArrayList<>();

    /**
     * Page number sent with each request, starting at 1; every filter, mode or refresh change sets
     * it back to 1.
     */
    private int page = 1;
    // 0: time order, 1: distance order
    private int orderType = 1;
    // 0: men, 1: women, 2: all
    private int genderFilter = 2;
    /**
     * false means a LinearLayoutManager list and true a three-column grid; only
     * refreshListener.onCount changes it.
     */
    private boolean gridMode = false;
    /**
     * chatAdsLoader is the divider used in list mode and reportAdsLoader the one used in grid
     * mode; switchAdapter attaches one of them.
     */
    private SimpleDividerDecoration chatAdsLoader;
    private ListDividerDecoration reportAdsLoader;

    /**
     * Item callbacks from both adapters. A picture opens ImageViewActivity with the small and big
     * URLs, a talk opens the user menu, and onFailure moves page forward by one and requests
     * again.
     */
    private AuthListener itemListener = new AuthListener() {
        @Override
        public void onCredentials(String smallUrl, String originUrl) {
            AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                    new BasicNameValuePair("small", smallUrl),
                    new BasicNameValuePair("big", originUrl)
            );
        }

        @Override
        public void onTalkList(TalkList.talkDtoList content) {
            showUserMenu(content);
        }

        @Override
        public void onEmpty() {
        }

        @Override
        public void onFailure() {
            page++;
            request();
        }
    };

    /**
     * Both decorations are removed before the one for the mode is added, so only one is attached.
     * Adding without removing would stack another divider on every page-1 load; three refreshes
     * would draw three dividers.
     */
    private void switchAdapter(boolean gridMode) {
        binding.recyclerView.removeItemDecoration(chatAdsLoader);
        binding.recyclerView.removeItemDecoration(reportAdsLoader);
        binding.recyclerView.addItemDecoration(gridMode ? reportAdsLoader : chatAdsLoader);
    }

    /**
     * Receives the request outcome and the parsed TalkList. A null response on failure skips the
     * code checks and falls to the last branch, the login screen.
     */
    @Override
    public void layout(boolean isSuccess, TalkList res) {

        if (isSuccess) {
            List<ReportTalkEnty> reportedList = TalkDbHelper.queryTalks();
            List<TalkList.talkDtoList> talkEntyList = res.talkDtoList();

            // Hide talks the user has already reported
            List<TalkList.talkDtoList> removeList = new ArrayList<>();
            // Matches are collected first and removed afterwards, because removing from
            // talkEntyList while the inner loop iterates it would throw
            // ConcurrentModificationException. A talk matches on uid and title, both ignoring
            // case. A talk matched by two reports is listed twice, which removeAll handles.
            for(ReportTalkEnty reportTalkEnty : reportedList){
                String uid = reportTalkEnty.uid;
                String title = reportTalkEnty.title;
                for(TalkList.talkDtoList talkEnty : talkEntyList){
                    if(talkEnty.uid.equalsIgnoreCase(uid) && talkEnty.title.equalsIgnoreCase(title)){
                        removeList.add(talkEnty);
                    }
                }
            }

            talkEntyList.removeAll(removeList);

            Log.d("=======","talkEntyList size222 : "+ talkEntyList.size());
            // On a later page where filtering left nothing, page is stepped back, e.g. an empty
            // page 3 sets page to 2.
            if (page > 1) {
                if (talkEntyList.size() == 0) page--;
                // Adds to the list handed to the adapter on page 1, then tells the adapter for the
                // current mode to append.
                this.talkList.addAll(talkEntyList);
                if (this.gridMode) {
                    gridAdapter.appendItems();
                } else {
                    listAdapter.appendItems();
                }

            } else {
                talkList = talkEntyList;

                // Page 1 turns off item animations and marks the size as variable before a new
                // layout manager and adapter replace the old ones.
                binding.recyclerView.setItemAnimator(null);
                binding.recyclerView.setHasFixedSize(false);
                switchAdapter(this.gridMode);
                if (this.gridMode) {
                    GridLayoutManager layout = new GridLayoutManager(context, 3);
                    layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {

                            // Each talk takes one of the three columns, and position
                            // talkList.size(), one past the last talk, spans the whole row. The
                            // lookup reads the field on each call, so it follows later
                            // reassignments of talkList.
                            return talkList.size() == position ? 3 : 1;
                        }
                    });
                    this.gridAdapter = new AroundGridAdapter(context, itemListener, talkList);
                    binding.recyclerView.setLayoutManager(layout);
                    binding.recyclerView.setAdapter(gridAdapter);
                } else {
                    this.listAdapter = new AroundListAdapter(context, itemListener, talkList);
                    LinearLayoutManager layout = new LinearLayoutManager(context);
                    binding.recyclerView.setLayoutManager(layout);
                    binding.recyclerView.setAdapter(listAdapter);
                }
            }
        } else {

            // 406 shows the penalty toast, clears all stored prefs and restarts at JoinActivity in
            // a new task. 401 shows the reauth toast and opens LoginActivity.
            if (res != null && res.responseMsgCode == 406) {
                AppGlobals.toaster.showToast(R.string.penalty_basic);
                AppGlobals.prefs.clearAll();
                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
            } else if (res != null && res.responseMsgCode == 401) {
                AppGlobals.toaster.showToast(R.string.reauth);
                AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
            } else if (res != null && res.responseMsgCode == 600) {
                // Session expired: authenticate again and retry
                AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                    @Override
                    public void onResult(boolean ok, SessionInfo response) {
                        // After authentication succeeds, a blocked profile is handled like 406.
                        // Otherwise the profile is stored and the list is requested again only if
                        // a token came back; a null token ends here with no reload. A failed
                        // authentication acts only on 406.
                        if (ok) {

                            if (response.userProfile.isBlock) {
                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                AppGlobals.prefs.clearAll();
                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                            } else {
                                AppGlobals.prefs.applyUserProfile(response);

                                if (response.token != null) {

                                    AppGlobals.prefs.setServerToken(response.token);
                                    request();
                                }
                            }
                        } else {
                            if (response != null && response.responseMsgCode == 406) {
                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                AppGlobals.prefs.clearAll();
                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                            }
                        }
                    }
                });
            } else {
                // Any other code, and a null response, shows the reauth toast and goes to the
                // login screen.
                AppGlobals.toaster.showToast(R.string.reauth);
                AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
            }
        }
    }

    /**
     * Handles the filter tabs. page is reset before the switch, even for an id not listed, which
     * then sends no request. The order tabs recolour their two labels directly. The gender tabs
     * move the highlight through selectedTab, which init must have set first.
     */
    @Override
    public void click(int id) {
        TextView newSelected = null;
        page = 1;
        switch (id) {
            case R.id.txtDistanceOrder:
                orderType = 1;
                binding.secondLabel.setTextColor(getColorStateList(R.color.titlebg));
                binding.fourthLabel.setTextColor(getColorStateList(R.color.black));
                request();
                break;
            case R.id.txtTimeOrder:
                orderType = 0;
                binding.fourthLabel.setTextColor(getColorStateList(R.color.titlebg));
                binding.secondLabel.setTextColor(getColorStateList(R.color.black));
                request();
                break;
            case R.id.txtAll:
                newSelected = binding.firstLabel;
                genderFilter = 2;
                request();
                break;
            case R.id.txtMan:
                newSelected = binding.thirdLabel;
                genderFilter = 0;
                request();
                break;
            case R.id.txtWoman:
                newSelected = binding.fifthLabel;
                genderFilter = 1;
                request();
                break;
        }

        // Colours change only when a different gender tab is picked; clicking the current tab
        // still reloads but leaves the colours alone.
        if (newSelected != null && !selectedTab.equals(newSelected)) {
            newSelected.setTextColor(getColor(R.color.titlebg));
            selectedTab.setTextColor(getColorStateList(R.color.black));
            selectedTab = newSelected;
        }
    }

    /**
     * Highlighted gender label: firstLabel for genderFilter 2, thirdLabel for 0, fifthLabel for 1.
     */
    private TextView selectedTab;

    /**
     * Inflates the layout and places refreshListener in the static DefaultListeners.textListener
     * slot. It reports the current mode through countListener and creates both decorations.
     * orderType and gridMode keep their values across calls, while page, genderFilter and the
     * highlighted tab are set again.
     */
    @Override
    public View init(LayoutInflater inflater, ViewGroup view) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_around1_main, view, false);
        binding.setViewModel(this);
        DefaultListeners.textListener = refreshListener;
        // 2: list mode, 3: grid mode
        DefaultListeners.countListener.onCount(this.gridMode ? 3 : 2);
        this.chatAdsLoader = new SimpleDividerDecoration(context);
        this.reportAdsLoader = new ListDividerDecoration(context);

        // The gender filter that follows is derived from the stored gender: 0 gives 1, and any
        // other value gives 0.
        page = 1;
        // Show the opposite gender by default
        genderFilter = AppGlobals.prefs.getGender() == 0 ? 1 : 0;

        if (selectedTab == null) selectedTab = binding.firstLabel;

        // The selector goes on four labels first; the chosen gender label and the order labels
        // then get fixed colours on top of it.
        setTextColorStateList(getColorStateList(R.color.selector_color_menu),
                binding.fourthLabel, binding.firstLabel, binding.fifthLabel, binding.thirdLabel);
        switch (genderFilter) {
            case 0:
                selectedTab = binding.thirdLabel;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
            case 1:
                selectedTab = binding.fifthLabel;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
            case 2:
                selectedTab = binding.firstLabel;
                selectedTab.setTextColor(getColor(R.color.titlebg));
                break;
        }
        if (orderType == 0) {
            binding.secondLabel.setTextColor(getColor(R.color.black));
            binding.fourthLabel.setTextColor(getColor(R.color.titlebg));
        } else {
            binding.secondLabel.setTextColor(getColor(R.color.titlebg));
            binding.fourthLabel.setTextColor(getColor(R.color.black));
        }
        return binding.getRoot();
    }

    /**
     * Payment prompt whose OK opens PointRechargeActivity; the send flow shows it when sending
     * fails with 402.
     */
    private void showAuthRequired() {
        MovePaymentDialog.create(context).setOkListener(new ClickListener() {
            @Override
            public void onClick() {
                AppGlobals.navigator.startActivity(PointRechargeActivity.class);
            }
        }).show();
    }

    /**
     * Receives DefaultListeners events. The refresh action reloads from page 1. A count of 2 or 3
     * sets list or grid mode, echoes the count to countListener and reloads. Any other count keeps
     * the mode but still reloads from page 1.
     */
    private DefaultListeners.TextAndCountListener refreshListener = new DefaultListeners.TextAndCountListener() {
        @Override
        public void onText(String data) {
            if ("com.renledor.ACTION_REFRESH".equals(data)) {
                page = 1;
                request();
            }
        }

        @Override
        public void onCount(int newCount) {
            page = 1;
            if (newCount == 2) {
                DefaultListeners.countListener.onCount(2);
                gridMode = false;
            } else if (newCount == 3) {
                DefaultListeners.countListener.onCount(3);
                gridMode = true;
            }
            request();
        }
    };

    /**
     * Opens ChatSendDialog for one talk with four actions: send a message, report the talk, block
     * the author and report the user.
     */
    private void showUserMenu(final TalkList.talkDtoList talk) {
        ChatSendDialog.create(context, talk).setTextListener(new StringClickListener() {
            @Override
            public void onClick(String message) {
                // The masked text is what gets sent, stored as the temp message and saved locally.
                final String realMessage = WordMasker.maskBadWords(message);
                AppGlobals.api.sendNewMessage(talk.uid, 0, realMessage, new ApiClient.ResultCallback<ChannelListResponse>(context) {
                    @Override
                    public void onResult(boolean isSuccess, ChannelListResponse result) {
                        if (isSuccess) {
                            AppGlobals.toaster.showToast(R.string.send_chat_success);
                            // afterPoint is stored and then read back for the header with digit
                            // grouping, e.g. 12345 shows as "12,345 P".
                            AppGlobals.prefs.setPoint(result.afterPoint);
                            AppGlobals.prefs.setTempMessage(realMessage);
                            ((MainActivity) getActivity()).getPointsView().setText(String.format("%,d", AppGlobals.prefs.getPoint()) + " P");

                            List<ChannelListResponse.ChannelResponse> channels = result.channelResponseList;
                            // The message is saved locally only when exactly one channel comes
                            // back; no channels or several save nothing.
                            if (channels != null && channels.size() == 1) {
                                ChatDatabaseHelper.insertMessage(ChatMessage.getEnty(talk, channels.get(0).channelId, result.sendDate, realMessage));
                            }
                        } else {
                            // The branches are tried in order, so 402 takes priority. "blocked" is
                            // matched on desc alone, ignoring case. The profile case needs both
                            // code 400 and that exact desc.
                            if (result != null && result.responseMsgCode == 402) {
                                showAuthRequired();
                            } else if (result != null && result.desc.toLowerCase().equals("blocked")) {
                                AppGlobals.toaster.showToast(talk.nickname + getString(R.string.send_chat_blocked));
                            } else if (result != null && result.responseMsgCode == 400 && result.desc.equals("Profile Info is null")) {
                                AppGlobals.toaster.showToast(R.string.input_profile);
                                AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                            } else {
                                AppGlobals.toaster.showToast(R.string.send_chat_fail);
                            }


                            // This check runs after the toast chain, so a 600 first shows
                            // send_chat_fail and then re-authenticates. The message is not sent
                            // again.
                            if (result != null && result.responseMsgCode == 600) {

                                AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                                    @Override
                                    public void onResult(boolean ok, SessionInfo response) {
                                        if (ok) {

                                            if (response.userProfile.isBlock) {
                                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                AppGlobals.prefs.clearAll();
                                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                            } else {
                                                AppGlobals.prefs.applyUserProfile(response);

                                                if (response.token != null)
                                                    AppGlobals.prefs.setServerToken(response.token);
                                            }
                                        } else {
                                            if (response != null && response.responseMsgCode == 406) {
                                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                AppGlobals.prefs.clearAll();
                                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }).setConfirmListener(new ClickListener() {
            @Override
            public void onClick() {
                final String msg = talk.title + " : 주변에서 신고";
                // The report text is the talk title plus a fixed suffix. On success, uid and title
                // are stored in TalkDbHelper, which layout reads to hide the talk, and the list
                // reloads from page 1 so the talk disappears.
                AppGlobals.api.reportChat(talk.uid, talk.nickname, msg, new ApiClient.ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseResponse res) {
                        if (isSuccess) {
                            AppGlobals.toaster.showToast(R.string.report_accept_success);
                            Log.d("========","resultId = "+ TalkDbHelper.insertTalk(talk.uid,talk.title));

                            page = 1;
                            request();
                        } else {
                            AppGlobals.toaster.showToast(R.string.report_accept_fail);
                        }
                    }
                });
            }
        }).setBlockListener(new ClickListener() {
            @Override
            public void onClick() {

                // The toast and addDismissed run without checking isSuccess.
                AppGlobals.api.dismissUser(talk.uid, new ApiClient.ResultCallback<BaseResponse>(context) {
                    @Override
                    public void onResult(boolean isSuccess, BaseResponse resultResponse) {
                        AppGlobals.toaster.showToast(talk.nickname + getString(R.string.user_blocked));

                        AppGlobals.prefs.addDismissed(talk.uid);
                    }
                });
            }
        }).setUserReportListener(new ClickListener() {
            @Override
            public void onClick() {
                final String msg = talk.title + " : 주변에서 유저신고";
                // Works like the talk report with a different suffix: on success the talk is
                // stored for hiding and the list reloads from page 1.
                AppGlobals.api.reportChat(talk.uid, talk.nickname, msg, new ApiClient.ResultCallback<BaseResponse>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseResponse res) {
                        if (isSuccess) {
                            AppGlobals.toaster.showToast(R.string.report_accept_success);
                            Log.d("========","resultId = "+ TalkDbHelper.insertTalk(talk.uid,talk.title));

                            page = 1;
                            request();
                        } else {
                            AppGlobals.toaster.showToast(R.string.report_accept_fail);
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Sends page, orderType, genderFilter and true for list mode (false for grid) to
     * getTalkRegion, with the base class's result callback.
     */
    @Override
    public void request() {
        AppGlobals.api.getTalkRegion(page, orderType, genderFilter, !this.gridMode, getOnResult());
    }
}
