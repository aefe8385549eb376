/*
 * Static UI helpers for drawables, the soft keyboard, list dialogs, toasts and Glide image
 * loading. Every image load goes through one shared RequestManager built from the application
 * context, caches with DiskCacheStrategy.ALL and sets a placeholder. Most loads also sign the
 * cache key with AppGlobals.sessionId, so a new session id makes older cached images miss. Toasts
 * replace each other through one static field.
 */
package com.renledor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import app.image.transform.CropCircleTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.EmptySignature;
import com.bumptech.glide.signature.ObjectKey;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.renledor.R;
import com.renledor.listener.BoolListener;

public class ViewUtils {
    public static Drawable getDrawable2(Context context, int id) {
        // Context.getDrawable exists only from API 21. Older devices fall back to the Resources
        // method.
        if (Build.VERSION.SDK_INT >= 21)
            return context.getDrawable(id);
        else {
            return context.getResources().getDrawable(id);
        }
    }

    private static RequestManager glideManager;

    /**
     * Created on first use and reused afterwards. Because it is bound to the application context,
     * requests follow the application lifecycle rather than any activity's.
     */
    private static RequestManager getGlideManager() {
        if (glideManager == null)
            glideManager = Glide.with(AppGlobals.appContext);
        return glideManager;
    }

    public static void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) AppGlobals.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText's window token selects the window whose keyboard is hidden. Flags 0 request
        // no special hide behaviour.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showListDialog(Context context, CharSequence[] options, CharSequence title, DialogInterface.OnClickListener clickListener) {
        // The click listener receives the index of the chosen entry in options.
        new AlertDialog.Builder(context)
                .setItems(options, clickListener)
                .setTitle(title).show();
    }

    public static void loadCircleImage(ImageView iv, String url) {
        // A defaultId of 0 means no placeholder was given, and the overload then substitutes a
        // transparent colour.
        loadCircleImage(iv, url, 0);
    }

    public static void loadCircleImage(ImageView iv, String url, int defaultId) {
        // CenterCrop runs first and fills the target size, then the circle is cut from that
        // cropped bitmap.
        MultiTransformation t = new MultiTransformation<>(new CenterCrop(), new CropCircleTransformation());
        getGlideManager()
                .load(url)
                .dontAnimate()
                .placeholder(defaultId == 0 ? R.color.transparent : defaultId)
                .apply(RequestOptions.bitmapTransform(t))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(AppGlobals.sessionId))
                .into(iv);
    }

    public static void loadRoundedImage(ImageView iv, String url) {
        loadRoundedImage(iv, url, 0);
    }

    public static void loadRoundedImage(ImageView iv, String url, int defaultId) {

        // Same pipeline as the circle load, but with rounded corners built from radius 30 and
        // margin 0, and R.drawable.noimage as the default placeholder.
        MultiTransformation t = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(30, 0));
        getGlideManager()
                .load(url)
                .dontAnimate()
                .placeholder(defaultId == 0 ? R.drawable.noimage : defaultId)
                .apply(RequestOptions.bitmapTransform(t))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(AppGlobals.sessionId))
                .into(iv);
    }


    public static void loadImage(ImageView iv, String url) {
        // Uses a transparent placeholder, the session signature and no result listener.
        loadImage(iv, url, 0, true, null);
    }

    public static void loadImage(ImageView iv, String url, int defaultId, boolean crossFade, BoolListener resultListener) {
        // With a listener, a loading dialog stays up while the request runs, and the listener
        // learns whether the load succeeded.
        if (resultListener != null) {
            LoadingDialog dialog = new LoadingDialog();
            dialog.showProgressDialog(iv.getContext(), true, true);
            getGlideManager()
                    .load(url)
                    .dontAnimate()
                    .thumbnail(0.3f)
                    .placeholder(defaultId == 0 ? R.color.transparent : defaultId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature((crossFade ? new ObjectKey(AppGlobals.sessionId) : EmptySignature.obtain()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Dismisses the progress shown before the request started.
                            dialog.showProgress(iv.getContext(), false);
                            showToast(AppGlobals.appContext.getString(R.string.image_loading_fail));
                            resultListener.onResult(false);
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            dialog.showProgress(iv.getContext(), false);
                            resultListener.onResult(true);
                            // Returning false lets Glide still place the drawable into iv.
                            return false;
                        }
                    })
                    .into(iv);
        } else {
            getGlideManager()
                    .load(url)
                    .dontAnimate()
                    .thumbnail(0.3f)
                    .placeholder(defaultId == 0 ? R.color.transparent : defaultId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .signature((crossFade ? new ObjectKey(AppGlobals.sessionId) : EmptySignature.obtain()))
                    .into(iv);
        }

    }

    public static void loadImage(ImageView iv, String url, BoolListener listener) {
        loadImage(iv, url, 0, true, listener);
    }

    public static void loadImage(ImageView iv, String url, boolean crossFade) {
        loadImage(iv, url, 0, crossFade, null);
    }

    public static void loadWaitingImage(ImageView iv, String url) {

        // Same as loadRoundedImage, except the placeholder is always R.drawable.img_wait.
        MultiTransformation t = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(30, 0));
        getGlideManager()
                .load(url)
                .dontAnimate()
                .placeholder(R.drawable.img_wait)
                .apply(RequestOptions.bitmapTransform(t))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .signature(new ObjectKey(AppGlobals.sessionId))
                .into(iv);
    }

    /**
     * Holds the most recently shown toast so the next call can cancel it.
     */
    private static Toast lastToast;

    public static void showToast(int stringId) {
        showToast(AppGlobals.appContext.getString(stringId));
    }

    public static void showToast(String str) {
        if (lastToast != null) {
            // Cancelling first stops messages from queueing, so only the newest toast is visible.
            lastToast.cancel();
        }
        lastToast = Toast.makeText(AppGlobals.appContext, str, Toast.LENGTH_SHORT);
        // The system toast offset is looked up but not applied to the toast.
        int topIndex = Resources.getSystem().getIdentifier("toast_y_offset", "dimen", "android");
        int customTopParam = AppGlobals.appContext.getResources().getDimensionPixelOffset(topIndex);
        lastToast.show();
    }


}
