/*
 * Base for the app's activities. onCreate records the activity as context and pAct, getters read
 * typed values from the launching intent with fixed defaults, and helpers apply background,
 * visibility, check and text-colour changes to any number of views. onPause and onResume keep an
 * isPause flag, so onRefresh runs only on a resume that follows a pause. Every pause, resume and
 * destroy is passed on to lifecycleHooks, and the fragment helpers use the framework fragment
 * manager.
 */
package com.renledor.base;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renledor.util.LoadingDialog;

import java.io.Serializable;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * One loader per activity, shown and hidden through showProgress.
     */
    protected LoadingDialog customProgress = new LoadingDialog();
    /**
     * Both stay null until onCreate runs, so helpers that read context, such as getColorRes and
     * showProgress, need onCreate first.
     */
    protected Context context;
    protected BaseActivity pAct;
    /**
     * isFirstFocus is cleared on the first focus change and never set again; isPause controls when
     * onRefresh runs.
     */
    protected boolean isFirstFocus = true, isPause = false;
    /**
     * Receives destroy, pause and resume, each after the matching super call.
     */
    protected LifecycleCallbacks lifecycleHooks = new LifecycleCallbacks();


    protected void setBG(int color, View... views) {
        for(int i=0; i<views.length; ++i)
            views[i].setBackgroundColor(color);
    }

    public void showProgress(boolean isShow) {

        customProgress.showProgress(context, isShow);
    }
    /**
     * commit schedules the transaction rather than running it at once, so the fragment may not be
     * attached yet when this returns.
     */
    public void fragAdd(int id, Fragment f) {
        getFragmentManager().beginTransaction()
                .add(id, f)
                .commit();
    }
    public void fragReplace(int id, Fragment f) {
        getFragmentManager().beginTransaction()
                .replace(id, f)
                .commit();
    }
    /**
     * Unlike fragReplace, this puts the transaction on the back stack, so Back restores the
     * replaced fragment.
     */
    public void fragReplaceAddToStack(int id, Fragment f) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(id, f);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns "" when there is no intent or no extras. When extras exist but lack "EXTRA", the
     * result is null, not "".
     */
    public String getStringExtra() {
        Intent intent = getIntent();
        String str = "";
        if (intent != null && intent.getExtras() != null) {
            str = intent.getStringExtra("EXTRA");
        }
        return str;
    }

    /**
     * Reads "EXTRA_BOOL", not "EXTRA", and gives false when the intent, its extras or the key is
     * missing.
     */
    public boolean getBoolExtra() {
        Intent intent = getIntent();
        boolean result = false;
        if (intent != null && intent.getExtras() != null) {
            result = intent.getBooleanExtra("EXTRA_BOOL", false);
        }
        return result;
    }

    public int getIntExtra() {

        return getIntExtra("EXTRA");
    }

    /**
     * The value must be stored as a String and is parsed: "42" gives 42. A missing key, "4.2" or
     * an int-typed extra fails, and the swallowed exception leaves 0.
     */
    public int getIntExtra(String key) {
        int retval = 0;
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                String s = intent.getStringExtra(key);
                retval = Integer.valueOf(s);
            }
        } catch (Exception e) {

        }
        return retval;
    }

    /**
     * Same scheme for doubles: "3.5" gives 3.5, and anything missing or unparsable gives 0.
     */
    public double getDoubleExtra(String key) {
        double retval = 0;
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                String s = intent.getStringExtra(key);
                retval = Double.valueOf(s);
            }
        } catch (Exception e) {

        }
        return retval;
    }

    /**
     * Reads "EXTRA_SERIAL" and gives null when it is absent or when reading it throws.
     */
    public Serializable getSerialExtra() {
        Serializable serial = null;
        try {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                return intent.getSerializableExtra("EXTRA_SERIAL");
            }
        } catch (Exception e) {

        }
        return serial;
    }

    public String getStringExtra(String key) {
        Intent intent = getIntent();
        String str = "";
        if (intent != null && intent.getExtras() != null) {
            str = intent.getStringExtra(key);
        }
        return str;
    }

    /**
     * selectedView gets resId and each view in views has its background resource cleared with 0.
     * Only selectedView keeps the background, unless it is also passed among views.
     */
    protected void onlyOneBG(View selectedView, int resId, View... views) {
        selectedView.setBackgroundResource(resId);
        for(int i=0; i<views.length; ++i) {
            View v = views[i];
            v.setBackgroundResource(0);
        }
    }

    protected void gone(View... views) {
        for(int i=0; i<views.length; ++i) {
            View v = views[i];
            v.setVisibility(View.GONE);
        }
    }

    protected void visible(View... views) {
        for(int i=0; i<views.length; ++i) {
            View v = views[i];
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void invisible(View... views) {
        for(int i=0; i<views.length; ++i) {
            View v = views[i];
            v.setVisibility(View.INVISIBLE);
        }
    }

    protected void checked(boolean isChecked, CheckBox... boxs) {
        for(int i=0; i < boxs.length; ++i) {
            CheckBox box = boxs[i];
            box.setChecked(isChecked);
        }
    }

    protected void setTextColor(int color, TextView... views) {
        for(int i=0; i<views.length; ++i) {
            TextView v = views[i];
            v.setTextColor(color);
        }
    }

    protected void setTextColorStateList(ColorStateList stateList, TextView... views) {
        for(int i=0; i<views.length; ++i) {
            TextView v = views[i];
            v.setTextColor(stateList);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected int getColorRes(int resId) {
        return ContextCompat.getColor(context, resId);
    }

    protected ColorStateList getColorStateListRes(int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        pAct = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lifecycleHooks.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        lifecycleHooks.pause();
    }

    protected void onRefresh() {

    }

    /**
     * On first launch isPause is false, so nothing is refreshed. After leaving and coming back,
     * onPause has set it to true and onRefresh runs once, while lifecycleHooks.resume runs on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPause) {
            isPause = false;
            onRefresh();
        }
        lifecycleHooks.resume();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirstFocus) {
            isFirstFocus = false;
        }
    }
}
