/*
 * Shows a one-to-one chat as a RecyclerView list, one row per ChatMessage, drawn from a message
 * list the caller passes in and which the adapter then changes in place. Each row can show a date
 * header, then either the "mine" layout (partner's profile image and nickname, text, photo or
 * emoji) or the "other" layout (text or photo with the local user's nickname from
 * AppGlobals.prefs). Taps on profile images and photos go to the PairListener as a pair of URLs.
 * appendMessages and removeMessage edit the list, send the matching insert or remove notification,
 * and then refresh the cached id of the last message.
 */
package com.renledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.databinding.ChatDetailItemBinding;
import com.renledor.enty.ChatMessage;
import com.renledor.listener.PairListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DateUtil;
import com.renledor.util.ViewUtils;

import java.util.List;

public class ChatDetailAdapter extends RecyclerView.Adapter<ChatDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list, used directly: appendMessages and removeMessage add to it and remove from
     * it.
     */
    private List<ChatMessage> messages;
    /**
     * Gives the nickname, gender and otherUid shown on every "mine" row; it must not be null,
     * because binding reads it for every such row.
     */
    private ChatMessage partner;
    private PairListener callback;
    /**
     * Holds the _id of the last element of messages, or -1 when the list is empty;
     * updateLastMessageId sets it after each change to the list.
     */
    private int lastMessageId = -1;

    /**
     * Binds the inflated item_chat_detail view once, so onBindViewHolder can reach the child views
     * through the generated binding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ChatDetailItemBinding binding;

        public ViewHolder(View v) {

            super(v);

            binding = DataBindingUtil.bind(v);

        }

    }

    public ChatDetailAdapter(Context context, PairListener callback, List<ChatMessage> messages, ChatMessage partner) {

        this.context = context;
        this.messages = messages;
        this.partner = partner;
        this.callback = callback;

        // Sets lastMessageId before any binding, so getLastMessageId is right straight after
        // construction.
        updateLastMessageId();

    }

    private void updateLastMessageId() {

        if(messages.isEmpty()) {

            lastMessageId = -1;
            return;

        }

        lastMessageId = messages.get(messages.size() - 1)._id;

    }

    @Override
    public ChatDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_detail, parent, false);

        return new ChatDetailAdapter.ViewHolder(v);

    }

    /**
     * Appends to the end only. With 10 existing messages and 3 new ones, it notifies an insert at
     * positions 10 to 12. lastMessageId becomes the _id of the last appended message.
     */
    public void appendMessages(List<ChatMessage> newMessages) {

        int oldSize = messages.size();
        messages.addAll(newMessages);

        notifyItemRangeInserted(oldSize, newMessages.size());

        updateLastMessageId();

    }

    public int getLastMessageId() {

        return lastMessageId;

    }

    @Override
    public void onBindViewHolder(final ChatDetailAdapter.ViewHolder holder, int position) {

        try {

            final ChatMessage m = messages.get(position);

            // Position 0 has no previous message, so it gets 0, and 0 forces a date header below.
            final long prevDate = position == 0 ? 0 : messages.get(position - 1).sendDate;

            // Hides every optional section first, so the branches below only need to turn on what
            // this message uses.
            holder.binding.dateLayout.setVisibility(View.GONE);
            holder.binding.otherLayout.setVisibility(View.GONE);
            holder.binding.mineLayout.setVisibility(View.GONE);
            holder.binding.mineEmojiView.setVisibility(View.GONE);

            // Shows a header above the first message and wherever a message falls on a different
            // day from the one before it. A previous sendDate of 0 also forces a header.
            if(prevDate == 0 || DateUtil.isDifferentDay(m.sendDate, prevDate)) {

                holder.binding.dateLayout.setVisibility(View.VISIBLE);
                holder.binding.dateText.setText(DateUtil.formatKoreanDate(m.sendDate));

            }

            // isMine == 1 picks the layout that shows the partner's image and nickname; every
            // other value falls through to the layout that shows the local user's nickname.
            if(m.isMine == 1) {

                holder.binding.mineLayout.setVisibility(View.VISIBLE);

                // Builds the thumbnail and full-size URLs from the same otherUid, using two base
                // URLs from prefs. The tap handler passes both to the listener.
                final String imageUrl = AppGlobals.prefs.getThumbnailProfileUrl() + partner.otherUid + ".jpg";
                final String fullImageUrl = AppGlobals.prefs.getProfileImageUrl() + partner.otherUid + ".jpg";

                ViewUtils.loadRoundedImage(holder.binding.profileImage, imageUrl, partner.isMan() ? R.drawable.male : R.drawable.female);

                holder.binding.profileImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if(callback != null) {

                            callback.onPair(imageUrl, fullImageUrl);

                        }

                    }

                });

                holder.binding.nicknameText.setText(partner.nickname);
                holder.binding.nicknameText.setTextColor(AppGlobals.getGenderColor(partner.isMan()));

                // Content type 0 is plain text, 1 is an image whose id is held in msg, and 2 is
                // text shown with the emoji view.
                if(m.msgContentType == 0) {

                    holder.binding.mineMessageText.setText(m.msg);

                } else if(m.msgContentType == 1) {

                    holder.binding.mineMessageText.setVisibility(View.GONE);

                    holder.binding.minePhotoImage.setVisibility(View.VISIBLE);

                    final String photoUrl = AppGlobals.prefs.getMessageImageUrl() + m.msg + ".jpg";

                    ViewUtils.loadImage(holder.binding.minePhotoImage, photoUrl, false);

                    holder.binding.minePhotoImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if(callback != null) {

                                callback.onPair("", photoUrl);

                            }

                        }

                    });

                } else if(m.msgContentType == 2) {

                    holder.binding.mineMessageText.setText(m.msg);
                    holder.binding.mineEmojiView.setVisibility(View.VISIBLE);

                }

                holder.binding.mineTimeText.setText(DateUtil.formatAmPmTime(m.sendDate));

            } else {

                holder.binding.otherLayout.setVisibility(View.VISIBLE);

                if(m.msgContentType == 0) {

                    holder.binding.otherMessageText.setText(m.msg);

                } else if(m.msgContentType == 1) {

                    holder.binding.otherMessageText.setVisibility(View.GONE);

                    holder.binding.otherPhotoImage.setVisibility(View.VISIBLE);

                    final String photoUrl = AppGlobals.prefs.getMessageImageUrl() + m.msg + ".jpg";

                    ViewUtils.loadImage(holder.binding.otherPhotoImage, photoUrl, false);

                    holder.binding.otherPhotoImage.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            if(callback != null) {

                                callback.onPair("", photoUrl);

                            }

                        }

                    });

                }

                holder.binding.otherTimeText.setText(DateUtil.formatAmPmTime(m.sendDate));

                // The local user's nickname and gender come from prefs, not from the message.
                // Gender 0 is given the male colour.
                holder.binding.otherNicknameText.setText(AppGlobals.prefs.getNickname());

                if(AppGlobals.prefs.getGender() == 0) {

                    holder.binding.otherNicknameText.setTextColor(AppGlobals.getGenderColor(true));

                } else {

                    holder.binding.otherNicknameText.setTextColor(AppGlobals.getGenderColor(false));

                }

            }

        } catch(Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * indexOf compares with ChatMessage.equals against a message built from id alone. When nothing
     * matches, the index is -1 and the list is left unchanged. lastMessageId is refreshed either
     * way.
     */
    public void removeMessage(int id) {

        int index = messages.indexOf(new ChatMessage(id));

        if(index > -1) {

            messages.remove(index);
            notifyItemRangeRemoved(index, 1);

        }

        updateLastMessageId();

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the
        // position it was made for.
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

}
