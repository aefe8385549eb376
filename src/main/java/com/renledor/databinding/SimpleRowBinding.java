/*
 * Binds a row with an image and a text to three inputs: visibility, text and a click presenter.
 * Each input has its own dirty bit plus a shared full-rebind bit. After copying and clearing the
 * flags under the lock, executeBindings touches only the view properties whose input changed.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public class SimpleRowBinding extends SimpleRowBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This is null because every view is found by its binding tag, not by id.
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mRoot;
    // listeners
    private SimpleRowBinding.ClickListener mListener;
    // runtime flags: bit 0 visibility, bit 1 text, bit 2 presenter, bit 3 full rebind
    private long mDirtyFlags = -1L;

    public SimpleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are three slots: the root, imageView1 and textView2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityValue = this.visibility;
        String textValue = this.text;
        ViewClickListener presenterValue = this.presenter;
        SimpleRowBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        // 0xc is bits 2 and 3, meaning the presenter changed or a full rebind is due. For flags
        // 0x4, 0x4 & 0xc = 4 rebuilds the listener, while 0x4 & 9 and 0x4 & 0xa are both 0, so
        // visibility and text are left alone.
        if ((dirtyFlags & 0xc) != 0) {
            if (presenterValue != null) {
                {
                    SimpleRowBinding.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new SimpleRowBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 0xc) != 0) {
            this.imageView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        // Mask 9 is bits 0 and 3, and the int is passed straight to setVisibility.
        if ((dirtyFlags & 9) != 0) {
            this.imageView1.setVisibility(visibilityValue);
        }
        // Mask 0xa is bits 1 and 3. After invalidateAll sets 0x8, all three branches run.
        if ((dirtyFlags & 0xa) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, textValue);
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
                // Bit 3 alone reaches every branch, since each mask includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private SimpleRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        // Both views are found by tag, so both tags are cleared once they are resolved.
        this.imageView1.setTag(null);
        this.textView2.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Listener Stub Implementations
    public static class ClickListener implements android.view.View.OnClickListener{
        private ViewClickListener presenter;
        public ClickListener setPresenter(ViewClickListener presenter) {
            this.presenter = presenter;
            // A null presenter gives null, which lets the image's click listener be removed.
            return (presenter == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.presenter.onClick(arg0);
        }
    }
}
