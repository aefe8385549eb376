/*
 * Loads the user's past questions from the server and lists them with dividers. init inflates the
 * view and reads the stored profile. request calls getVipQuestions with the base class's result
 * callback, and layout receives the success flag and the returned QuestionEnty, building the list
 * only when the flag is true.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentVipAskPrevBinding;
import com.renledor.decoration.SimpleDividerDecoration;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

public class VipAskPrevFragment extends BaseRequestFragment<QuestionEnty> {

    private FragmentVipAskPrevBinding bind;
    private VipLoginResponseDTO loginResponseDTO;
    private VipAskActivity vipAskActivity;
    private VipAskAdapter askAdapter;

    @Override
    public View init( LayoutInflater inflater, ViewGroup container ) {
        bind = DataBindingUtil.inflate( inflater, R.layout.fragment_vip_ask_prev, container, false );
        bind.setViewModel( this );

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount( 1 );

        // get activity
        vipAskActivity = (VipAskActivity) getActivity();

        // get profile data from Pref
        String profile = AppGlobals.prefs.getVipMyProfile();
        // The stored profile is JSON, parsed here with Gson into VipLoginResponseDTO.
        loginResponseDTO = new GsonBuilder().create().fromJson( profile, VipLoginResponseDTO.class );

        return bind.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void request() {
        AppGlobals.api.getVipQuestions( getOnResult() );
    }

    @Override
    public void layout( boolean result, QuestionEnty enty ) {
        if ( result ) {
            // Each successful result gets a fresh adapter that wraps the returned question list.
            askAdapter = new VipAskAdapter( context, enty.getQuestions() );
            bind.recyclerView.setLayoutManager( new LinearLayoutManager( context ) );
            // Turned off so the list does not run a nested scroll of its own inside a scrolling
            // parent.
            bind.recyclerView.setNestedScrollingEnabled( false );
            bind.recyclerView.setAdapter( askAdapter );

            // 아이템 구분선 추가
            SimpleDividerDecoration itemDecoration = new SimpleDividerDecoration( context );
            bind.recyclerView.addItemDecoration( itemDecoration );
        }
    }

    @Override
    public void click( int id ) { }

}
