/*
 * Binds a chat item layout that has no bound variables. The constructors resolve seventeen view
 * slots purely by id and pass them to the base class, and executeBindings only clears the dirty
 * flag. The flag exists so that hasPendingBindings reports true from construction until that first
 * pass.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.R;

public class ChatItemBinding extends ChatDetailItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every child view is found by id. Slot 0 is reserved for the root, so the ids fill slots
        // 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llDate, 1);
        sViewsWithIds.put(R.id.txtDateDivider, 2);
        sViewsWithIds.put(R.id.layoutMeChat, 3);
        sViewsWithIds.put(R.id.txtMeNickname, 4);
        sViewsWithIds.put(R.id.txtMeChat, 5);
        sViewsWithIds.put(R.id.txtMeTime, 6);
        sViewsWithIds.put(R.id.imgMeChat, 7);
        sViewsWithIds.put(R.id.layoutOtherChat, 8);
        sViewsWithIds.put(R.id.imgProfile, 9);
        sViewsWithIds.put(R.id.txtNickname, 10);
        sViewsWithIds.put(R.id.llChat, 11);
        sViewsWithIds.put(R.id.txtChat, 12);
        sViewsWithIds.put(R.id.imgChat, 13);
        sViewsWithIds.put(R.id.txtTime, 14);
        sViewsWithIds.put(R.id.layoutGreeting, 15);
        sViewsWithIds.put(R.id.txtGreeting, 16);
    }
    // views
    private final LinearLayout mRoot;
    // runtime flags
    private long dirtyFlags = -1L;

    public ChatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so a pass only resets the flag, and the lock keeps the
            // reset ordered with invalidateAll.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value would work here, since executeBindings never tests individual
                // bits.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ChatItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: for example, slot 13
        // is passed first and slot 1 eighth.
        super(bindingComponent, root, 0, (ImageView) bindings[13], (ImageView) bindings[7], (ImageView) bindings[9],
                (LinearLayout) bindings[15], (LinearLayout) bindings[3], (RelativeLayout) bindings[8],
                (LinearLayout) bindings[11], (LinearLayout) bindings[1], (TextView) bindings[12],
                (TextView) bindings[2], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[14]);
        this.mRoot = (LinearLayout) bindings[0];
        // Only the root gets setTag(null); the id-found children are left untouched.
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
