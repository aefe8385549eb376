/*
 * Lays out received VIP cards under a header as a two-column grid and drives the flip that opens a
 * card. Tapping a card opens its profile if it is already open. Otherwise, when the stored VIP
 * status is ACTIVE or PREACTIVE, cardOpen() asks the server to open it, swaps the server's copy
 * into the list and flips the tapped card. Any other status sends the user to the main screen
 * through the callback. Cards that are already open at bind time are shown back-side up at once,
 * with findViews() filling in photo, details, remaining days and badges. The front and back view
 * fields and the two animator sets are shared by all rows, so at any moment they refer to
 * whichever holder was last bound or opened.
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
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.databinding.AbstractFrameLayoutBinding;
import com.renledor.enty.VipCardEnty;
import com.renledor.listener.VipCardListener;
import com.renledor.util.AppGlobals;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VipReceivedAdapter extends HeaderRecyclerAdapter<VipReceivedAdapter.VipReceivedHolder, VipCardHeaderViewHolder> {
    private Context context;
    private VipCardListener callback;
    private List<VipCardEnty.cards> vipCards;

    /**
     * Only read in flipCard; nothing in this class assigns it, so it stays false and every
     * flipCard call animates.
     */
    private boolean mIsBackVisible1;
    /**
     * Reassigned by cardOpenInit() during binding and by cardOpen() after a successful open, so
     * they point at one holder at a time.
     */
    private View mCardFrontLayout1;
    private View mCardBackLayout1;
    private AnimatorSet mSetLeftIn1;
    private AnimatorSet mSetRightOut1;

    /**
     * Leaves context, callback and vipCards unset, so binding, item counts and taps need the other
     * constructor.
     */
    public VipReceivedAdapter(boolean showHeader, boolean showFooter) {
        super(showHeader, showFooter);
    }

    public VipReceivedAdapter(Context context, VipCardListener vipCardListener, List<VipCardEnty.cards> cards, boolean showHeader, boolean showFooter) {
        super(showHeader, showFooter);
        this.context = context;
        this.callback = vipCardListener;
        this.vipCards = cards;
    }

    @Override
    public VipCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card_header, parent, false);
        return new VipCardHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder holder) {
        holder.bind.titleText.setText(("별점 받은 카드"));
    }

    @Override
    public VipReceivedHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_card, parent, false);
        return new VipReceivedHolder(view);
    }

    @Override
    public void onBindItemViewHolder(VipReceivedHolder holder, int position) {
        try {
            // An empty list leaves the row as inflated instead of reading a missing card.
            if (vipCards.size() == 0) {
                return;
            }
            VipCardEnty.cards card = vipCards.get(position);
            final String cardId = card.id;
            final Boolean isOpen = card.isOpen;

            // Both faces share one listener, so a tap on either side acts the same way.
            final VipCardClick cardClick = new VipCardClick(card, holder, position);
            holder.bind.firstFrame.setOnClickListener(cardClick);
            holder.bind.secondFrame.setOnClickListener(cardClick);

            // Size the card to fit one column of a two-column grid
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            int halfWidth = width / 2;
            // Example on a 1080-pixel-wide screen: halfWidth is 540, itemFrontSize is (int)(540 *
            // 0.889) = 480, height is (int)(480 * 1.575) = 756, and vertMargin is (540 - 480) * 2
            // / 3 = 40.
            int itemFrontSize = (int) ((width / 2) * 0.889);
            holder.bind.thirdFrame.getLayoutParams().width = itemFrontSize;
            holder.bind.thirdFrame.getLayoutParams().height = (int) (itemFrontSize * 1.575);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.bind.thirdFrame.getLayoutParams();
            int vertMargin = (halfWidth - itemFrontSize) * 2 / 3;
            // Even positions get the full left margin and odd positions half of it; with the
            // 1080-pixel example that is 40 and 20 pixels, while the top margin is 40 for both.
            if (position % 2 == 0) {
                layoutParams.topMargin = vertMargin;
                layoutParams.leftMargin = vertMargin;
            } else {
                layoutParams.topMargin = vertMargin;
                layoutParams.leftMargin = vertMargin / 2;
            }
            if (isOpen) {
                cardOpenInit(card, holder);
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    @Override
    public short getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return (short) position;
    }

    /**
     * Captures the card, holder and position at bind time; a later rebind attaches a new instance.
     */
    class VipCardClick implements View.OnClickListener {
        private VipCardEnty.cards cards;
        private VipReceivedHolder holder;
        private int position;

        public VipCardClick(VipCardEnty.cards cards, VipReceivedHolder holder, int position) {
            this.cards = cards;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                if (cards.isOpen) {
                    callback.moveProfile(cards, 0);
                } else {
                    // Only these two status strings may open a card here; any other value sends
                    // the user to the main screen instead.
                    if (AppGlobals.prefs.getVipUserStatus().equals("ACTIVE") || AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cards, holder, position);
                    } else {
                        callback.moveMain();
                    }
                }
            }
        }
    }

    public class VipReceivedHolder extends AdapterHolders.ItemHolder {
        public AbstractFrameLayoutBinding bind;

        public VipReceivedHolder(View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * The shared views are pointed at this holder when the request succeeds so the flip animates
     * the tapped card.
     */
    private void cardOpen(VipCardEnty.cards cards, VipReceivedHolder holder, int position) {
        AppGlobals.api.openVipCard(cards.id, new ApiClient.ResultCallback<CardEnty>() {
            @Override
            public void onResult(boolean isSuccess, CardEnty result) {
                if (isSuccess) {
                    // Rebuilds the list entry from the server's response, so fields such as isOpen
                    // and the dates reflect the opened state.
                    VipCardEnty.cards card = new VipCardEnty.cards(result.id, result.card, result.isOpen,
                            result.acquiredDate, result.openDate, result.expiredDate, result.likeMessage,
                            result.status, result.type);
                    mCardBackLayout1 = holder.bind.firstFrame;
                    mCardFrontLayout1 = holder.bind.secondFrame;
                    loadAnimations();
                    changeCameraDistance();
                    // set() keeps the list size unchanged, so replacing during the loop is
                    // allowed. flipCard receives the old entry c1 rather than the new card.
                    for (VipCardEnty.cards c1 : vipCards) {
                        if (c1.id.equals(card.id)) {
                            vipCards.set(vipCards.indexOf(c1), card);
                            flipCard(c1);
                        }
                    }
                    // The rebind sees the replaced entry; if the server marked it open,
                    // onBindItemViewHolder shows the back face through cardOpenInit().
                    notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * The back face is shown and the front hidden directly, with no animation, for cards that are
     * already open.
     */
    private void cardOpenInit(VipCardEnty.cards cards, VipReceivedHolder holder) {
        mCardBackLayout1 = holder.bind.firstFrame;
        mCardBackLayout1.setVisibility(View.VISIBLE);
        mCardFrontLayout1 = holder.bind.secondFrame;
        mCardFrontLayout1.setVisibility(View.INVISIBLE);
        findViews(cards, holder);
    }

    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    private void changeCameraDistance() {
        // The distance scales with screen density; at density 2.0 the camera distance is 16000. A
        // larger distance flattens the perspective while the card rotates.
        int distance = 8000;
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    private void findViews(VipCardEnty.cards card, VipReceivedHolder holder) {
        ImageView photo = mCardBackLayout1.findViewById(R.id.iv_vip_back);
        // Outline clipping exists only from API 21, so older devices show the photo without
        // rounded corners.
        if (Build.VERSION.SDK_INT >= 21) {
            photo.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Extending the rectangle 54 pixels below the view pushes the bottom corners
                    // out of sight, so only the top corners are rounded with a 54-pixel radius.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight()+54, 54);
                }
            });
            photo.setClipToOutline(true);
        }

        TextView nickname = mCardBackLayout1.findViewById(R.id.tv_nickname);
        TextView age = mCardBackLayout1.findViewById(R.id.tv_age);
        TextView location = mCardBackLayout1.findViewById(R.id.tv_location);
        // Without the photo view, only a log line is written and the nickname, age and location
        // are not filled in.
        if (photo == null) {
            Log.e("=======", "111 Not found!");
        } else {
            Glide.with(context).load(card.card.photo).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.vip_logo_icon).into(photo);

            nickname.setText(card.card.nickname);
            age.setText(card.card.age+"세");
            location.setText(card.card.location);
        }

        TextView dDay = mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        dDay.setVisibility(View.VISIBLE);
        // The expiry date is parsed without a zone, so it is read in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date openDate = new Date();
            Date expiredDate = format.parse(card.expiredDate);
            long diff = expiredDate.getTime() - openDate.getTime();
            // TimeUnit.convert truncates, so 53 hours left shows D-2 and 20 hours left shows D-0.
            dDay.setText("D-" + TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageView badge1 = mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView badge2 = mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView badge3 = mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView badge4 = mCardBackLayout1.findViewById(R.id.iv_badge4);
        List<ImageView> imageViews = new ArrayList<>(4);
        imageViews.add(badge1);
        imageViews.add(badge2);
        imageViews.add(badge3);
        imageViews.add(badge4);

        // Badges map by index onto four views; a fifth badge is not shown.
        // Unknown labels leave that view's image unchanged.
        for (int i=0; i<card.card.badges.size() && i<imageViews.size(); i++) {
            // Each known label selects its drawable.
            if (card.card.badges.get(i).equals("프로필")) {
                imageViews.get(i).setImageResource(R.drawable.badge_profile);
            } else if (card.card.badges.get(i).equals("직업")) {
                imageViews.get(i).setImageResource(R.drawable.badge_job);
            } else if (card.card.badges.get(i).equals("연봉")) {
                imageViews.get(i).setImageResource(R.drawable.badge_salary);
            } else if (card.card.badges.get(i).equals("수입차")) {
                imageViews.get(i).setImageResource(R.drawable.badge_import);
            } else if (card.card.badges.get(i).equals("고급수입차")) {
                imageViews.get(i).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }

    /**
     * cardOpen() reloads both animator sets before each call, so the end listener added here goes
     * on a fresh set. The card is handed to callback.cardOpen once the flip-out ends.
     */
    public void flipCard(final VipCardEnty.cards card) {
        if (!mIsBackVisible1) {
            mSetRightOut1.setTarget(mCardFrontLayout1);
            mSetLeftIn1.setTarget(mCardBackLayout1);
            mSetRightOut1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    callback.cardOpen(card);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            // Flip-out and flip-in start together, so the front turns away while the back turns
            // in.
            mSetRightOut1.start();
            mSetLeftIn1.start();
        }
    }

    /**
     * Downloads and decodes the image on the calling thread, so it cannot run on Android's main
     * thread. Any failure returns null, and the stream and connection are closed in every case.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url= new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();;
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
