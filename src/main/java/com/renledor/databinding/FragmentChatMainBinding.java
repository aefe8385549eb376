/*
 * Binds the chat list tab: two tab texts, two bulk-action texts and the chat list. setFragment
 * stores a ViewClickListener and marks bit 0x1, while the constructor and invalidateAll mark 0x2.
 * Each mark requests a rebind. executeBindings clears the bits under the lock and, if any was set,
 * gives the four texts one shared listener. The RecyclerView is only located; the caller
 * configures it.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_chat1_main, used by ChatListFragment.
 * The two tabs and the read-all and delete-all texts pass their clicks to the listener.
 */
public class FragmentChatMainBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtAllChat, 1);
    sViewsWithIds.put(R.id.txtFriendChat, 2);
    sViewsWithIds.put(R.id.txtAllRead, 3);
    sViewsWithIds.put(R.id.txtAllDelete, 4);
    // recyclerView is mapped so it can be found, but no pass sets anything on it.
    sViewsWithIds.put(R.id.recyclerView, 5);
  }
  @NonNull public final TextView txtAllChat;
  @NonNull public final TextView txtFriendChat;
  @NonNull public final TextView txtAllRead;
  @NonNull public final TextView txtAllDelete;
  @NonNull public final RecyclerView recyclerView;
  @Nullable protected ViewClickListener mFragment;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentChatMainBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Six slots cover slot 0 plus the five ids mapped above.
    Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.txtAllChat = (TextView) bindings[1];
    this.txtFriendChat = (TextView) bindings[2];
    this.txtAllRead = (TextView) bindings[3];
    this.txtAllDelete = (TextView) bindings[4];
    this.recyclerView = (RecyclerView) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Accepts any ViewClickListener despite the name. The texts still use the previous listener
   * until the scheduled pass runs.
   */
  public void setFragment(@Nullable ViewClickListener listener) {
    this.mFragment = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After the constructor the flags are 0x2; after setFragment they are 0x2 | 0x1 = 0x3. Both
    // values are non-zero under the 0x3 mask, so all four texts are always rebound together, never
    // one alone.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mFragment;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      this.txtAllChat.setOnClickListener(onClick);
      this.txtFriendChat.setOnClickListener(onClick);
      this.txtAllRead.setOnClickListener(onClick);
      this.txtAllDelete.setOnClickListener(onClick);
    }
  }
}
