/*
 * Screen with no loading step whose only handled click is the back button, which finishes the
 * activity.
 */
package com.renledor.matching;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipCurrentMissionBinding;

public class VipCurrentMissionActivity extends BaseClickActivity {
    private ActivityVipCurrentMissionBinding bind;

    @Override
    public void init() {
        bind =  DataBindingUtil.setContentView(this, R.layout.activity_vip_current_mission);
        bind.setHandler(this);
    }

    @Override
    public void layout() {

    }

    @Override
    public void click(int id) {
        // Ids other than btnBack are ignored.
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
        }
    }
}
