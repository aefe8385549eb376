/*
 * Feeds a RecyclerView with the user's past questions, one card each. Each card shows the type,
 * the text and the request day, plus the admin answer and its day when there is one. The list is
 * held by reference, so changes to it appear only after the adapter is notified.
 */
package com.renledor.matching;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.databinding.ItemVipAskPrevBinding;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipAskAdapter extends RecyclerView.Adapter<VipAskAdapter.VipAskHolder>{

    private Context context;
    private List<Question> questions;

    public VipAskAdapter( Context context, List<Question> questions ) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(VipAskHolder holder, int position) {
        try {
            // Server timestamps are parsed with the full pattern and shown with only the
            // year-month-day part, so the time of day is dropped.
            SimpleDateFormat fullDateFormat = new SimpleDateFormat ( "yyyy-MM-dd'T'HH:mm:ss" );
            SimpleDateFormat dateFormat = new SimpleDateFormat ( "yyyy-MM-dd" );
            // Both dates start as now, so a timestamp that fails to parse shows the current day
            // rather than an empty field.
            Date requestDate = new Date(), answerDate = new Date();
            try {
                requestDate = fullDateFormat .parse( questions.get( position ).getRequestDate() );

            } catch( ParseException e ) {
                e.printStackTrace();
            }

            holder.bind.titleText.setText( "내 문의(" + questions.get( position ).getType() + ")" );
            holder.bind.questionText.setText( questions.get( position ).getQuestion() );
            holder.bind.requestDateText.setText( dateFormat.format( requestDate ) );

            // A null answer marks the question as still in progress. Both branches set
            // answerLayout's visibility because a recycled holder may still carry the other state.
            if ( questions.get( position ).answer == null ) {
                holder.bind.answerLayout.setVisibility( View.GONE );
                holder.bind.statusText.setText( "처리중" );
                holder.bind.statusText.setBackgroundColor( context.getResources().getColor( R.color.vip_main ) );

            } else {

                try {
                    answerDate = fullDateFormat .parse( questions.get( position ).getAnswerDate() );
                } catch( ParseException e ) {
                    e.printStackTrace();
                }

                holder.bind.answerLayout.setVisibility( View.VISIBLE );
                holder.bind.statusText.setText( "답변완료" );
                holder.bind.statusText.setBackgroundColor( context.getResources().getColor( R.color.red ) );

                holder.bind.answerText.setText( questions.get( position ).getAnswer() );
                holder.bind.answerDateText.setText( dateFormat.format( answerDate) );
                holder.bind.adminText.setText( "관리자" );
            }

        } catch( Exception e ) {
            // Any other failure while binding is only logged, so the row can keep values from a
            // question bound earlier.
            e.printStackTrace();
        }
    }

    @Override
    public VipAskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_vip_ask_prev, parent, false );
        return new VipAskHolder( view );
    }

    public class VipAskHolder extends RecyclerView.ViewHolder {

        public ItemVipAskPrevBinding bind;

        public VipAskHolder( View itemView ) {
            super( itemView );

            // The binding is created once per inflated view and reused on every later bind.
            bind = DataBindingUtil.bind( itemView );
        }


    }
}
