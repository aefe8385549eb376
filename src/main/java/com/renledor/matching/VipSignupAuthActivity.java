/*
 * Runs identity verification in a web view screen (request code 2). If the verified person already
 * has an account, it returns to its caller at once. Otherwise it opens VipSignupActivity (request
 * code 1) and passes that screen's outcome back. Both paths end this activity with RESULT_OK and a
 * "result" extra. Each extra comes either from the verification JSON or from the signup reply.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipSignupAuthBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class VipSignupAuthActivity extends BaseClickActivity {
    private VipSignupAuthBinding bind;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this,  R.layout.activity_vip_signup_auth);
        bind.setClickListener(this);
    }

    @Override
    public void layout() {

    }

    @Override
    public void click(int id) {
        switch(id){
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_self_auth:
                Intent intent = new Intent();
                intent.setClass(VipSignupAuthActivity.this, VipSignupAuthWebviewActivity.class);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int _requestCode, int resultCode, Intent data){
        if(_requestCode == 2 && resultCode == Activity.RESULT_OK){
            String result = data.getStringExtra("result");
            Log.d("========", "인증성공 : "+result);
            try {
                // The verification reply is a JSON string. "exist" is always read, and "email"
                // only when exist is true.
                JSONObject jsonObject = new JSONObject(result);
                if(jsonObject.getBoolean("exist")){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("email", jsonObject.getString("email"));
                    resultIntent.putExtra("result", "signup_already");
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else{
                    Intent resultIntent = new Intent();
                    resultIntent.setClass(VipSignupAuthActivity.this, VipSignupActivity.class);
                    // The raw verification JSON is passed on to the signup screen as its "result"
                    // extra.
                    resultIntent.putExtra("result", result);
                    startActivityForResult(resultIntent, 1);
                }
            } catch (JSONException e) {
                // On malformed JSON the error is only printed, and this activity stays open.
                e.printStackTrace();
            }

        }

        // Request codes 1 and 2 are distinct, so at most one of these two blocks runs for a given
        // reply.
        if (_requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            String result = data.getStringExtra("result"); //가입 결과, 성공or실패
            String desc = data.getStringExtra("desc");

            Log.d("========", "VipSignupAuthActivity - 가입결과"+result+", desc : "+desc);
            // The three branches differ only in what they log. Every outcome, including errors, is
            // passed to the caller below.
            if(result.equals("signup_ok")){
                Log.d("========", "VipSignupAuthActivity - 가입성공");
            }else if(result.equals("signup_already")){
                Log.d("========", "가입이미 함");
            }else{
                Log.d("========", "가입에러");
            }

            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", result);
            resultIntent.putExtra("desc", desc);
            // The email extra is passed through even when the signup reply has none, in which case
            // it is null.
            resultIntent.putExtra("email", data.getStringExtra("email"));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }
}
