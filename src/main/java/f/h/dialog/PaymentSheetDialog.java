/*
 * Shows a half-screen bottom sheet with card details from params and a two-column grid of two
 * recharge amounts. AmountAdapter reports the chosen value into selectedAmount. NFC foreground
 * dispatch is turned off in onResume while the sheet is shown. Confirm dismisses the sheet, sends
 * "changeStep" to stepListener, turns dispatch back on through NfcCardReader's static fields and
 * reports "welfareRecharge" plus the amount. Close finishes the activity and reports "back".
 * onCreateView must supply rootView before onActivityCreated binds and fills the views.
 */
package f.h.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.wl.transitplugin.R;

import f.h.adapter.AmountAdapter;
import app.nfc.callback.NfcEventListener;
import app.nfc.callback.StatusCallback;
import app.nfc.callback.ViewCallback;
import plugin.transit.model.AmountItem;
import app.nfc.NfcCardReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    public View rootView;
    public ImageView closeButton;
    public TextView cardNoText, remainingSumText, rechargeTypeText;
    public Button confirmButton;
    public StatusCallback stepListener;
    public NfcEventListener finishListener;

    public Activity activity;
    /**
     * populateContent reads these three arrays by the same index up to amountValues.length, so the
     * other two must be at least that long. The first option starts selected, which matches
     * selectedAmount's initial value.
     */
    public String[] amountValues = {"49", "59"};
    public String[] amountLabels = {"\uffe549", "\uffe559"};
    public boolean[] amountSelected = {true, false};
    public List<AmountItem> amounts = new ArrayList<>();
    public RecyclerView amountList;

    public Map<String, String> params;
    /**
     * Holds the value, not the label, for example "59", and becomes the suffix of the confirm
     * finish code.
     */
    public String selectedAmount = amountValues[0];

    /**
     * Used when the system recreates the sheet: params come back from the arguments and
     * stepListener is the host activity, in onActivityCreated.
     */
    public PaymentSheetDialog() {
        // Takes whatever static listener NfcCardReader holds at construction time.
        finishListener = NfcCardReader.listener;
    }

    public PaymentSheetDialog(NfcEventListener listener, StatusCallback callback, Map<String, String> map) {
        stepListener = callback;
        finishListener = listener;
        params = map;
        Bundle args = new Bundle();
        // Copied into a HashMap so it can be stored as a Serializable in the arguments.
        // onActivityCreated reads it back after recreation.
        args.putSerializable("params", new HashMap<>(map));
        setArguments(args);
    }

    public int getSheetHeight() {
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int halfScreenHeight = screenHeight / 2;
        // Subtracting the floored half keeps the larger half: a 1921-pixel screen gives 961.
        return screenHeight - halfScreenHeight;
    }

    public final void populateContent() {
        // Reads the keys "cardNo", "remaining" and "rechargeType" from params.
        cardNoText.setText(params.get("cardNo"));
        remainingSumText.setText(params.get("remaining"));
        rechargeTypeText.setText(params.get("rechargeType"));
        for (int i = 0; i < amountValues.length; i++) {
            AmountItem amountItem = new AmountItem();
            amountItem.setValue(amountValues[i]);
            amountItem.setLabel(amountLabels[i]);
            amountItem.setSelected(amountSelected[i]);
            amounts.add(amountItem);
        }
        // Two columns put the two amounts side by side.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        amountList.setLayoutManager(manager);
        AmountAdapter adapter = new AmountAdapter(activity, amounts);
        amountList.setAdapter(adapter);
        adapter.setListener(new ViewCallback() {
            @Override
            public void onViewResult(View view, String result) {
                selectedAmount = result;
                Log.e("Marlo", selectedAmount);
            }
        });
    }

    public final void bindViews() {
        closeButton = rootView.findViewById(R.id.iv_close_payment);
        amountList = rootView.findViewById(R.id.rl_amount);
        cardNoText = rootView.findViewById(R.id.tv_card_no);
        remainingSumText = rootView.findViewById(R.id.tv_remaining_sum);
        rechargeTypeText = rootView.findViewById(R.id.tv_recharge_type);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // A null params means the no-argument constructor ran. Values are restored from the
        // arguments, and the host activity must implement StatusCallback or the cast throws.
        if (params == null) {
            params = (Map<String, String>) getArguments().getSerializable("params");
            stepListener = (StatusCallback) activity;
        }
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // bindViews must run first, because populateContent writes into the views it looks up.
        bindViews();
        populateContent();
    }

    @Override
    public void onClick(View view) {
        // Any other click counts as confirm. bindViews registers only the close icon and the
        // confirm button.
        if (view.getId() == R.id.iv_close_payment) {
            activity.finish();
            finishListener.setFinish("back");
        } else {
            dismiss();
            stepListener.onStatus("changeStep", "");
            // Turns back on the dispatch that onResume turned off, so card intents reach the
            // activity again.
            NfcCardReader.adapter.enableForegroundDispatch(activity,
                    NfcCardReader.pendingIntent, NfcCardReader.filters, NfcCardReader.techLists);
            // For example "welfareRecharge59".
            finishListener.setFinish("welfareRecharge" + selectedAmount);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    /* inflate view for bottom sheet dialog */
        rootView = inflater.inflate(R.layout.fragment_bottom_pay_dialog, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activity is already set here, since onActivityCreated runs before onResume.
        NfcCardReader.adapter.disableForegroundDispatch(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
    /* make the bottom sheet background transparent and expand it to half the screen height */
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // design_bottom_sheet is the Material container that holds the sheet's content.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheet = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Height and peek height are both half the screen, and STATE_EXPANDED opens the sheet
            // fully at that height.
            layoutParams.height = getSheetHeight();
            bottomSheet.setLayoutParams(layoutParams);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getSheetHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
