/*
 * Binds a terms-agreement screen where two buttons and four text views report clicks to one
 * ViewClickListener presenter, while four checkboxes, an image, a title and many text views are
 * only handed to the base class. Creation maps twenty-five slots and requests a full rebind.
 * setPresenter sets bit 0 and invalidateAll sets bit 1, each under the instance lock, and both
 * request a rebind. executeBindings takes and clears the flags and, when either bit was set,
 * installs or clears the shared ClickListener on the six clickable views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class TermsAgreementBinding extends ActivityAgreementBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 are the tagged clickable views, so the eighteen id-found views fill slots 7
        // to 24.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.txtTitle, 8);
        sViewsWithIds.put(R.id.textView13, 9);
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.textView4, 11);
        sViewsWithIds.put(R.id.textView5, 12);
        sViewsWithIds.put(R.id.textView6, 13);
        sViewsWithIds.put(R.id.textView7, 14);
        sViewsWithIds.put(R.id.textView8, 15);
        sViewsWithIds.put(R.id.textView9, 16);
        sViewsWithIds.put(R.id.textView10, 17);
        sViewsWithIds.put(R.id.textView11, 18);
        sViewsWithIds.put(R.id.textView12, 19);
        sViewsWithIds.put(R.id.chkService, 20);
        sViewsWithIds.put(R.id.chkPersonal, 21);
        sViewsWithIds.put(R.id.chkPrivacy, 22);
        sViewsWithIds.put(R.id.chkLocation, 23);
        sViewsWithIds.put(R.id.linearLayout2, 24);
    }
    // views
    private final LinearLayout mRoot;
    // listeners
    private TermsAgreementBinding.ClickListener mListener;
    // runtime flags: bit 0 presenter changed, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public TermsAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are twenty-five slots, one past the highest index, 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // dirty flag
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are taken and cleared under one lock, a setPresenter racing this
            // pass sets bit 0 again and triggers another pass.
            mDirtyFlags = 0;
        }
        ViewClickListener presenterValue = this.presenter;
        TermsAgreementBinding.ClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 3) != 0) {
            if (presenterValue != null) {
                {
                    TermsAgreementBinding.ClickListener listenerValue = this.mListener;
                    if (listenerValue == null) {
                        listenerValue = new TermsAgreementBinding.ClickListener();
                    }
                    this.mListener = listenerValue;

                    // The presenter inside the cached listener is replaced, so every view sharing
                    // the listener sees the new presenter at once.
                    presenterOnClickAndroidViewViewOnClickListener = listenerValue.setPresenter(presenterValue);
                }
            }
        }

        if ((dirtyFlags & 3) != 0) {
            // The checkboxes get no listener here, so checking them does not reach the presenter
            // through this binding.
            this.button5.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.button6.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView4.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView2.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView3.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.textView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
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
            // OR keeps a pending bit 1: for example, 0x2 becomes 0x3, which is still handled in
            // one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 by itself is enough to pass the mask 3 test and reinstall the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private TermsAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so the checkboxes arrive as slots 23,
        // 21, 22 and 20, and the clickable text views as slots 4, 2, 3 and 1.
        super(bindingComponent, root, 0, (Button) bindings[5], (Button) bindings[6], (CheckBox) bindings[23],
                (CheckBox) bindings[21], (CheckBox) bindings[22], (CheckBox) bindings[20], (ImageView) bindings[7],
                (LinearLayout) bindings[24], (TextView) bindings[17], (TextView) bindings[18],
                (TextView) bindings[19], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11],
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15],
                (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[8]);
        this.button5.setTag(null);
        this.button6.setTag(null);
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.textView4.setTag(null);
        this.textView2.setTag(null);
        this.textView3.setTag(null);
        this.textView1.setTag(null);
        setRootTag(root);
        // This is called last, after every view field is assigned, so the rebind it requests finds
        // them all set.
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
            // The clicked view is passed through, and it is the only clue to which of the six
            // views fired.
            this.presenter.onClick(arg0);
        }
    }
}
