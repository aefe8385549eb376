/*
 * Binds an auth-request dialog layout. The constructors map the inflated tree into five view slots
 * and request a full rebind, and executeBindings then installs one presenter-backed ClickListener
 * on button1. The dirty-flag long is the state that invalidateAll, hasPendingBindings and
 * executeBindings share, and it is read and written only under the instance lock.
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

public class AuthRequestDialogBinding extends AuthRequestDialogBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id-found views take slots 2 to 4, because slot 0 is the root and slot 1 is button1,
        // which mapBindings finds by tag.
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.tv_dialog_auth_request_body, 3);
        sViewsWithIds.put(R.id.linearLayout2, 4);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private AuthRequestDialogBinding.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public AuthRequestDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        // The flags are copied and cleared under the lock and the binding work runs outside it, so
        // a flag set meanwhile stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener presenterValue = this.presenter;
        AuthRequestDialogBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        // Mask 3 tests bit 0 or bit 1. After invalidateAll the flags are 0x2, and 0x2 & 3 = 2, so
        // the listener is rebuilt.
        if ((dirtyFlags & 3) != 0) {
            if (presenterValue != null) {
                {
                    AuthRequestDialogBinding.ClickListener listenerValue = this.mListener;
                    // The listener is created once and then reused, and later passes only swap the
                    // presenter inside it.
                    if (listenerValue == null) {
                        listenerValue = new AuthRequestDialogBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // With a null presenter the local stays null, which removes any earlier listener from
            // button1.
            this.button1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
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

    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so a pending bit 0 is dropped, but bit 1 alone
                // still passes the mask 3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private AuthRequestDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3],
                (TextView) bindings[2]);
        this.button1.setTag(null);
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
            // A null presenter gives null, so a view gets no listener rather than one that
            // forwards to nothing.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
