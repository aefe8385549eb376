/*
 * Shows a picture from the "small" and "big" string extras. The small image loads first, and the
 * big image loads into its own view. Once the big load reports success, the small view is hidden.
 * Each opening also bumps a picture counter kept in prefs.
 */
package com.renledor.act;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ImageViewBinding;
import com.renledor.listener.BoolListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DebugLog;

public class ImageViewActivity extends BaseClickActivity{
	private ImageViewBinding binding;


	@Override
	public void init() {
		binding = DataBindingUtil.setContentView(ImageViewActivity.this, R.layout.activity_image);
		binding.setActivity(ImageViewActivity.this);
	}

	@Override
	public void layout() {

		String path = getStringExtra("small");
		String bigimgPath = getStringExtra("big");
		// The screen fails with a toast only when both extras are empty. If just one is empty, it
		// still proceeds.
		if(path.equals("") && bigimgPath.equals("")){
			AppGlobals.toaster.showToast(getResources().getString(R.string.picture_fail));
			finish();
		}else{
			int addCash = AppGlobals.prefs.getOpenCount();
			DebugLog.log("openpiccount : ", addCash);
			// Both branches store count + 1, so every opening increments the counter, for example
			// 5 becomes 6.
			if((addCash) % 5 == 0){
				AppGlobals.prefs.setOpenCount(addCash+1);
			}else{
				AppGlobals.prefs.setOpenCount(addCash+1);
			}
			AppGlobals.toaster.loadImage(binding.imgSmall, path);
			AppGlobals.toaster.loadImage(binding.imgBig, bigimgPath,new BoolListener() {
				@Override
				public void onResult(boolean result) {
					// If the big load fails, the small image stays visible as the fallback.
					if(result) {
						binding.imgSmall.setVisibility(View.GONE);
					}
				}
			});
		}

	}


	@Override
	public void click(int vid) {

	}
}
