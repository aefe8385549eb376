/*
 * Maps a sixteen-slot bindings array onto its superclass's fields and sends clicks on fourteen of
 * the views to one ViewClickListener. These are button1 to button7, buttonIcon and textView1 to
 * textView6. The constructor runs mapBindings, casts each slot into the superclass constructor,
 * clears tags and calls invalidateAll. setData stores the listener, sets bit 0x1 and asks for a
 * rebind. executeBindings snapshots and clears mDirtyFlags under the lock and, if 0x1 or 0x2 was
 * set, installs one shared ClickListener, or null, on all fourteen views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class TitleButtonsBinding extends VipMoreCardBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the title is found by resource id, in slot 15. Slot 0 is the root, and slots 1 to 14
    // are exactly the fourteen views given the listener.
    sViewsWithIds.put(R.id.txtTitle, 15);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private ClickListener clickListener;
  /**
   * Every bit is set until the constructor's invalidateAll leaves 0x2; setData adds 0x1.
   */
  private long mDirtyFlags = -1L;

  public TitleButtonsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots span indices 0 to 15, the title's slot being the highest.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private TitleButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices are out of order because each cast fills the matching superclass constructor
    // parameter.
    super(bindingComponent, root, 0
        , (Button) bindings[5]
        , (ImageView) bindings[1]
        , (Button) bindings[11]
        , (Button) bindings[7]
        , (Button) bindings[3]
        , (Button) bindings[9]
        , (Button) bindings[14]
        , (Button) bindings[13]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[12]
        , (TextView) bindings[15]
        );
    // mapBindings has already placed these views, so their tags are cleared.
    this.button2.setTag(null);
    this.buttonIcon.setTag(null);
    this.button5.setTag(null);
    this.button3.setTag(null);
    this.button1.setTag(null);
    this.button4.setTag(null);
    this.button7.setTag(null);
    this.button6.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView2.setTag(null);
    this.textView5.setTag(null);
    this.textView3.setTag(null);
    this.textView1.setTag(null);
    this.textView4.setTag(null);
    this.textView6.setTag(null);
    // Records this binding on the root view so it can be fetched from the view.
    setRootTag(root);
    // Sets the full-rebind bit so the first pass installs listeners whether or not setData has
    // run.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment absorbs a pending 0x1; both bits trigger identical work.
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
      // Only id 2 is handled; other ids give false, and a non-ViewClickListener value fails the
      // cast.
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
      // The OR under the lock keeps a pending 0x2 and cannot interleave with the snapshot in
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 2, the same id setVariable accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there is no observed field whose change could trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // One locked read-and-clear; a setData racing with this pass sets a bit that a later pass
      // handles.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // Example: the first pass sees 0x2, and 0x2 & 0x3 = 2, so this runs. If mData was set before
    // that pass, all fourteen views share one ClickListener forwarding to it.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // The ClickListener is built once per binding and reused, with withData swapping its
          // target.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.button2.setOnClickListener(dataClickListener);
      this.buttonIcon.setOnClickListener(dataClickListener);
      this.button5.setOnClickListener(dataClickListener);
      this.button3.setOnClickListener(dataClickListener);
      this.button1.setOnClickListener(dataClickListener);
      this.button4.setOnClickListener(dataClickListener);
      this.button7.setOnClickListener(dataClickListener);
      this.button6.setOnClickListener(dataClickListener);
      this.textView2.setOnClickListener(dataClickListener);
      this.textView5.setOnClickListener(dataClickListener);
      this.textView3.setOnClickListener(dataClickListener);
      this.textView1.setOnClickListener(dataClickListener);
      this.textView4.setOnClickListener(dataClickListener);
      this.textView6.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Forwards View clicks, with the view that was clicked, to the ViewClickListener it holds.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // A null delegate yields null, so the views end up with no listener.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
