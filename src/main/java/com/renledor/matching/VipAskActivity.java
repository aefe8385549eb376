/*
 * Hosts the inquiry screen, where one container holds either the new-question form or the list of
 * past questions and two tabs switch between them. Both fragments are created once with the
 * activity and reused on every switch, so each tab comes back to the same fragment instance.
 */
package com.renledor.matching;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipAskBinding;

public class VipAskActivity extends BaseClickActivity {

    private ActivityVipAskBinding bind;
    private VipAskRequestFragment requestFragment = new VipAskRequestFragment();
    private VipAskPrevFragment prevFragment = new VipAskPrevFragment();

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView( this, R.layout.activity_vip_ask );
        bind.setViewModel( this );

        // The form fragment is the one shown first.
        fragReplace( R.id.flFrag, requestFragment );
    }

    @Override
    public void layout() {

    }

    @Override
    public void click( int id ) {
        switch( id ) {
            case R.id.btnBack :
                finish();
                break;

            case R.id.tv_ask :
                // The selected tab gets a black strip and the other a white one; the
                // previous-questions branch below mirrors this.
                bind.askTab.setBackgroundColor( getResources().getColor( R.color.black ) );
                bind.prevTab.setBackgroundColor( getResources().getColor( R.color.white ) );

                fragReplace( R.id.flFrag, requestFragment );
                break;

            case R.id.tv_prev :
                bind.askTab.setBackgroundColor( getResources().getColor( R.color.white ) );
                bind.prevTab.setBackgroundColor( getResources().getColor( R.color.black ) );

                fragReplace( R.id.flFrag, prevFragment );
                break;
        }
    }
}
