/*
 * Centered, non-cancelable dialog with one confirm button; tapping it finishes the host activity
 * and sends "exception" to its IEventMessage. It follows BaseDialogFragment's order: getLayoutId
 * supplies the layout, findViewById fetches the button, and setListener attaches the handler.
 */
package com.wl.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.wl.interfaces.IEventMessage;
import com.wl.transitplugin.R;
import com.wl.utils.NfcUtils;

import java.util.Objects;

public class MessageDialogFragment extends BaseDialogFragment {
    private Button confirmButton;
    private IEventMessage eventMessage;

    /**
     * Used when the system recreates the dialog; it reports to the host's IEventMessage again.
     */
    public MessageDialogFragment() {
        this(NfcUtils.eventMessage);
    }

    public MessageDialogFragment(IEventMessage eventMessage) {
        this.eventMessage = eventMessage;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomDialog);
    }

    /**
     * Keep the position of the imported DialogFragment in the middle
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // A missing dialog or window fails right here rather than later.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before content is set, which is why it sits in
        // onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_dialog;
    }

    @Override
    protected void setListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
                eventMessage.setFinish("exception");
            }
        });
    }

    @Override
    protected void findViewById() {
        // BaseDialogFragment calls this before setListener; without it, confirmButton would still
        // be null there.
        confirmButton = mRootView.findViewById(R.id.confirm);
    }

    @Override
    protected void getParameters() {

    }

}
