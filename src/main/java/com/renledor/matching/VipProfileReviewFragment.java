/*
 * Shows the reviews left on the VIP profile that the host activity is displaying, and lets the
 * viewer write, report or delete reviews. request() fetches the messages for the activity's id
 * with the base class's getOnResult() callback. layout() takes a success flag and a VipReviewEnty,
 * records whether the viewer has a review of their own, and builds a fresh adapter on each
 * successful load. The write button has two roles: with an own review it switches between that
 * review alone and the full list, and without one it opens a write dialog. Successful writes and
 * deletes call request() again so the list and button label are rebuilt. init() must run first,
 * because it sets bind and vipProfileActivity, which the other methods use.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentReviewBinding;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.enty.VipBaseEnty;
import com.renledor.api.ApiClient;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

import java.util.ArrayList;

public class VipProfileReviewFragment extends BaseRequestFragment<VipReviewEnty> {

    private FragmentReviewBinding bind;

    private VipProfileActivity vipProfileActivity;
    private ProfileEnty profileEnty;

    private VipReviewEnty resultEnty;
    private VipReviewAdapter vipReviewAdapter;

    /**
     * isAll is true while the adapter holds the full list, and isMineExist is true when the last
     * successful load carried a review by the viewer; layout() sets both.
     */
    private boolean isAll, isMineExist;

    @Override
    public void click(int viewId) {
        if (viewId == R.id.btn_write_review) {
            // With an own review the button never opens the write dialog, so a viewer cannot post
            // a second review from here.
            if (isMineExist) {
                // Toggle between showing only my review and all reviews
                if (isAll) {
                    // Narrowing to the viewer's review reuses resultEnty from the last successful
                    // layout(), so this branch needs at least one load to have succeeded.
                    ArrayList<Message> messages = new ArrayList<>();
                    messages.add(resultEnty.mine);
                    vipReviewAdapter.setMessages(messages);
                    vipReviewAdapter.notifyDataSetChanged();
                    isAll = false;
                    bind.writeButton.setText("전체댓글");
                } else {
                    // The full list is fetched again rather than kept in memory; layout() also
                    // sets isAll to true and replaces the adapter.
                    request();
                    isAll = true;
                }
            } else {
                // The dialog returns the typed text, which is posted against the displayed
                // profile's id; on success the reload finds the new review and switches the button
                // into toggle mode.
                VipWriteReviewDialog.with(context).setOK(new StringClickListener() {
                    @Override
                    public void onClick(String value) {
                        AppGlobals.api.writeVipMessage(vipProfileActivity.getId(), value, new ApiClient.ResultCallback<VipBaseEnty>() {
                            @Override
                            public void onResult(boolean isSuccess, VipBaseEnty result) {
                                if (isSuccess) {
                                    // profileEnty is filled in by layout(), so the nickname here
                                    // comes from the most recent load.
                                    AppGlobals.toaster.showToast(profileEnty.nickname + "님에게 댓글을 남겼습니다.");
                                    request();
                                } else {
                                    AppGlobals.toaster.showToast("현재 댓글을 쓸 수 없습니다. 잠시 후 다시 시도해주세요.");
                                }
                            }
                        });
                    }
                }).show();
            }
        }
    }

    /**
     * Passed into every adapter that layout() builds. deleteAnswer, writeAnswer and openReview
     * have empty bodies, so adapter calls to them have no effect here.
     */
    private VipReviewCallback callback = new VipReviewCallback() {
        @Override
        public void reportAnswer(String id) {
            VipWriteReportDialog.with(context).setOK(new StringClickListener() {
                @Override
                public void onClick(String value) {
                    // The "REPLY" type sets a reply report apart from the "MESSAGE" type used for
                    // reviews below; a failed report shows no toast.
                    AppGlobals.api.reportVip("REPLY", id, value, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            if (isSuccess) {
                                AppGlobals.toaster.showToast("답글을 신고했습니다.");
                            }
                        }
                    });
                }
            }).show();
        }

        @Override
        public void openAnswer(String id, int position) {
            // The row position is carried through so the adapter can update that one row with the
            // Message the server returns.
            AppGlobals.api.markReplyRead(id, new ApiClient.ResultCallback<Message>() {
                @Override
                public void onResult(boolean isSuccess, Message result) {
                    vipReviewAdapter.setReadMessage(result, position);
                }
            });
        }

        @Override
        public void deleteAnswer(String id) {

        }

        @Override
        public void writeAnswer(String id) {

        }

        @Override
        public void openReview(String id, int position) {

        }

        @Override
        public void reportReview(String id) {
            VipWriteReportDialog.with(context).setOK(new StringClickListener() {
                @Override
                public void onClick(String value) {
                    AppGlobals.api.reportVip("MESSAGE", id, value, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            if (isSuccess) {
                                AppGlobals.toaster.showToast("댓글을 신고했습니다.");
                            }
                        }
                    });
                }
            }).show();
        }

        @Override
        public void deleteReview(String id) {
            // A confirmation dialog comes before the delete call, and only a successful delete
            // reloads the list.
            VipDeleteReviewDialog.with(context).setOK(new ClickListener() {
                @Override
                public void onClick() {
                    AppGlobals.api.deleteVipMessage(id, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            if (isSuccess) {
                                AppGlobals.toaster.showToast("댓글이 삭제됐습니다.");
                                request();
                            }
                        }
                    });
                }
            }).show();
        }
    };

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_my_profile_review, container, false);
        bind.setListener(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);
        // The host must be a VipProfileActivity, or this cast throws a ClassCastException.
        vipProfileActivity = (VipProfileActivity) getActivity();

        isAll = false;
        return bind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void request() {
        // The id comes from the host activity, so reviews always match the profile that activity
        // shows.
        AppGlobals.api.getVipMessages(vipProfileActivity.getId(), getOnResult());
    }

    @Override
    public void layout(boolean result, VipReviewEnty entry) {
        // The profile and nickname are refreshed even when the load failed, so the header is
        // filled in either way.
        profileEnty = vipProfileActivity.getProfileEnty();
        bind.nicknameText.setText(profileEnty.nickname);

        // Without an item animator, swapping between the full list and the single own review
        // redraws at once.
        bind.reviewList.setItemAnimator(null);
        bind.reviewList.setHasFixedSize(false);

        if (result) {
            this.resultEnty = entry;
            // Whether mine is null decides both the button label and which branch click() takes.
            if (resultEnty.mine == null) {
                isMineExist = false;
                bind.writeButton.setText("댓글달기");
            } else {
                isMineExist = true;
                bind.writeButton.setText("내 댓글");
            }

            // Each fresh load shows every review, so the next tap on the button narrows the list
            // to the viewer's own.
            isAll = true;
            bind.totalCountText.setText(entry.totalCount+"");
            bind.totalReplyCountText.setText(entry.totalReplyCount+"");

            // A new adapter is built from the response on every successful load; isMineExist is
            // passed so the adapter knows whether mine is present.
            vipReviewAdapter = new VipReviewAdapter(context, callback, entry.messages, entry.mine, isMineExist);

            SimpleDividerDecoration decoration = new SimpleDividerDecoration(context);
            bind.reviewList.setLayoutManager(new LinearLayoutManager(context));
            bind.reviewList.setNestedScrollingEnabled(false);
            bind.reviewList.setAdapter(vipReviewAdapter);
            // A reload keeps the divider and scroll listener that the first load added.
            if (bind.reviewList.getItemDecorationCount() == 0) {
                bind.reviewList.addItemDecoration(decoration);
                bind.reviewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView r, int newState) {
                        super.onScrollStateChanged(r, newState);
                        // The value returned by canScrollVertically is discarded, so this listener
                        // has no visible effect.
                        r.canScrollVertically(1);
                    }
                });
            }
        }
    }
}
