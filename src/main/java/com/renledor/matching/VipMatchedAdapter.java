/*
 * Shows a header row and a two-column grid of VIP cards, sizing each card from the screen width
 * and filling the revealed side of cards that are already open. A tap goes through VipCardClick:
 * open cards go to the profile, and closed ones either call the open-card API and flip, or go to
 * the main screen when the stored VIP status does not allow opening. One pair of front and back
 * views and one pair of flip animators sit in fields shared by all rows, so the row bound or
 * tapped last owns them. cardOpen must load the animators before flipCard starts them.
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
import com.bumptech.glide.RequestBuilder;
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

public class VipMatchedAdapter extends HeaderRecyclerAdapter<VipMatchedAdapter.VipMatchedHolder, VipCardHeaderViewHolder> {
    private Context context;
    private List<VipCardEnty.cards> vipCards;
    private VipCardListener callback;
    /**
     * Loaded by loadAnimations and started together in flipCard: flip_out drives the front view
     * and flip_in the back.
     */
    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    /**
     * Point at the back (firstFrame) and front (secondFrame) of one row; cardOpenInit, cardOpen
     * and its result callback each reassign them.
     */
    private View mCardBackLayout1;
    private View mCardFrontLayout1;
    private boolean mIsBackVisible1;

    @Override
    public VipCardHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_header, parent, false);
        return new VipCardHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(VipCardHeaderViewHolder vh) {
        vh.bind.title.setText("별점 주고 받은 카드");
    }

    @Override
    public VipMatchedHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card, parent, false);
        return new VipMatchedHolder(view);
    }

    @Override
    public void onBindItemViewHolder(VipMatchedHolder holder, final int position) {
        try {
            // An empty list binds nothing, which also keeps get(position) from throwing.
            if (vipCards.size() == 0) {
                return;
            }

            final VipCardEnty.cards cards = vipCards.get(position);
            String id = cards.id;
            Boolean isOpen = cards.isOpen;

            // Each face gets its own listener built from this row's card and position, so a tap on
            // either face acts on the card bound here.
            holder.bind.firstFrame.setOnClickListener(new VipCardClick(cards, holder, position));
            holder.bind.secondFrame.setOnClickListener(new VipCardClick(cards, holder, position));

            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            int userCardWidth = screenWidth / 2;

            // Card size comes from half the screen width. On a 1080 px screen half is 540, the
            // width is (int)(540 * 0.889) = 480 and the height is (int)(480 * 1.575) = 756.
            int cardWidth = (int) (screenWidth / 2 * 0.889);
            int cardHeight = (int) (cardWidth * 1.575);

            holder.bind.thirdFrame.getLayoutParams().width = cardWidth;
            holder.bind.thirdFrame.getLayoutParams().height = cardHeight;

            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.bind.thirdFrame.getLayoutParams();

            // One margin taken from the spare space in a half-width cell: (540 - 480) * 2 / 3 = 40
            // px on a 1080 px screen, used for the top and left margins.
            int rightMargin = ((userCardWidth - cardWidth) * 2 / 3);
            int leftMargin = rightMargin;
            int topMargin = rightMargin;

            // Two cards per row: the right-hand card gets half the left margin
            if (position % 2 == 0) {
                mlp.topMargin = topMargin;
                mlp.leftMargin = leftMargin;
            } else {
                mlp.topMargin = topMargin;
                mlp.leftMargin = rightMargin / 2;
            }

            // Only cards already open get their revealed side filled during bind.
            if (isOpen) {
                cardOpenInit(cards, holder);
            }
        } catch (Exception e) {
            // Any exception while binding is printed, and the row stays as far as binding got.
            e.printStackTrace();
        }
    }

    public void flipCard(final VipCardEnty.cards cards) {
        // Targets are set just before starting, so the sets drive whichever views the two layout
        // fields hold at this moment.
        if (!mIsBackVisible1) {
            mSetRightOut1.setTarget(mCardFrontLayout1);
            mSetLeftIn1.setTarget(mCardBackLayout1);
            mSetRightOut1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The callback gets the card once the front has rotated out, not when the API
                    // request returns.
                    callback.cardOpen(cards);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Both sets start at once; their timing comes from the animator resources.
            mSetRightOut1.start();
            mSetLeftIn1.start();
        }
    }

    public class VipMatchedHolder extends AdapterHolders.ItemHolder {
        public AbstractFrameLayoutBinding bind;

        public VipMatchedHolder(View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }
    }

    class VipCardClick implements View.OnClickListener {
        private VipCardEnty.cards cards;
        private VipMatchedHolder holder;
        private int position;

        public VipCardClick(VipCardEnty.cards cards, VipMatchedHolder holder, int position) {
            this.cards = cards;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, taps do nothing.
            if (callback != null) {
                if (cards.isOpen) {
                    callback.moveProfile(cards, 0);
                } else {
                    // Only ACTIVE and PREACTIVE may open a card; READY, which the login screen
                    // lets through to the grid, and every other status go to moveMain.
                    if (AppGlobals.prefs.getVipUserStatus().equals("ACTIVE") || AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cards, holder, position);
                    } else {
                        callback.moveMain();
                    }
                }
            }
        }
    }

    public VipMatchedAdapter(Context context, VipCardListener callback, List<VipCardEnty.cards> vipCards, boolean vh, boolean fvh) {
        super(vh, fvh);

        this.context = context;
        this.callback = callback;
        this.vipCards = vipCards;
    }

    /**
     * Leaves context, callback and the card list unset; the other constructor is the one that
     * fills them.
     */
    public VipMatchedAdapter(boolean vh, boolean fvh) {
        super(vh, fvh);
    }

    /**
     * The views and animators are set before the request, and the views are pointed at this holder
     * again when the result arrives, so the flip targets this holder even though rows rebind meanwhile.
     */
    private void cardOpen(final VipCardEnty.cards cards, final VipMatchedHolder holder, final int position) {
        mCardBackLayout1 = holder.bind.firstFrame;
        mCardFrontLayout1 = holder.bind.secondFrame;
        loadAnimations();
        changeCameraDistance();

        AppGlobals.api.openVipCard(cards.id, new ApiClient.ResultCallback<CardEnty>() {
            @Override
            public void onResult(boolean isSuccess, CardEnty enty) {
                // On failure the card stays closed and no flip starts, although the animators were
                // already loaded before the request.
                if (isSuccess) {
                    // The reply is copied field by field into a new cards entry that replaces the
                    // list entry with the same id.
                    VipCardEnty.cards c = new VipCardEnty.cards(enty.id, enty.card, enty.isOpen, enty.acquiredDate,
                            enty.openDate, enty.expiredDate, enty.likeMessage, enty.status, enty.type);
                    mCardBackLayout1 = holder.bind.firstFrame;
                    mCardFrontLayout1 = holder.bind.secondFrame;

                    // Each entry with a matching id is replaced at its index and then flipped,
                    // with the entry from before the reply passed to flipCard.
                    for (VipCardEnty.cards vc : vipCards) {
                        if (vc.id.equals(c.id)) {
                            vipCards.set(vipCards.indexOf(vc), c);
                            flipCard(vc);
                        }
                    }
                    // Rebinding the tapped row lets onBindItemViewHolder see the new open state
                    // and fill the back face through cardOpenInit.
                    notifyItemChanged(position);
                }
            }
        });
    }

    private void cardOpenInit(VipCardEnty.cards cards, final VipMatchedHolder holder) {
        mCardBackLayout1 = holder.bind.firstFrame;
        // The back face is shown and the front hidden, so a card that is already open appears
        // revealed without any animation.
        mCardBackLayout1.setVisibility(View.VISIBLE);

        mCardFrontLayout1 = holder.bind.secondFrame;
        mCardFrontLayout1.setVisibility(View.INVISIBLE);

        // findViews reads from mCardBackLayout1, so it must run after that field is set above.
        findViews(cards, holder);
    }

    private void findViews(VipCardEnty.cards cards, VipMatchedHolder holder) {
        ImageView backImage = mCardBackLayout1.findViewById(R.id.iv_vip_back);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle extends 54 px past the bottom edge, so only the top two
                    // corners show the 54 px rounding.
                    outline.setRoundRect(0, 0, view.getWidth(), (view.getHeight() + 54), 54);
                }
            });
            backImage.setClipToOutline(true);
        }

        final TextView nickname = mCardBackLayout1.findViewById(R.id.tv_nickname);
        final TextView age = mCardBackLayout1.findViewById(R.id.tv_age);
        final TextView address = mCardBackLayout1.findViewById(R.id.tv_location);

        if (backImage == null) {
            Log.e("=======", "111 Not found!");
        } else {
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, and
            // the logo drawable shows until the photo loads.
            RequestBuilder<?> request = Glide.with(context)
                    .load(cards.card.photo)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.vip_logo_icon);
            request.into(backImage);

            nickname.setText(cards.card.nickname);
            age.setText(cards.card.age + "세");
            address.setText(cards.card.location);
        }

        TextView dDay = mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        dDay.setVisibility(View.VISIBLE);

        // The pattern has no zone, so expiredDate is read in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date date1 = new Date();
            Date date2 = format.parse(cards.expiredDate);

            long diff = date2.getTime() - date1.getTime();
            // TimeUnit.convert truncates toward zero: 36 hours left gives 1, shown as D-1, and
            // anything under 24 hours shows D-0.
            long diffDay = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            dDay.setText("D-" + diffDay);
        } catch (ParseException e) {
            // A parse failure leaves the D-day view visible with its previous text.
            e.printStackTrace();
        }

        ImageView badge1 = mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView badge2 = mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView badge3 = mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView badge4 = mCardBackLayout1.findViewById(R.id.iv_badge4);

        List<ImageView> badgeList = new ArrayList<>(4);
        badgeList.add(badge1);
        badgeList.add(badge2);
        badgeList.add(badge3);
        badgeList.add(badge4);

        // At most four badges show, one per ImageView in order; a fifth label and any after it are
        // ignored.
        for (int i = 0; i < cards.card.badges.size() && i < badgeList.size(); i++) {
            // Labels must match one of five known strings exactly; any other label leaves that
            // ImageView's image unchanged.
            if (cards.card.badges.get(i).equals("프로필")) {
                badgeList.get(i).setImageResource(R.drawable.badge_profile);
            } else if (cards.card.badges.get(i).equals("직업")) {
                badgeList.get(i).setImageResource(R.drawable.badge_job);
            } else if (cards.card.badges.get(i).equals("연봉")) {
                badgeList.get(i).setImageResource(R.drawable.badge_salary);
            } else if (cards.card.badges.get(i).equals("수입차")) {
                badgeList.get(i).setImageResource(R.drawable.badge_import);
            } else if (cards.card.badges.get(i).equals("고급수입차")) {
                badgeList.get(i).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }

    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    private void changeCameraDistance() {
        int distance = 8000;
        // Distance scales with screen density, for example 8000 * 3.0 = 24000 on a density-3
        // screen, which keeps the flip's rotation from looking distorted or cut off.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }

    /**
     * Blocking download: it opens the connection, decodes the stream into a Bitmap, and returns
     * null on any exception or when BitmapFactory cannot decode the data. Android rejects network
     * calls on the main thread, so callers must run this elsewhere.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    @Override
    public short getItemViewType(int position) {
        return (short) position;
    }
}
