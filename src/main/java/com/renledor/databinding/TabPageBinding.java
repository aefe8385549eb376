/*
 * Binds a tabbed page whose four image views, button and three relative layouts all forward clicks
 * to one ViewClickListener presenter, while a title text, tab bar and example image are only
 * exposed as views. Creation maps twelve slots, passes them to the base class and requests a full
 * rebind. setPresenter and invalidateAll set dirty bits 0 and 1 under the instance lock and
 * request a rebind. executeBindings takes and clears those bits, then installs or clears the
 * shared ClickListener on the eight clickable views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class TabPageBinding extends ActivityVipRequestBadgesJobBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 are the clickable tagged views, so the id-found title, tab bar and example
        // image take slots 9 to 11.
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.tabBar, 10);
        sViewsWithIds.put(R.id.imgExample, 11);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private TabPageBinding.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public TabPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are twelve slots, one more than the highest index, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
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
        TabPageBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        // This runs for bit 0 or bit 1. For example, setPresenter alone leaves 0x1, and 0x1 & 3 =
        // 1.
        if ((dirtyFlags & 3) != 0) {
            if (presenterValue != null) {
                {
                    // Reusing the cached listener keeps one object across passes, and a new one is
                    // made only on the first non-null presenter.
                    TabPageBinding.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new TabPageBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // Image views and relative layouts alternate by slot: slots 1, 3, 5 and 7 are images
            // and slots 2, 4 and 6 are layouts, and all of them get the same listener.
            this.imageView3.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.imageView5.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.imageView7.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.button8.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.imageView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.relativeLayout2.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.relativeLayout4.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.relativeLayout6.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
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
        // The field write above comes first, so property id 2 is notified only after the presenter
        // already holds the new value.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits with bit 1, which the mask 3 test still
                // accepts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private TabPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7],
                (Button) bindings[8], (ImageView) bindings[1], (ImageView) bindings[11],
                (RelativeLayout) bindings[2], (RelativeLayout) bindings[4], (RelativeLayout) bindings[6],
                (LinearLayout) bindings[10], (TextView) bindings[9]);
        this.imageView3.setTag(null);
        this.imageView5.setTag(null);
        this.imageView7.setTag(null);
        this.button8.setTag(null);
        this.imageView1.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.relativeLayout2.setTag(null);
        this.relativeLayout4.setTag(null);
        // All eight clickable views have their tags cleared; the three id-found views do not.
        this.relativeLayout6.setTag(null);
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
