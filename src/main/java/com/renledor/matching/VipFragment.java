/*
 * Runs the entry screen of the membership feature: two flip cards with randomly chosen back
 * images, a status line, and sign-up and login buttons. layout() wires up the card views, the flip
 * animators and the camera distance. onResume fetches the account status, caches it in
 * preferences, and then either updates the status text or swaps in the card-matching fragment.
 * Sign-up starts an activity with request code 1, and its result either refreshes the status or
 * opens the existing-account dialog. A result other than RESULT_OK sets isBack, so later resumes
 * leave the flip flags untouched.
 */
package com.renledor.matching;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentVipMainBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

public class VipFragment extends BaseClickFragment {
    private FragmentVipMainBinding bind;

    private View mCardBackLayout1, mCardBackLayout2;
    private View mCardFrontLayout1, mCardFrontLayout2;
    /**
     * Set when sign-up returns without RESULT_OK, and cleared only in init. While it is true,
     * onResume keeps mIsBackVisible1 and mIsBackVisible2 as they are.
     */
    private boolean isBack;

    /**
     * These become true once a card's back has been flipped into view. flipCard uses them to allow
     * each card only one flip until onResume clears them.
     */
    private boolean mIsBackVisible1, mIsBackVisible2;
    /**
     * Each card has its own pair of sets, because setTarget binds a set to a single view and both
     * cards can animate at the same time.
     */
    private AnimatorSet mSetRightOut1, mSetRightOut2; // 애니메이션 1
    private AnimatorSet mSetLeftIn1, mSetLeftIn2;
    /**
     * Drawable ids for the back images of card 1 and card 2; init fills them and findViews reads
     * them.
     */
    private int[] sample1, sample2;


    private void changeCameraDistance() {
        int distance = 8000;
        // Camera distance is given in pixels, so it is scaled by density: at density 2.0 it comes
        // to 16000. The large distance keeps the 3D flip from distorting the card near the screen.
        float scale = getResources().getDisplayMetrics().density * distance;

        mCardFrontLayout1.setCameraDistance(scale);  // 멀리 보이게
        mCardBackLayout1.setCameraDistance(scale);

        mCardFrontLayout2.setCameraDistance(scale);  // 멀리 보이게
        mCardBackLayout2.setCameraDistance(scale);
    }

    private void findViews() {
        mCardBackLayout1 = bind.card1Back;
        mCardFrontLayout1 = bind.card1Front;

        mCardBackLayout2 = bind.card2Back;
        mCardFrontLayout2 = bind.card2Front;

        ImageView ivVip1 = mCardBackLayout1.findViewById(R.id.iv_vip_back);
        if (Build.VERSION.SDK_INT >= 21) {
            ivVip1.setClipToOutline(true);
        }

        TextView tvVip1 = mCardBackLayout1.findViewById(R.id.tv_vip_back);

        if (ivVip1 == null) {
            Log.e("=======", "111 Not found!");
        } else {
            // The cast truncates a random value in [0, 3000), and % 3 leaves 0, 1 or 2. For
            // example, 1234.7 becomes 1234, and 1234 % 3 is 1.
            int n = (int) (Math.random() * 3000) % 3;
            ivVip1.setImageResource(sample1[n]);
            tvVip1.setText("대화는 지겨워\n연락처 주세요~♥");
        }

        ImageView ivVip2 = mCardBackLayout2.findViewById(R.id.iv_vip_back);
        if (Build.VERSION.SDK_INT >= 21) {
            ivVip2.setClipToOutline(true);
        }

        TextView tvVip2 = mCardBackLayout2.findViewById(R.id.tv_vip_back);

        if (ivVip2 == null) {
            Log.e("=======", "222 Not found!");
        } else {
            // Card 2 makes its own random pick, independent of card 1.
            int n = (int) (Math.random() * 3000) % 3;
            ivVip2.setImageResource(sample2[n]);
            tvVip2.setText("나는 인증된 유저입니다\n러브매치 마크 달기!");
        }
    }

    private void loadAnimations() {
        // The same animator resources are inflated twice, so each card gets its own instances.
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);

        mSetRightOut2 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_out);
        mSetLeftIn2 = (AnimatorSet) AnimatorInflater.loadAnimator(getActivity(), R.animator.flip_in);
    }

    private boolean currentState, isApproved;


    public void checkStatus() {
        // Runs on every resume and after a successful sign-up. On success the status and the whole
        // response, as JSON, are stored in preferences before any branching, and
        // VipInterviewActivity later reads that JSON back as the cached profile. On failure
        // nothing changes.
        AppGlobals.api.getVipStatus(new ApiClient.ResultCallback<VipLoginResponseDTO>() {
            @Override
            public void onResult(boolean success, VipLoginResponseDTO result) {
                if (success) {
                    AppGlobals.prefs.setVipUserStatus(result.getStatus());
                    GsonBuilder gson = new GsonBuilder();
                    String info = gson.create().toJson(result);
                    AppGlobals.prefs.setVipMyProfile(info);

                    // Each known status either sets its own status text or leaves this screen for
                    // the card-matching fragment.
                    if (result.getStatus().equals("IN_PROCESS")) {
                        bind.statusText.setText(Html.fromHtml("<font color='#eabf58'>러브매치 가입 심사는 1~3일 소요됩니다.<br>* 심사중 *</font>"));
                    } else if (result.getStatus().equals("READY")) {
                        bind.statusText.setText(Html.fromHtml("<font color='#4472c4'>러브매치 회원가입 승인 완료!!<br></font><font color='#eabf58'>이제 러브매치를 이용하실 수 있습니다.<br></font>"));
                        // After approval the sign-up button is hidden but still keeps its space in
                        // the layout.
                        bind.signupButton.setVisibility(View.INVISIBLE);
                    } else if (result.getStatus().equals("ACTIVE")) {
                        // The response can arrive after the fragment has been detached; with no
                        // activity there is nothing to navigate, so the callback returns.
                        if (getActivity() == null) return;
                        ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipCardMatchingFragment());
                        ((MainActivity) getActivity()).setVipScreen(5);
                    } else if (result.getStatus().equals("PREACTIVE")) {
                        if (getActivity() == null) return;
                        ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipCardMatchingFragment());
                        ((MainActivity) getActivity()).setVipScreen(5);
                    } else if (result.getStatus().equals("DISMISSED")) {
                        bind.statusText.setText(Html.fromHtml("<font color='red'>야시시 러브매치 운영방침에 위배되어 제재중입니다.<br>관리자에게 문의해주세요.</font>"));
                    } else if (result.getStatus().equals("DENIED")) {
                        bind.statusText.setText(Html.fromHtml("<font color='red'>러브매치 가입이 기각 됐습니다.<br>다시 가입해주세요.</font>"));
                    } else if (result.getStatus().equals("INACTIVE")) {

                    } else {
                        // Reached only by statuses not listed above, and it restores the default
                        // text that layout() shows; INACTIVE has its own empty branch and keeps
                        // whatever text is current.
                        bind.statusText.setText(Html.fromHtml("<font color='#eabf58'>·이상형을 찾아주는 야시시 카드 매칭!<br>·인증된 회원끼리 제대로 놀아보자!<br></font>"));
                    }
                }
            }
        });
    }

    @Override
    public void click(int id) {
        // Card taps flip the cards, sign-up opens an activity for a result, and login replaces the
        // content of the flFrag container with the login fragment.
        switch (id) {
            case R.id.vip_card1:
                flipCard(1);
                break;
            case R.id.vip_card2:
                flipCard(2);
                break;
            case R.id.btn_signup:
                Intent intent = new Intent();
                // Identity verification comes first; it starts the sign-up form and passes its result on.
                intent.setClass(getActivity(), VipSignupAuthActivity.class);
                // Request code 1 is the value that onActivityResult checks for.
                startActivityForResult(intent, 1);
                break ;
            case R.id.btn_login:
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                break ;
        }
    }

    /**
     * Flips card 1 or card 2 from front to back, running the flip-out set on the front view and
     * the flip-in set on the back view together. While the back is showing, a tap only shows a
     * toast. A card number other than 1 or 2 does nothing.
     */
    public void flipCard(int cardNum) {
        if (cardNum == 1) {
            if (!mIsBackVisible1) {
                mSetRightOut1.setTarget(mCardFrontLayout1);
                mSetLeftIn1.setTarget(mCardBackLayout1);
                mSetRightOut1.start();
                mSetLeftIn1.start();
                mIsBackVisible1 = true;
            } else {
                AppGlobals.toaster.showToast("회원가입을 완료하면\n상대방의 상세 프로필을\n볼 수 있습니다.");
            }
        } else if (cardNum == 2) {
            if (!mIsBackVisible2) {
                mSetRightOut2.setTarget(mCardFrontLayout2);
                mSetLeftIn2.setTarget(mCardBackLayout2);
                mSetRightOut2.start();
                mSetLeftIn2.start();
                mIsBackVisible2 = true;
            } else {
                AppGlobals.toaster.showToast("회원가입을 완료하면\n상대방의 상세 프로필을\n볼 수 있습니다.");
            }
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) getActivity()).setVipState(1);
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_main, container, false);
        bind.setData(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);

        // Four images per card, of which findViews picks index 0, 1 or 2.
        sample1 = new int[4];
        sample1[0] = R.drawable.sample1_1;
        sample1[1] = R.drawable.sample1_2;
        sample1[2] = R.drawable.sample1_3;
        sample1[3] = R.drawable.sample1_4;

        sample2 = new int[4];
        sample2[0] = R.drawable.sample2_1;
        sample2[1] = R.drawable.sample2_2;
        sample2[2] = R.drawable.sample2_3;
        sample2[3] = R.drawable.sample2_4;

        // A newly created view starts with isBack false, so onResume clears the flip flags.
        isBack = false;
        return bind.getRoot();
    }

    @Override
    public void layout() {
        // Order matters here: findViews assigns the card views that changeCameraDistance and
        // flipCard use and reads the sample arrays filled in init, and loadAnimations must finish
        // before any flip.
        findViews();
        loadAnimations();
        changeCameraDistance();
        // Default status text, which stays until checkStatus's response replaces it.
        bind.statusText.setText(Html.fromHtml("<font color='#eabf58'>·이상형을 찾아주는 야시시 카드 매칭!<br>·인증된 회원끼리 제대로 놀아보자!<br></font>"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the sign-up launch from click.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                String desc = data.getStringExtra("desc");

                // "signup_ok" refreshes the status from the server, "signup_already" opens the
                // dialog with the returned email, and any other result does nothing.
                if (result.equals("signup_ok")) {
                    checkStatus();
                } else if (result.equals("signup_already")) {
                    VipEmailExistDialog.with(context, data.getStringExtra("email"))
                            .setOK(new ClickListener() {
                                @Override
                                public void onClick() {
                                }
                            }).show();
                }
            } else {
                // Any result other than RESULT_OK, including the user backing out, makes the
                // following onResume keep the flip flags.
                isBack = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unless sign-up came back without RESULT_OK, both flip flags are cleared so flipCard will
        // animate the cards again.
        if (!isBack) {
            mIsBackVisible1 = false;
            mIsBackVisible2 = false;
        }
        // The status is fetched again on every resume.
        checkStatus();
    }
}
