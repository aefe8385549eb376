/*
 * Connects an inflated layout's root, an ImageView, a Button, an EditText and a title TextView,
 * and forwards clicks on iconButton and edit to one ViewClickListener. The public constructor has
 * mapBindings gather five views into an array, and the private one casts them into the superclass
 * fields and calls invalidateAll. setData stores the listener, sets bit 0x1 of mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the flags under the lock and installs
 * the shared ClickListener, or null, on both views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class EditIntroBinding extends VipSelfIntroduceBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Puts the title and the text input in slots 3 and 4 by resource id; slots 0 to 2 hold the
    // root, the ImageView and the Button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 3);
    sViewsWithIds.put(R.id.et_self_introduce, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private ClickListener clickListener;
  /**
   * Every bit is set at first; the constructor's invalidateAll narrows this to 0x2. Bit 0x1 means
   * mData changed, 0x2 means a full rebind is due.
   */
  private long mDirtyFlags = -1L;

  public EditIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the length of the bindings array, one slot for the root and each of the four views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EditIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (Button) bindings[2]
        , (EditText) bindings[4]
        , (TextView) bindings[3]
        );
    // The views are already in the array, so their tags are cleared.
    this.iconButton.setTag(null);
    this.edit.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so it can be found from the view later.
    setRootTag(root);
    // Marks a full rebind so the first executeBindings sets the listeners even if setData is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, absorbing a pending 0x1; both bits lead to the same work in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 2 is the only variable id accepted here; any other id returns false. A non-null value that
      // is not a ViewClickListener fails the cast.
      if (2 == variableId) {
        setData((ViewClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ViewClickListener data) {
    this.mData = data;
    synchronized(this) {
      // OR keeps a pending 0x2, and the lock guards mDirtyFlags against an executeBindings running
      // at the same time.
      mDirtyFlags |= 0x1L;
    }
    // Uses the same property id that setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observed field exists and this never causes a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step, so a setData during binding sets a fresh bit
      // and a new pass follows.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // After construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so this runs. With mData still
    // null, dataClickListener stays null and both views get a null listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // A single ClickListener is created lazily and reused on later rebinds; withData only
          // swaps its delegate.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconButton.setOnClickListener(dataClickListener);
      this.edit.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Adapts View.OnClickListener to ViewClickListener by passing each click on with the clicked
   * view.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // Gives null for a null delegate, so views receive no listener instead of one with nothing
        // to forward to.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
