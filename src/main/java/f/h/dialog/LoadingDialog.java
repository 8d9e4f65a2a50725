/*
 * Shows a non-cancelable progress dialog whose hint text depends on the title. showResult swaps
 * the progress layout for a message panel, and the confirm button then reports a finish code to
 * NfcCardReader.listener. The title comes from the arguments in onCreate, before onCreateView
 * calls bindViews, which reads it. onStart then sets the window to 90% of the screen width.
 */
package f.h.dialog;

import android.app.Activity;
import android.app.Dialog;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wl.transitplugin.R;

import app.nfc.NfcCardReader;

import java.util.Objects;

public class LoadingDialog extends DialogFragment implements View.OnClickListener {

    public View rootView;
    public TextView hintText, messageText;
    public LinearLayout loadingLayout, messageLayout;
    public Button confirmButton;
    public Activity activity;
    public String title;
    /**
     * Set by showResult and read by onClick. It is still null if confirm is pressed before any
     * result, which then takes the non-exception branch.
     */
    public String status;

    public LoadingDialog() {
    }


    public static LoadingDialog newInstance(String title) {
        LoadingDialog fragment = new LoadingDialog();
        // Supply the title as an argument.
        Bundle args = new Bundle();
        // Stored in the arguments so onCreate can read it back, also after the system recreates
        // the fragment.
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }


    public final Point getScreenSize() {
        Point point = new Point();
        // Throws NullPointerException when the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }


    public final void bindViews() {
        loadingLayout = rootView.findViewById(R.id.ll_loading);
        messageLayout = rootView.findViewById(R.id.ll_message);
        hintText = rootView.findViewById(R.id.tv_hint_info);
        messageText = rootView.findViewById(R.id.tv_message_info);
        confirmButton = rootView.findViewById(R.id.btn_message_confirm);
        confirmButton.setOnClickListener(this);
        // Only the two titles compared here select the querying hint. Any other title, null
        // included, shows the recharging text.
        if ("余额查询".equals(title) || "交易记录查询".equals(title)) {
            hintText.setText(R.string.querying);
        } else {
            hintText.setText(R.string.recharging);
        }
    }

    public void showResult(String action, String message) {
        // "getWelfare" closes the dialog without showing the panel and leaves status unchanged.
        if ("getWelfare".equals(action)) {
            dismiss();
            return;
        }
        status = action;
        loadingLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        messageText.setText(message);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Back presses and outside touches do not close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);


    }

    @Override
    public void onClick(View view) {
        dismiss();
        // "exception" reports "readcard" and keeps the activity open. Any other status finishes
        // the activity and reports "messageOk".
        if ("exception".equals(status)) {
            NfcCardReader.listener.setFinish("readcard");
        } else {
            activity.finish();
            NfcCardReader.listener.setFinish("messageOk");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here because the style must be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background so that only the inflated layout's own drawables show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        rootView = inflater.inflate(R.layout.fragment_loading, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        Point point = getScreenSize();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置 dialog 的宽
        params.width = (int) (point.x * 0.9);
        // On a screen 1080 pixels wide, the width becomes 972. The height keeps the window's
        // existing value.
        window.setAttributes(params);

    }
}
