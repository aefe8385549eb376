/*
 * Holds the data binding of a second kind of header row. Its bind sets nothing, so the row shows
 * what the layout defines unless code writes to the public binding.
 */
package com.renledor.matching;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import lib.header.recycler.adapter.AdapterHolders;

import com.renledor.databinding.VipCardLikeksMatchedHeaderBinding;

public class VipCardLikeksMatchedHeaderViewHolder extends AdapterHolders.HeaderHolder{
    public VipCardLikeksMatchedHeaderBinding bind;

    public VipCardLikeksMatchedHeaderViewHolder(View itemView) {
        super(itemView);
        // Binds the inflated view once, when the holder is created.
        bind = (VipCardLikeksMatchedHeaderBinding) DataBindingUtil.bind(itemView);
    }

    public void bind(BaseAdapter headerAdapter) {

    }
}
