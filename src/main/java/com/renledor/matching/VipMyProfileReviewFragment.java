/*
 * Shows the messages left on the member's own profile. init reads the nickname from the cached VIP
 * profile, request loads the messages through getMyVipMessages, and layout rebuilds the adapter
 * from each successful result. The callback handed to the adapter runs delete, report, reply and
 * mark-read actions; deletes and replies call request again on success to reload the list. The
 * write-review button switches between the member's own message and the full list when one exists,
 * and otherwise opens a dialog to write one.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentReviewBinding;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.enty.VipBaseEnty;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

import java.util.ArrayList;

public class VipMyProfileReviewFragment extends BaseRequestFragment<VipReviewEnty> {

    private FragmentReviewBinding bind;
    private VipMyProfileActivity vipMyProfileActivity;
    private VipLoginResponseDTO loginResponseDTO;
    private VipReviewEnty resultEnty;
    /**
     * True while the adapter shows every message, false while it shows only the member's own; the
     * write-review button toggles it.
     */
    private boolean isAll;
    private VipMyReviewAdapter vipReviewAdapter;
    /**
     * Set from each loaded result; decides whether the write-review button toggles views or opens
     * the write dialog.
     */
    private boolean isMineExist;


    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {

        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_my_profile_review, container, false);
        bind.setFragment(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);

        // The host must be a VipMyProfileActivity or the cast throws; its getId() names the
        // profile a new message is written to.
        vipMyProfileActivity = (VipMyProfileActivity) getActivity();
        isAll = false;

        String json = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(json, VipLoginResponseDTO.class);

        bind.btnWriteReview.setVisibility(View.GONE);
        bind.tvNickname.setText(loginResponseDTO.getNickname());

        return bind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Also called after each successful delete or reply and when returning to the full list, so
     * each of those rebuilds the whole list.
     */
    @Override
    public void request() {
        AppGlobals.api.getMyVipMessages(getOnResult());

    }

    /**
     * A failed load changes nothing. On success a new adapter is built from the result every time,
     * and the button label and isMineExist follow whether result.mine is null.
     */
    @Override
    public void layout(boolean success, VipReviewEnty result) {

        bind.recyclerView.setItemAnimator(null);
        bind.recyclerView.setHasFixedSize(false);


        if (success) {

            resultEnty = result;

            if (resultEnty.mine == null ) {
                isMineExist = false;
                bind.btnWriteReview.setText("댓글달기");
            } else {
                isMineExist = true;
                bind.btnWriteReview.setText("내 댓글");

            }



            // The full list is shown after every load, so isAll is reset here even if the member
            // was viewing only their own message.
            isAll = true;
            bind.tvTotalCount.setText(resultEnty.totalCount + "");
            bind.tvReplyCount.setText(resultEnty.totalReplyCount + "");

            vipReviewAdapter = new VipMyReviewAdapter(context, callback, result.messages, result.mine, isMineExist);

            SimpleDividerDecoration decoration = new SimpleDividerDecoration(context);
            bind.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            bind.recyclerView.setNestedScrollingEnabled(false);
            bind.recyclerView.setAdapter(vipReviewAdapter);
            // layout runs on every reload, so the divider and scroll listener are attached only
            // while no decoration exists, which keeps them from stacking.
            if (bind.recyclerView.getItemDecorationCount() == 0) {
                bind.recyclerView.addItemDecoration(decoration);
                bind.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        recyclerView.canScrollVertically(1);
                    }
                });
            }

        }
    }



    /**
     * Adapter actions receive message or reply ids; the adapter and this callback are rebuilt or
     * reused across reloads, so actions always read the current vipReviewAdapter field.
     */
    private VipReviewCallback callback = new VipReviewCallback() {

        @Override
        public void deleteAnswer(String id) {

            // The delete runs only after the dialog's OK; success reloads the list, and a failure
            // shows nothing.
            VipDeleteReviewDialog.with(context).setOK(new ClickListener() {
                @Override
                public void onClick() {

                    AppGlobals.api.deleteVipReply(id, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean success, VipBaseEnty result) {
                            if (success) {
                                AppGlobals.toaster.showToast("답글을 삭제했습니다.");
                                request();
                            }
                        }
                    });
                }
            }).show();

        }

        @Override
        public void deleteReview(String id) {
            VipDeleteReviewDialog.with(context).setOK(new ClickListener() {
                @Override
                public void onClick() {
                    AppGlobals.api.deleteVipMessage(id, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean success, VipBaseEnty result) {
                            if (success) {
                                AppGlobals.toaster.showToast("댓글을 삭제했습니다.");
                                request();
                            }
                        }
                    });
                }
            }).show();
        }

        // Reports send the type "MESSAGE" or "REPLY" with the id and the dialog's text; the list
        // is not reloaded.
        @Override
        public void reportReview(String id) {
            VipWriteReportDialog.with(context).setOK(new StringClickListener() {
                @Override
                public void onClick(String content) {
                    AppGlobals.api.reportVip("MESSAGE", id, content, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean success, VipBaseEnty result) {
                            if (success) {
                                AppGlobals.toaster.showToast("댓글을 신고했습니다.");
                            }
                        }
                    });
                }
            }).show();
        }

        @Override
        public void reportAnswer(String id) {
            VipWriteReportDialog.with(context).setOK(new StringClickListener() {
                @Override
                public void onClick(String content) {
                    AppGlobals.api.reportVip("REPLY", id, content, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean success, VipBaseEnty result) {
                            if (success) {
                                AppGlobals.toaster.showToast("답글을 신고했습니다.");
                            }
                        }
                    });
                }
            }).show();
        }

        @Override
        public void writeAnswer(String id) {
            VipWriteReviewDialog.with(context).setOK(new StringClickListener() {
                @Override
                public void onClick(String content) {
                    // Unlike deletes, a failed reply shows a try-again toast.
                    AppGlobals.api.replyVipMessage(id, content, new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean success, VipBaseEnty result) {
                            if (success) {
                                AppGlobals.toaster.showToast("댓글을 남기셨습니다.");
                                request();
                            } else {
                                AppGlobals.toaster.showToast("현재 댓글을 작성할 수 없습니다. 잠시 후 다시 시도해주세요.");
                            }
                        }
                    });
                }
            }).show();
        }

        // Marks a message read and passes the returned Message to the adapter at the same
        // position, updating one row without a reload; openAnswer does the same for replies.
        @Override
        public void openReview(String id, int position) {
            AppGlobals.api.markMessageRead(id, new ApiClient.ResultCallback<Message>() {
                @Override
                public void onResult(boolean success, Message result) {
                    if (success) {
                        vipReviewAdapter.setReadMessage(result, position);
                    }
                }
            });
        }

        @Override
        public void openAnswer(String id, int position) {
            AppGlobals.api.markReplyRead(id, new ApiClient.ResultCallback<Message>() {
                @Override
                public void onResult(boolean success, Message result) {
                    if (success) {
                        vipReviewAdapter.setReadMessage(result, position);
                    }
                }
            });
        }
    };


    @Override
    public void click(int label) {
        switch (label) {
            case R.id.btn_write_review: // 전체(내)댓글보기
                // From the full list the adapter's data is swapped for a one-item list holding
                // result.mine; from that view request reloads, and its layout rebuilds the adapter
                // and resets the label.
                if (isMineExist) {
                    if (isAll) {
                        ArrayList<Message> messages = new ArrayList<>();
                        messages.add(resultEnty.mine);
                        vipReviewAdapter.setMessages(messages);
                        vipReviewAdapter.notifyDataSetChanged();

                        bind.btnWriteReview.setText("전체댓글");
                        isAll = false;

                    } else {


                        request();
                        // Set before the reload returns; layout sets it true again on success.
                        isAll = true;
                    }
                } else {
                    // Without an own message the button writes one to the profile whose id comes
                    // from the host activity, reloading on success.
                    VipWriteReviewDialog.with(context).setOK(new StringClickListener() {
                        @Override
                        public void onClick(String content) {
                            AppGlobals.api.writeVipMessage(vipMyProfileActivity.getId(), content, new ApiClient.ResultCallback<VipBaseEnty>() {
                                @Override
                                public void onResult(boolean success, VipBaseEnty result) {
                                    if (success) {
                                        AppGlobals.toaster.showToast("댓글을 남기셨습니다.");
                                        request();
                                    } else {
                                        AppGlobals.toaster.showToast("현재 댓글을 작성할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                    }
                                }
                            });
                        }
                    }).show();
                }

                break;
        }
    }
}
