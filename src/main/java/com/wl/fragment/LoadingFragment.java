/*
 * Progress dialog that can turn into a message box. Created with the title "余额查询", it shows the
 * querying hint; any other or missing title shows the recharging hint. showMessage either
 * dismisses it for "getWelfare", or hides the loading row, shows the message row with the given
 * text and keeps rechargeType. The confirm button dismisses it, then uses that kept type to send
 * "readcard" to NfcUtils.eventMessage, or to finish the activity and send "messageOk".
 */
package com.wl.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.wl.transitplugin.R;
import com.wl.utils.NfcUtils;

import java.util.Objects;

public class LoadingFragment extends DialogFragment implements View.OnClickListener {
    private static final String ARG_TITLE = "title";
    private String title;
    private View rootView;
    private Activity mActivity;
    private LinearLayout llLoading, llMessage;
    private TextView tvHintInfo, tvMessageInfo;
    private Button btnConfirm;
    private String rechargeType;

    /**
     * Passing the title through arguments keeps it when the system recreates the fragment;
     * onCreate reads it back.
     */
    public static LoadingFragment newInstance(String title) {
        LoadingFragment loadingFragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        loadingFragment.setArguments(args);
        return loadingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or window, the width is left unchanged.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        Point size = getScreenSize();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the screen, truncated: a 1080-pixel screen gives (int) 972.0 = 972.
        params.width = (int) (size.x * 0.9);
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* Removes the window background of a DialogFragment */
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        initView();
        return rootView;
    }

    private void initView() {
        llLoading = rootView.findViewById(R.id.ll_loading);
        llMessage = rootView.findViewById(R.id.ll_message);
        tvHintInfo = rootView.findViewById(R.id.tv_hint_info);
        tvMessageInfo = rootView.findViewById(R.id.tv_message_info);
        btnConfirm = rootView.findViewById(R.id.btn_message_confirm);
        btnConfirm.setOnClickListener(this);
        if ("余额查询".equals(title)) {
            tvHintInfo.setText(R.string.querying);
        } else {
            tvHintInfo.setText(R.string.recharging);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    public void showMessage(String rechargeType, String messageInfo) {
        // For "getWelfare", rechargeType is left unchanged. Any other type, null included,
        // switches to message mode. The rows exist only after onCreateView, so calling this
        // earlier throws a NullPointerException.
        if ("getWelfare".equals(rechargeType)) {
            dismiss();
        } else {
            this.rechargeType = rechargeType;
            llLoading.setVisibility(View.GONE);
            llMessage.setVisibility(View.VISIBLE);
            tvMessageInfo.setText(messageInfo);
        }
    }

    private Point getScreenSize() {
        Point screenSize = new Point();
        // A detached fragment fails here with a NullPointerException.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getSize(screenSize);
        return screenSize;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // rechargeType is set only on showMessage's message path; while it is still null, the else
        // branch finishes the activity.
        if ("exception".equals(rechargeType)) {
            NfcUtils.eventMessage.setFinish("readcard");
        } else {
            mActivity.finish();
            NfcUtils.eventMessage.setFinish("messageOk");
        }
    }
}
