/*
 * Binds a submenu screen in which a float button, five text views and a button all report clicks
 * to one ViewClickListener presenter. The constructors map ten slots, hand them to the base class
 * and request a full rebind, and setPresenter marks bit 0 and requests a rebind. executeBindings
 * copies and clears the flags under the lock and, when bit 0 or 1 was set, installs a single
 * shared ClickListener on the seven clickable views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;
import com.renledor.util.HgSquareFloatButton;

public class SubmenuBinding extends FragmentTalk1MainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 hold the clickable views found by tag. The recycler view and submenu layout
        // take no listener and come after them, at slots 8 and 9.
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.submenu_layout, 9);
    }
    // views
    private final RelativeLayout mRoot;
    // listeners
    private SubmenuBinding.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public SubmenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are ten slots: the root, seven tagged views and two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener presenterValue = this.presenter;
        SubmenuBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3) != 0) {
            if (presenterValue != null) {
                {
                    SubmenuBinding.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new SubmenuBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    // One listener object serves all seven views, and the presenter learns which
                    // one was clicked only from the View argument.
                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // A null local is assigned as well, which detaches all seven views when the presenter
            // is null.
            this.floatButton1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView3.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView6.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView5.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.button7.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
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
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is notified before the rebind is scheduled, and the presenter field
        // already holds the new value at this point.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone passes the mask 3 test, so a full rebind reinstalls the listener on
                // all seven views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private SubmenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 8, the recycler view, is
        // second, while slots 2 to 7 come after slot 9.
        super(bindingComponent, root, 0, (HgSquareFloatButton) bindings[1], (RecyclerView) bindings[8],
                (LinearLayout) bindings[9], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[4], (Button) bindings[7]);
        this.floatButton1.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView6.setTag(null);
        this.textView5.setTag(null);
        this.textView4.setTag(null);
        // Only the tagged views are cleared; the id-found recycler view and submenu layout are not
        // touched.
        this.button7.setTag(null);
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
            // The clicked view is forwarded unchanged to the presenter.
            this.presenter.onClick(arg0);
        }
    }
}
