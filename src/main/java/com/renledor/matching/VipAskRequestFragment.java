/*
 * Lets the user file a new question by picking a type from a fixed list, writing the content and
 * sending both to the server. The type field also acts as a flag: it holds the placeholder text
 * until a type is chosen, and sending is refused while it still does. After a send the server
 * accepts, both fields go back to their empty state.
 */
package com.renledor.matching;

import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentVipAskRequestBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

import java.util.ArrayList;

public class VipAskRequestFragment extends BaseClickFragment {

    private FragmentVipAskRequestBinding bind;
    private VipLoginResponseDTO loginResponseDTO;
    private VipAskActivity vipAskActivity;
    private ArrayList<String> askTypeList;

    @Override
    public View init( LayoutInflater inflater, ViewGroup container ) {
        bind = DataBindingUtil.inflate( inflater, R.layout.fragment_vip_ask_request, container, false );
        bind.setViewModel( this );

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount( 1 );

        // get activity
        vipAskActivity = (VipAskActivity) getActivity();

        // get profile data from Pref
        String profile = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson( profile, VipLoginResponseDTO.class );

        // The dialog's index which is looked up in this same list, so the labels shown and the
        // type stored stay aligned.
        askTypeList = new ArrayList<String>(  );
        askTypeList.add( "서비스오류" );
        askTypeList.add( "기능제안" );
        askTypeList.add( "유저신고" );
        askTypeList.add( "기타" );

        return bind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void layout() { }

    @Override
    public void click( int id ) {
        switch( id ) {

            case R.id.tv_ask_type :
                AppGlobals.toaster.showListDialog( context, askTypeList.toArray( new String[askTypeList.size()] ),
                        "선택해주세요",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bind.askTypeText.setText( askTypeList.get( which ) );
                            }
                        } );
                break;

            case R.id.btn_ask_save :

                // Blocks sending while the field still holds the placeholder. Because contains is
                // used, any text that includes the placeholder also counts as unselected.
                if ( bind.askTypeText.getText().toString().contains( "선택해주세요" ) ) {
                    AppGlobals.toaster.showToast( "문의종류를 선택해주세요." );
                    return;
                }

                // Content made only of spaces, such as "   ", trims to length 0 and is rejected.
                // The text itself is sent untrimmed.
                if ( bind.contentEdit.getText().toString().trim().length() == 0 ) {
                    AppGlobals.toaster.showToast( "문의하실 내용을 작성해주세요." );
                    return;
                }

                // Type and content go as plain strings. The callback gets a transport success flag
                // and the server's reply.
                AppGlobals.api.postVipQuestion( bind.askTypeText.getText().toString(), bind.contentEdit.getText().toString(), new ApiClient.ResultCallback<VipBaseEnty>() {
                    @Override
                    public void onResult(boolean success, VipBaseEnty baseEnty) {
                        if ( success ) {
                            Log.d( "=======", "문의하기 결과 : " + baseEnty.toString() );

                            // A reply whose result is false shows nothing and leaves the form
                            // filled.
                            if ( baseEnty.result ) {
                                AppGlobals.toaster.showToast( baseEnty.getDesc() );
                                // Resetting to the placeholder makes the type check above block
                                // the next send until a type is picked again.
                                bind.askTypeText.setText( "선택해주세요" );
                                bind.contentEdit.setText( "" );
                            }

                        } else {
                            // This toast appears only when the call itself fails.
                            AppGlobals.toaster.showToast( "문의가 등록되지 않았습니다. 다시 시도해주세요." );
                        }
                    }
                } );

                break;
        }
    }


}
