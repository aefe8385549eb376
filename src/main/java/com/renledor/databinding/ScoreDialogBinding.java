/*
 * Binds a score dialog layout with two buttons to a ViewClickListener presenter. setPresenter
 * stores the presenter, marks bit 0 and requests a rebind, while invalidateAll marks bit 1.
 * executeBindings copies and clears the flags, then, if either bit was set, installs one shared
 * ClickListener on both buttons, or clears them when the presenter is null.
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

public class ScoreDialogBinding extends DialogVipBlockCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the tagged buttons, so the three id-found views take slots 3 to 5.
        sViewsWithIds.put(R.id.txtTitle, 3);
        sViewsWithIds.put(R.id.tv_score_body, 4);
        sViewsWithIds.put(R.id.linearLayout2, 5);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private ScoreDialogBinding.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public ScoreDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are six slots in all, matching the highest index 5 used by the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
        ScoreDialogBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3) != 0) {
            // A null presenter skips creating the listener, so the local stays null.
            if (presenterValue != null) {
                {
                    ScoreDialogBinding.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new ScoreDialogBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    // setPresenter returns this for a non-null presenter, so the cached listener
                    // itself is installed.
                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // This runs on any presenter change, even a change back to null, which then detaches
            // both buttons.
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
            // The bit is set after the field is written, so the pass it triggers reads the new
            // presenter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs: a pending 0x1 becomes 0x2, and 0x2 & 3 is still
                // nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ScoreDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (LinearLayout) bindings[5],
                (TextView) bindings[4], (TextView) bindings[3]);
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // This call comes after all the field assignments, because the requested pass reads
        // button1 and button2.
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
