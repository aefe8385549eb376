/*
 * Fragment counterpart of BaseClickActivity: onCreateView returns the view built by init, then
 * runs layout and animation, and clicks are passed on by id. If init throws, the exception is
 * printed and super's view is returned instead.
 */
package com.renledor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renledor.listener.ViewClickListener;

public abstract class BaseClickFragment extends BaseFragment implements ViewClickListener {
    @Override
    public void onClick(View v) {
        click(v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        try {
            v = init(inflater, container);
            layout();
            animation();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public abstract void click(int id);
    /**
     * UI 초기화
     * 리소스 뚝딱
     */
    public abstract View init(LayoutInflater inflater, ViewGroup container);

    public abstract void layout();
    protected void animation() {}
}
