/*
 * Shows nearby users as grid cells built from a caller-owned list of talk entries, plus one
 * trailing footer cell. The view type picks the layout in onCreateViewHolder and the binding kept
 * by the holder, and onBindViewHolder branches on the type the holder stored. After the caller
 * adds entries to the list, it must call appendItems so the RecyclerView learns of the new rows.
 * Taps on cells and on the footer are reported through the AuthListener given to the constructor.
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
import com.renledor.databinding.AroundGridItemBinding;
import com.renledor.databinding.FooterBinding;
import com.renledor.enty.TalkList;
import com.renledor.listener.AuthListener;
import com.renledor.util.AppGlobals;

import java.util.List;

/**
 * Grid of nearby users, always followed by a footer row. Each item position is its own view type,
 * and the footer is the holder whose view type equals FOOTER_VIEW_TYPE.
 */
public class AroundGridAdapter extends RecyclerView.Adapter<AroundGridAdapter.AroundGridViewHolder> {

    /**
     * Negative so it can never collide with an item view type, which is always a position of zero
     * or more.
     */
    private static final int FOOTER_VIEW_TYPE = -1;

    private Context context;
    private List<TalkList.talkDtoList> talks;
    private AuthListener listener;
    /**
     * Count last reported to the RecyclerView. The next append inserts from here.
     */
    private int itemCount;
    /**
     * Read once at construction; if it is null, no cell gets distance text for the adapter's
     * lifetime.
     */
    private Location location;

    public AroundGridAdapter(Context context, AuthListener listener, List<TalkList.talkDtoList> list) {
        this.context = context;
        this.listener = listener;
        talks = list;
        itemCount = list.size();
        location = AppGlobals.session.getLastKnownLocation();
    }

    /**
     * Reports only the rows added since the last report. Example: itemCount 10 and a list now
     * holding 15 gives notifyItemRangeInserted(10, 5), which inserts before the footer and moves
     * it from position 10 to 15. The list must already hold the new entries when this is called.
     */
    public void appendItems(){
        int ss = itemCount;
        itemCount = talks.size();
        notifyItemRangeInserted(ss, talks.size() - ss);
    }

    @Override
    public void onBindViewHolder(AroundGridViewHolder holder, int i) {

        // Branches on the type stored at creation rather than on i, because that type decides
        // which of the two bindings is non-null.
        if (FOOTER_VIEW_TYPE == holder.viewType) {

            holder.footerBinding.footerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The footer button reports through onFailure and carries no item.
                        listener.onFailure();
                    }
                }
            });



        } else {
            // handle item binding here !
            final TalkList.talkDtoList talk = talks.get(i);
            // Gender 0 counts as male, and every other value gets the female colours.
            final boolean isMale = talk.gender == 0;

            // profile infos
            final String profileUrl =  AppGlobals.prefs.getProfileImageUrl()+talk.uid+".jpg";
            final String profileThumbUrl =  AppGlobals.prefs.getThumbnailProfileUrl()+talk.uid+".jpg";

            // While the profile image is pending, a placeholder is shown and no tap handler is
            // attached here.
            if (talk.isProfilePending) {
                AppGlobals.toaster.loadWaitingImage(holder.itemBinding.profileImage, "");
            } else {
                AppGlobals.toaster.loadRoundedImage(holder.itemBinding.profileImage, profileUrl);

                holder.itemBinding.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Both URLs are built from the same uid with different base URLs, and
                            // both go to the listener.
                            listener.onCredentials(profileThumbUrl, profileUrl);
                        }
                    }
                });
            }

            holder.itemBinding.nicknameText.setText(talk.nickname);
            holder.itemBinding.nicknameText.setTextColor(AppGlobals.getGenderColor(isMale));
            holder.itemBinding.ageText.setText(AppGlobals.formatGenderAge(talk.gender, talk.age));
            holder.itemBinding.ageText.setTextColor(AppGlobals.getGenderColor(isMale));

            // Stored on the talk itself, so the formatted text travels with the object later
            // handed to onTalkList.
            talk.txtAgeNick = AppGlobals.formatNameWithAge(talk.nickname, talk.gender, talk.age);

            // compute location
            if (talk.locations != null && talk.locations.size() == 2 && location != null) {
                // Latitude comes first. The distance is computed only when both coordinates and
                // the own location are present.
                double lat = talk.locations.get(0);
                double lon = talk.locations.get(1);
                String dis = AppGlobals.session.distanceKm(lat, lon, location.getLatitude(), location.getLongitude());
                talk.txtDistance = dis;
                holder.itemBinding.distanceText.setText(dis);
            }

            // One listener instance is shared by the three text views, and each of their taps
            // passes this talk to onTalkList.
            AroundGridClickListener l = new AroundGridClickListener(talk);
            holder.itemBinding.nicknameText.setOnClickListener(l);
            holder.itemBinding.ageText.setOnClickListener(l);
            holder.itemBinding.distanceText.setOnClickListener(l);
            if (talk.isVip) {
                holder.itemBinding.vipBadge.setVisibility(View.VISIBLE);
            } else {
                holder.itemBinding.vipBadge.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public AroundGridViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        // i is the view type here, not a position: -1 inflates the footer layout and any other
        // value inflates the grid cell.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(FOOTER_VIEW_TYPE == i?R.layout.item_footer:R.layout.item_around_grid, viewGroup, false);

        return new AroundGridViewHolder(v, i);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty list still shows the footer alone.
        return talks.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 talks, positions 0 to 2 map to types 0 to 2, and position 3 maps to the
        // footer type.
        return position == talks.size() ? FOOTER_VIEW_TYPE : position;
    }

    public class AroundGridViewHolder extends RecyclerView.ViewHolder {

        public AroundGridItemBinding itemBinding;
        public FooterBinding footerBinding;

        public int viewType;

        public AroundGridViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;

            if (FOOTER_VIEW_TYPE == viewType) {
                // Only one of the two bindings is set per holder, and the other stays null.
                footerBinding = DataBindingUtil.bind(v);
            } else {
                itemBinding = DataBindingUtil.bind(v);
            }

        }

    }

    /**
     * Keeps the talk it was built with, so a tap reports that exact object.
     */
    class AroundGridClickListener implements View.OnClickListener {
        private TalkList.talkDtoList talk;

        public AroundGridClickListener(TalkList.talkDtoList c) {
            talk = c;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onTalkList(talk);
            }
        }
    }



}
