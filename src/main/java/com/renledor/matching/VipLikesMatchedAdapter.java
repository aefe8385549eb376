/*
 * Feeds a recycler list, which can have a header, of VIP cards laid out two per row. Each card is
 * sized from the screen width. For cards already opened, the back face is filled with photo,
 * nickname, age, location, days to expiry and up to four badges. Taps go through VipCardClick. An
 * opened card asks the listener to show the profile. A closed one is opened through the API when
 * the stored VIP status allows it, and otherwise the listener is asked to go to the main screen.
 * After a successful open, cardOpen swaps the server's card into the shared list by id, notifies
 * the listener and rebinds the row. cardOpenInit must set mCardBackLayout1 before findViews reads
 * views from it.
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;
import lib.header.recycler.adapter.HeaderRecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.databinding.ItemVipCardLikesMatchedBinding;
import com.renledor.enty.VipCardEnty.cards;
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

public class VipLikesMatchedAdapter extends HeaderRecyclerAdapter<VipLikesMatchedAdapter.VipMatchedHolder, VipCardLikeksMatchedHeaderViewHolder> {

    /**
     * Filled only by loadAnimations, from the flip_out and flip_in animator resources.
     */
    private AnimatorSet mSetRightOut1;
    private AnimatorSet mSetLeftIn1;
    private boolean mIsBackVisible1;
    private View mCardFrontLayout1;
    /**
     * Back face of the most recently bound opened card. It is set by cardOpenInit and read by
     * findViews and changeCameraDistance.
     */
    private View mCardBackLayout1;

    public class VipMatchedHolder extends AdapterHolders.ItemHolder {
        public ItemVipCardLikesMatchedBinding bind;

        public VipMatchedHolder(View v) {
            super(v);
            // Attaches the generated binding to the already inflated row, so binding code reaches
            // every view through bind.
            bind = DataBindingUtil.bind(v);
        }
    }

    private Context context;
    /**
     * Held by reference, not copied. cardOpen replaces entries in it in place, and getItemCount
     * reads its size.
     */
    private List<cards> vipCards;
    private VipCardListener callback;

    /**
     * Leaves context, list and listener unset.
     */
    public VipLikesMatchedAdapter(boolean headerEnabled, boolean footerEnabled) {
        super(headerEnabled, footerEnabled);
    }

    /**
     * context must be an Activity, because each bind casts it to read the display metrics.
     */
    public VipLikesMatchedAdapter(Context context, VipCardListener callback, List<cards> vipCards, boolean headerEnabled, boolean footerEnabled) {
        super(headerEnabled, footerEnabled);
        this.context = context;
        this.callback = callback;
        this.vipCards = vipCards;
    }

    @Override
    public VipMatchedHolder onCreateItemViewHolder(ViewGroup parent, short viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_likes_matched, parent, false);
        return new VipMatchedHolder(itemView);
    }

    @Override
    public void onBindItemViewHolder(VipMatchedHolder holder, final int position) {
        try {
            // An empty list binds nothing. Any exception in the body, such as a failed cast, is
            // printed, and the row stays as inflated.
            if (vipCards.size() == 0) return;


            final cards vipCardsEny = vipCards.get(position);
            final String id = vipCardsEny.id;
            Boolean isCardOpen = vipCardsEny.isOpen;

            // A new listener on each bind captures this row's card, holder and position, so a tap
            // acts on the data bound most recently.
            VipCardClick click = new VipCardClick(vipCardsEny, holder, position);
            holder.bind.flCardBack.setOnClickListener(click);

            // 화면의 절반으로 너비값을 얻습니다.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Activity activity = (Activity) this.context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = displayMetrics.widthPixels;
            int halfScreenWidth = width / 2;
            // Width is 88.9% of half the screen, and height is 1.575 times the width. On a 1080 px
            // screen, half is 540, width is (int)(540 * 0.889) = 480, and height is (int)(480 *
            // 1.575) = 756.
            int cardWidth = (int) ((width / 2) * 0.889);
            int cardHight = (int) (cardWidth * 1.575);
            holder.bind.cardLayout.getLayoutParams().width = cardWidth;
            holder.bind.cardLayout.getLayoutParams().height = cardHight;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.bind.cardLayout.getLayoutParams();
            int margin = halfScreenWidth - cardWidth;
            // Two thirds of the space left in each half. With the numbers above, 540 - 480 = 60,
            // and 60 * 2 / 3 = 40.
            margin = (margin * 2) / 3;
            // Even positions get the full left margin and odd ones get half, 40 and 20 in the
            // example. Both get the same top margin.
            if (position % 2 == 0) {
                layoutParams.topMargin = margin;
                layoutParams.leftMargin = margin;
            } else {
                layoutParams.topMargin = margin;
                layoutParams.leftMargin = margin / 2;
            }
            // Only opened cards have their back face shown and filled.
            if (isCardOpen) {
                cardOpenInit(vipCardsEny, holder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public VipCardLikeksMatchedHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_card_likes_matched_header, parent, false);
        return new VipCardLikeksMatchedHeaderViewHolder(view);
    }

    /**
     * Nothing is bound, so the header shows only what its layout defines.
     */
    @Override
    public void onBindHeaderViewHolder(VipCardLikeksMatchedHeaderViewHolder holder) {
    }

    @Override
    public short getItemViewType(int position) {
        // Each position becomes its own view type, narrowed to short. onCreateItemViewHolder
        // inflates the same layout whatever type it receives.
        return (short) position;
    }

    @Override
    public int getItemCount() {
        return vipCards.size();
    }

    private void cardOpen(final cards cards, final VipMatchedHolder holder, final int position) {
        // Called only from VipCardClick for a closed card. Nothing happens on failure, so the card
        // stays closed.
        AppGlobals.api.openVipCard(cards.id, new ApiClient.ResultCallback<CardEnty>() {
            @Override
            public void onResult(boolean success, CardEnty result) {
                if (success) {
                    // Rebuilds a list entry from the server's reply so the rebound row shows the
                    // opened state and dates.
                    cards openCard = new cards(result.id, result.card, result.isOpen, result.acquiredDate, result.openDate,
                            result.expiredDate, result.likeMessage, result.status, result.type);

                    // 카드 오픈시 카드 정보 업데이트
                    for (cards card : vipCards) {
                        if (card.id.equals(openCard.id)) {


                            // set replaces an element without changing the list's size, so the
                            // for-each loop can keep iterating.
                            int idx = vipCards.indexOf(card);
                            vipCards.set(idx, openCard);
                            // The listener receives the entry that was in the list before the
                            // replacement.
                            flipCard(card);
                        }
                    }
                    // Rebinds the row at the position captured at bind time, which now draws the
                    // opened card.
                    notifyItemChanged(position);
                }

            }
        });

    }

    private void cardOpenInit(final cards vipCardsEny, final VipMatchedHolder holder) {
        // This must come before findViews, which looks up every back-face view through this field.
        mCardBackLayout1 = holder.bind.flCardBack;
        mCardBackLayout1.setVisibility(View.VISIBLE);
        findViews(vipCardsEny, holder);
    }


    private void findViews(cards cards, VipMatchedHolder holder) {
        ImageView imageView = (ImageView) mCardBackLayout1.findViewById(R.id.iv_vip_back);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rectangle runs 54 px past the bottom edge, so only the top two corners
                    // show the 54 px rounding.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + 54, 54);
                }
            });
            imageView.setClipToOutline(true);
        }
        TextView nickName = (TextView) mCardBackLayout1.findViewById(R.id.tv_nickname);
        TextView age = (TextView) mCardBackLayout1.findViewById(R.id.tv_age);
        TextView location = (TextView) mCardBackLayout1.findViewById(R.id.tv_location);

        if (imageView == null) {
            Log.e("=======", "111 Not found!");

        } else {
            // Glide caches the photo on disk and shows the logo drawable until the photo loads.
            RequestBuilder builder = (RequestBuilder) ((RequestBuilder) Glide.with(context).load(cards.card.photo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .placeholder(R.drawable.vip_logo_icon);
            builder.into(imageView);

            nickName.setText(cards.card.nickname);
            // For example, an age of 29 is shown as "29세".
            age.setText("" + cards.card.age + "세");
            location.setText(cards.card.location);
        }

        TextView tvDday = mCardBackLayout1.findViewById(R.id.tv_vip_dday);
        tvDday.setVisibility(View.VISIBLE);
        // The pattern has no zone, so expiredDate is read in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            Date now = new Date();
            Date end = dateFormat.parse(cards.expiredDate);

            long gap = end.getTime() - now.getTime();
            // DAYS.convert truncates toward zero, so 2.5 days left shows "D-2" and less than a day
            // shows "D-0". If parsing fails, the label stays visible with its previous text.
            String result = String.valueOf(TimeUnit.DAYS.convert(gap, TimeUnit.MILLISECONDS));
            tvDday.setText("D-" + result);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        ImageView iv_badge1 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge1);
        ImageView iv_badge2 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge2);
        ImageView iv_badge3 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge3);
        ImageView iv_badge4 = (ImageView) mCardBackLayout1.findViewById(R.id.iv_badge4);

        // Badge i goes to slot i. An unknown label leaves its slot unchanged. A fifth badge
        // is not shown.
        List<ImageView> imageviews = new ArrayList<ImageView>(4);
        imageviews.add(iv_badge1);
        imageviews.add(iv_badge2);
        imageviews.add(iv_badge3);
        imageviews.add(iv_badge4);

        // Slots beyond the card's badge count keep whatever image they already had.
        for (int i = 0; i < cards.card.badges.size() && i < imageviews.size(); i++) {
            if (cards.card.badges.get(i).equals("프로필")) {
                ((ImageView) imageviews.get(i)).setImageResource(R.drawable.badge_profile);
            } else if (cards.card.badges.get(i).equals("직업")) {
                ((ImageView) imageviews.get(i)).setImageResource(R.drawable.badge_job);
            } else if (cards.card.badges.get(i).equals("연봉")) {
                ((ImageView) imageviews.get(i)).setImageResource(R.drawable.badge_salary);
            } else if (cards.card.badges.get(i).equals("수입차")) {
                ((ImageView) imageviews.get(i)).setImageResource(R.drawable.badge_import);
            } else if (cards.card.badges.get(i).equals("고급수입차")) {
                ((ImageView) imageviews.get(i)).setImageResource(R.drawable.badge_import_expensive);
            }
        }
    }


    private void loadAnimations() {
        mSetRightOut1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_out);
        mSetLeftIn1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_in);
    }

    private void changeCameraDistance() {
        int distance = 8000;
        // Camera distance scales with screen density. For example, density 3 gives 3 * 8000 =
        // 24000.
        float scale = context.getResources().getDisplayMetrics().density * distance;
        mCardFrontLayout1.setCameraDistance(scale);
        mCardBackLayout1.setCameraDistance(scale);
    }


    /**
     * Only forwards the card to the listener's cardOpen; no animation runs here.
     */
    public void flipCard(cards cards) {
        callback.cardOpen(cards);
    }

    /**
     * Downloads and decodes an image on the calling thread, so it must not run on the main thread.
     * It returns null on any exception or when decoding fails. In every case it closes the stream
     * and disconnects.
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

    class VipCardClick implements View.OnClickListener {
        private cards cards;
        private VipMatchedHolder holder;
        private int position;

        public VipCardClick(cards cards, VipMatchedHolder holder, int position) {
            this.cards = cards;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing when no listener was given.
            if (callback != null) {
                if (cards.isOpen) {
                    callback.moveProfile(cards, 2);
                } else {
                    // Status is read from preferences at tap time, so a change after binding
                    // applies to the next tap.
                    if (AppGlobals.prefs.getVipUserStatus().equals("ACTIVE")
                            || AppGlobals.prefs.getVipUserStatus().equals("PREACTIVE")) {
                        cardOpen(cards, holder, position);
                    } else {
                        callback.moveMain();
                    }
                }
            }
        }
    }
}
