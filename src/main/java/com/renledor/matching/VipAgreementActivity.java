/*
 * Shows an agreement page in a web view. The "type" extra sets the title and the "url" extra is
 * loaded into the web view. The back button closes the screen.
 */
package com.renledor.matching;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipAgreementBinding;

public class VipAgreementActivity extends BaseClickActivity {
    private VipAgreementBinding bind;
    private VipSignupDTO signupDTO;

    @Override
    public void layout() {
    }


    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_agreement);
        bind.setClickListener(this);
        Intent intent = getIntent();
        signupDTO = (VipSignupDTO) intent.getSerializableExtra("data");

        // type must be non-null because equals is called on it; values other than service and
        // privacy keep the layout's own title.
        String type = intent.getStringExtra("type");
        if (type.equals("service")){
            bind.titleText.setText("서비스 이용약관");
        } else if (type.equals("privacy")){
            bind.titleText.setText("개인정보 처리방침");
        }

        String url = intent.getStringExtra("url");
        bind.webView.loadUrl(url);
    }
}
