/*
 * Binds a card dialog layout with two buttons. The constructors map seven view slots and request a
 * full rebind, setPresenter marks bit 0 and schedules a rebind, and executeBindings installs one
 * shared ClickListener on both buttons. Every flag read or write goes through the instance lock,
 * so setPresenter can run while a pass is in progress without its bit being lost.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class CardDialogBinding2 extends CardDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are the tagged buttons, so the id-found views start at slot 3.
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.tv_body, 4);
        sViewsWithIds.put(R.id.tv_num_card, 5);
        sViewsWithIds.put(R.id.linearLayout2, 6);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private CardDialogBinding2.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public CardDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are seven slots: the root, the two buttons, and the four id-mapped views in slots
        // 3 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared before presenter is read, so a setPresenter call that lands
            // after this line sets bit 0 again and gets its own pass.
            mDirtyFlags = 0;
        }
        ViewClickListener presenterValue = this.presenter;
        CardDialogBinding2.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3) != 0) {
            if (presenterValue != null) {
                {
                    CardDialogBinding2.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new CardDialogBinding2.ClickListener();
                    }
                    this.mListener = listenerValue;

                    // Both buttons receive this same object, so the presenter tells them apart
                    // only by the View argument.
                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            this.button1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.button2.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresenter(ViewClickListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // OR keeps any pending bit 1. For example, 0x2 | 0x1 = 0x3, which still passes the
            // mask 3 test in a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // This schedules executeBindings rather than binding synchronously.
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private CardDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[6],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.button1.setTag(null);
        // This clears the tag mapBindings used to find the button; the id-found views need no
        // clearing.
        this.button2.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private ViewClickListener presenter;
        public ClickListener setPresenter(ViewClickListener presenter) {
            this.presenter = presenter;
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
