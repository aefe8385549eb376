/*
 * Shows a paged feed of talk posts in a RecyclerView, either as a list or as a three-column grid,
 * and handles the actions on each post. The feed is filtered by a distance tab or limited to the
 * user's own posts. Tab clicks, broadcast refresh codes and dialog results all reset or advance
 * the page counter and call request, which picks one of three API calls and passes the base
 * class's getOnResult callback. layout takes a success flag and the TalkList response, drops posts
 * the user reported earlier, maps error codes to login, join or re-authentication, and hands the
 * rest to showTalks, which replaces the adapter on page 1 and appends on later pages. Fields such
 * as page, distance, myTalkOnly and gridMode are shared by these paths and outlive the view, so
 * init restores the highlighted tab from them.
 */
package com.renledor.chat;

import android.os.Handler;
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
import com.renledor.act.GreetingActivity;
import com.renledor.act.ImageViewActivity;
import com.renledor.act.JoinActivity;
import com.renledor.act.LoginActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.act.ProfileEditActivity;
import com.renledor.act.TalkWriteActivity;
import com.renledor.adapter.TalkGridAdapter;
import com.renledor.adapter.TalkListAdapter;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentTalk1MainBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.db.TalkDbHelper;
import com.renledor.decoration.ListDividerDecoration;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.dialog.ChatSendDialog;
import com.renledor.dialog.DeleteTalkDialog;
import com.renledor.dialog.FirstTalkPointDialog;
import com.renledor.dialog.MovePaymentDialog;
import com.renledor.dialog.ReviewDialog;
import com.renledor.enty.ChannelListResponse;
import com.renledor.enty.ChatMessage;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.PointResponse;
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

public class TalkFragment extends BaseRequestFragment<TalkList> {

    private FragmentTalk1MainBinding binding;
    private TalkListAdapter listAdapter;
    private TalkGridAdapter gridAdapter;
    /**
     * Backing list of rows for whichever adapter is current. Page 1 replaces the reference, later
     * pages append to it, and in list mode the notice row is kept last.
     */
    private List<TalkList.talkDtoList> talkList = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Update date of the last post from the most recent non-empty response, sent as the cursor
     * when pages after the first are requested. It is an empty string until the first non-empty
     * load.
     */
    private String lastUpdateDate = "";
    private SimpleDividerDecoration headerDecoration;
    private ListDividerDecoration footerDecoration;
    /**
     * Tab currently drawn in the highlight colour. click compares against it, so an already
     * selected tab is not recoloured.
     */
    private TextView selectedTab;
    /**
     * Notice row built from the prefs text in list mode. It is null until the first list-mode
     * response and is appended after each batch of posts.
     */
    private TalkList.talkDtoList noticeTalk;

    //flags
    private int page = 1;
    /**
     * Search radius passed to the API. Tab clicks set it to 1000, 70, 40 or 20, and 1000 also
     * turns on allDistance in request.
     */
    private int distance = 1000;
    /**
     * When true, request ignores page and distance and fetches only the user's own posts.
     */
    private boolean myTalkOnly = false;
    private boolean gridMode = false; //list: 2, grid: 3
    /**
     * Set when a write or greeting screen is opened, so onRefresh reloads page 1 once on return.
     */
    private boolean pendingRefresh = false;
    private boolean allDistance = false;
    /**
     * Set after a successful review reward, so onResume can show a toast once.
     */
    private boolean reviewRewarded = false;

    /**
     * Callbacks from the list and grid adapters, each acting on a single post.
     */
    private AuthListener talkItemListener = new AuthListener() {
        @Override
        public void onCredentials(String path, String name) {
            // Opens the image viewer with the two paths passed as the small and big extras.
            AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", path), new BasicNameValuePair("big", name));
        }

        @Override
        public void onTalkList(TalkList.talkDtoList enty) {
            showTalkMenu(enty);
        }

        @Override
        public void onEmpty() {
            showDeleteDialog();
        }

        @Override
        public void onFailure() {
            // Advances to the next page and requests it. showTalks undoes the increment when that
            // page comes back empty, so the same page is asked for again on the next call.
            page++;
            request();
        }
    };

    private DefaultListeners.TextAndCountListener refreshListener = new DefaultListeners.TextAndCountListener() {
        @Override
        public void onText(String code) {
            // Only this exact code reloads; any other code is ignored.
            if ("com.renledor.ACTION_REFRESH".equals(code)) {
                page = 1;
                request();
            }
        }

        @Override
        public void onCount(int col) {
            // Column count 2 selects list mode and 3 selects grid mode, and the count is forwarded
            // to the shared countListener first. Any other value leaves the mode unchanged but
            // still reloads page 1.
            page = 1;
            if (col == 2) {
                DefaultListeners.countListener.onCount(2);
                gridMode = false;
            } else if (col == 3) {
                DefaultListeners.countListener.onCount(3);
                gridMode = true;
            }
            request();
        }
    };

    @Override
    public void click(int id) {
        // Every click resets to page 1, even the two that only open another screen.
        page = 1;
        if(R.id.txtWriteTalk == id) {
            AppGlobals.navigator.startActivity(TalkWriteActivity.class);
            // The reload waits for onRefresh, because the new post exists only after the write
            // screen returns.
            pendingRefresh = true;
            return;
        } else if (R.id.addGreetingBtn == id) {
            AppGlobals.navigator.startActivity(GreetingActivity.class);
            pendingRefresh = true;
            return;
        }

        // Tab chosen by this click. For an id matching no case it stays null, so no request is
        // made and no tab is recoloured, though myTalkOnly has already been cleared.
        TextView selectedTab = null;
        // Cleared before the switch, so every tab other than the own-posts tab leaves own-posts
        // mode.
        myTalkOnly = false;
        switch (id) {
            case R.id.txtMyTalk:
                selectedTab = binding.txtMyTalk;
                myTalkOnly = true;
                request();
                break;
            case R.id.txtAll:
                selectedTab = binding.txtAll;
                distance = 1000;
                request();
                break;
            case R.id.txtArea:
                selectedTab = binding.txtArea;
                distance = 70;
                request();
                break;
            case R.id.txtTown:
                selectedTab = binding.txtTown;
                distance = 40;
                request();
                break;
            case R.id.txtNear:
                selectedTab = binding.txtNear;
                distance = 20;
                request();
                break;
        }
        // The new tab takes the highlight colour and the old one goes back to black. This is
        // skipped when the clicked tab is already the selected one.
        if (selectedTab != null && !this.selectedTab.equals(selectedTab)) {
            selectedTab.setTextColor(getColor(R.color.titlebg));
            this.selectedTab.setTextColor(getColorStateList(R.color.black));
            this.selectedTab = selectedTab;
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup parent) {
        // dialog flags are reset one hour after they were set
        Long currentTime = System.currentTimeMillis();
        // One hour is 3,600,000 ms. A cancel at time T still holds at T plus 59 minutes and is
        // cleared from T plus 60 minutes on.
        if (AppGlobals.prefs.isReviewCancelled() && currentTime >= (AppGlobals.prefs.getReviewCancelledTime() + 1000 * 60 * 60)) {
            AppGlobals.prefs.setReviewCancelled(false);
        }

        if (AppGlobals.prefs.isFirstTalkCancelled() && currentTime >= (AppGlobals.prefs.getFirstTalkCancelledTime() + 1000 * 60 * 60)) {
            AppGlobals.prefs.setFirstTalkCancelled(false);
        }

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_talk1_main, parent, false);
        binding.setFragment(this);
        // Registers refreshListener as the shared text listener, so refresh codes and column
        // counts sent through DefaultListeners reach this fragment. The current column count is
        // then pushed back out.
        DefaultListeners.textListener = refreshListener;
        DefaultListeners.countListener.onCount(gridMode ? 3 : 2);

        // Both decorations are created once per view; updateDecorations swaps which one is
        // attached.
        headerDecoration = new SimpleDividerDecoration(context);
        footerDecoration = new ListDividerDecoration(context);

        page = 1;
        // Fields outlive the view, so the highlighted tab is derived again below from myTalkOnly
        // and distance. On the first init it defaults to the All tab.
        if (selectedTab == null) {
            selectedTab = binding.txtAll;
        }
        // Gives all five tabs the selector colour list before the selected tab gets its fixed
        // highlight colour.
        setTextColorStateList(getColorStateList(R.color.selector_color_menu),
                binding.txtMyTalk,
                binding.txtAll,
                binding.txtArea,
                binding.txtTown,
                binding.txtNear);
        if (myTalkOnly) {
            selectedTab = binding.txtMyTalk;
            selectedTab.setTextColor(getColor(R.color.titlebg));
        } else {

            switch (distance) {
                case 70:
                    selectedTab = binding.txtArea;
                    selectedTab.setTextColor(getColor(R.color.titlebg));
                    break;
                case 40:
                    selectedTab = binding.txtTown;
                    selectedTab.setTextColor(getColor(R.color.titlebg));
                    break;
                case 20:
                    selectedTab = binding.txtNear;
                    selectedTab.setTextColor(getColor(R.color.titlebg));
                    break;
                case 1000:
                    selectedTab = binding.txtAll;
                    selectedTab.setTextColor(getColor(R.color.titlebg));
                    break;
            }
        }


        // Shown only while the first-talk reward is pending and no cancel happened in the last hour.
        // The OK path sets no flag, so the dialog can show again on the next init.
        if(AppGlobals.prefs.isFirstTalk() && !AppGlobals.prefs.isFirstTalkCancelled()) {
            FirstTalkPointDialog.create(context)
                    .setOkListener(new ClickListener() {
                        @Override
                        public void onClick() {
                            AppGlobals.navigator.startActivity(TalkWriteActivity.class);
                            pendingRefresh = true;
                        }
                    })
                    .setCancelListener(new ClickListener() {
                        @Override
                        public void onClick() {
                            // Stores a flag and a time, which init checks to keep this dialog
                            // hidden for an hour.
                            AppGlobals.prefs.setFirstTalkCancelled(true);
                            Long currentTime = System.currentTimeMillis();
                            AppGlobals.prefs.setFirstTalkCancelledTime(currentTime);
                        }
                    }).show();
        }

        // Shown only if the review prompt is enabled in prefs, no review reward has been recorded
        // and no cancel happened within the last hour.
        if(AppGlobals.prefs.isShowReviewAndroid() && !AppGlobals.prefs.isReview() && !AppGlobals.prefs.isReviewCancelled()) {
            ReviewDialog.create(context).setCancelListener(new ClickListener() {
                @Override
                public void onClick() {
                    AppGlobals.prefs.setReviewCancelled(true);
                    Long currentTime = System.currentTimeMillis();
                    AppGlobals.prefs.setReviewCancelledTime(currentTime);
                }
            }).setOkListener(new ClickListener() {
                @Override
                public void onClick() {
                    AppGlobals.api.postReviewPoint(new ApiClient.ResultCallback<PointResponse>() {
                        @Override
                        public void onResult(boolean isSuccess, PointResponse enty) {
                            if(isSuccess) {
                                // Only the desc reviewsuccess, compared case-insensitively, grants
                                // points. Any other desc on a successful call shows a fixed toast
                                // instead.
                                if(enty.desc.toLowerCase().equals("reviewsuccess")) {
                                    AppGlobals.prefs.setPoint(enty.afterPoint);
                                    AppGlobals.prefs.setReview(true);
                                    // The toast for this reward waits for onResume, after the
                                    // store app gives control back.
                                    reviewRewarded = true;
                                    ((MainActivity) getActivity()).getPointsView().setText(String.format("%,d", AppGlobals.prefs.getPoint()) + " P");

                                } else {
                                    AppGlobals.toaster.showToast("이미 참여 하셨습니다.");
                                }
                                // The store opens on every successful call, rewarded or not. A
                                // failed call does nothing.
                                AppGlobals.navigator.openAppInStore();
                            }
                        }
                    });
                }
            }).show();
        }

        return binding.getRoot();
    }

    @Override
    public void layout(boolean success, TalkList response) {
        if (success) {
            // Locally stored reports, each a uid and title pair.
            List<ReportTalkEnty> list = TalkDbHelper.queryTalks();
            List<TalkList.talkDtoList> talkEntyList = null;
            // Own-posts mode reads a different list from the same response type.
            if (myTalkOnly) {
                talkEntyList = response.getMyTalkDto();
            } else {
                talkEntyList = response.talkDtoList();
            }

            // The cursor comes from the last post before filtering, so a page whose last post was
            // reported still moves the cursor forward.
            if (talkEntyList.size() != 0) {
                lastUpdateDate = talkEntyList.get(talkEntyList.size() - 1).updateDate;
            }
            List<TalkList.talkDtoList> removeList = new ArrayList<>();

            // hide talks that were reported before
            for (ReportTalkEnty enty : list) {
                String uid = enty.uid;
                String reportTitle = enty.title;
                // A post is hidden when both its uid and title match a stored report, ignoring
                // case. One report hides every matching post in this batch.
                for (TalkList.talkDtoList talkEnty : talkEntyList) {

                    if (talkEnty.uid.equalsIgnoreCase(uid) && talkEnty.title.equalsIgnoreCase(reportTitle)) {
                        removeList.add(talkEnty);
                    }
                }
            }

            // Posts are removed only after the scan, because removing inside the loop over
            // talkEntyList would break its iteration.
            talkEntyList.removeAll(removeList);

            Log.d("=======", "talkEntyList size222 : " + talkEntyList.size());
            // Own-posts mode and grid mode carry no notice row.
            if (myTalkOnly || gridMode) {
                showTalks(talkEntyList);
            } else {
                // Drops the notice left at the end of the earlier pages. The new page brings its
                // own notice, so exactly one notice stays at the bottom.
                if (talkList.size() > 0 && talkList.get(talkList.size() - 1).isNotice) {
                    talkList.remove(talkList.size() - 1);
                }
                // Rebuilt from the config's notice in prefs on every list-mode response, so the
                // notice follows the current text.
                noticeTalk = TalkList.talkDtoList.getEnty(AppGlobals.prefs.getNoticeMsg());
                showTalks(talkEntyList);
            }
        } else {
            // Error codes are checked in order. 406 clears all prefs and opens the join screen,
            // and 401 opens the login screen.
            if (null != response && response.responseMsgCode == 406) {
                AppGlobals.toaster.showToast(R.string.penalty_basic);
                AppGlobals.prefs.clearAll();
                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                return;

            }
            if (null != response && response.responseMsgCode == 401) {
                AppGlobals.toaster.showToast(R.string.reauth);
                AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
                return;
            }

            // Code 600 starts a fresh authentication. On success the new token is stored and the
            // same request is repeated, unless the profile is blocked.
            if (null != response && response.responseMsgCode == 600) {
                AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                    @Override
                    public void onResult(boolean isSuccess, SessionInfo enty) {
                        if (isSuccess) {
                            if (enty.userProfile.isBlock) {
                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                AppGlobals.prefs.clearAll();
                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                return;
                            }
                            AppGlobals.prefs.applyUserProfile(enty);
                            if (null != enty.token) {
                                AppGlobals.prefs.setServerToken(enty.token);
                                // The request is retried only when a token came back. With a null
                                // token the profile is applied but nothing reloads.
                                request();

                            }
                        } else {
                            if (null != enty && enty.responseMsgCode == 406) {
                                AppGlobals.toaster.showToast(R.string.penalty_basic);
                                AppGlobals.prefs.clearAll();
                                AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                return;
                            }
                        }
                    }
                });

                return;
            }

            // Any other failure, including a null response, sends the user to login.
            AppGlobals.toaster.showToast(R.string.reauth);
            AppGlobals.navigator.startActivityNewTask(LoginActivity.class);
        }
    }

    private void showTalks(List<TalkList.talkDtoList> talkEntyList) {
        // Later pages append to the existing list and adapter without replacing either.
        if (page > 1) {
            if(talkEntyList.size() == 0){
                // An empty page rolls the counter back. If page 3 returns nothing, page goes back
                // to 2 and the next onFailure asks for 3 again.
                page--;
            }

            if (noticeTalk != null && !myTalkOnly && !gridMode) {
                talkEntyList.add(noticeTalk);
            }
            talkList.addAll(talkEntyList);
            if (gridMode) {
                // Relies on the adapter for the current mode having been built by an earlier
                // page-1 load.
                gridAdapter.appendItems();
            } else {
                listAdapter.notifyNewItems();
            }

           return;
        }

        if (noticeTalk != null && !myTalkOnly && !gridMode) {
            talkEntyList.add(noticeTalk);
        }
        // Page 1 replaces the list outright, and the adapters built below are given this new list.
        talkList = talkEntyList;

        // Turns off item animations while the whole adapter is swapped.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setHasFixedSize(false);
        updateDecorations(gridMode);
        if (gridMode) {
            // Three columns match the column count 3 used for grid mode.
            GridLayoutManager manager = new GridLayoutManager(context, 3);

            // the item after the last talk spans the whole row
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The position equal to the talk count is one past the last post and fills all
                    // 3 columns. With 7 posts, positions 0 to 6 take one column each and position
                    // 7 takes a full row.
                    if (talkList.size() == position) {
                        return 3;
                    }
                    return 1;
                }
            });
            gridAdapter = new TalkGridAdapter(context, talkItemListener, talkList, myTalkOnly);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(gridAdapter);
        } else {
            listAdapter = new TalkListAdapter(context, talkItemListener, talkList, myTalkOnly);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(listAdapter);
        }

    }

    /**
     * Both decorations are removed before one is added, so repeated page-1 loads never stack
     * dividers. Grid mode gets footerDecoration and list mode gets headerDecoration.
     */
    private void updateDecorations(boolean col) {
        binding.recyclerView.removeItemDecoration(headerDecoration);
        binding.recyclerView.removeItemDecoration(footerDecoration);
        binding.recyclerView.addItemDecoration(col ? footerDecoration : headerDecoration);
    }

    private void showProfileDialog() {
        // Offers the point recharge screen; it is reached when sending a message fails with code
        // 402.
        MovePaymentDialog.create(context)
                .setOkListener(new ClickListener() {
                    @Override
                    public void onClick() {

                        AppGlobals.navigator.startActivity(PointRechargeActivity.class);
                    }
                })
                .show();
    }

    private void showDeleteDialog() {
        DeleteTalkDialog.create(context)
                .setOkListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        // On success page 1 is reloaded so the deleted post disappears. On failure
                        // the list stays as it was.
                        AppGlobals.api.deleteTalk(new ApiClient.ResultCallback<BaseResponse>() {
                            @Override
                            public void onResult(boolean isSuccess, BaseResponse enty) {
                                if (isSuccess) {
                                    AppGlobals.toaster.showToast(R.string.my_talk_delete_success);
                                    page = 1;
                                    request();
                                } else {
                                    AppGlobals.toaster.showToast(R.string.my_talk_delete_fail);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Menu for one post: send a message, report the post, block the user or report the user.
     */
    private void showTalkMenu(final TalkList.talkDtoList talkEnty) {
        ChatSendDialog.create(context, talkEnty)
                .setTextListener(new StringClickListener() {
                    @Override
                    public void onClick(String msg) {
                        // The masked text is both sent and saved locally, so the saved copy
                        // matches what was sent.
                        String finalMsg = WordMasker.maskBadWords(msg);
                        AppGlobals.api.sendNewMessage(talkEnty.uid, 0, finalMsg, new ApiClient.ResultCallback<ChannelListResponse>(context) {
                            @Override
                            public void onResult(boolean isSuccess, ChannelListResponse enty) {
                                if (isSuccess) {
                                    AppGlobals.toaster.showToast(R.string.send_chat_success);
                                    // A successful send returns the new point balance, which is
                                    // stored and shown with grouping, for example 12345 as 12,345
                                    // P.
                                    AppGlobals.prefs.setPoint(enty.afterPoint);
                                    AppGlobals.prefs.setTempMessage(finalMsg);
                                    ((MainActivity) getActivity()).getPointsView().setText(String.format("%,d", AppGlobals.prefs.getPoint()) + " P");

                                    if (enty.channelResponseList != null) {
                                        // A local chat record is written only when exactly one
                                        // channel comes back. It uses that channel's id and the
                                        // send date from the response.
                                        if (enty.channelResponseList.size() == 1 ) {
                                            ChatDatabaseHelper.insertMessage(ChatMessage.getEnty(talkEnty, enty.channelResponseList.get(0).channelId, enty.sendDate, finalMsg));
                                        }
                                    }
                                } else {
                                    // 402 opens the payment offer, a blocked desc names the
                                    // recipient, and a 400 with a missing profile opens profile
                                    // editing. Anything else gets a generic failure toast.
                                    if (enty != null && enty.responseMsgCode == 402) {
                                        showProfileDialog();
                                    } else if (enty != null && enty.desc.toLowerCase().equals("blocked")) {
                                        AppGlobals.toaster.showToast(talkEnty.nickname + getString(R.string.send_chat_blocked));

                                    } else if (enty != null && enty.responseMsgCode == 400 && enty.desc.equals("Profile Info is null")) {
                                        AppGlobals.toaster.showToast(R.string.input_profile);
                                        AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                                    } else {
                                        AppGlobals.toaster.showToast(R.string.send_chat_fail);
                                    }
                                    //600일 경우 다시 재인증 요청
                                    if (null != enty && enty.responseMsgCode == 600) {
                                        // Code 600 has already shown the generic toast above. Here
                                        // the session is refreshed, but unlike layout the message
                                        // is not sent again.
                                        AppGlobals.api.authenticate(new ApiClient.ResultCallback<SessionInfo>() {
                                            @Override
                                            public void onResult(boolean isSuccess, SessionInfo enty) {
                                                if (isSuccess) {
                                                    if (enty.userProfile.isBlock) {
                                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                        AppGlobals.prefs.clearAll();
                                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                                        return;
                                                    }
                                                    AppGlobals.prefs.applyUserProfile(enty);
                                                    if (null != enty.token) {
                                                        AppGlobals.prefs.setServerToken(enty.token);

                                                    }
                                                } else {
                                                    if (null != enty && enty.responseMsgCode == 406) {
                                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                                        AppGlobals.prefs.clearAll();
                                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                                        return;
                                                    }
                                                }
                                            }
                                        });
                                    }

                                }
                            }
                        });
                    }
                })
                .setConfirmListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        // The report text is the post title followed by a fixed suffix.
                        String msg = talkEnty.title + " : 토크에서 신고";
                        AppGlobals.api.reportChat(talkEnty.uid, talkEnty.nickname, msg, new ApiClient.ResultCallback<BaseResponse>() {
                            @Override
                            public void onResult(boolean isSuccess, BaseResponse enty) {
                                if (isSuccess) {
                                    AppGlobals.toaster.showToast(R.string.report_accept_success);
                                    // The stored uid and title pair makes layout hide this post
                                    // from now on, and page 1 is then reloaded to apply it.
                                    int resultId = TalkDbHelper.insertTalk(talkEnty.uid, talkEnty.title);
                                    Log.d("========", "resultId = " + resultId);
                                    page = 1;
                                    request();
                                } else {
                                    AppGlobals.toaster.showToast(R.string.report_accept_fail);
                                }
                            }
                        });
                    }
                })
                .setBlockListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        // The callback runs the same steps whatever isSuccess is: it shows the
                        // blocked toast and adds the uid to the dismissed list in prefs.
                        AppGlobals.api.dismissUser(talkEnty.uid, new ApiClient.ResultCallback<BaseResponse>(context) {
                            @Override
                            public void onResult(boolean isSuccess, BaseResponse enty) {
                                AppGlobals.toaster.showToast(talkEnty.nickname + getString(R.string.user_blocked));
                                AppGlobals.prefs.addDismissed(talkEnty.uid);
                            }
                        });
                    }
                })
                .setUserReportListener(new ClickListener() {
                    @Override
                    public void onClick() {
                        // Same flow as the post report with a different suffix. The reported pair
                        // is stored and the feed reloaded, so this post is hidden as well.
                        String msg = talkEnty.title + " : 토크에서 유저신고";
                        AppGlobals.api.reportChat(talkEnty.uid, talkEnty.nickname, msg, new ApiClient.ResultCallback<BaseResponse>() {
                            @Override
                            public void onResult(boolean isSuccess, BaseResponse enty) {
                                if (isSuccess) {
                                    AppGlobals.toaster.showToast(R.string.report_accept_success);
                                    int resultId = TalkDbHelper.insertTalk(talkEnty.uid, talkEnty.title);
                                    Log.d("========", "resultId = " + resultId);
                                    page = 1;
                                    request();
                                } else {
                                    AppGlobals.toaster.showToast(R.string.report_accept_fail);
                                }
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads page 1 once after a write or greeting screen returns, then clears the flag so
        // later refreshes do not reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            page = 1;
            request();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(reviewRewarded) {
            AppGlobals.toaster.showToast(R.string.review_point_awarded);
            // Flips the flag back to false, so the toast appears only once.
            reviewRewarded = !reviewRewarded;
        }
    }

    @Override
    public void request() {
        // 1000 is the All tab's radius and is sent with allDistance set to true.
        if (1000 == distance) {
            allDistance = true;
        } else {
            allDistance = false;
        }
        // Own-posts mode makes one call with no page and no distance.
        if (myTalkOnly) {
            AppGlobals.api.getTalkMyInfo(getOnResult());
        } else {
            if (page > 1) {
                // Pages after the first send lastUpdateDate as a cursor. The inverted gridMode is
                // passed along, so it is true in list mode.
                AppGlobals.api.getTalkListUpdated(page, distance, !gridMode, allDistance, lastUpdateDate, getOnResult());
            } else {
                AppGlobals.api.getTalkList(page, distance, !gridMode, allDistance, getOnResult());

            }

        }
    }
}
