/*
 * Attaches one click handler to the icon and confirm button of a titled layout through Android
 * data binding. The public constructor locates four views, and the private one clears their tags
 * and requests the first pass. Each later setClickHandler marks flag 0x1 and requests another
 * pass. executeBindings consumes the flags and, when they match 0x3, hands both views the cached
 * ClickListener carrying the current handler.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class SimpleTitleBinding extends ButtonCaptionBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Only the title is found by id, in slot 3; slots 0 to 2 (the root, icon and button) come from
	 * the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.txtTitle, 3);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	// listeners
	private ClickListener clickListener;
	// dirty flag
	private  long dirtyFlags = -1L;

	public SimpleTitleBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ClickListener viewModelOnClickAndroidxDatabindingViewClick = null;
		// variable values
		ViewClickListener viewModel = this.clickHandler;

		// The mask covers both flags; for example, 0x1 & 0x3 = 1 after setClickHandler, while a
		// flag value of 0 skips all work.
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

			// A null handler leaves the variable null, so both views are cleared of listeners
			// rather than keeping the old one.
			this.icon.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.confirmButton.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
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
			// Overwrites rather than ORs, giving 2, which the next pass reads as a reason to
			// rebind.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	// dirty flag values
	/* flag mapping
        flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
	flag mapping end*/
	private SimpleTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0 
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
		this.icon.setTag(null);
		this.confirmButton.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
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
			// Calls the handler stored by the most recent withHandler, so a rebind after
			// setClickHandler redirects clicks on both views without creating a new listener.
			this.handler.onClick(view);
		}
	}
}
