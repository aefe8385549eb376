/*
 * Wires 37 clickable views of a form layout (an icon, 29 buttons and 7 text views) to one click
 * handler through Android data binding, and leaves its EditText fields untouched. The public
 * constructor fills a 46-slot array with mapBindings. The private constructor hands the views to
 * the superclass, clears their tags except for twenty buttons that get numbered string tags, and
 * schedules the first pass. setClickHandler and markDirtyAndRebind set bits in dirtyFlags under
 * the lock. executeBindings takes a snapshot of those bits and, when the 0x3 mask matches,
 * attaches a single cached ClickListener to every clickable view.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class ProfileFormBinding extends ProfileFormBase  {

	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

	/**
	 * These eight ids fill slots 38 to 45: the title, six EditText fields and one LinearLayout.
	 * Slot 0 is the root, and slots 1 to 37 are found through the layout's binding tags.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.txtTitle, 38);
		sViewsWithIds.put(R.id.et_id, 39);
		sViewsWithIds.put(R.id.et_password1, 40);
		sViewsWithIds.put(R.id.et_nickname, 41);
		sViewsWithIds.put(R.id.et_contact, 42);
		sViewsWithIds.put(R.id.et_job, 43);
		sViewsWithIds.put(R.id.ll_salary, 44);
		sViewsWithIds.put(R.id.et_salary, 45);
	}

	// views
	private final android.widget.LinearLayout rootLayout;
	// listeners
	private ClickListener clickListener;
	// dirty flag
	private  long dirtyFlags = -1L;

	public ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent,
			View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Reading and zeroing the flags in the same synchronized block means a flag set by another
		// thread during this pass is kept for the next pass rather than wiped.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		ClickListener viewModelOnClickAndroidxDatabindingViewClick = null;
		// variable values
		ViewClickListener viewModel = this.clickHandler;

		// Bit 0x1 comes from setClickHandler and bit 0x2 from markDirtyAndRebind; with neither set
		// the pass does nothing, so a rebind without a change leaves the 37 listeners as they are.
		boolean shouldBindModel = (dirtyFlags & 0x3L) != 0;
		if (shouldBindModel) {
			// With a null handler this block is skipped and the listener variable stays null, so
			// the setOnClickListener calls below detach the listeners from all 37 views.
			if (viewModel != null) {
				// reuse the cached click wrapper
				ClickListener viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass = clickListener;
				if ((dirtyFlags & 0x3L) != 0) {
					if (clickListener == null) {
						viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass = new ClickListener();
						this.clickListener = viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass;
					}
				}
				// withHandler stores the handler in the shared instance and returns that same
				// instance, so every view below ends up holding one object.
				viewModelOnClickAndroidxDatabindingViewClick = viewModelOnClickAndroidxDatabindingViewClickAndroidViewViewOnClickListenerInKtxClass.withHandler(viewModel);
			}
		}
		// batch finished
		if (shouldBindModel) {

			// Each call replaces whatever click listener the view had before, so the order of
			// these calls has no effect.
			this.iconView.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button1.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button2.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button3.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button4.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button5.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button6.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button7.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button8.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button9.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button10.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button11.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button12.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button13.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button14.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button15.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button16.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button17.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button18.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button19.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button20.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button21.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button22.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button23.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button24.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button25.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button26.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button27.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button28.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.button29.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView1.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView2.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView3.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView4.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView5.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView6.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
			this.textView7.setOnClickListener(viewModelOnClickAndroidxDatabindingViewClick);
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
		// Observers of property id 2 are notified only after the new handler is stored and its bit
		// is set.
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	/**
	 * Marks all dirty flags as dirty.
	 */
	public void markDirtyAndRebind(){
		synchronized (this) {
			// Assigns 2 rather than OR-ing; 2 & 0x3 is non-zero, so the next pass reattaches all
			// 37 listeners.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	// dirty flag values
	/* flag mapping
        flag 0 (0x1L): clickHandler
    flag 1 (0x2L): null
	flag mapping end*/
	private ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 45 views follow the superclass's parameter order rather than slot order. For
		// example, the second argument is slot 10 and the third is slot 2, so each cast must match
		// the view type at that slot.
		super(bindingComponent, root, 0 
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[32]
            , (android.widget.Button) bindings[33]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[43]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[40]
            , (android.widget.EditText) bindings[45]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[38]
            );
		this.iconView.setTag(null);
		this.button1.setTag(null);
		this.button2.setTag(null);
		this.button3.setTag(null);
		this.button4.setTag(null);
		this.button5.setTag(null);
		this.button6.setTag(null);
		// button7 to button26 get string tags "1" through "20" instead of null, so the view passed
		// to the handler's onClick carries that text, readable with getTag().
		this.button7.setTag("1");
		this.button8.setTag("2");
		this.button9.setTag("3");
		this.button10.setTag("4");
		this.button11.setTag("5");
		this.button12.setTag("6");
		this.button13.setTag("7");
		this.button14.setTag("8");
		this.button15.setTag("9");
		this.button16.setTag("10");
		this.button17.setTag("11");
		this.button18.setTag("12");
		this.button19.setTag("13");
		this.button20.setTag("14");
		this.button21.setTag("15");
		this.button22.setTag("16");
		this.button23.setTag("17");
		this.button24.setTag("18");
		this.button25.setTag("19");
		this.button26.setTag("20");
		// button27 to button29 go back to null tags, like button1 to button6.
		this.button27.setTag(null);
		this.button28.setTag(null);
		this.button29.setTag(null);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.textView1.setTag(null);
		this.textView2.setTag(null);
		this.textView3.setTag(null);
		this.textView4.setTag(null);
		this.textView5.setTag(null);
		this.textView6.setTag(null);
		this.textView7.setTag(null);
		// setRootTag ties the root view to this binding before markDirtyAndRebind requests the
		// first pass, the one that sets the 37 click listeners.
		setRootTag(root);
		markDirtyAndRebind();
	}
	// forwards clicks to the bound handler; withHandler gives null when there is none
	public static class ClickListener implements android.view.View.OnClickListener{
		private ViewClickListener handler;
		/**
		 * Changes this shared instance, so calling it again with a new handler changes the target
		 * for every view already holding it.
		 */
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
