/*
 * Shows another member's VIP profile card and the actions that can be taken on it. init binds the
 * layout, reads the type and id extras and puts the info tab in place. request asks the API for
 * the card by id, and layout fills the title, contact row and first photo from the returned
 * ProfileEnty, then tells the info fragment to redraw. The menu actions and the callback's like,
 * deny and rate actions each open a dialog and call the API only after OK. Block, delete and deny
 * end the screen with a result code, while a successful rating reopens the screen.
 */
package com.renledor.matching;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.act.ImageViewActivity;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestActivity;
import com.renledor.databinding.VipProfileBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.listener.ClickListener;
import com.renledor.listener.IdClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;

public class VipProfileActivity extends BaseRequestActivity {

    /**
     * Binding for activity_vip_my_profile, set in init; click and layout both use it, so neither
     * may run before init.
     */
    private VipProfileBinding bind;
    /**
     * Both tab fragments are created once with the activity and reused, so switching tabs swaps
     * the same instances into flFrag instead of building new ones.
     */
    private VipProfileInfoFragment infoFragment = new VipProfileInfoFragment();
    private VipProfileReviewFragment reviewFragment = new VipProfileReviewFragment();
    /**
     * Starts from the intent's type extra, or 0 when it is absent; layout sets it to 2 whenever
     * the loaded card has a contact, and sendBothInterest resets it to 0 just before calling
     * layout again.
     */
    private int type;
    /**
     * Card id from the intent; every API call in this class targets this id.
     */
    private String id;
    /**
     * Null until the first successful load; layout replaces it on each success, including after a
     * like returns a new card.
     */
    public ProfileEnty profileEnty;
    @Override
    public void click(int id) {
        switch (id){
            case R.id.btnBack :
                finish();
                break;
            case R.id.btn_menu :
                showMenu();
                break;
            case R.id.iv_photo1:
                // There is no photo to enlarge when the card has not loaded or has no photos, so
                // the tap is ignored.
                if (profileEnty == null || profileEnty.photos == null || profileEnty.photos.size() == 0) {
                    break;
                }
                // The first photo URL is passed as both the small and the big image.
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", profileEnty.photos.get(0)), new BasicNameValuePair("big", profileEnty.photos.get(0)));
                break;
            case R.id.tv_profile :
                // The line under the active tab is black and the other is white; the review branch
                // sets the reverse.
                bind.lineProfile.setBackgroundColor(getResources().getColor(R.color.black));
                bind.lineReview.setBackgroundColor(getResources().getColor(R.color.white));
                fragReplace(R.id.flFrag, infoFragment);
                break;
            case R.id.tv_review :
                // Reviews stay hidden while cardStatus is "NONE": a toast is shown and the tab
                // lines and fragment are left unchanged.
                if(profileEnty.cardStatus.equals("NONE")){
                    AppGlobals.toaster.showToast("상대방에게 별점을 줘야만 댓글을 볼 수 있습니다.");
                    return;
                }
                bind.lineProfile.setBackgroundColor(getResources().getColor(R.color.white));
                bind.lineReview.setBackgroundColor(getResources().getColor(R.color.black));
                fragReplace(R.id.flFrag ,reviewFragment );
                break;
        }
    }

    public String getId() {
        return id;
    }

    public ProfileEnty getProfileEnty() {
        return profileEnty;
    }

    public int getType() {
        return type;
    }

    @Override
    public void init() {
        // The info tab goes into flFrag right away, before any data arrives, and is filled later
        // when layout calls infoFragment.layout().
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_my_profile);
        bind.setActivity(this);
        type = getIntent().getIntExtra("type",0);
        // Read through the base class helper, while type is read from the intent directly.
        id = getStringExtra("id");
        fragReplace(R.id.flFrag, infoFragment);
    }
    @Override
    public void layout(boolean b2, Object result) {
        if (b2) {
            profileEnty = (ProfileEnty) result;
            if (profileEnty.contact != null) {
                bind.llContact.setVisibility(View.VISIBLE);
                // Shown as type, colon, value: a type A with value B shows as "A : B".
                bind.tvContact.setText(profileEnty.contact.getType()+" : "+profileEnty.contact.getValue());
                type = 2;
            }
            else{
                bind.llContact.setVisibility(View.GONE);
            }
            bind.tvTitle.setText(profileEnty.nickname + "님의 프로필");
            // Without photos the image view is left as it was.
            if (profileEnty.photos != null && profileEnty.photos.size() != 0) {
                // DiskCacheStrategy.ALL makes Glide cache both the original download and the
                // resized image, so reopening the same card can skip the network.
                Glide.with(context)
                        .load(profileEnty.photos.get(0))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(bind.ivPhoto1);
            }
            // Runs only after profileEnty is set, so the info fragment redraws from the new card.
            infoFragment.layout();
        } else {
            // With no card there is nothing to show, so a toast explains and the screen closes.
            AppGlobals.toaster.showToast("현재 해당 유저의 프로필을 조회할 수 없습니다.\n다시 시도해주세요.");
            finish();
        }
    }
    @Override
    public void request() {
        // The reply to this request is delivered through the callback returned by getOnResult.
        AppGlobals.api.getVipProfileCard(id, getOnResult());
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setProfileEnty(ProfileEnty profileEnty) {
        this.profileEnty = profileEnty;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The menu dialog's OK listener receives the id of the chosen row (report, block or delete),
     * and each branch opens its own confirmation dialog.
     */
    private void showMenu() {
        SelectMenuDialog.with(context)
                .setOK(new IdClickListener() {
                    @Override
                    public void onClick(int id) {
                        switch (id){
                            case R.id.llReport :
                                VipWriteReportDialog.with(context)
                                        .setOK(new StringClickListener() {
                                            @Override
                                            public void onClick(String value) {
                                                // The text entered in the dialog is sent as the
                                                // report along with the fixed kind "CARD"; the
                                                // screen stays open whether or not it succeeds.
                                                AppGlobals.api.reportVip("CARD", getId(), value, new ApiClient.ResultCallback<VipBaseEnty>() {
                                                    @Override
                                                    public void onResult(boolean bln, VipBaseEnty enty) {
                                                        if (bln) {
                                                            AppGlobals.toaster.showToast(profileEnty.nickname + "님을 신고하셨습니다.");
                                                        } else {
                                                            AppGlobals.toaster.showToast("현재 신고할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                                        }
                                                    }
                                                });
                                            }
                                        }).show();
                                break;
                            case R.id.llBlock:
                                VipBlockCardDialog.with(context)
                                        .setOK(new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                AppGlobals.api.blockVipCard(getId(), new ApiClient.ResultCallback<VipBaseEnty>() {
                                                    @Override
                                                    public void onResult(boolean bln, VipBaseEnty enty) {
                                                        if (bln) {
                                                            AppGlobals.toaster.showToast(profileEnty.nickname + "님을 차단했습니다. 더 이상 매칭되지 않습니다.");
                                                            Intent intent = new Intent();
                                                            intent.putExtra("result", "block_success");
                                                            // Result code 8888 with "block_success" tells the
                                                            // caller this card was blocked; the screen closes
                                                            // only on success, and a failed block keeps it open.
                                                            setResult(8888, intent);
                                                            finish();
                                                        } else {
                                                            AppGlobals.toaster.showToast("현재 차단할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                                        }
                                                    }
                                                });
                                            }
                                        }).show();
                                break;
                            case R.id.llDelete:
                                VipDeleteCardDialog.with(context)
                                        .setOK(new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                AppGlobals.api.deleteVipCard(getId(), new ApiClient.ResultCallback<VipBaseEnty>() {
                                                    @Override
                                                    public void onResult(boolean bln, VipBaseEnty enty) {
                                                        if (bln) {
                                                            AppGlobals.toaster.showToast(profileEnty.nickname + "님의 카드를 삭제했습니다.");
                                                            Intent intent = new Intent();
                                                            intent.putExtra("result", "delete_success");
                                                            // Code 9999 with "delete_success" marks the card as
                                                            // removed for the caller; denyLike uses the same
                                                            // pair.
                                                            setResult(9999, intent);
                                                            finish();
                                                        } else {
                                                            AppGlobals.toaster.showToast("현재 카드를 삭제할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                                        }
                                                    }
                                                });
                                            }
                                        }).show();
                                break;
                        }
                    }
                }).show();
    }


    /**
     * Holds the profile actions declared by VipProfileCallback; each reads the id field when the
     * API is called, not when this object was built.
     */
    VipProfileCallback vipProfileCallback = new VipProfileCallback() {
        @Override
        public void denyLike() {
            VipDenyLikeDialog.with(context)
                    .setOK(new ClickListener() {
                        @Override
                        public void onClick() {
                            // On success the deny returns the delete result 9999, so the caller
                            // treats the card as gone; on failure nothing is shown and the screen
                            // stays.
                            AppGlobals.api.denyVipLike(id, new ApiClient.ResultCallback<VipBaseEnty>() {
                                @Override
                                public void onResult(boolean bln, VipBaseEnty enty) {
                                    if (bln) {
                                        AppGlobals.toaster.showToast("상대방의 호감을 거절했습니다.");
                                        Intent intent = new Intent();
                                        intent.putExtra("result", "delete_success");
                                        setResult(9999, intent);
                                        finish();
                                    }
                                }
                            });
                        }
                    }).show();
        }

        @Override
        public void sendBothInterest() {

            // The user's own profile is kept in prefs as JSON and parsed here only to pass the
            // user's own contact to the dialog.
            String dto = AppGlobals.prefs.getVipMyProfile();
            VipLoginResponseDTO dtoEnty = new GsonBuilder().create().fromJson(dto, VipLoginResponseDTO.class);
            VipAnswerInterestDialog.with(context, dtoEnty.getProfile().getContact())
                    .setOK(new ClickListener() {
                        @Override
                        public void onClick() {
                            // A mutual like sends an empty string in the slot where sendInterest
                            // sends the dialog's text.
                            String contact = "";
                            AppGlobals.api.likeVipCard(id, contact, new ApiClient.ResultCallback<ProfileEnty>() {
                                @Override
                                public void onResult(boolean bln, ProfileEnty enty) {
                                    if (bln) {
                                        // type is reset before layout; if the returned card has a
                                        // contact, layout sets it back to 2. The toast runs after
                                        // layout, so the nickname comes from the returned card.
                                        type = 0;
                                        layout(true, enty);
                                        AppGlobals.toaster.showToast(profileEnty.nickname + "님에게 호감을 보냈습니다.");
                                    } else {
                                        AppGlobals.toaster.showToast("현재 호감을 보낼 수 없습니다. 잠시 후 다시 시도해주세요.");
                                    }
                                }
                            });
                        }
                    }).show();

        }

        @Override
        public void sendInterest() {
            VipSendInterestDialog.with(context)
                    .setOK(new StringClickListener() {
                        @Override
                        public void onClick(String value) {
                            // The string from the dialog goes in the same argument slot that
                            // sendBothInterest fills with an empty string.
                            AppGlobals.api.likeVipCard(id, value, new ApiClient.ResultCallback<ProfileEnty>() {
                                @Override
                                public void onResult(boolean bln, ProfileEnty enty) {
                                    if (bln) {
                                        AppGlobals.toaster.showToast(profileEnty.nickname + "님에게 호감을 보냈습니다.");
                                        int sendCount = AppGlobals.prefs.getPoint();
                                        // Each sent like takes 1900 off the locally stored points,
                                        // so 5000 becomes 3100.
                                        sendCount = sendCount - 1900;
                                        AppGlobals.prefs.setPoint(sendCount);
                                        layout(true, enty);
                                    } else {
                                        // A failed reply that still carries a body shows the
                                        // server's desc text; otherwise a generic message is
                                        // shown.
                                        if(enty != null){
                                            AppGlobals.toaster.showToast(enty.desc);
                                        }else {
                                            AppGlobals.toaster.showToast("현재 호감을 보낼 수 없습니다. 잠시 후 다시 해주세요.");
                                        }
                                    }
                                }
                            });
                        }
                    }).show();
        }

        @Override
        public void setRateCancel(float rating) {
            // Calls the rating bar's own change listener with fromUser false, as if the bar had
            // been set in code; the rating dialog's cancel passes 0.
            infoFragment.getRatingBar().getOnRatingBarChangeListener().onRatingChanged(infoFragment.getRatingBar(), rating, false);
        }

        @Override
        public void setRate(float rate) {
            // The dialog shows the chosen rate; OK sends that rate for this card, and cancel
            // routes through setRateCancel(0).
            VipStarRatingDialog.with(context, rate)
                    .setOK(new ClickListener() {
                        @Override
                        public void onClick() {

                            AppGlobals.api.rateVipCard(id, rate, new ApiClient.ResultCallback<ProfileEnty>() {
                                @Override
                                public void onResult(boolean bln, ProfileEnty enty) {
                                    if (bln) {
                                        AppGlobals.toaster.showToast("상대방을 "+rate+"점으로 평가했습니다.");
                                        // On success the screen restarts with its own intent, so
                                        // the same type and id extras are loaded again from
                                        // scratch. The new screen takes over the caller's result
                                        // (block 8888, delete 9999), so it is started before this
                                        // one finishes. Overriding the transition to 0 on both
                                        // sides keeps the close and reopen from animating.
                                        startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                                        overridePendingTransition( 0, 0);//인텐트 애니메이션 없애기
                                        finish();
                                        overridePendingTransition( 0, 0);
                                    } else {
                                        AppGlobals.toaster.showToast("현재 별점을 줄 수 없습니다. 잠시 후 다시 해주세요.");
                                    }
                                }
                            });
                        }
                    })
                    .setCancel(new ClickListener() {
                        @Override
                        public void onClick() {
                            setRateCancel(0);
                        }
                    }).show();

        }
    };
}
