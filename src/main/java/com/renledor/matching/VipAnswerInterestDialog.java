/*
 * Shows a two-button dialog whose title reads a contact's type and value, and passes the pressed
 * button on to a listener the caller supplies. Callers build it with with(), register callbacks
 * through setOK and setCancel, which return the same dialog for chaining, and then show it. The
 * bound layout calls click with the pressed view's id.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DualButtonDialogBinding;
import com.renledor.listener.ClickListener;

public class VipAnswerInterestDialog extends BaseDialog {

    private DualButtonDialogBinding bind;
    private ClickListener onOK, onCancel;

    public VipAnswerInterestDialog( Context context, Contact contact ) {
        super( context );

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        this.bind = DataBindingUtil.inflate( LayoutInflater.from( context ), R.layout.dialog_vip_answer_interest, null, false );
        setContentView( this.bind.getRoot() );

        // Fills the width and wraps the height. The transparent window background leaves only the
        // layout's own drawing visible, and the dialog is centred vertically.
        this.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
        this.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        this.getWindow().setGravity( Gravity.CENTER_VERTICAL );

        // The two parts are joined by " : ", so type "A" and value "B" show as "A : B".
        bind.titleText.setText( contact.getType() + " : " + contact.getValue() );

        this.bind.setViewModel( this );
    }

    public static VipAnswerInterestDialog with( Context context, Contact contact ) {
        return new VipAnswerInterestDialog( context, contact );
    }

    @Override
    public void click(int id) {
        // Dismisses first, so the dialog closes for any id, even one that matches neither button
        // or has no listener set.
        dismiss();

        ClickListener onResult = null;

        switch( id ) {
            case R.id.btnCancel :
                onResult = onCancel;
                break;

            case R.id.btnOk :
                onResult = onOK;
                break;
        }

        if ( onResult != null ) {
            onResult.onClick();
        }
    }

    public VipAnswerInterestDialog setCancel( ClickListener onCall ) {
        this.onCancel = onCall;
        return this;
    }

    public VipAnswerInterestDialog setOK( ClickListener onCall ) {
        this.onOK = onCall;
        return this;
    }

}
