/*
 * Shows the VIP cards the user has received likes on as a RecyclerView list beneath a header row,
 * sizing each card row from the screen width at bind time. A card that is already open gets its
 * photo, profile text, like message, days-until-expiry and up to four badges filled in. Tapping an
 * open card asks the listener to show the profile, and tapping a closed one either opens it on the
 * server or sends the user to the main screen, depending on the stored VIP status. After a
 * successful open, the list entry is replaced, the listener is told, and the row is rebound so the
 * bind path fills the opened card. The field mCardBackLayout1 is shared by all rows and is pointed
 * at the row being filled just before the badge lookups read through it.
 */
package com.renledor.matching;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;
import lib.header.recycler.adapter.HeaderRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.enty.VipCardEnty;
import com.renledor.databinding.ItemVipCardLikesReceivedBinding;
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

public class VipLikesReceivedAdapter extends HeaderRecyclerAdapter<VipLikesReceivedAdapter.VipReceivedHolder, VipCardHeaderViewHolder> {
    /**
     * The caller's list is kept as is, not copied, so entries that cardOpen replaces are visible
     * to the caller, and getItemCount always reports the caller's current size.
     */
    private List<VipCardEnty.cards> vipCards;
    /**
     * This must be an Activity, because onBindItemViewHolder casts it to read the display metrics;
     * if the cast fails, the exception is caught there and the row keeps its inflated size.
     */
    private Context context;
    private VipCardListener callback;

    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    private boolean mIsBackVisible1;
    private View mCardFrontLayout1;
    private View mCardBackLayout1;

    /**
     * This constructor leaves the context, callback and list null, so counting or binding items on
     * such an instance throws, and clicks do nothing because the callback is null.
     */
    public VipLikesReceivedAdapter(boolean hasStableIds, boolean hasExtraViewType){
        super(hasStableIds, hasExtraViewType);
    }

    public VipLikesReceivedAdapter(Context context, VipCardListener callback, List<VipCardEnty.cards> cards, boolean hasStableIds, boolean hasExtraViewType){
        super(hasStableIds, hasExtraViewType);
        this.context = context;
        this.callback = callback;
        this.vipCards = cards;
    }

    @Override
    public short getItemViewType(int position) {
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
    public VipReceivedHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card_likes_received, parent, false);
        VipReceivedHolder vh = new VipReceivedHolder(v);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder vh) {
        vh.bind.tvTitle.setText("받은 호감");
    }

    @Override
    public void onBindItemViewHolder(VipReceivedHolder vh, int position) {
        try {

            // An empty list has no entry to read, so binding stops before vipCards.get could
            // throw.
            if(vipCards.size() == 0) return;
            VipCardEnty.cards cards = vipCards.get(position);
            final String id = cards.id;
            final Boolean isOpen = cards.isOpen;

            // The listener captures this card, holder and position at bind time, so a click acts
            // on whatever the row showed when it was last bound.
            VipCardClick onClick = new VipCardClick(cards, vh, position);
            vh.bind.cardLayout.setOnClickListener(onClick);

            DisplayMetrics display = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(display);

            int screenWidth = display.widthPixels;

            int middelLine = screenWidth/2;
            // Worked example: for a 1080 px wide screen, middelLine is 540 and frontWidth is
            // (int)(540 × 0.889) = 480, which makes the card height (int)(480 × 1.575) = 756.
            int frontWidth = (int) ((screenWidth/2)*0.889);

            vh.bind.cardLayout.getLayoutParams().height = (int) (frontWidth*1.575);

            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) vh.bind.cardLayout.getLayoutParams();
            // With the same numbers, margin is (540 − 480) × 2 / 3 = 40 px, using integer
            // division.
            int margin = (middelLine-frontWidth)*2/3; // 왼쪽 간격
            p.topMargin = margin;
            p.leftMargin = margin;
            p.rightMargin = margin;

            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) vh.bind.firstFrame.getLayoutParams();
            ViewGroup.MarginLayoutParams param2 = (ViewGroup.MarginLayoutParams) vh.bind.secondFrame.getLayoutParams();
            // The two inner frames each take half the margin (20 px in the example) on the sides
            // that face each other.
            param2.leftMargin = margin/2;
            param.rightMargin = margin/2;

            // The Boolean is unboxed here, so a null flag throws and is caught below; only open
            // cards are filled in, and closed rows keep their layout defaults.
            if(isOpen) {
                cardOpenInit(cards, vh);
            }

        } catch (Exception e) {
            // Any failure while binding, including a non-Activity context, is printed and leaves
            // the row partly set up rather than crashing the list.
            e.printStackTrace();
        }
    }

    private void cardOpen(VipCardEnty.cards cards, VipReceivedHolder vh, int position) {

        // The server call goes through a callback; nothing in this method changes the list until
        // the result arrives with success set.
        AppGlobals.api.openVipCard(cards.id, new ApiClient.ResultCallback<CardEnty>() {

            @Override
            public void onResult(boolean success, CardEnty result) {
                if(success) {
                    // A fresh card object is built from every field of the server result, so the
                    // list entry no longer carries the old closed state.
                    VipCardEnty.cards c = new VipCardEnty.cards(result.id, result.card, result.isOpen, result.acquiredDate, result.openDate, result.expiredDate, result.likeMessage, result.status, result.type);
                    Iterator<VipCardEnty.cards> iter = vipCards.iterator();
                    while(iter.hasNext()) {
                        VipCardEnty.cards tmpC = iter.next();
                        if (tmpC.id.equals(c.id)) {
                            // Each entry whose id matches is replaced in place. flipCard then
                            // passes the listener the entry that was in the list before the
                            // replacement, not the new object.
                            vipCards.set(vipCards.indexOf(tmpC), c);
                            flipCard(tmpC);
                        }
                    }
                    // Rebinding the tapped position runs onBindItemViewHolder again, which now
                    // sees the opened card and fills it through cardOpenInit.
                    notifyItemChanged(position);
                }
            }
        });
    }

    private void cardOpenInit(VipCardEnty.cards cards, VipReceivedHolder vh) {
        // findViews reads the badge views through mCardBackLayout1, so it must point at this row.
        mCardBackLayout1 = vh.bind.firstFrame;
        findViews(cards ,vh);
    }

    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    private void changeCameraDistance() {
        int distance = 8000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    /**
     * This method fills an opened card from its data: it loads the photo, sets the profile and
     * message text, computes the days left, and sets the badge images. The badge views are reached
     * through mCardBackLayout1 rather than vh.
     */
    private void findViews(VipCardEnty.cards cards, VipReceivedHolder vh) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            vh.bind.ivVipBack.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is drawn 54 px taller than the view, so the rounded bottom
                    // corners fall outside it and only the top corners are clipped round.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight()+54, 54);
                }
            });
            vh.bind.ivVipBack.setClipToOutline(true);
        }

        if (vh.bind.ivVipBack == null) {
            Log.e("=======", "111 Not found!");
        } else {
            Glide.with(context).load(cards.card.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.app_icon)
                    .into(vh.bind.ivVipBack);

            vh.bind.tvNickname.setText(cards.card.nickname);
            vh.bind.tvAge.setText(cards.card.age + "세");
            vh.bind.tvLocation.setText(cards.card.location);
            vh.bind.tvLikeMessage.setText(cards.likeMessage); // 매칭 카드 메세지
            vh.bind.tvMessageTitle.setText(cards.card.nickname + " 님이\n보낸 메세지"); // 매칭 카드 머리글
        }

        // The pattern has no zone, so the expiry time is read in the device's default time zone. A
        // null or badly formed string fails here, and the bind method's catch handles it.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date currentDate = new Date();

            Date expiredDate = dateFormat.parse(cards.expiredDate);

            long diff = expiredDate.getTime() - currentDate.getTime();

            // The conversion truncates toward zero: 36 hours left gives D-1, and any time past
            // expiry gives a zero or negative count after the prefix.
            long actDiff = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            vh.bind.tvVipDday.setText("D-"+actDiff);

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

        // Badges fill the four slots by their index; entries past the fourth are not shown. A
        // label matching none of these leaves that slot's image unchanged.
        for(int i = 0; i < Math.min(cards.card.badges.size(), imageViews.size()); i++) {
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

    /**
     * The listener receives whichever object cardOpen passes in; no animation runs in this
     * adapter.
     */
    public void flipCard(VipCardEnty.cards c) {
       callback.cardOpen(c);
    }

    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    /**
     * This blocking download returns the decoded image, or null on any failure, including an
     * undecodable stream. The stream is closed before the connection is disconnected. When called
     * on the main thread, Android's network check throws, and the result is also null.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This listener is bound once per row at bind time and holds that row's card, holder and
     * position for the click.
     */
    class VipCardClick implements View.OnClickListener {
        private VipCardEnty.cards cards;
        private VipReceivedHolder vh;
        private int position;

        public VipCardClick(VipCardEnty.cards cards, VipReceivedHolder vh, int position) {
            this.cards = cards;
            this.vh = vh;
            this.position = position;
        }

        @Override
        public void onClick(View v) {

            if(callback!=null) {
                // An open card goes straight to the profile. The 1 passed here differs from the 0
                // passed by the sent-likes adapter.
                if(cards.isOpen) {
                    callback.moveProfile(cards, 1);
                } else {

                    // Only the ACTIVE and PREACTIVE statuses may open a card. Any other status
                    // sends the user to the main screen instead.
                    if(AppGlobals.prefs.getVipUserStatus().equals("ACTIVE")||AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cards, vh, position);
                    } else {
                        callback.moveMain();
                    }
                }

            }
        }
    }

    public class VipReceivedHolder extends AdapterHolders.ItemHolder {

        public ItemVipCardLikesReceivedBinding bind;

        public VipReceivedHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is attached to the inflated row view, and all view access in this
            // adapter goes through it.
            bind = DataBindingUtil.bind(itemView);
        }
    }

}
