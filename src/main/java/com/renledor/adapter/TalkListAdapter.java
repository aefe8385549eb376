/*
 * Shows a feed of talk posts in a RecyclerView, with an optional clickable footer row after the
 * last post. Each post row shows optional talk and profile images, title, time since the last
 * update, distance from the device, nickname with age, and a button that deletes the post when it
 * belongs to the logged-in user and otherwise opens messaging. The view type holds either the
 * row's position or -1 for the footer; the ViewHolder keeps that value to choose which binding to
 * use. Callers append to the shared list and then call notifyNewItems, which inserts the new range
 * in front of the footer. All taps are reported through the AuthListener.
 */
package com.renledor.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.databinding.FooterBinding;
import com.renledor.databinding.TalkItemBinding2;
import com.renledor.enty.TalkList;
import com.renledor.listener.AuthListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DateUtil;
import com.renledor.util.LocationUtil;
import com.renledor.util.ViewUtils;

import java.util.List;

public class TalkListAdapter extends RecyclerView.Adapter<TalkListAdapter.ViewHolder> {

    /**
     * The footer's view type; it can't clash with a post row, whose view type is its position and
     * so is never negative.
     */
    private static final int FOOTER_VIEW_TYPE = -1;

    private Context context;
    private List<TalkList.talkDtoList> talks;
    private AuthListener callback;
    /**
     * Taken once at construction, so every elapsed-time label is measured from the moment the
     * adapter was created, not from the moment of binding.
     */
    private long startTime;
    /**
     * The device's last known location, read once. It may be null, and then distance labels are
     * not set.
     */
    private Location location;
    /**
     * The talks size at the last notification. notifyNewItems uses it as the start of the inserted
     * range.
     */
    private int footerPosition;
    private boolean noFooter = false;
    private String myUid;

    public TalkListAdapter(Context context, AuthListener callback, List<TalkList.talkDtoList> talks, boolean noFooter) {

        this.context = context;
        this.callback = callback;
        this.talks = talks;
        this.footerPosition = talks.size();
        this.startTime = System.currentTimeMillis();
        this.location = LocationUtil.getLastKnownLocation();
        this.noFooter = noFooter;
        myUid = AppGlobals.prefs.getAuthUid();

    }

    /**
     * position holds the view type passed at creation: either -1, which marks a footer, or the
     * post's index.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TalkItemBinding2 itemBinding;
        public FooterBinding footerBinding;
        public int position;

        public ViewHolder(View v, final int position) {

            super(v);

            this.position = position;

            if(FOOTER_VIEW_TYPE == position) {

                footerBinding = DataBindingUtil.bind(v);

            } else {

                itemBinding = DataBindingUtil.bind(v);

            }

        }

    }

    @Override
    public TalkListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The footer type inflates item_footer; every other type inflates a talk row.
        View v = inflater.inflate(FOOTER_VIEW_TYPE == viewType ? R.layout.item_footer : R.layout.item_talk_list, parent, false);

        return new TalkListAdapter.ViewHolder(v, viewType);

    }

    /**
     * Call this after appending to talks. Going from 20 to 30 talks, it notifies 10 inserts
     * starting at position 20, which pushes the footer to position 30.
     */
    public void notifyNewItems() {

        int oldPos = footerPosition;

        footerPosition = talks.size();

        notifyItemRangeInserted(oldPos, talks.size() - oldPos);

    }

    @Override
    public void onBindViewHolder(final TalkListAdapter.ViewHolder holder, final int position) {

        try {

            // The footer row only wires its text to callback.onFailure, and then stops.
            if(FOOTER_VIEW_TYPE == holder.position) {

                if(holder.footerBinding != null && holder.footerBinding.footerText != null) {

                    holder.footerBinding.footerText.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if(callback != null) callback.onFailure();

                        }

                    });

                }

                return;

            } else if(this.talks.size() == 0) {

                return;

            }

            final TalkList.talkDtoList d = talks.get(position);

            final boolean isMan = d.gender == 0;

            // Notice posts use the app icon, fixed "0초전" and "0Km" labels and a precomputed
            // txtAgeNick, hide the message button and profile image, and skip everything below.
            if(d.isNotice) {

                holder.itemBinding.talkImage.setVisibility(View.VISIBLE);
                holder.itemBinding.talkImage.setImageResource(R.drawable.app_icon_round);
                holder.itemBinding.talkImage.setBackgroundResource(0); // 배경 제거
                holder.itemBinding.titleText.setText(d.title);
                holder.itemBinding.timeText.setText("0초전");
                holder.itemBinding.distanceText.setText("0Km");
                holder.itemBinding.nickText.setText(d.txtAgeNick);
                holder.itemBinding.nickText.setTextColor(AppGlobals.getGenderColor(isMan));
                holder.itemBinding.messageButton.setVisibility(View.GONE);
                holder.itemBinding.profileImage.setVisibility(View.GONE);

                return;

            }

            // Turned back on here because a notice post hides it.
            holder.itemBinding.messageButton.setVisibility(View.VISIBLE);

            holder.itemBinding.talkImage.setVisibility(d.isExistImage ? View.VISIBLE : View.GONE);

            if(d.isExistImage) {

                // A pending image shows a waiting placeholder with no tap handler. Otherwise the
                // thumbnail and full-size URLs are built from the post's uid.
                if(d.isTalkImagePending) {

                    ViewUtils.loadWaitingImage(holder.itemBinding.talkImage, "");

                } else {

                    final String imageUrl = AppGlobals.prefs.getThumbnailTalkUrl() + d.uid + ".jpg";
                    final String fullImageUrl = AppGlobals.prefs.getTalkImageUrl() + d.uid + ".jpg";

                    ViewUtils.loadRoundedImage(holder.itemBinding.talkImage, imageUrl);

                    holder.itemBinding.talkImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if(callback != null) {

                                callback.onCredentials(imageUrl, fullImageUrl);

                            }

                        }

                    });

                }

            }

            holder.itemBinding.profileImage.setVisibility(d.isExistProfileImage ? View.VISIBLE : View.GONE);

            if(d.isExistProfileImage) {

                if(d.isProfilePending) {

                    ViewUtils.loadWaitingImage(holder.itemBinding.profileImage, "");

                } else {

                    final String imageUrl = AppGlobals.prefs.getThumbnailProfileUrl() + d.uid + ".jpg";
                    final String fullImageUrl = AppGlobals.prefs.getProfileImageUrl() + d.uid + ".jpg";

                    ViewUtils.loadRoundedImage(holder.itemBinding.profileImage, imageUrl);

                    holder.itemBinding.profileImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if(callback != null) {

                                callback.onCredentials(imageUrl, fullImageUrl);

                            }

                        }

                    });

                }

            }

            holder.itemBinding.titleText.setText(d.title);
            // Elapsed time runs from startTime to updateDate, so the label stays fixed while the
            // adapter is alive.
            holder.itemBinding.timeText.setText(DateUtil.formatElapsedSince(startTime, d.updateDate));

            // A distance is computed only when locations holds exactly two values, read as
            // [latitude, longitude], and a device location is known. In any other case
            // distanceText keeps whatever it already showed.
            if(d.locations != null && d.locations.size() == 2 && location != null) {

                double destLat = d.locations.get(0);
                double destLon = d.locations.get(1);

                double myLat = location.getLatitude();
                double myLon = location.getLongitude();

                d.txtDistance = LocationUtil.distanceKm(destLat, destLon, myLat, myLon);

                holder.itemBinding.distanceText.setText(d.txtDistance);

            }

            // Writes the formatted nickname back into the post object as well as showing it.
            d.txtAgeNick = AppGlobals.formatNameWithAge(d.nickname, d.gender, d.age);
            holder.itemBinding.nickText.setText(d.txtAgeNick);
            holder.itemBinding.nickText.setTextColor(AppGlobals.getGenderColor(isMan));

            // A post counts as the user's own only when a uid is stored and it equals the post's
            // uid. The empty check means equals is never called on a missing uid.
            final boolean isMine = AppGlobals.isEmpty(myUid) ? false : myUid.equals(d.uid);

            if(isMine) {

                holder.itemBinding.messageButton.setBackgroundResource(R.drawable.border_cancel);
                holder.itemBinding.messageButton.setText("삭제");

            } else {

                holder.itemBinding.messageButton.setBackgroundResource(isMan ? R.drawable.ic_message_male : R.drawable.ic_message_female);
                holder.itemBinding.messageButton.setText("");

            }

            // isMine is captured when the row is bound: the user's own post calls onEmpty (the
            // "삭제" delete button), and any other post calls onTalkList with that post.
            holder.itemBinding.messageButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if(callback != null) {

                        if(isMine) {

                            callback.onEmpty();

                        } else {

                            callback.onTalkList(d);

                        }

                    }

                }

            });

            if(d.isVip) holder.itemBinding.vipIcon.setVisibility(View.VISIBLE);
            else holder.itemBinding.vipIcon.setVisibility(View.GONE);

        } catch(Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position talks.size() is the footer slot. When noFooter is set, getItemCount stops
        // before that slot, so it is never requested.
        return position == talks.size() ? FOOTER_VIEW_TYPE : position;
    }

    @Override
    public int getItemCount() {

        // Adds one extra row for the footer unless noFooter is set.
        return noFooter ? talks.size() : talks.size() + 1;

    }

}
