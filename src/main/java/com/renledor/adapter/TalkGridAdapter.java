/*
 * Shows talk entries as grid cells with a talk image, profile image, name, age, elapsed time and
 * distance, plus a footer cell unless the constructor's noFooter flag is set. The view type
 * carries either the position or the footer marker, and it decides the inflated layout, the
 * holder's binding and the bind branch. The caller owns the list and calls appendItems after
 * adding to it. The clock time, own location and own uid are read once in the constructor, and the
 * uid decides whether a tap on a cell is reported as onEmpty or as onTalkList.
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
import com.renledor.databinding.TalkItemBinding;
import com.renledor.enty.TalkList;
import com.renledor.listener.AuthListener;
import com.renledor.util.AppGlobals;

import java.util.List;

/**
 * Grid of talks followed by an optional footer row. Each item position is its own view type, so a
 * holder is only recycled at the position it was created for. The footer is the holder whose view
 * type equals FOOTER_VIEW_TYPE.
 */
public class TalkGridAdapter extends RecyclerView.Adapter<TalkGridAdapter.TalkGridViewHolder> {

    private static final int FOOTER_VIEW_TYPE = -1;

    private Context context;
    private List<TalkList.talkDtoList> talks;
    private AuthListener listener;
    /**
     * Number of talks last reported to the RecyclerView. The next append inserts from here.
     */
    private int itemCount;
    private Location location;
    /**
     * When true, getItemCount leaves out the footer row, so the footer position is never
     * requested.
     */
    private boolean noFooter = false;
    /**
     * Read once and used to tell the user's own talks apart from others.
     */
    private String myUid;
    /**
     * A shared reference time for every cell's elapsed text.
     */
    private long currentTime;

    public TalkGridAdapter(Context context, AuthListener listener, List<TalkList.talkDtoList> list, boolean noFooter) {
        this.context = context;
        this.listener = listener;
        talks = list;
        itemCount = list.size();
        currentTime = System.currentTimeMillis();
        location = AppGlobals.session.getLastKnownLocation();
        this.noFooter = noFooter;
        this.myUid = AppGlobals.prefs.getAuthUid();
    }

    /**
     * Example: itemCount 8 with 12 talks now gives notifyItemRangeInserted(8, 4); a footer, if
     * present, sits after the inserted range.
     */
    public void appendItems(){
        int ss = itemCount;
        itemCount = talks.size();
        notifyItemRangeInserted(ss, talks.size() - ss);
    }

    @Override
    public void onBindViewHolder(TalkGridViewHolder holder, int i) {
        // Exceptions from binding are printed and swallowed, leaving the cell partly bound.
        try{
            if (FOOTER_VIEW_TYPE == holder.viewType) {

                // Both the binding and its button are checked before a listener is attached.
                if (holder.footerBinding != null && holder.footerBinding.footerButton != null) {
                    holder.footerBinding.footerButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }
                    });
                }


            } else {

                // Guards against an empty list, so talks.get(i) is not reached with no entries.
                if (talks.size() == 0) {
                    return;
                }

                // handle item binding here !
                final TalkList.talkDtoList talk = talks.get(i);
                final boolean isMale = talk.gender == 0;

                // profile infos
                final String url = talk.isExistImage ? AppGlobals.prefs.getTalkImageUrl()+talk.uid+".jpg":"";
                final String thumbUrl = talk.isExistImage ? AppGlobals.prefs.getThumbnailTalkUrl()+talk.uid+".jpg":"";
                final String profileUrl =  talk.isExistProfileImage ? AppGlobals.prefs.getProfileImageUrl()+talk.uid+".jpg":"";
                final String profileThumbUrl =  talk.isExistProfileImage ? AppGlobals.prefs.getThumbnailProfileUrl()+talk.uid+".jpg":"";

                // A pending talk image loads with no URL and gets no tap handler here.
                if (talk.isTalkImagePending) {
                    AppGlobals.toaster.loadRoundedImage(holder.itemBinding.talkImage, "");
                } else {
                    AppGlobals.toaster.loadRoundedImage(holder.itemBinding.talkImage, url);

                    holder.itemBinding.talkImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCredentials(thumbUrl, url);
                            }
                        }
                    });
                }

                // The profile image is hidden when the talk has none, and it is loaded only when
                // it has one.
                holder.itemBinding.profileImage.setVisibility(talk.isExistProfileImage?View.VISIBLE:View.GONE);
                if (talk.isExistProfileImage) {
                    if (talk.isProfilePending) {
                        AppGlobals.toaster.loadWaitingImage(holder.itemBinding.profileImage, "");
                    } else {
                        AppGlobals.toaster.loadCircleImage(holder.itemBinding.profileImage, profileUrl);

                        holder.itemBinding.profileImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener != null) {
                                    listener.onCredentials(profileThumbUrl, profileUrl);
                                }
                            }
                        });
                    }
                }


                holder.itemBinding.nicknameText.setText(talk.nickname);
                holder.itemBinding.nicknameText.setTextColor(AppGlobals.getGenderColor(isMale));
                holder.itemBinding.ageText.setText(AppGlobals.formatGenderAge(talk.gender, talk.age));
                holder.itemBinding.ageText.setTextColor(AppGlobals.getGenderColor(isMale));
                holder.itemBinding.timeText.setText(AppGlobals.appInfo.formatElapsedSince(currentTime, talk.updateDate));

                // Kept on the talk, so listeners given this object see the formatted name.
                talk.txtAgeNick = AppGlobals.formatNameWithAge(talk.nickname, talk.gender, talk.age);

                // compute location
                if (talk.locations != null && talk.locations.size() == 2 && location != null) {
                    // Coordinates are stored latitude first. Without exactly two values and a
                    // known own location, the distance text is left untouched.
                    double lat = talk.locations.get(0);
                    double lon = talk.locations.get(1);
                    String dis = AppGlobals.session.distanceKm(lat, lon, location.getLatitude(), location.getLongitude());
                    talk.txtDistance = dis;
                    holder.itemBinding.distanceText.setText(dis);
                }

                // An empty own uid never matches, so every talk then counts as someone else's.
                final boolean isMine = AppGlobals.isEmpty(myUid)?false:myUid.equals(talk.uid);

                // One listener is shared by the four text views, and it carries whether this talk
                // is the user's own.
                TalkItemClickListener l = new TalkItemClickListener(talk, isMine);
                holder.itemBinding.nicknameText.setOnClickListener(l);
                holder.itemBinding.ageText.setOnClickListener(l);
                holder.itemBinding.timeText.setOnClickListener(l);
                holder.itemBinding.distanceText.setOnClickListener(l);

                if (talk.isVip) {
                    holder.itemBinding.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.itemBinding.vipBadge.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public TalkGridViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(FOOTER_VIEW_TYPE == i?R.layout.item_footer:R.layout.item_talk_grid, viewGroup, false);

        return new TalkGridViewHolder(v, i);
    }

    @Override
    public int getItemCount() {
        // Example: 5 talks give 6 rows with a footer and 5 without.
        return noFooter?talks.size():talks.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to talks.size() is the footer; with noFooter that position is never
        // counted, so the footer type never arises.
        return position == talks.size() ? FOOTER_VIEW_TYPE : position;
    }

    public class TalkGridViewHolder extends RecyclerView.ViewHolder {

        public TalkItemBinding itemBinding;
        public FooterBinding footerBinding;

        public int viewType;

        public TalkGridViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;

            // The binding type is fixed at creation by the view type.
            if (FOOTER_VIEW_TYPE == viewType) {
                footerBinding = DataBindingUtil.bind(v);
            } else {
                itemBinding = DataBindingUtil.bind(v);

            }

        }
    }



    /**
     * A tap on one's own talk goes to onEmpty, and a tap on any other talk goes to onTalkList with
     * that talk.
     */
    class TalkItemClickListener implements View.OnClickListener {

        private TalkList.talkDtoList talk;
        private boolean isMine;

        public TalkItemClickListener(TalkList.talkDtoList c, boolean isMine) {
            talk = c;
            this.isMine = isMine;
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                if (isMine) {
                    listener.onEmpty();
                } else {
                    listener.onTalkList(talk);
                }
            }
        }
    }




}
