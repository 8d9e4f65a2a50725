/*
 * Base for non-cancelable dialog fragments. onCreateView inflates the layout from getLayoutId,
 * then calls findViewById, setListener and getParameters in that order, so a subclass can wire
 * listeners on views it fetched one step earlier.
 */
package com.wl.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mActivity;
    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        findViewById();
        setListener();
        getParameters();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mActivity stays null until this runs, so handlers that use it depend on this step.
        mActivity = getActivity();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    protected abstract int getLayoutId();

    protected abstract void getParameters();

    protected abstract void findViewById();

    protected abstract void setListener();

}
