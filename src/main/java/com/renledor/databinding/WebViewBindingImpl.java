/*
 * setData and invalidateAll only record bits under the instance lock and request a rebind. The
 * view changes later, when executeBindings takes the bits, and a null listener leaves backIcon
 * with no click listener.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Tracks pending changes in dirtyFlags and applies the click handler to backIcon when the bits are
 * processed in executeBindings().
 */
public class WebViewBindingImpl extends WebViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the two layout ids in binding slots 2 and 3; slot 0 is the root, and slot 1, the back
   * icon, is not listed here, so the mapping step finds it by its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.llBack, 2);
    sViewsWithIds.put(R.id.webview, 3);
  }

  // views
  private final LinearLayout rootLayout;

  // listeners
  private OnClickListenerImpl clickListener;

  // dirty flag
  private  long dirtyFlags = -1L;

  public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.webkit.WebView) bindings[3]
        );
    this.backIcon.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the invalidate bit, so the first executeBindings pass runs even if setData is never
    // called.
    invalidateAll();
  }

  public void invalidateAll() {
    // Assigns rather than ORs: a pending 0x1 from setData becomes 0x2, which still passes the 0x3
    // mask, so no rebind is lost.
    synchronized(this) {
        // 0x2 is the invalidate bit and 0x1 the data bit. executeBindings() rebinds when either is set, using
        // mask 0x3.
        dirtyFlags = 0x2L;
    }
    requestRebind();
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

  @Override
  public void setData(ViewClickListener viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Copies and clears the bits under the lock, so a setData arriving during this pass sets a
      // fresh bit and requests another rebind instead of being lost.
      this.dirtyFlags = 0;
    }
    com.renledor.listener.ViewClickListener data = mViewModel;
    OnClickListenerImpl dataOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With no listener, the impl is never created and backIcon receives null, which removes
        // any earlier click listener.
        if (data != null) {
          // read data::onClick
          dataOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new OnClickListenerImpl()) : clickListener).setViewModel(data));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // Example: setData(handler) sets 0x1; 0x1 & 0x3 is nonzero, so backIcon receives the shared
      // OnClickListenerImpl holding handler, and a tap calls handler.onClick with the tapped view.
      this.backIcon.setOnClickListener(dataOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.renledor.listener.ViewClickListener value;
    public OnClickListenerImpl setViewModel(com.renledor.listener.ViewClickListener value) {
      this.value = value;
      // Returning null for a null value lets the caller pass the result straight to
      // setOnClickListener and so clear it.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0); 
    }
  }
}
