/*
 * Sets up the VIP list screen by marking the host's VIP state, inflating its layout, and then
 * opening the match filter screen for a result.
 */
package com.renledor.matching;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.VipListMatchingFragmentBinding;
import com.renledor.util.DefaultListeners;

public class VipListMatchingFragment  extends BaseClickFragment {

    private VipListMatchingFragmentBinding bind;

    private boolean isApproved;

    private boolean currentState;

    @Override
    public View init(LayoutInflater layoutInflater, ViewGroup viewGroup) {

        ((MainActivity)getActivity()).setVipState(3);

        bind = DataBindingUtil.inflate(layoutInflater,
                R.layout.fragment_vip_list_matching, viewGroup, false);

        // The layout's data-binding expressions can reach this fragment, so clicks declared in the
        // layout call back into it.
        bind.setFragment(this);

        // The text listener is initialised before the count of 6 is reported through the shared
        // listeners.
        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(6);

        return bind.getRoot();
    }

    @Override
    public void layout() {
        // The list is matched by conditions, so the match filter opens over it first.
        startActivityForResult(new Intent(context, VipMoreCardActivity.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void click(int v) {
    }
}
