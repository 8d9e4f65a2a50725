package com.wl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.wl.fragment.LoadingFragment;
import com.wl.fragment.MessageDialogFragment;
import com.wl.interfaces.IDismissLoading;
import com.wl.transitplugin.R;
import com.wl.transitplugin.databinding.ActivityNfcBinding;
import com.wl.utils.NfcUtils;

/**
 * Card-reading screen. The host hands in its IEventMessage with NfcUtils.setEventMessage, then
 * starts this activity with the extras "title" (String) and "commands" (ArrayList of hex APDUs).
 */
public class NfcActivity extends AppCompatActivity implements IDismissLoading {
    private ActivityNfcBinding binding;
    private NfcUtils nfcUtils;
    private LoadingFragment loadingFragment;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNfcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        title = getIntent().getStringExtra("title");
        binding.tvTitle.setText(title);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                NfcUtils.eventMessage.setFinish("back");
            }
        });
        nfcUtils = new NfcUtils(this, getIntent().getStringArrayListExtra("commands"), this);
        // A recreated screen gets its message dialog back from the fragment manager.
        if (NfcUtils.mNfcAdapter == null && savedInstanceState == null) {
            new MessageDialogFragment(NfcUtils.eventMessage).show(getSupportFragmentManager(), "messageDialog");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NfcUtils.mNfcAdapter != null) {
            NfcUtils.mNfcAdapter.enableForegroundDispatch(this, NfcUtils.mPendingIntent, NfcUtils.mIntentFilter, NfcUtils.mTechList);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (NfcUtils.mNfcAdapter != null) {
            NfcUtils.mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * A tapped tag. The dialog is shown at once, because a lost card is reported before
     * processIntents returns and showMessage needs the dialog's views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadingFragment = LoadingFragment.newInstance(title);
        loadingFragment.showNow(getSupportFragmentManager(), "loading");
        nfcUtils.processIntents(intent);
    }

    @Override
    public void closeLoading(String type, String message) {
        // "changeStep" comes when an amount is confirmed: step two becomes the current step.
        if ("changeStep".equals(type)) {
            binding.tvLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.step_current));
            binding.tvTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.step_current));
        } else {
            loadingFragment.showMessage(type, message);
        }
    }
}
