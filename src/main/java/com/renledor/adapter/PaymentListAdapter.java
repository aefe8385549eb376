/*
 * Shows payment items in a list with no footer, filling each row with its title, description and
 * amount. Rows report taps through an optional OnItemClickListener set with
 * setOnItemClickListener.
 */
package com.renledor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.databinding.PaymentItemBinding;
import com.renledor.model.PaymentItem;

import java.util.ArrayList;

public class PaymentListAdapter extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder> {

    private Context context;
    private ArrayList<PaymentItem> items;
    /**
     * Read at tap time, so setting it after rows exist still takes effect; while it is null, taps
     * do nothing.
     */
    private OnItemClickListener listener;

    public PaymentListAdapter(Context context, ArrayList<PaymentItem> list) {
        this.context = context;
        items = list;
    }

    @Override
    public void onBindViewHolder(PaymentViewHolder holder, int i) {
        PaymentItem item = items.get(i);

        holder.binding.title.setText(item.getTitle());
        holder.binding.description.setText(item.getDescription());
        holder.binding.amount.setText(item.getAmount());
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.paymentlistview_item, viewGroup, false);

        return new PaymentViewHolder(v, i);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder receives the position as i and
        // the holder can capture it. Example: row 4 is created with type 4 and always reports 4.
        return position;
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public PaymentItemBinding binding;

        /**
         * position is the view type passed by onCreateViewHolder, which equals the row's adapter
         * position; the tap handler is attached once here, not on each bind.
         */
        public PaymentViewHolder(final View v, final int position) {
            super(v);

            binding = DataBindingUtil.bind(v);

            v.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View liv){
                    if (listener != null) {
                        listener.onItemClick(liv, position);
                    }
                }
            });

        }

    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }




}
