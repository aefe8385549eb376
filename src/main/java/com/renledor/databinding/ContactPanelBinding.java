/*
 * Connects a dialog-style layout's views to one click handler through Android data binding. The
 * public constructor finds the views with mapBindings and passes them to the private constructor,
 * which clears their tags and schedules a first binding pass. setClickHandler and
 * markDirtyAndRebind set bits in dirtyFlags under the object's lock and request a rebind.
 * executeBindings then takes and clears those bits; if either of the two low bits was set, it
 * wraps the handler in the cached ClickListener and attaches it to both buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class ContactPanelBinding extends DualButtonDialogBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Maps three layout view ids to slots 4, 5 and 6 of the bindings array; slots 0 to 3 are found
	 * through the binding tags in the layout itself.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.txtTitle, 4);
		sViewsWithIds.put(R.id.tv_contact, 5);
		sViewsWithIds.put(R.id.linearLayout2, 6);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	/**
	 * Slot 1 of the bindings array; the constructor clears its tag, and no binding pass touches it
	 * after that.
	 */
	private final android.widget.LinearLayout contactLayout;
	// listeners
	private ClickListener clickListener;
	// dirty flag
	private  long dirtyFlags = -1L;

	public ContactPanelBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		// Copies and zeroes the flags in one locked step, so a setClickHandler that arrives while
		// views are being updated leaves a fresh bit for the next pass instead of being lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ClickListener viewModelOnClickAndroidxDatabindingViewClick = null;
		// variable values
		ViewClickListener viewModel = this.clickHandler;

		// Either flag counts: after setClickHandler the flags are 1 and 1 & 0x3 = 1; after
		// markDirtyAndRebind they are 2 and 2 & 0x3 = 2; both are non-zero.
		boolean shouldBindModel = (dirtyFlags & 0x3L) != 0;
		if (shouldBindModel) {
			if (viewModel != null) {
				// reuse the cached click wrapper
				ClickListener viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass = clickListener;
				if ((dirtyFlags & 0x3L) != 0) {
					if (clickListener == null) {
						viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass = new ClickListener();
						this.clickListener = viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass;
					}
				}
				viewModelOnClickAndroidxDatabindingViewClick = viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass.withHandler(viewModel);
			}
		}
		// batch finished
		if (shouldBindModel) {

			// When the handler is null the variable is still null here, so both buttons lose any
			// listener set by an earlier pass.
			this.leftButton.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.rightButton.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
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
	@Override
	public void setClickHandler(ViewClickListener clickHandler) {
		this.clickHandler = clickHandler;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	/**
	 * Marks all dirty flags as dirty.
	 */
	public void markDirtyAndRebind(){
		synchronized (this) {
			dirtyFlags = 2;
		}
		requestRebind();
	}

	// dirty flag values
	/* flag mapping
        flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
	flag mapping end*/
	private ContactPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0 
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
		this.leftButton.setTag(null);
		this.rightButton.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.contactLayout = (android.widget.LinearLayout) bindings[1];
		this.contactLayout.setTag(null);
		setRootTag(root);
		// Runs last, after every field is assigned, so the requested pass finds both buttons and
		// contactLayout in place.
		markDirtyAndRebind();
	}
	// forwards clicks to the bound handler; withHandler gives null when there is none
	public static class ClickListener implements android.view.View.OnClickListener{
		private ViewClickListener handler;
		public ClickListener withHandler(ViewClickListener handler) {
            this.handler= handler;
            return (this.handler == null)? null: this;
        }
		@Override
		public void onClick(android.view.View view) {
			this.handler.onClick(view);
		}
	}
}
