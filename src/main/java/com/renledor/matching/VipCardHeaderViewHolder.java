/*
 * Holds the data binding for a header row, whose title can be set through bind or directly through
 * the binding.
 */
package com.renledor.matching;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;

import com.renledor.databinding.VipCardHeaderBinding;

public class VipCardHeaderViewHolder extends AdapterHolders.HeaderHolder{
    public VipCardHeaderBinding bind;


    public VipCardHeaderViewHolder(View itemView) {
        super(itemView);
        // Binds the inflated header view once, when the holder is created.
        bind = (VipCardHeaderBinding) DataBindingUtil.bind(itemView);
    }

    /**
     * Only the title is set; headerAdapter is ignored.
     */
    public void bind(BaseAdapter headerAdapter, String header) {
        bind.headerTitle.setText(header);
    }
}
