/*
 * Shows a grid of VIP cards two to a row, sizes each card from the screen width, and opens a
 * closed card through the API when it is tapped. A tap on a card that is already open goes to the
 * listener. So does a tap from a user whose VIP status is not active. Opening loads flip animators
 * into fields shared by the whole adapter. The server result then replaces the card in vipCards,
 * plays the flip from secondFrame to firstFrame and rebinds the row. Binding an open card fills
 * firstFrame with the photo, profile text, days left and badges, and hides secondFrame.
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

import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;
import lib.header.recycler.adapter.HeaderRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.databinding.AbstractFrameLayoutBinding;
import com.renledor.enty.VipCardEnty;
import com.renledor.api.ApiClient;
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

public class VipCardAdapter extends HeaderRecyclerAdapter<VipCardAdapter.VipCardHolder, VipCardHeaderViewHolder> {
    private Context context;
    /**
     * The constructor keeps the caller's list itself, so an entry replaced on opening is also
     * replaced in the caller's list.
     */
    private List<VipCardEnty.cards> vipCards;
    private VipCardListener callback;

    /**
     * There is one flip state for the whole adapter. cardOpen and cardOpenInit point these fields
     * at whichever card they handle last, and flipCard and findViews read them.
     */
    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    /**
     * Only flipCard reads this; while it is false the flip plays.
     */
    private boolean mIsBackVisible1;
    private View mCardFrontLayout1;
    private View mCardBackLayout1;

    /**
     * This constructor leaves context, callback and vipCards null, so binding, counting items or
     * handling a click needs the other constructor.
     */
    public VipCardAdapter(boolean hasHeader, boolean hasFooter) {
        super(hasHeader, hasFooter);
    }

    public VipCardAdapter(Context context, VipCardListener callback, List<VipCardEnty.cards> vipCards, boolean hasHeader, boolean hasFooter) {
        super(hasHeader, hasFooter);
        this.context = context;
        this.callback = callback;
        this.vipCards = vipCards;
    }

    @Override
    public short getItemViewType(int position) {
        return (short) position;
    }

    @Override
    public VipCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new VipCardHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder holder) {
        // Writes a fixed label; VipCardHeaderViewHolder.bind is not used for this.
        holder.bind.headerTitle.setText("header");
    }

    @Override
    public VipCardHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        return new VipCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card, parent, false));
    }

    @Override
    public void onBindItemViewHolder(VipCardHolder holder, int position) {
        try {
            // With no cards there is nothing to bind. Otherwise position is used directly as the
            // index into vipCards.
            if(vipCards.size() == 0) {
                return;
            }

            VipCardEnty.cards cardItem = vipCards.get(position);
            String cardId = cardItem.id;
            Boolean isCardOpen = cardItem.isOpen;
            // The listener captures this card, holder and position as they are at bind time, and
            // the same listener serves both faces.
            VipCardClick card_click =  new VipCardClick(cardItem, holder, position);

            holder.bind.firstFrame.setOnClickListener(card_click);
            holder.bind.secondFrame.setOnClickListener(card_click);

            // Two cards per row: size each card from half the screen width
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHalfWidth = screenWidth /2;
            // On a 1080-pixel-wide screen, half is 540, the width is (int)(540 * 0.889) = 480 and
            // the height is (int)(480 * 1.575) = 756.
            int cardWidth = (int)((screenWidth /2) * 0.889);
            int cardHeight = (int)(cardWidth * 1.575);

            holder.bind.thirdFrame.getLayoutParams().width = cardWidth;
            holder.bind.thirdFrame.getLayoutParams().height = cardHeight;

            // These are the same params whose width and height were just set, so the size and the
            // margins all apply to thirdFrame.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.bind.thirdFrame.getLayoutParams();
            // Two thirds of the spare half-width: with 540 and 480 the gap is 60, giving 40. Even
            // positions get 40 on the left and odd ones get 20; both get 40 on top.
            int marginLeft = (screenHalfWidth - cardWidth) * 2 /3;
            if(position % 2 == 0) {
                marginLayoutParams.topMargin = marginLeft;
                marginLayoutParams.leftMargin = marginLeft;
            }
            else {
                marginLayoutParams.topMargin = marginLeft;
                marginLayoutParams.leftMargin = marginLeft/2;
            }


            // Closed cards keep the layout as inflated. A null isOpen fails on unboxing and ends
            // in the catch below.
            if(isCardOpen) {
                cardOpenInit(cardItem, holder);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void cardOpen(VipCardEnty.cards cardItem, VipCardHolder holder, int position) {
        AbstractFrameLayoutBinding bind = holder.bind;
        // firstFrame is the back face and secondFrame the front, the same as in cardOpenInit.
        mCardBackLayout1 = bind.firstFrame;
        mCardFrontLayout1 = bind.secondFrame;

        // A fresh pair of animator sets is loaded on each open, so the listener that flipCard adds
        // belongs to sets used only for this card. The view fields must be set before
        // changeCameraDistance, which reads them.
        loadAnimations();
        changeCameraDistance();

        final View backLayout = mCardBackLayout1;
        final View frontLayout = mCardFrontLayout1;
        final AnimatorSet setRightOut = mSetRightOut1;
        final AnimatorSet setLeftIn = mSetLeftIn1;

        // The result arrives later, by which time the shared flip fields may point at a card
        // opened afterwards, so this card's views and animators are restored before flipping.
        AppGlobals.api.openVipCard(cardItem.id, new ApiClient.ResultCallback<CardEnty> (){
            @Override
            public void onResult(boolean isSuccess, CardEnty cardReturn) {
                if(isSuccess) {
                    // Rebuilds the list entry from the server's card, so the rebound row uses the
                    // server's values.
                    VipCardEnty.cards cardReturn2 = new VipCardEnty.cards(cardReturn.id,
                            cardReturn.card,
                            cardReturn.isOpen,
                            cardReturn.acquiredDate,
                            cardReturn.openDate,
                            cardReturn.expiredDate,
                            cardReturn.likeMessage,
                            cardReturn.status,
                            cardReturn.type
                    );

                    // Entries are matched by id. flipCard receives the entry as it was before
                    // replacement, and that entry is what callback.cardOpen gets. If two entries
                    // share the id, each is replaced and each flips the same views.
                    for(VipCardEnty.cards card : vipCards) {
                        if(card.id.equals(cardReturn2.id)) {
                            vipCards.set(vipCards.indexOf(card), cardReturn2);
                            mCardBackLayout1 = backLayout;
                            mCardFrontLayout1 = frontLayout;
                            mSetRightOut1 = setRightOut;
                            mSetLeftIn1 = setLeftIn;
                            flipCard(card);
                        }
                    }

                    // Rebinding runs cardOpenInit when the returned isOpen is true, which leaves
                    // firstFrame shown.
                    notifyItemChanged(position);
                }
                else {
                    // On failure the card stays closed and the server's desc is shown.
                    AppGlobals.toaster.showToast(cardReturn.desc);
                }
            }
        });

    }

    private void cardOpenInit(VipCardEnty.cards cardItem, VipCardHolder holder) {
        mCardBackLayout1 = holder.bind.firstFrame;
        // Shows the back face directly, with no animation, for cards that were already open when
        // bound.
        mCardBackLayout1.setVisibility(View.VISIBLE);

        mCardFrontLayout1 = holder.bind.secondFrame;
        mCardFrontLayout1.setVisibility(View.INVISIBLE);

        // findViews reads mCardBackLayout1, so it must run after that field is set.
        findViews(cardItem, holder);
    }

    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);

    }

    // Keeps the 3D flip from clipping into the screen
    private void changeCameraDistance() {
        int distance = 8000;
        // The distance scales with density: at density 3.0 it is 24000.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    public void flipCard(VipCardEnty.cards cardItem) {
        if (!mIsBackVisible1) {
            // The front face rotates out while the back rotates in, and both sets start together.
            mSetRightOut1.setTarget(mCardFrontLayout1);
            mSetLeftIn1.setTarget(mCardBackLayout1);
            mSetRightOut1.addListener(new Animator.AnimatorListener() {
                public void onAnimationEnd(Animator param1) {
                    // The open is reported only once the outgoing face has finished rotating.
                    callback.cardOpen(cardItem);
                }

                public void onAnimationCancel(Animator param1) {
                }

                public void onAnimationRepeat(Animator param1) {
                }

                public void onAnimationStart(Animator param1) {

                }
            });
            mSetRightOut1.start();
            mSetLeftIn1.start();
        }
    }

    private void findViews(VipCardEnty.cards cardItem, VipCardHolder holder) {
        // Every view below is looked up inside firstFrame, the face shown for an open card.
        final ImageView imageView = (ImageView) mCardBackLayout1.findViewById(R.id.iv_vip_back);
        if (Build.VERSION.SDK_INT >= 21) {
            // Rounds only the top corners: the bottom edge of the outline lies outside the view
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + 54, 54);
                }
            });
            imageView.setClipToOutline(true);
        }

        TextView tv_card_nickname = (TextView) mCardBackLayout1.findViewById(R.id.tv_nickname);
        TextView tv_card_age = (TextView) mCardBackLayout1.findViewById(R.id.tv_age);
        TextView tv_card_location = (TextView) mCardBackLayout1.findViewById(R.id.tv_location);


        if (imageView == null) {
            Log.e("=======", "111 Not found!");
        } else {
            // Glide loads the photo asynchronously, caches on disk, and shows the logo drawable
            // until the photo arrives.
            Glide.with(context).load(cardItem.card.photo).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.vip_logo_icon).into(imageView);

            tv_card_nickname.setText(cardItem.card.nickname);
            tv_card_age.setText(cardItem.card.age + "세");
            tv_card_location.setText(cardItem.card.location);
        }

        TextView tv_vip_dday = (TextView) mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        tv_vip_dday.setVisibility(View.VISIBLE);

        // The pattern has no zone, so the expiry is read in the device's default time zone.
        SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date today = new Date();
            Date endDate = transFormat.parse(cardItem.expiredDate);
            // Days are truncated toward zero: 36 hours left shows D-1, and less than a day shows
            // D-0. A malformed date is caught here. A null date throws a different exception,
            // which reaches onBindItemViewHolder's catch.
            long nCount = endDate.getTime() - today.getTime();
            tv_vip_dday.setText("D-"+TimeUnit.DAYS.convert(nCount, TimeUnit.MILLISECONDS));
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        ImageView iv_badge1 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView iv_badge2 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView iv_badge3 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView iv_badge4 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge4);

        // The slots are in order and are matched to card.badges by index.
        List<ImageView> badges = new ArrayList<>(4);
        badges.add(iv_badge1);
        badges.add(iv_badge2);
        badges.add(iv_badge3);
        badges.add(iv_badge4);

        // Maps each badge name to its icon, in slot order
        for(int i=0; i<cardItem.card.badges.size() && i<badges.size(); i++) {
            // Unknown names, and slots beyond the badge count, keep their previous image. A fifth
            // badge has no slot and is not shown.
            if(cardItem.card.badges.get(i).equals("프로필")) {
                badges.get(i).setImageResource(R.drawable.badge_profile);
            }
            else if(cardItem.card.badges.get(i).equals("직업")) {
                badges.get(i).setImageResource(R.drawable.badge_job);
            }
            else if(cardItem.card.badges.get(i).equals("연봉")) {
                badges.get(i).setImageResource(R.drawable.badge_salary);
            }
            else if(cardItem.card.badges.get(i).equals("수입차")) {
                badges.get(i).setImageResource(R.drawable.badge_import);
            }
            else if(cardItem.card.badges.get(i).equals("고급수입차")) {
                badges.get(i).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the cards alone; no header or footer rows are added here.
        return vipCards.size();
    }

    public class VipCardHolder extends AdapterHolders.ItemHolder {
        public AbstractFrameLayoutBinding bind;

        public VipCardHolder(View itemView) {
            super(itemView);
            // DataBindingUtil returns the binding generated for the inflated layout, cast here to
            // AbstractFrameLayoutBinding.
            bind = (AbstractFrameLayoutBinding) DataBindingUtil.bind(itemView);
        }
    }

    class VipCardClick implements View.OnClickListener {
        private VipCardEnty.cards cardItem;
        private VipCardHolder holder;
        private int position;
        public VipCardClick(VipCardEnty.cards cardItem, VipCardHolder holder, int position) {
            this.cardItem = cardItem;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // With no callback, taps do nothing.
            if(callback != null) {
                if(cardItem.isOpen) {
                    // An open card goes straight to the profile, with 0 as the second argument.
                    callback.moveProfile(cardItem, 0);
                }
                else {
                    // Only ACTIVE or PREACTIVE users can open a closed card; any other status goes
                    // to callback.moveMain.
                    if(AppGlobals.prefs.getVipUserStatus().equals("ACTIVE") || AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cardItem, holder, position);
                    }
                    else {
                        callback.moveMain();
                    }
                }
            }
        }
    }

    /**
     * Downloads and decodes an image on the calling thread, which must not be Android's main
     * thread or the network call throws. Any failure is printed and gives null, and decodeStream
     * also returns null for data it cannot decode. The nested finally blocks close the stream
     * first, then disconnect.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url= new URL(imageUrl);
            HttpURLConnection connection =(HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap bitmap= BitmapFactory.decodeStream(input);

                    return bitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }

        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
