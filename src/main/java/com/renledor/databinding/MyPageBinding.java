/*
 * Binds the ten tappable cards and rows of a profile-style page to one shared click handler using
 * Android data binding. The public constructor collects 27 views with mapBindings. The private
 * constructor passes most of them to the superclass, clears their binding tags and triggers the
 * first pass through markDirtyAndRebind. Later, setClickHandler marks flag 0x1 and requests a
 * rebind. executeBindings consumes the flags and, when the 0x3 mask matches, gives all ten views
 * the same cached ClickListener, now pointing at the current handler.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class MyPageBinding extends ProfileBinding  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * Slots 11 to 26 are located by these view ids; slot 0 is the root, and slots 1 to 10, the
	 * ConstraintLayout and RelativeLayout views, come from the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.llProfileIV, 11);
		sViewsWithIds.put(R.id.llPaymentIV, 12);
		sViewsWithIds.put(R.id.llInfoIV, 13);
		sViewsWithIds.put(R.id.llSettingIV, 14);
		sViewsWithIds.put(R.id.imageView2, 15);
		sViewsWithIds.put(R.id.noticeMoreMsg, 16);
		sViewsWithIds.put(R.id.imageView3, 17);
		sViewsWithIds.put(R.id.txtDeposit, 18);
		sViewsWithIds.put(R.id.imageView6, 19);
		sViewsWithIds.put(R.id.txtAttendance, 20);
		sViewsWithIds.put(R.id.imageViewReward, 21);
		sViewsWithIds.put(R.id.txtReward, 22);
		sViewsWithIds.put(R.id.imageView5, 23);
		sViewsWithIds.put(R.id.txtAdvice, 24);
		sViewsWithIds.put(R.id.imageViewPolice, 25);
		sViewsWithIds.put(R.id.txtPolice, 26);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	// listeners
	private ClickListener clickListener;
	// dirty flag
	private  long dirtyFlags = -1L;

	public MyPageBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Takes a snapshot under the lock and then resets to zero, so hasPendingBindings
			// reports false from here on unless a setter marks a new bit meanwhile.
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

			// All ten views receive the same listener object, so a click on any of them reaches
			// the one handler, which gets the clicked view as its argument.
			this.cardOne.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.cardTwo.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.cardThree.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.cardFour.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.cardFive.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.cardSix.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.rowOne.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.rowTwo.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.rowThree.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.rowFour.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Any non-zero value counts as pending, including bits outside the 0x3 mask.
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
		// The handler is stored and flagged before observers of property id 2 are notified and the
		// rebind is requested, so a pass triggered by either already reads the new value.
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
	private MyPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 26 views after the 0 argument follow the superclass's parameter order, not slot
		// order; each cast has to stay aligned with the view type at its slot when the layout
		// changes.
		super(bindingComponent, root, 0 
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            );
		this.cardOne.setTag(null);
		this.cardTwo.setTag(null);
		this.cardThree.setTag(null);
		this.cardFour.setTag(null);
		this.cardFive.setTag(null);
		this.cardSix.setTag(null);
		this.rowOne.setTag(null);
		this.rowTwo.setTag(null);
		this.rowThree.setTag(null);
		this.rowFour.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		// setRootTag runs before markDirtyAndRebind, so the root already carries this binding when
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
