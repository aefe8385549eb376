/*
 * Base for the app's framework fragments, mirroring BaseActivity. It takes context and pAct at
 * attachment, reads typed values from the arguments bundle with fixed defaults, and applies
 * background, visibility, check and colour changes to groups of views. onPause, onResume and
 * onDetach manage isPause, so onRefresh runs only on a resume after a pause.
 */
package com.renledor.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renledor.util.LoadingDialog;

import java.io.Serializable;

public abstract class BaseFragment extends Fragment {
    protected LoadingDialog customProgress = new LoadingDialog();
    /**
     * Set only in onAttach(Activity). getColor, getColorStateList and showProgress read it, so
     * they need attachment first.
     */
    protected Context context;
    /**
     * Set from getActivity() in both onAttach overloads.
     */
    protected Activity pAct;
    protected boolean isPause = false;

    protected ColorStateList getColorStateList(int colorId) {
        return ContextCompat.getColorStateList(context, colorId);
    }

    protected int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    public void showProgress(boolean flag) {
        customProgress.showProgress(context, flag);
    }

    /**
     * Reads key "EXTRA" and gives null when there are no arguments or reading throws.
     */
    protected Serializable getSerialExtra() {
        Serializable serial = null;
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle.getSerializable("EXTRA");
            }
        } catch (Exception e) {

        }
        return serial;
    }

    /**
     * Returns "" only when there is no arguments bundle; a bundle without the key gives null.
     */
    protected String getStringExtra(String key) {
        String retval = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            retval = bundle.getString(key);
        }
        return retval;
    }

    /**
     * Parses a String argument: "2.5" gives 2.5, while missing, non-string or unparsable values
     * give 0.
     */
    protected double getDoubleExtra(String key) {
        double retval = 0;
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String s = bundle.getString(key);
                retval = Double.valueOf(s);
            }
        } catch (Exception e) {

        }

        return retval;
    }

    protected int getIntExtra() {

        return getIntExtra("EXTRA");
    }

    /**
     * Same for ints: "7" gives 7, and "7.0" or a missing key gives 0.
     */
    protected int getIntExtra(String key) {
        int retval = 0;
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                String s = bundle.getString(key);
                retval = Integer.valueOf(s);
            }
        } catch (Exception e) {

        }

        return retval;
    }

    /**
     * Reads "EXTRA", unlike BaseActivity.getBoolExtra, which reads "EXTRA_BOOL". It gives false
     * without arguments or without the key.
     */
    protected boolean getBoolExtra() {
        boolean retval = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            retval = bundle.getBoolean("EXTRA", false);
        }
        return retval;
    }

    /**
     * Same result as getStringExtra("EXTRA").
     */
    protected String getStringArg() {
        String retval = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            retval = bundle.getString("EXTRA");
        }
        return retval;
    }

    /**
     * selectedView gets resId and each view in views loses its background resource, as in
     * BaseActivity.
     */
    protected void onlyOneBG(View selectedView, int resId, View... views) {
        selectedView.setBackgroundResource(resId);
        for(int i=0; i<views.length; ++i) {
            View v = views[i];
            v.setBackgroundResource(0);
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

    protected void checked(boolean isChecked, CheckBox... boxs) {
        for(int i=0; i < boxs.length; ++i) {
            CheckBox box = boxs[i];
            box.setChecked(isChecked);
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


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        pAct = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clearing the flag means a re-attached fragment starts fresh and skips onRefresh on its first
     * resume.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    protected void onRefresh() {

    }

    /**
     * onRefresh runs once for each resume that follows onPause; the first resume after creation or
     * re-attachment skips it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPause) {
            isPause = false;
            onRefresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets only pAct; context is assigned in onAttach(Activity).
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pAct = getActivity();
    }
}
