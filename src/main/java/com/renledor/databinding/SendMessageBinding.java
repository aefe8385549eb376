/*
 * Locates an eight-slot set of views, two buttons, an EditText, a container and three TextViews,
 * and can forward clicks on btnFilter and btnFilterIcon to the inherited mData listener.
 * setVariable accepts no id in this class, so this class's own methods never change mData.
 * executeBindings runs after the constructor's invalidateAll, taking and clearing mDirtyFlags
 * under the lock, and sets the ClickListener on both buttons only when mData is non-null at that
 * time.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class SendMessageBinding extends AbstractSendMessageBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 7 are found by resource id. Slot 0 is the root, and slots 1 and 2 are btnFilter
    // and btnFilterIcon, which are found without this table.
    sViewsWithIds.put(R.id.txtSendType, 3);
    sViewsWithIds.put(R.id.txtSendTarget, 4);
    sViewsWithIds.put(R.id.editTalkBody, 5);
    sViewsWithIds.put(R.id.txtPoint, 6);
    sViewsWithIds.put(R.id.linearLayout2, 7);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private ClickListener clickListener;
  /**
   * Starts with all bits set; invalidateAll in the constructor changes it to 0x2, and nothing in
   * this class sets 0x1.
   */
  private long mDirtyFlags = -1L;

  public SendMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the array length: the root in slot 0 and seven views in slots 1 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SendMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass constructor's parameter order, so the indices appear out of
    // sequence.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (EditText) bindings[5]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    // These views have already been placed in the array, so their tags are cleared.
    this.btnFilter.setTag(null);
    this.btnFilterIcon.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view for later lookup from the view.
    setRootTag(root);
    // Schedules the first executeBindings by setting the full-rebind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The whole flag word is replaced with the full-rebind bit.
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
    // Returns false for every id, so no variable is stored through this method.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked (local field count 0), so no change is reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reads and clears the flags in a single locked step before any view is touched.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // On the first pass dirtyFlags is 0x2 and 0x2 & 0x3 = 2, so this runs. Both buttons get the
    // listener if mData is set, or null otherwise.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // The ClickListener is built once and reused on any later rebind.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.btnFilter.setOnClickListener(dataClickListener);
      this.btnFilterIcon.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Forwards each button click, with the clicked view, to the ViewClickListener it holds.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // Gives null for a null delegate so the buttons receive no listener.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
