/*
 * Shows the VIP cards the user has sent likes on, each row holding a front frame and a back frame
 * that flip when a card is opened. Binding sizes each card from the screen width and offsets it by
 * whether its position is even or odd. Already-open cards get the back frame shown with the photo,
 * profile text, days left and badges. A tap on a closed card, for users with an ACTIVE or
 * PREACTIVE VIP status, sets the flip targets and animators, asks the server to open the card,
 * replaces the list entry, and plays a flip whose end tells the listener. The fields
 * mCardBackLayout1 and mCardFrontLayout1 are shared by all rows and are reassigned to the row in
 * hand before each use.
 */
package com.renledor.matching;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;
import lib.header.recycler.adapter.HeaderRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.databinding.ItemVipCardBinding;
import com.renledor.enty.VipCardEnty;
import com.renledor.listener.VipCardListener;
import com.renledor.util.AppGlobals;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipLikesSentAdapter extends HeaderRecyclerAdapter<VipLikesSentAdapter.VipSentHolder, VipCardHeaderViewHolder> {
    /**
     * The caller's list is kept, not copied; cardOpen replaces entries in it, and getItemCount
     * reads its size.
     */
    private List<VipCardEnty.cards> vipCards;
    /**
     * This must be an Activity for the display-metrics cast in onBindItemViewHolder; if the cast
     * fails, the exception is caught there.
     */
    private Context context;
    private VipCardListener callback;

    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    private boolean mIsBackVisible1;
    private View mCardFrontLayout1;
    private View mCardBackLayout1;

    /**
     * The context, callback and list stay null here, so counting or binding items on such an
     * instance throws.
     */
    public VipLikesSentAdapter(boolean hasStableIds, boolean hasExtraViewType){
        super(hasStableIds, hasExtraViewType);
    }

    public VipLikesSentAdapter(Context context, VipCardListener callback, List<VipCardEnty.cards> cards, boolean hasStableIds, boolean hasExtraViewType){
        super(hasStableIds, hasExtraViewType);
        this.context = context;
        this.callback = callback;
        this.vipCards = cards;
    }

    @Override
    public short getItemViewType(int position) {
        // The view type is simply the position; onCreateItemViewHolder ignores it and always
        // inflates the same card layout.
        return (short) position;
    }

    @Override
    public VipCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card_header, parent, false);
        VipCardHeaderViewHolder vh = new VipCardHeaderViewHolder(v);
        return vh;
    }

    @Override
    public VipSentHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card, parent, false);
        VipSentHolder vh = new VipSentHolder(v);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder vh) {
        vh.bind.tvTitle.setText("보낸 호감");
    }

    @Override
    public void onBindItemViewHolder(VipSentHolder vh, int position) {
        try {

            // This guard keeps an empty list from being indexed.
            if(vipCards.size() == 0) return;
            VipCardEnty.cards cards = vipCards.get(position);
            final String id = cards.id;
            final Boolean isOpen = cards.isOpen;

            VipCardClick onClick = new VipCardClick(cards, vh, position);
            // Both frames share one listener holding this card, holder and position, so a tap on
            // either face acts the same.
            vh.bind.firstFrame.setOnClickListener(onClick);
            vh.bind.secondFrame.setOnClickListener(onClick);

            DisplayMetrics display = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);

            int screenWidth = display.widthPixels;

            int middelLine = screenWidth/2;
            // Worked example: a 1080 px screen gives middelLine 540, frontWidth (int)(540 × 0.889)
            // = 480, and a card height of (int)(480 × 1.575) = 756.
            int frontWidth = (int) ((screenWidth/2)*0.889);

            vh.bind.thirdFrame.getLayoutParams().width = frontWidth;
            vh.bind.thirdFrame.getLayoutParams().height = (int) (frontWidth*1.575);

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) vh.bind.thirdFrame.getLayoutParams();
            // With those numbers, margin is (540 − 480) × 2 / 3 = 40 px, using integer division.
            int margin = (middelLine-frontWidth)*2/3; // 왼쪽 간격

            // Even positions get the full 40 px on the left and odd positions get 20 px, while
            // both get 40 px on top.
            if(position%2 == 0) {
                p.topMargin = margin;
                p.leftMargin = margin;
            } else {
                p.topMargin = margin;
                p.leftMargin = margin/2;
            }

            // The unboxed flag throws on null, which the catch below handles; closed cards keep
            // the layout's default faces.
            if(isOpen) {
                cardOpenInit(cards, vh);
            }

        } catch (Exception e) {
            // Any bind failure is printed, and the row is left as far as it got.
            e.printStackTrace();
        }
    }

    private void cardOpen(VipCardEnty.cards cards, VipSentHolder vh, int position) {

        // The flip targets are set to this row before the animators are inflated and the camera
        // distance is applied, because changeCameraDistance reads both fields.
        mCardBackLayout1 = vh.bind.firstFrame;
        mCardFrontLayout1 = vh.bind.secondFrame;

        // Load animations
        loadAnimations();
        changeCameraDistance();

        AppGlobals.api.openVipCard(cards.id, new ApiClient.ResultCallback<CardEnty>() {

            @Override
            public void onResult(boolean success, CardEnty result) {
                if(success) {
                    // The fields are pointed back at this row because any other row's bind or tap
                    // in the meantime may have reassigned them.
                    mCardBackLayout1 = vh.bind.firstFrame;
                    mCardFrontLayout1 = vh.bind.secondFrame;
                    VipCardEnty.cards c = new VipCardEnty.cards(result.id, result.card, result.isOpen, result.acquiredDate, result.openDate, result.expiredDate, result.likeMessage, result.status, result.type);
                    Iterator<VipCardEnty.cards> iter = vipCards.iterator();
                    while(iter.hasNext()) {
                        VipCardEnty.cards tmpC = iter.next();
                        if (tmpC.id.equals(c.id)) {
                            // Matching entries are replaced with the new open card, and flipCard
                            // then receives the pre-replacement entry, which reaches the listener
                            // when the flip ends.
                            vipCards.set(vipCards.indexOf(tmpC), c);
                            flipCard(tmpC);
                        }
                    }
                    // Rebinding this position lets onBindItemViewHolder see the now-open card and
                    // switch the faces through cardOpenInit.
                    notifyItemChanged(position);
                }
            }
        });
    }

    private void cardOpenInit(VipCardEnty.cards cards, VipSentHolder vh) {

        // findViews reads every view through mCardBackLayout1, so both fields must point at this
        // row first.
        mCardBackLayout1 = vh.bind.firstFrame;
        mCardFrontLayout1 = vh.bind.secondFrame;

        // An opened card shows its back face and hides the front without animating.
        mCardBackLayout1.setVisibility(View.VISIBLE);
        mCardFrontLayout1.setVisibility(View.INVISIBLE);

        findViews(cards, vh);
    }

    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    private void changeCameraDistance() {
        int distance = 8000;
        // Worked example: at density 3.0, the camera distance is 3 × 8000 = 24000, applied to both
        // faces so the flip is drawn with the same perspective.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    /**
     * This method fills the back face of an opened card: the photo with rounded top corners, the
     * nickname, age and location, the days-left label, and up to four badges. Every view is found
     * through mCardBackLayout1.
     */
    private void findViews(VipCardEnty.cards cards, VipSentHolder vh) {

        ImageView b1  = (ImageView) mCardBackLayout1.findViewById(R.id.iv_vip_back);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b1.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline extends 54 px below the view, so only the top two corners are
                    // drawn rounded.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight()+54, 54);
                }
            });
            b1.setClipToOutline(true);
        }

        TextView nameView = (TextView) mCardBackLayout1.findViewById(R.id.tv_nickname);
        TextView ageView = (TextView) mCardBackLayout1.findViewById(R.id.tv_age);
        TextView locationView = (TextView) mCardBackLayout1.findViewById(R.id.tv_location);

        if (b1 == null) {
            Log.e("=======", "111 Not found!");
        } else {
            Glide.with(context).load(cards.card.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.vip_logo_icon)
                    .into(b1);

            nameView.setText(cards.card.nickname);
            ageView.setText(cards.card.age + "세");
            locationView.setText(cards.card.location);
        }

        TextView ddayView = (TextView) mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        // The days-left label is made visible only for opened cards, which are the only cards that
        // reach this method.
        ddayView.setVisibility(View.VISIBLE);
        // The pattern carries no zone, so the expiry is read in the device's default time zone; a
        // null value throws outside this catch and lands in the bind catch.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date currentDate = new Date();

            Date expiredDate = dateFormat.parse(cards.expiredDate);

            long diff = expiredDate.getTime() - currentDate.getTime();

            // Days are truncated toward zero: 36 hours left shows D-1, and an expired card shows a
            // zero or negative count.
            long actDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            ddayView.setText("D-"+actDiff);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageView i1 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView i2 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView i3 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView i4 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge4);
        ArrayList<ImageView> imageViews = new ArrayList<ImageView>(4);
        imageViews.add(i1);
        imageViews.add(i2);
        imageViews.add(i3);
        imageViews.add(i4);

        // Badges fill the four slots in order and extras are dropped; a label matching none of the
        // five leaves that slot's image unchanged.
        for(int i = 0; i < cards.card.badges.size() && i < imageViews.size(); i++) {
            if(cards.card.badges.get(i).equals("프로필")) {
                imageViews.get(i).setImageResource(R.drawable.badge_profile);
            } else if(cards.card.badges.get(i).equals("직업")) {
                imageViews.get(i).setImageResource(R.drawable.badge_job);
            } else if(cards.card.badges.get(i).equals("연봉")) {
                imageViews.get(i).setImageResource(R.drawable.badge_salary);
            } else if(cards.card.badges.get(i).equals("수입차")) {
                imageViews.get(i).setImageResource(R.drawable.badge_import);
            } else if(cards.card.badges.get(i).equals("고급수입차")) {
                imageViews.get(i).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }

    public void flipCard(VipCardEnty.cards c) {
        // The flip runs only while the back is not marked visible; the front face turns out and
        // the back face turns in together.
        if (!mIsBackVisible1) {
            mSetRightOut1.setTarget(mCardFrontLayout1);
            mSetLeftIn1.setTarget(mCardBackLayout1);
            mSetRightOut1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The listener is told of the opened card only after the outgoing half of the
                    // flip finishes.
                    callback.cardOpen(c);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mSetRightOut1.start();
            mSetLeftIn1.start();
        }
    }

    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    /**
     * This blocking fetch returns the decoded bitmap, or null on any error or undecodable data.
     * The try-with-resources closes the stream before the connection is disconnected, and a call
     * from the main thread fails Android's network check and also yields null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                try (InputStream input = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(input);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    class VipCardClick implements View.OnClickListener {
        private VipCardEnty.cards cards;
        private VipSentHolder vh;
        private int position;

        public VipCardClick(VipCardEnty.cards cards, VipSentHolder vh, int position) {
            this.cards = cards;
            this.vh = vh;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if(callback!=null) {
                if(cards.isOpen) {
                    // An open card goes to the profile with 0, where the received-likes adapter
                    // passes 1.
                    callback.moveProfile(cards, 0);
                } else {

                    // Only the ACTIVE and PREACTIVE statuses may open a card; any other status
                    // sends the user to the main screen.
                    if(AppGlobals.prefs.getVipUserStatus().equals("ACTIVE")||AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cards, vh, position);
                    } else {
                        callback.moveMain();
                    }
                }

            }
        }
    }

    public class VipSentHolder extends AdapterHolders.ItemHolder {

        public ItemVipCardBinding bind;

        public VipSentHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is attached to the inflated row view, and every other view lookup in
            // this adapter goes through mCardBackLayout1.
            bind = DataBindingUtil.bind(itemView);
        }
    }

}
