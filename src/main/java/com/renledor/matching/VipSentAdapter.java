/*
 * Shows a header and then one card view per entry in vipCards, each sized from the screen width. A
 * tap on a closed card asks the server to open it, and the card then flips over with an animation.
 * Binding gives both frames of a card a VipCardClick. On a tap it opens the profile of an open
 * card. For a closed card it runs cardOpen when the VIP status is ACTIVE or PREACTIVE, and calls
 * moveMain for any other status. cardOpen loads the animators, calls openVipCard, swaps the
 * returned entry into vipCards, runs flipCard and rebinds the row. The front and back frames and
 * the animator sets live in shared fields. flipCard, findViews and changeCameraDistance act on
 * whichever holder cardOpenInit or cardOpen stored there last. context must be an Activity.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.HeaderRecyclerAdapter;
import lib.header.recycler.adapter.AdapterHolders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.databinding.AbstractFrameLayoutBinding;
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
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipSentAdapter extends HeaderRecyclerAdapter<VipSentAdapter.VipSentHolder, VipCardHeaderViewHolder> {
    private VipCardListener callback;
    private Context context;

    private List<VipCardEnty.cards> vipCards;
    /**
     * flipCard starts its animations only while this is false.
     */
    private boolean mIsBackVisible1 ;
    /**
     * Shared across all rows. loadAnimations replaces them each time, and they must be loaded
     * before flipCard runs.
     */
    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    /**
     * The front and back frames of the card being opened or drawn. cardOpenInit and cardOpen write
     * these fields before the other helpers read them.
     */
    private View mCardFrontLayout1;
    private View mCardBackLayout1;


    /**
     * Leaves context, callback and vipCards unset. The five-argument constructor below is the one
     * that fills them.
     */
    public VipSentAdapter(boolean useHeader, boolean useFooter) {
        super(useHeader, useFooter);
    }

    @Override
    public short getItemViewType(int position) {
        // Uses the position itself, cast to short, as the view type, so positions above 32767
        // wrap. onCreateItemViewHolder ignores the type and always inflates the same layout.
        return (short) position;
    }

    @Override
    public VipCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_header, parent, false);
        return new VipCardHeaderViewHolder(view);
    }

    @Override
    public VipSentHolder onCreateItemViewHolder(ViewGroup parent, short vieType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card, parent, false);
        return new VipSentHolder(view);
    }

    public class VipSentHolder extends AdapterHolders.ItemHolder {
        public AbstractFrameLayoutBinding bind;

        public VipSentHolder(@NonNull View itemView) {
            super(itemView);
            bind = (AbstractFrameLayoutBinding) DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder holder) {
        holder.bind.title.setText("별점 보낸 카드");
    }

    @Override
    public void onBindItemViewHolder(VipSentHolder holder, int position) {
        try{
            // An empty list returns before get(), so no entry is read.
            if(vipCards.size() == 0){
                return;
            }

            VipCardEnty.cards vipData = vipCards.get(position);
            String cardId = vipData.id;
            Boolean isOpen = vipData.isOpen;

            // One listener serves both frames, so tapping either face of the card acts the same.
            VipCardClick vipCardClick = new VipCardClick(vipData, holder, position);
            holder.bind.firstFrame.setOnClickListener(vipCardClick);
            holder.bind.secondFrame.setOnClickListener(vipCardClick);

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels / 2;
            // Worked example on a 1080 px wide screen: width is 540, cardSize is (int)(540 *
            // 0.889) = 480, and the height below is (int)(480 * 1.575) = 756.
            int cardSize = (int) ((dm.widthPixels/2) * 0.889);

            //카드 크기
            holder.bind.thirdFrame.getLayoutParams().width = cardSize;
            holder.bind.thirdFrame.getLayoutParams().height = (int) (cardSize * 1.575);
            //카드 여백
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.bind.thirdFrame.getLayoutParams();
            // The multiply runs before the divide in integer maths: (540 - 480) * 2 / 3 = 40. Even
            // positions get top and left margins of 40, odd positions a top of 40 and a left of
            // 20.
            int margin = (width - cardSize) * 2/3;
            if(position % 2 == 0){
                params.topMargin = margin;
                params.leftMargin = margin;
            }else{
                params.topMargin = margin;
                params.leftMargin = margin / 2;
            }
            //카드 오픈된 상태
            if(isOpen){
                cardOpenInit(vipData, holder);
            }

        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Animates the stored front frame out and the back frame in. callback.cardOpen runs only after
     * the out animation ends. cardOpen passes in the entry that was replaced in the list, not the
     * new one returned by the server.
     */
    public void flipCard(VipCardEnty.cards vipCardEnty)

    {
        if (!mIsBackVisible1) {
            mSetRightOut1.setTarget(mCardFrontLayout1);
            mSetLeftIn1.setTarget(mCardBackLayout1);
            mSetRightOut1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.cardOpen(vipCardEnty);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mSetRightOut1.start();
            mSetLeftIn1.start();
        }
    }

    /**
     * Fills the views inside the stored back frame from the card's data: photo, nickname, age,
     * location, days left and up to four badges.
     */
    private void findViews(VipCardEnty.cards vipCardEnty, VipSentAdapter.VipSentHolder holder)
    {
        ImageView profileUrl = (ImageView) mCardBackLayout1.findViewById(R.id.iv_vip_back);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            profileUrl.setOutlineProvider(new ViewOutlineProvider() {

                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle reaches 54 px below the view, so its bottom corners are
                    // clipped off. Only the top two corners are rounded, with a 54 px radius.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight()+54, 54);
                }
            });
            profileUrl.setClipToOutline(true);
        }

        TextView nickname = (TextView) mCardBackLayout1.findViewById(R.id.tv_nickname);
        TextView age = (TextView) mCardBackLayout1.findViewById(R.id.tv_age);
        TextView location = (TextView) mCardBackLayout1.findViewById(R.id.tv_location);

        // When the photo view is missing, the nickname, age and location are left as they were.
        if (null == profileUrl) {
            Log.e("=======", "111 Not found!");
        } else {
            // Glide shows the placeholder until the photo loads and keeps it in the disk cache.
            RequestBuilder<?> backGlideRequest = Glide.with(context).load(vipCardEnty.card.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.vip_logo_icon);
            backGlideRequest.into(profileUrl);

            nickname.setText(vipCardEnty.card.nickname);
            age.setText(vipCardEnty.card.age+"세");
            location.setText(vipCardEnty.card.location);
        }

        //vip D-DAY
        TextView dday = (TextView) mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        dday.setVisibility(View.VISIBLE);

        // The pattern has no zone, so the date is read in the device's default zone. Any text
        // after the seconds is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date today;
        try {
            today = new Date();
            Date date = sdf.parse(vipCardEnty.expiredDate);
            long diffInMs = date.getTime() - today.getTime();

            // The day count drops any part day. An expiry 53 hours away reads "D-2". A date
            // already past gives a negative count, such as -1 after 30 hours.
            dday.setText("D-"+TimeUnit.DAYS.convert(diffInMs,
                    TimeUnit.MILLISECONDS));

        } catch (ParseException e) {
            // On a parse failure the D-day view is shown with its text unchanged.
            e.printStackTrace();
        }

        //badge
        ImageView badge1 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView badge2 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView badge3 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView badge4 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge4);

        List<ImageView> badgeList = new ArrayList<>(4);
        badgeList.add(badge1);
        badgeList.add(badge2);
        badgeList.add(badge3);
        badgeList.add(badge4);

        // Badges fill the four slots in list order. A fifth badge is not shown. Unknown labels
        // leave their slot's image unchanged.
        for(int i = 0; i < vipCardEnty.card.badges.size() && i < badgeList.size(); i++){
            if(vipCardEnty.card.badges.get(i).equals("프로필")){
                badgeList.get(i).setImageResource(R.drawable.badge_profile);
            }else if(vipCardEnty.card.badges.get(i).equals("직업")){
                badgeList.get(i).setImageResource(R.drawable.badge_job);
            }else if(vipCardEnty.card.badges.get(i).equals("연봉")){
                badgeList.get(i).setImageResource(R.drawable.badge_salary);
            }else if(vipCardEnty.card.badges.get(i).equals("수입차")){
                badgeList.get(i).setImageResource(R.drawable.badge_import);
            }else if(vipCardEnty.card.badges.get(i).equals("고급수입차")){
                badgeList.get(i).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }

    /**
     * Shows an already open card without animation. firstFrame holds the card's details and is
     * made visible, while secondFrame is hidden. The fields must be set before findViews runs,
     * because it reads mCardBackLayout1.
     */
    private void cardOpenInit(VipCardEnty.cards card, VipSentHolder holder){
        FrameLayout cardBackLayout1 = (FrameLayout) holder.bind.firstFrame;
        mCardBackLayout1 = cardBackLayout1;
        mCardBackLayout1.setVisibility(View.VISIBLE);

        FrameLayout cardFrontLayout1 = (FrameLayout) holder.bind.secondFrame;
        mCardFrontLayout1 = cardFrontLayout1;
        mCardFrontLayout1.setVisibility(View.INVISIBLE);

        findViews(card, holder);
    }

    /**
     * The frames are stored and the animators loaded before the request, so they are ready when
     * the callback flips the card.
     */
    private void cardOpen(VipCardEnty.cards card, VipSentAdapter.VipSentHolder holder, int position){
        FrameLayout cardBackLayout1 = (FrameLayout) holder.bind.firstFrame;
        mCardBackLayout1 = cardBackLayout1;
        FrameLayout cardFrontLayout1 = (FrameLayout) holder.bind.secondFrame;
        mCardFrontLayout1 = cardFrontLayout1;

        loadAnimations();
        changeCameraDistance();

        AppGlobals.api.openVipCard(card.id, new ApiClient.ResultCallback<CardEnty>() {
            @Override
            public void onResult(boolean result, CardEnty values) {
                if(result){
                    VipCardEnty.cards openCard = new VipCardEnty.cards(values.id, values.card, values.isOpen, values.acquiredDate, values.openDate, values.expiredDate, values.likeMessage, values.status, values.type);
                    // The fields are written again from the captured locals. Another row may have
                    // overwritten them while the request was in flight.
                    mCardBackLayout1 = cardBackLayout1;
                    mCardFrontLayout1 = cardFrontLayout1;
                    // Every entry whose id matches is replaced. set() does not change the list's
                    // size, so the for-each loop keeps going.
                    for(VipCardEnty.cards vipCard : vipCards){
                        if(vipCard.id.equals(openCard.id)){
                            vipCards.set(vipCards.indexOf(vipCard), openCard);
                            flipCard(vipCard);
                        }
                    }

                    // Rebinding reads the replaced entry. If the server returned isOpen as true,
                    // the row goes through cardOpenInit. When result is false, nothing in the list
                    // or the views changes.
                    notifyItemChanged(position);
                }
            }
        });


    }


    private void changeCameraDistance(){
        int distance = 8000;
        // Worked example: at a density of 3 the distance is 24000. A larger camera distance keeps
        // the rotated card from looking stretched during the flip.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    /**
     * Each call builds new AnimatorSets, so listeners added by an earlier flipCard are not carried
     * over.
     */
    private void loadAnimations()
    {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context,
                R.animator.flip_out);
        mSetLeftIn1=(AnimatorSet)AnimatorInflater.loadAnimator(context,
                R.animator.flip_in);
    }


    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    /**
     * Holds the entry, holder and position as they were at bind time. A replaced list entry
     * reaches this listener only after the row is bound again.
     */
    class VipCardClick implements View.OnClickListener{
        private VipCardEnty.cards cards;
        private VipSentHolder holder;
        private int position;

        public VipCardClick(VipCardEnty.cards cards, VipSentHolder holder, int position){
            this.cards = cards;
            this.holder = holder;
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // With no callback set, taps on a card do nothing.
            if(callback != null){
                if(cards.isOpen){
                    callback.moveProfile(cards ,0);
                }else{
                    if(AppGlobals.prefs.getVipUserStatus().equals("ACTIVE") || AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")){
                        cardOpen(cards, holder, position);
                    }else{
                        callback.moveMain();
                    }
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself, so the replacements made in cardOpen are also seen by
     * whoever passed the list in.
     */
    public VipSentAdapter(Context context, VipCardListener callback, List<VipCardEnty.cards> vipList, boolean useHeader, boolean useFooter) {
        super(useHeader, useFooter);
        this.context = context;
        this.callback = callback;
        this.vipCards = vipList;
    }

    /**
     * Downloads and decodes an image with blocking network I/O, so it must run off the main
     * thread. It returns null when any exception occurs. The connection is closed in every case.
     */
    public Bitmap getBitmapfromUrl(String imageurl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
