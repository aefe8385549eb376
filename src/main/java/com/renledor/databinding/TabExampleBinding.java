/*
 * Routes clicks from eight views of a tabbed layout (four image views, a button and three
 * RelativeLayout containers) to one handler using Android data binding. The constructors locate
 * twelve views and schedule a first pass. setClickHandler flags a change and requests a rebind.
 * executeBindings takes the flags under the lock and, when either of the two low bits is set,
 * gives all eight views the same cached ClickListener bound to the current handler.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class TabExampleBinding extends SettingsBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Slots 9 to 11 (the title, tab bar and example image) are found by these ids; slots 0 to 8
	 * come from the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.txtTitle, 9);
		sViewsWithIds.put(R.id.tabBar, 10);
		sViewsWithIds.put(R.id.imgExample, 11);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	// listeners
	private ClickListener clickListener;
	// dirty flag
	private  long dirtyFlags = -1L;

	public TabExampleBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Taking the flags and resetting them together under the lock lets hasPendingBindings
			// return false once this pass has claimed the work.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ClickListener viewModelOnClickAndroidxDatabindingViewClick = null;
		// variable values
		ViewClickListener viewModel = this.clickHandler;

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

			// All eight calls receive the same value, either the shared listener or null when no
			// handler is set.
			this.backIcon.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.shareIcon.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.avatarIcon.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.editButton.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.closeIcon.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.topLayout.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.midLayout.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.bottomLayout.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		// True while any bit of dirtyFlags is set; for example, it is 1 right after
		// setClickHandler until the next executeBindings clears it.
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
	private TabExampleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The eleven views follow the superclass's parameter order, not slot order; for example,
		// slot 3 comes first and slot 1 fifth.
		super(bindingComponent, root, 0 
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
		this.backIcon.setTag(null);
		this.shareIcon.setTag(null);
		this.avatarIcon.setTag(null);
		this.editButton.setTag(null);
		this.closeIcon.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.topLayout.setTag(null);
		this.midLayout.setTag(null);
		this.bottomLayout.setTag(null);
		// setRootTag comes before markDirtyAndRebind, so the root is linked to this binding before
		// the first pass is requested.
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
			this.handler.onClick(view);
		}
	}
}
