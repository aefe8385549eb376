/*
 * Shows the mission screen from its layout, and its one action is the back button, which closes
 * the activity.
 */
package com.renledor.matching;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipGetMissionBinding;

public class VipGetMissionActivity extends BaseClickActivity {
    private ActivityVipGetMissionBinding bind;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_get_mission);
        // Hands this activity to the layout as its data variable.
        bind.setData(this);
    }

    @Override
    public void layout() {
    }

    @Override
    public void click(int id) {
        if (id == R.id.btnBack) {
            finish();
        }
    }
}
