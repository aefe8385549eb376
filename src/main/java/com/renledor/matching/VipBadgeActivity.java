/*
 * Shows the badge screen from its layout, with the activity as its view model, and finishes when
 * the back button is pressed; no data is loaded.
 */
package com.renledor.matching;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipBadgeBinding;

public class VipBadgeActivity extends BaseClickActivity {

    private ActivityVipBadgeBinding bind;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView( this, R.layout.activity_vip_badge );
        bind.setViewModel( this );
    }

    @Override
    public void layout() {

    }

    @Override
    public void click( int id ) {
        // Any other clicked id is ignored.
        switch( id ) {
            case R.id.btnBack :
                finish();
                break;
        }
    }

}
