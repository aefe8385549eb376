/*
 * Binds a list of review messages into rows that show the sender's photo, nickname, text, date and
 * a one-to-five star score, and routes each row's buttons to a VipReviewCallback. Each row takes
 * one of three states, chosen by the message's checked flag and its reply: unread, read without a
 * reply, or read with the reply shown. The message list is shared with the caller through
 * getMessages and setMessages. setReadMessage swaps one message in place and then redraws every
 * row. Rows are recycled, so each bind resets visibility and star images before setting them.
 */
package com.renledor.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.databinding.ItemVipReviewBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipMyReviewAdapter extends RecyclerView.Adapter<VipMyReviewAdapter.VipReviewHolder> {

    private Context context;
    private VipReviewCallback callback;
    private Message mine;
    /**
     * Backing list for every row: position n draws messages.get(n), and getMessages hands out this
     * same list object.
     */
    private List<Message> messages ;

    private Message readMessage;
    private boolean isMineExist;
    private int reviewPosition;

    public VipMyReviewAdapter(Context context, VipReviewCallback callback,List<Message> messages , Message mine ,boolean isMineExist){
        this.context=context;
        this.callback = callback;
        this.messages = messages;
        this.mine = mine;

        this.isMineExist = isMineExist;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public List<Message> getMessages(){
        return messages;
    }

    /**
     * Swaps the list reference without any notify call, so rows keep showing the old data until
     * the adapter is notified.
     */
    public void setMessages(List<Message> messages){
        this.messages= messages;
    }

    /**
     * Replaces the message at position inside the existing list object, then redraws all rows
     * rather than only that one; position must lie within the list or List.set throws.
     */
    public void setReadMessage(Message message,int position){
            readMessage = message;
            messages.set(position,readMessage);
        reviewPosition = position;


        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VipMyReviewAdapter.VipReviewHolder viewHolder, int position) {
        // Any exception in the body, such as a null sender or an empty photo list, is caught at
        // the end and logged, and the rest of that row's binding is skipped.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
            // Both dates default to the current time, so a date string that fails to parse shows
            // today's date instead of aborting the row.
            Date createdDate = new Date();
            Date replyCreatedDate = new Date();
            try {
                createdDate = simpleDateFormat.parse(messages.get(position).getCreatedDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Loads the sender's first photo with a placeholder; get(0) on an empty photo list
            // throws and lands in the outer catch.
            Glide.with(context).load(messages.get(position).getSender().getPhotos().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.vip_logo_icon).into(viewHolder.bind.ivProfile);
            viewHolder.bind.tvNickname.setText(messages.get(position).getSender().getNickname());

            viewHolder.bind.viewExtra.setVisibility(View.GONE);
            viewHolder.bind.btnReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.reportReview(messages.get(position).id);
                }
            });

            viewHolder.bind.btnDeleteReview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.deleteReview(messages.get(position).id);
                }
            });




            viewHolder.bind.tvMessage.setText(messages.get(position).getMessage());
            // The guide is made visible on every bind because the replied branch hides it and this
            // view may be recycled into another state.
            viewHolder.bind.llAnswerGuide.setVisibility(View.VISIBLE);
            // Unread message: the button opens the review through openReview, passing the row
            // position along with the id.
            if (messages.get(position).checked == false) {
                viewHolder.bind.btnAction.setVisibility(View.VISIBLE);
                viewHolder.bind.btnAction.setText("댓글확인");
                viewHolder.bind.llNoAnswer.setVisibility(View.GONE);
                viewHolder.bind.llAnswerLocked.setVisibility(View.GONE);

                viewHolder.bind.btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callback.openReview(messages.get(position).id,position);
                    }
                });
            } else {
                // Read with no reply: the button asks for an answer through writeAnswer and the
                // no-answer box is shown.
                if (messages.get(position).getReply() == null) {
                    viewHolder.bind.btnAction.setVisibility(View.VISIBLE);
                    viewHolder.bind.btnAction.setText("답장하기");
                    viewHolder.bind.btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.writeAnswer(messages.get(position).id);
                        }
                    });

                    viewHolder.bind.llNoAnswer.setVisibility(View.VISIBLE);
                    viewHolder.bind.llAnswerLocked.setVisibility(View.GONE);
                } else {
                    // Read with a reply: the action button and both boxes are hidden and the
                    // reply's nickname, date and text fill the answer area; the reply date falls
                    // back to now if it cannot be parsed.
                    viewHolder.bind.btnAction.setVisibility(View.GONE);
                    viewHolder.bind.llNoAnswer.setVisibility(View.GONE);
                    viewHolder.bind.llAnswerLocked.setVisibility(View.GONE);

                    viewHolder.bind.tvAnswerNickname.setText(messages.get(position).getReply().getSender().getNickname());
                    try {
                        replyCreatedDate = simpleDateFormat.parse(messages.get(position).getReply().getCreatedDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    viewHolder.bind.tvAnswerDate.setText(simpleDateFormat2.format(replyCreatedDate));
                    viewHolder.bind.tvAnswerMessage.setText(messages.get(position).getReply().getMessage());

                    viewHolder.bind.btnDeleteAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.deleteAnswer(messages.get(position).getReply().getId());
                        }
                    });
                    viewHolder.bind.llAnswerGuide.setVisibility(View.GONE);
                }
            }




            viewHolder.bind.tvDate.setText(simpleDateFormat2.format(createdDate));


            // All five stars are reset to empty first because a recycled row may still show stars
            // from a previous message.
            viewHolder.bind.ivStar1.setImageResource(R.drawable.star_empty);
            viewHolder.bind.ivStar2.setImageResource(R.drawable.star_empty);
            viewHolder.bind.ivStar3.setImageResource(R.drawable.star_empty);
            viewHolder.bind.ivStar4.setImageResource(R.drawable.star_empty);
            viewHolder.bind.ivStar5.setImageResource(R.drawable.star_empty);
            // Cases fall through with no break until case 1, so a rounded score of n fills stars 1
            // to n; a score of 3.6 rounds to 4 and fills stars 4, 3, 2 and 1. A rounded 0 or
            // anything above 5 matches no case and leaves all five empty.
            switch (Math.round(messages.get(position).score)) {
                case 5:
                    viewHolder.bind.ivStar5.setImageResource(R.drawable.star_full);
                case 4:
                    viewHolder.bind.ivStar4.setImageResource(R.drawable.star_full);
                case 3:
                    viewHolder.bind.ivStar3.setImageResource(R.drawable.star_full);
                case 2:
                    viewHolder.bind.ivStar2.setImageResource(R.drawable.star_full);
                case 1:
                    viewHolder.bind.ivStar1.setImageResource(R.drawable.star_full);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public VipMyReviewAdapter.VipReviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int j) {
        // Inflates without attaching to the parent because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_review, viewGroup, false);
        return new VipReviewHolder(view);
    }

    /**
     * Holds the data binding for one row layout, so onBindViewHolder reaches the row's views
     * through bind.
     */
    public class VipReviewHolder extends RecyclerView.ViewHolder {
        public ItemVipReviewBinding bind;

        public VipReviewHolder(@NonNull View itemView) {
            super(itemView);
            bind = DataBindingUtil.bind(itemView);
        }
    }

}
