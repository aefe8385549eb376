/*
 * Shows the signed-in user's own VIP profile, read from the profile JSON kept in prefs, with tabs
 * that swap an info fragment and a review fragment into one container. init parses that JSON and
 * stores its id, which the menu actions then send. layout fills the title and main photo from the
 * same object, so init has to run before it. The menu offers block, delete or report, each behind
 * its own confirmation dialog. Block and delete close the screen with different result codes the
 * caller can tell apart.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.act.ImageViewActivity;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipProfileBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.listener.ClickListener;
import com.renledor.listener.IdClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.Navigator;
import com.renledor.util.ViewUtils;

public class VipMyProfileActivity extends BaseClickActivity {
    private VipProfileBinding bind;
    private VipLoginResponseDTO loginResponseDTO;
    /**
     * Card id sent by block, delete and report; set in init from the stored profile.
     */
    private String id;
    private int type;
    /**
     * Created once with the activity; the same instances are passed to fragReplace on every tab
     * switch.
     */
    private VipMyProfileInfoFragment infoFragment = new VipMyProfileInfoFragment();
    private VipMyProfileReviewFragment reviewFragment = new VipMyProfileReviewFragment();

    VipProfileCallback vipProfileCallback = new VipProfileCallback() {
        @Override
        public void sendInterest() {

        }

        @Override
        public void sendBothInterest() {

        }

        @Override
        public void denyLike() {

        }

        @Override
        public void setRate(float rate) {

        }

        @Override
        public void setRateCancel(float rate) {

        }
    };

    private void showMenu() {

        // Each menu id leads to a confirmation dialog, and the API call runs only from that
        // dialog's OK callback. For report, the text the report dialog returns becomes the reason.
        SelectMenuDialog.with(context).setOK(new IdClickListener() {
            @Override
            public void onClick(int id) {
                switch (id) {
                    case R.id.llBlock:
                        VipBlockCardDialog.with(context).setOK(new ClickListener() {
                            @Override
                            public void onClick() {
                                apiCallBlockCard();
                            }
                        }).show();
                        break;
                    case R.id.llDelete:
                        VipDeleteCardDialog.with(context).setOK(new ClickListener() {
                            @Override
                            public void onClick() {
                                apiCallDeleteCard();
                            }
                        }).show();
                        break;
                    case R.id.llReport:
                        VipWriteReportDialog.with(context).setOK(new StringClickListener() {
                            @Override
                            public void onClick(String data) {
                                apiCallReportCard(data);
                            }
                        }).show();
                        break;

                    default:
                        break;
                }
            }
        }).show();
    }


    /**
     * Sends getId(), my own card id. On success this sets result code 8888
     * with "result" = "block_success" and closes the screen. On failure it only logs and the
     * screen stays open.
     */
    private void apiCallBlockCard() {
        AppGlobals.api.blockVipCard(getId(), new ApiClient.ResultCallback<VipBaseEnty>() {
            @Override
            public void onResult(boolean success, VipBaseEnty data) {
                if (success) {
                    Log.d("======", "차단 성공");
                    Intent intent=new Intent();
                    intent.putExtra("result","block_success");
                    setResult(8888,intent);
                    finish();
                } else {
                    Log.d("======", "차단 실패");
                }
            }
        });
    }

    /**
     * Same flow as blocking, but with result code 9999 and "delete_success", so the caller can
     * tell a deletion from a block (8888). A failure only logs.
     */
    private void apiCallDeleteCard() {
        AppGlobals.api.deleteVipCard(getId(), new ApiClient.ResultCallback<VipBaseEnty>() {
            @Override
            public void onResult(boolean success, VipBaseEnty data) {
                if (success) {
                    Log.d("======", "삭제 성공");
                    Intent intent=new Intent();
                    intent.putExtra("result","delete_success");
                    setResult(9999,intent);
                    finish();
                } else {
                    Log.d("======", "삭제 실패");
                }
            }
        });
    }

    private void apiCallReportCard(String result) {
        // Reports with target type "CARD", my card id and the report dialog's text. Only success
        // gives feedback; a failure shows nothing.
        AppGlobals.api.reportVip("CARD", getId(), result, new ApiClient.ResultCallback<VipBaseEnty>() {
            @Override
            public void onResult(boolean success, VipBaseEnty data) {
                if (success) {
                    ViewUtils.showToast("신고하셨습니다.");
                }
            }
        });
    }
    @Override
    public void click(int id) {
        switch (id) {
            case R.id.tv_profile:
                // The selected tab gets a black background and the other tab white, then the
                // matching fragment replaces the content of flFrag.
                bind.tvProfile.setBackgroundColor(getResources().getColor(R.color.black));
                bind.tvReview.setBackgroundColor(getResources().getColor(R.color.white));
                fragReplace(R.id.flFrag, infoFragment);
                break;
            case R.id.tv_review:
                bind.tvProfile.setBackgroundColor(getResources().getColor(R.color.white));
                bind.tvReview.setBackgroundColor(getResources().getColor(R.color.black));
                fragReplace(R.id.flFrag, reviewFragment);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_menu:
                showMenu();
                break;
            case R.id.iv_photo1:
                // Opens the first profile photo in ImageViewActivity, passing the same URL as both
                // the small and big extra. get(0) throws if the photo list is empty.
                Navigator.startActivityWithExtras(
                        ImageViewActivity.class,
                        new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(0)),
                        new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(0))
                );
                break;
            default:
                break;
        }
    }

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_my_profile);
        bind.setViewModel(this);

        String loginInfo = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(loginInfo, VipLoginResponseDTO.class);
        // The menu and the review tab act on my own card id.
        setId(loginResponseDTO.getId());

        // The info tab is the starting content.
        fragReplace(R.id.flFrag, infoFragment);
    }

    @Override
    public void layout() {
        // The action and bottom areas stay hidden on this screen, and the title is the nickname
        // followed by "님의 프로필".
        bind.layoutActions.setVisibility(View.GONE);
        bind.layoutBottom.setVisibility(View.GONE);
        bind.tvTitle.setText(loginResponseDTO.getNickname() + "님의 프로필");
        Log.d("=======", loginResponseDTO.getProfile().getPhotos().get(0));
        // Loads the first photo into the header with Glide, which caches both the original and the
        // transformed image on disk. Like the log line above, get(0) needs at least one photo.
        Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivProfile);
        // Calls the info fragment's layout directly once the header is filled.
        infoFragment.layout();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
