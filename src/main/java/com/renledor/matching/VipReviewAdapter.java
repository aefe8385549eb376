/*
 * Shows review Messages as item_vip_review rows, one row per list element, and passes row button
 * taps to a VipReviewCallback along with the review's or the reply's id. Each bind picks one of
 * three layouts: no own review (mine is null), the row whose id matches mine, or another user's
 * row while mine is set. The adapter keeps the caller's list object itself. setMessages swaps that
 * reference without redrawing, while setReadMessage replaces one element and redraws every row.
 * Row holders are recycled, so most branches set the visibility of each button and answer view
 * they use.
 */
package com.renledor.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renledor.R;
import com.renledor.databinding.ItemVipReviewBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipReviewAdapter extends RecyclerView.Adapter<VipReviewAdapter.VipReviewHolder> {
    /**
     * The same list object the caller passed in. getItemCount and every bind read it directly, so
     * changes made to it appear only after a notify call.
     */
    private List<Message> messages;
    private Context context;
    private int reviewPosition;
    /**
     * mine is the viewer's own review, or null. Each bind compares a row's id with mine's id, and
     * the matching row shows mine's text instead of the list element's.
     */
    private Message readMessage, mine;
    private boolean isMineExist;
    private VipReviewCallback callback;
    public VipReviewAdapter(Context context, VipReviewCallback callback, List<Message> messages, Message mine, boolean isMineExist) {
        this.context = context;
        this.callback = callback;
        this.messages = messages;
        this.mine = mine;
        this.isMineExist = isMineExist;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }
    public List<Message> getMessages() { return messages; }
    /**
     * Only replaces the reference and does not notify. Rows keep their old content until the
     * adapter is told to redraw.
     */
    public void setMessages(List<Message> messages) { this.messages = messages; }
    /**
     * Writes the message into the list at position and rebinds every row. position must be within
     * 0 to size-1, or List.set throws.
     */
    public void setReadMessage(Message readMessage, int position) {
        this.readMessage = readMessage;
        this.reviewPosition = position;
        messages.set(position, readMessage);
        notifyDataSetChanged();
    }

    /**
     * The whole body runs inside one try. Any exception is printed and the rest of that row's
     * binding is skipped, for example get(0) on an empty photo list. The views then keep whatever
     * the recycled holder last showed.
     */
    @Override
    public void onBindViewHolder(VipReviewHolder holder, final int position) {
        try {
            holder.bind.hiddenView.setVisibility(View.GONE);
            // Server timestamps are parsed with a 'T' between date and time; the pattern has no
            // zone and no fractional seconds. originalFormat then redisplays them as
            // year-month-day only.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates start as the current time, so a timestamp that fails to parse shows
            // today's date rather than an empty view.
            Date reviewItemCreatedDate = new Date();
            Date reviewItemAnswerCreatedDate = new Date();

            try {
                String str = messages.get(position).getCreatedDate();
                reviewItemCreatedDate = simpleDateFormat.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.bind.textNickname.setText(messages.get(position).getSender().getNickname());
            // With no own review, every row is shown as someone else's review: report is enabled,
            // and delete and open-answer are hidden.
            if(mine == null) {
                holder.bind.btnDeleteReview.setVisibility(View.GONE);
                holder.bind.textReview.setText(messages.get(position).getMessage());
                holder.bind.btnOpenAnswer.setVisibility(View.GONE);
                holder.bind.btnReportReview.setVisibility(View.VISIBLE);
                holder.bind.btnReportReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.reportReview(messages.get(position).id);
                    }
                });
                // Here a reply's text is shown at once, whereas the own-review branch hides it
                // until the reply is checked.
                if(messages.get(position).getReply() == null) {
                    holder.bind.layoutAnswer.setVisibility(View.GONE);
                } else {
                    holder.bind.layoutAnswer.setVisibility(View.VISIBLE);
                    holder.bind.textAnswerNickname.setText(messages.get(position).getReply().getSender().getNickname());
                    try {
                        String str = messages.get(position).getReply().getCreatedDate();
                        reviewItemAnswerCreatedDate = simpleDateFormat.parse(str);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    holder.bind.textAnswerDate.setText(originalFormat.format(reviewItemAnswerCreatedDate));
                    holder.bind.textAnswer.setText(messages.get(position).getReply().getMessage());
                    holder.bind.answerPlaceholder.setVisibility(View.GONE);
                }
            } else {
                // Own-review row: chosen by comparing the row's id with mine's id. The sender's
                // first photo is loaded with the logo as a placeholder, and an empty photo list
                // ends the bind through the outer catch.
                if(messages.get(position).getId().equals(mine.getId())) {
                    Glide.with(this.context).load(messages.get(position).getSender().getPhotos().get(0)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.vip_logo_icon).into(holder.bind.imgProfile);
                    holder.bind.btnReportReview.setVisibility(View.GONE);
                    holder.bind.btnDeleteReview.setVisibility(View.VISIBLE);
                    // The review text comes from mine rather than from the row's own message.
                    holder.bind.textReview.setText(mine.getMessage());
                    holder.bind.btnDeleteReview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.deleteReview(messages.get(position).id);
                        }
                    });
                    if(messages.get(position).getReply() == null) {
                        holder.bind.layoutAnswer.setVisibility(View.GONE);
                    } else {
                        holder.bind.layoutAnswer.setVisibility(View.VISIBLE);
                        holder.bind.textAnswerNickname.setText(messages.get(position).getReply().getSender().getNickname());
                        try {
                            String str = messages.get(position).getReply().getCreatedDate();
                            reviewItemAnswerCreatedDate = simpleDateFormat.parse(str);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        holder.bind.textAnswerDate.setText(originalFormat.format(reviewItemAnswerCreatedDate));
                        // An unchecked reply keeps the answer text hidden behind the placeholder
                        // and the open button. A checked reply shows its message and hides both.
                        if(!messages.get(position).getReply().checked) {
                            holder.bind.textAnswer.setVisibility(View.GONE);
                            holder.bind.btnOpenAnswer.setVisibility(View.VISIBLE);
                            holder.bind.answerPlaceholder.setVisibility(View.VISIBLE);
                        } else {
                            holder.bind.textAnswer.setVisibility(View.VISIBLE);
                            holder.bind.btnOpenAnswer.setVisibility(View.GONE);
                            holder.bind.answerPlaceholder.setVisibility(View.GONE);
                            holder.bind.textAnswer.setText(messages.get(position).getReply().getMessage());
                        }
                        // The listener is set again on each bind and captures this position. A tap
                        // hands the message id and position to the callback and shows the answer
                        // views at once, without waiting for a rebind.
                        holder.bind.btnOpenAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.openAnswer(messages.get(position).id, position);
                                holder.bind.btnOpenAnswer.setVisibility(View.GONE);
                                holder.bind.textAnswer.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Clears any image Glide loaded into this recycled holder, so another row's
                    // photo, such as the own-review photo, does not stay on someone else's row.
                    Glide.with(this.context).clear(holder.bind.imgProfile);
                    holder.bind.btnDeleteReview.setVisibility(View.GONE);
                    holder.bind.textReview.setText(messages.get(position).getMessage());
                    holder.bind.btnOpenAnswer.setVisibility(View.GONE);
                    holder.bind.btnReportReview.setVisibility(View.VISIBLE);
                    holder.bind.btnReportReview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.reportReview(messages.get(position).id);
                        }
                    });
                    if (messages.get(position).getReply() == null) {
                        holder.bind.layoutAnswer.setVisibility(View.GONE);
                    } else {
                        holder.bind.layoutAnswer.setVisibility(View.VISIBLE);
                        // textAnswer is made visible here because the holder may come from an
                        // own-review row that hid it.
                        holder.bind.textAnswer.setVisibility(View.VISIBLE);
                        holder.bind.textAnswerNickname.setText(messages.get(position).getReply().getSender().getNickname());
                        try {
                            String str = messages.get(position).getReply().getCreatedDate();
                            reviewItemAnswerCreatedDate = simpleDateFormat.parse(str);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        holder.bind.textAnswerDate.setText(originalFormat.format(reviewItemAnswerCreatedDate));
                        holder.bind.textAnswer.setText(messages.get(position).getReply().getMessage());
                        holder.bind.answerPlaceholder.setVisibility(View.GONE);
                        // Reports the reply's id, not the review's. Only this branch sets a
                        // listener on the answer's report button.
                        holder.bind.btnReportAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                callback.reportAnswer(messages.get(position).getReply().id);
                            }
                        });
                    }
                }
            }

            // The review date is set after the branches so all three layouts share it. A failed
            // parse shows the current date.
            holder.bind.textReviewDate.setText(originalFormat.format(reviewItemCreatedDate));
            // 별점 표시
            holder.bind.imgStar1.setImageResource(R.drawable.star_empty);
            holder.bind.imgStar2.setImageResource(R.drawable.star_empty);
            holder.bind.imgStar3.setImageResource(R.drawable.star_empty);
            holder.bind.imgStar4.setImageResource(R.drawable.star_empty);
            holder.bind.imgStar5.setImageResource(R.drawable.star_empty);
            // Math.round sends 3.5 to 4 and 2.4 to 2. The five stars were reset to empty just
            // above, so no fill from a recycled row remains.
            int roundedScore = Math.round(messages.get(position).score);
            // The cases fall through on purpose: 4 enters at case 4 and fills stars 4, 3, 2 and 1.
            // A rounded value of 0, below 0 or above 5 matches no case and leaves all five empty.
            switch(roundedScore) {
                case 5 :
                    holder.bind.imgStar5.setImageResource(R.drawable.star_full);
                case 4 :
                    holder.bind.imgStar4.setImageResource(R.drawable.star_full);
                case 3 :
                    holder.bind.imgStar3.setImageResource(R.drawable.star_full);
                case 2 :
                    holder.bind.imgStar2.setImageResource(R.drawable.star_full);
                case 1 :
                    holder.bind.imgStar1.setImageResource(R.drawable.star_full);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the item view itself.
     */
    @Override
    public VipReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_review, parent, false);
        VipReviewHolder holder = new VipReviewHolder(view);
        return holder;
    }

    /**
     * Holds the row's data-binding object, so onBindViewHolder reaches views as fields instead of
     * looking them up.
     */
    public class VipReviewHolder extends RecyclerView.ViewHolder{
        public ItemVipReviewBinding bind;
        public VipReviewHolder(View itemView) {
            super(itemView);
            // Returns the binding generated for the layout the view was inflated from.
            bind = DataBindingUtil.bind(itemView);
        }
    }
}
