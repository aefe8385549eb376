/*
 * Shows the find-account screen from its layout and reacts only to the back button, which closes
 * the activity.
 */
package com.renledor.matching;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipFindAccountBinding;

public class VipFindAccountActivity extends BaseClickActivity {
    private ActivityVipFindAccountBinding bind;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_find_account);
        // Exposes this activity to the layout as its data variable.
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
