/*
 * Shows nearby users as list rows from a caller-owned list of talk entries, with one footer row
 * after them. onCreateViewHolder uses the view type to choose the layout, the holder uses it to
 * choose its binding, and onBindViewHolder checks the stored type to pick a branch. After the
 * caller adds entries, appendItems tells the RecyclerView about them. The clock time and own
 * location are both taken once in the constructor and reused for every row, and taps go to the
 * AuthListener.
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
import com.renledor.databinding.ButtonStatsBinding;
import com.renledor.databinding.FooterBinding;
import com.renledor.enty.TalkList;
import com.renledor.listener.AuthListener;
import com.renledor.util.AppGlobals;

import java.util.List;

/**
 * List of nearby users with a trailing footer row. Each item position has its own view type, and a
 * holder is the footer when its view type equals FOOTER_VIEW_TYPE.
 */
public class AroundListAdapter extends RecyclerView.Adapter<AroundListAdapter.AroundListViewHolder> {

    private static final int FOOTER_VIEW_TYPE = -1;

    private Context context;
    private List<TalkList.talkDtoList> talks;
    private AuthListener listener;
    private int itemCount;
    private Location location;
    /**
     * One reference time for all rows, so their elapsed times are consistent with one another but
     * do not advance until a new adapter is built.
     */
    private long currentTime;

    public AroundListAdapter(Context context, AuthListener listener, List<TalkList.talkDtoList> list) {
        this.context = context;
        this.listener = listener;
        talks = list;
        itemCount = list.size();
        currentTime = System.currentTimeMillis();
        location = AppGlobals.session.getLastKnownLocation();
    }

    /**
     * Example: itemCount 20 and a list size of 25 gives notifyItemRangeInserted(20, 5). If nothing
     * was added, the inserted count is zero.
     */
    public void appendItems(){
        int oldCount = itemCount;
        itemCount = talks.size();
        notifyItemRangeInserted(oldCount, talks.size() - oldCount);
    }

    @Override
    public void onBindViewHolder(final AroundListViewHolder holder, int i) {

        if (FOOTER_VIEW_TYPE == holder.viewType) {             // last cell

            holder.footerBinding.footerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            });


        } else {
            // Any exception while binding a row is printed and swallowed, leaving the row as far
            // as binding got.
            try {
                // handle item binding here !
                final TalkList.talkDtoList talk = talks.get(i);
                final boolean isMale = talk.gender == 0;

                // profile image
                if (talk.isExistProfileImage){
                    // For an image that is still pending, a placeholder loads and no tap handler
                    // is set here.
                    if (talk.isProfilePending){
                        AppGlobals.toaster.loadWaitingImage(holder.itemBinding.iconOne, "");
                    } else {
                        final String profileUrl =  AppGlobals.prefs.getProfileImageUrl()+talk.uid+".jpg";
                        final String profileThumbUrl =  AppGlobals.prefs.getThumbnailProfileUrl()+talk.uid+".jpg";

                        AppGlobals.toaster.loadRoundedImage(holder.itemBinding.iconOne, profileUrl);

                        holder.itemBinding.iconOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onCredentials(profileThumbUrl, profileUrl);
                                }
                            }
                        });
                    }
                } else {
                    // Without a profile image, the icon falls back to a gender drawable, and the
                    // tap handler is cleared so an earlier one on this holder no longer fires.
                    holder.itemBinding.iconOne.setImageResource(isMale?R.drawable.male:R.drawable.female);
                    holder.itemBinding.iconOne.setOnClickListener(null);
                }

                // message
                holder.itemBinding.labelThree.setText(talk.title);

                // time
                holder.itemBinding.labelFour.setText(AppGlobals.appInfo.formatElapsedSince(currentTime, talk.updateDate) + " 접속");

                // compute location
                if (talk.locations != null && talk.locations.size() == 2 && location != null) {
                    // Latitude is at index 0 and longitude at 1. labelTwo is only set when both
                    // coordinates and the own location are present.
                    double lat = talk.locations.get(0);
                    double lon = talk.locations.get(1);
                    String dis = AppGlobals.session.distanceKm(lat, lon, location.getLatitude(), location.getLongitude());
                    // Cached on the talk alongside the text that is shown.
                    talk.txtDistance = dis;
                    holder.itemBinding.labelTwo.setText(dis);
                }

                // nick name and age
                String nick = AppGlobals.formatNameWithAge(talk.nickname, talk.gender, talk.age);
                // The formatted name is both shown and kept on the talk, which onTalkList later
                // receives.
                talk.txtAgeNick = nick;
                holder.itemBinding.labelOne.setText(nick);
                holder.itemBinding.labelOne.setTextColor(AppGlobals.getGenderColor(isMale));

                // The action button's background follows gender, and its tap passes this row's
                // talk to onTalkList.
                holder.itemBinding.actionButton.setBackgroundResource(isMale ? R.drawable.ic_message_male : R.drawable.ic_message_female);
                holder.itemBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTalkList(talk);
                        }
                    }
                });

                if (talk.isVip) {
                    holder.itemBinding.iconTwo.setVisibility(View.VISIBLE);
                } else {
                    holder.itemBinding.iconTwo.setVisibility(View.GONE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public AroundListViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        // i is the view type: the footer marker inflates item_footer, and every other value
        // inflates item_around_list.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(FOOTER_VIEW_TYPE == i?R.layout.item_footer:R.layout.item_around_list, viewGroup, false);

        return new AroundListViewHolder(v, i);
    }

    @Override
    public int getItemCount() {
        // The footer adds one row, so with an empty list only the footer shows.
        return talks.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 2 talks give types 0 and 1, and then the footer type at position 2.
        return position == talks.size() ? FOOTER_VIEW_TYPE : position;
    }

    public class AroundListViewHolder extends RecyclerView.ViewHolder {

        public FooterBinding footerBinding;
        public ButtonStatsBinding itemBinding;

        public int viewType;

        public AroundListViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;

            // The holder keeps the type it was created with, which onBindViewHolder reads to know
            // which binding is set.
            if (FOOTER_VIEW_TYPE == viewType) {
                footerBinding = DataBindingUtil.bind(v);
            } else {
                itemBinding = DataBindingUtil.bind(v);
            }

        }

    }


}
