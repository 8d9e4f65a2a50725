/*
 * Bottom-sheet dialog that shows the card number, remaining balance and recharge type from
 * rechargeInfo, and lets the user pick one of two fixed amounts in a two-column grid. GridAdapter
 * reports each tapped key through OnItemClickListener, and that key is stored in selectedAmount.
 * NFC foreground dispatch is turned off in onResume. Confirm dismisses the sheet, tells
 * iDismissLoading to change step, turns dispatch back on and sends "welfareRecharge" plus the key
 * to eventMessage. The close icon finishes the activity and sends "back".
 */
package com.wl.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.wl.adapter.GridAdapter;
import com.wl.beans.AmountInfo;
import com.wl.interfaces.IDismissLoading;
import com.wl.interfaces.IEventMessage;
import com.wl.interfaces.OnItemClickListener;
import com.wl.transitplugin.R;
import com.wl.utils.NfcUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomPayDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private ImageView ivClose;
    private RecyclerView recyclerView;
    private TextView tvCardNo, tvRemaining, tvRechargeType;
    private Button btnConfirm;
    private Activity mActivity;
    private View mRootView;
    private List<AmountInfo> dataList = new ArrayList<>();
    /**
     * keys, values and selectedStatus are parallel arrays read by index in initData.
     * selectedAmount starts as keys[0] to match the true entry at index 0, so confirming without a
     * tap sends "welfareRecharge49".
     */
    private String[] keys = {"49", "59"};
    private String[] values = {"￥49", "￥59"};
    private boolean[] selectedStatus = {true, false};
    private String selectedAmount = keys[0];
    private IDismissLoading iDismissLoading;
    private IEventMessage eventMessage;
    private Map<String, String> rechargeInfo;

    /**
     * Used when the system recreates the sheet: rechargeInfo comes back from the arguments and
     * iDismissLoading is the host activity, in onActivityCreated.
     */
    public BottomPayDialogFragment() {
        this.eventMessage = NfcUtils.eventMessage;
    }

    /**
     * Copies rechargeInfo into a HashMap in the arguments, because putSerializable needs a
     * Serializable value. A copy made by the no-arg constructor after recreation can then restore
     * it in onActivityCreated.
     */
    public BottomPayDialogFragment(IEventMessage eventMessage, IDismissLoading iDismissLoading, Map<String, String> rechargeInfo) {
        this.iDismissLoading = iDismissLoading;
        this.eventMessage = eventMessage;
        this.rechargeInfo = rechargeInfo;
        Bundle args = new Bundle();
        args.putSerializable("rechargeInfo", new HashMap<>(rechargeInfo));
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Returning a BottomSheetDialog lets onStart cast getDialog() and reach its delegate.
        return new BottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_bottom_pay_dialog, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = getActivity();
        // rechargeInfo is null only after the no-arg constructor ran. It then comes from the
        // arguments, and iDismissLoading from the host activity, which must implement
        // IDismissLoading or the cast throws.
        if (rechargeInfo == null) {
            rechargeInfo = (Map<String, String>) getArguments().getSerializable("rechargeInfo");
            iDismissLoading = (IDismissLoading) mActivity;
        }
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // initView must come first, because initData writes into the views it looks up.
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        Window window = dialog.getWindow();
        View bottomSheet = window.findViewById(R.id.design_bottom_sheet);
        // Makes the sheet container transparent so only the inflated layout's background is drawn.
        bottomSheet.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FrameLayout bottomSheetLayout = dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            // Height and peek height are both half the screen, and the state is forced to
            // expanded, so the sheet opens fully at that fixed height.
            layoutParams.height = getPeekHeight();
            bottomSheetLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            bottomSheetBehavior.setPeekHeight(getPeekHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onResume() {
        // Dispatch stays off until the confirm branch of onClick enables it again.
        super.onResume();
        /* Disable NFC reading the card foreground dispatch system */
        NfcUtils.mNfcAdapter.disableForegroundDispatch(mActivity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    protected int getPeekHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Subtracting the halved value rounds up for odd heights: 1921 - 960 = 961.
        return screenHeight - (screenHeight / 2);
    }

    private void initView() {
        ivClose = mRootView.findViewById(R.id.iv_close_payment);
        recyclerView = mRootView.findViewById(R.id.rl_amount);
        tvCardNo = mRootView.findViewById(R.id.tv_card_no);
        tvRemaining = mRootView.findViewById(R.id.tv_remaining_sum);
        tvRechargeType = mRootView.findViewById(R.id.tv_recharge_type);
        btnConfirm = mRootView.findViewById(R.id.btn_confirm);
        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void initData() {
        tvCardNo.setText(rechargeInfo.get("cardNo"));
        tvRemaining.setText(rechargeInfo.get("remaining"));
        tvRechargeType.setText(rechargeInfo.get("rechargeType"));
        // keys.length bounds the loop, so values and selectedStatus must be at least as long.
        for (int i = 0; i < keys.length; i++) {
            AmountInfo amountInfo = new AmountInfo();
            amountInfo.setKey(keys[i]);
            amountInfo.setValue(values[i]);
            amountInfo.setSelected(selectedStatus[i]);
            dataList.add(amountInfo);
        }
        GridLayoutManager manager = new GridLayoutManager(mActivity,2);
        recyclerView.setLayoutManager(manager);
        GridAdapter adapter = new GridAdapter(mActivity,dataList);
        recyclerView.setAdapter(adapter);
        // The listener gets the key, such as "59", not the display text "￥59", and that key is
        // what confirm appends to the event.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(View view, String key) {
                selectedAmount = key;
                Log.e("Yoyo", selectedAmount);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only ivClose and btnConfirm use this listener, so any other id is the confirm button.
        if (view.getId() == R.id.iv_close_payment) {
            mActivity.finish();
            /* Return to the previous screen */
            eventMessage.setFinish("back");
        } else {
            dismiss();
            iDismissLoading.closeLoading("changeStep","");
            // This undoes the disable in onResume so the next card tap reaches the activity. The
            // event then carries the chosen key, for example "welfareRecharge59".
            NfcUtils.mNfcAdapter.enableForegroundDispatch(mActivity, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
            eventMessage.setFinish("welfareRecharge" + selectedAmount);
        }

    }
}
