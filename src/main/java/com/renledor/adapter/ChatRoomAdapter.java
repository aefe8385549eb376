package com.renledor.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.databinding.ChatRoomItemBinding;
import com.renledor.enty.ChatMessage;
import com.renledor.listener.CredentialsListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DateUtil;
import com.renledor.util.LocationUtil;
import com.renledor.util.ViewUtils;

import java.util.List;

public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {

    private Context context;
    private List<ChatMessage> messages;
    private long startTime;
    private Location location;
    private CredentialsListener callback;

    private OnItemClickListener listener;

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.listener = listener;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ChatRoomItemBinding binding;

        public ViewHolder(View v, final int position) {

            super(v);

            binding = DataBindingUtil.bind(v);

            v.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if(listener != null) {

                        listener.onItemClick(view, position);

                    }

                }

            });

            v.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {

                    if(listener != null) {

                        listener.onItemLongClick(view, position);

                    }

                    return true;

                }

            });

        }

    }

    public ChatRoomAdapter(Context context, CredentialsListener callback, List<ChatMessage> messages) {

        this.context = context;
        this.callback = callback;
        this.messages = messages;
        this.startTime = System.currentTimeMillis();
        this.location = LocationUtil.getLastKnownLocation();

    }

    @Override
    public ChatRoomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_list, parent, false);

        return new ChatRoomAdapter.ViewHolder(v, viewType);

    }

    public void setMessages(List<ChatMessage> messages) {

        this.messages = messages;

    }

    @Override
    public void onBindViewHolder(final ChatRoomAdapter.ViewHolder holder, final int position) {

        try {

            final ChatMessage m = messages.get(position);

            final String imageUrl = AppGlobals.prefs.getThumbnailProfileUrl() + m.otherUid + ".jpg";
            final String fullImageUrl = AppGlobals.prefs.getProfileImageUrl() + m.otherUid + ".jpg";

            ViewUtils.loadRoundedImage(holder.binding.profileImage, imageUrl, m.isMan() ? R.drawable.male : R.drawable.female);

            holder.binding.profileImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if(callback != null) {

                        callback.onCredentials(imageUrl, fullImageUrl);

                    }

                }

            });

            holder.binding.timeText.setText(DateUtil.formatElapsed(startTime, m.sendDate));

            if(m.location != null && location != null) {

                // 위도와 경도는 '|'로 구분되어 있음
                String[] latlon = m.location.split("[|]");

                if(latlon.length == 2) {

                    double _lat = Double.valueOf(latlon[0]);
                    double _lon = Double.valueOf(latlon[1]);

                    double destLat = location.getLatitude();
                    double destLon = location.getLongitude();

                    m.locationString = LocationUtil.distanceKm(_lat, _lon, destLat, destLon);

                    holder.binding.distanceText.setText(m.locationString);

                }

            }

            holder.binding.nickText.setText(m.nickAge);
            holder.binding.nickText.setTextColor(AppGlobals.getGenderColor(m.isMan()));

            holder.binding.photoIcon.setVisibility(View.GONE);

            if(m.msgContentType == 0) {

                holder.binding.messageText.setText(m.msg);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.messageText.getLayoutParams();
                params.leftMargin = 5;
                holder.binding.messageText.setLayoutParams(params);

            } else if(m.msgContentType == 1) {

                holder.binding.photoIcon.setVisibility(View.VISIBLE);
                holder.binding.messageText.setText("사진");

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.messageText.getLayoutParams();
                params.leftMargin = 100;
                holder.binding.messageText.setLayoutParams(params);

            } else if(m.msgContentType == 2) {

                holder.binding.messageText.setText(m.msg);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.binding.messageText.getLayoutParams();
                params.leftMargin = 5;
                holder.binding.messageText.setLayoutParams(params);

            }

            if(m.unread == 0) {

                holder.binding.unreadText.setVisibility(View.GONE);

            } else {

                holder.binding.unreadText.setVisibility(View.VISIBLE);
                holder.binding.unreadText.setText(m.unread > 99 ? "99+" : m.unread + "");

            }

            if(AppGlobals.prefs.isInDismissList(m.otherUid)) {

                holder.binding.statusText.setText("차단됨");

            } else if(AppGlobals.prefs.isInFriendList(m.otherUid)) {

                holder.binding.statusText.setText("♥\uFE0E친구");

            } else {

                holder.binding.statusText.setText("");

            }

            if(!m.isVip) holder.binding.vipIcon.setVisibility(View.INVISIBLE);

        } catch(Exception e) {

            e.printStackTrace();

        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

}
