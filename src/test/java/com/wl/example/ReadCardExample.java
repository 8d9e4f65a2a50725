/*
 * Walks through a full recharge as a host app, printing instead of asserting. The IEventMessage
 * handed to NfcUtils prints each outcome and reply batch and keeps the OnUniCallListener, which
 * the test then uses to answer as the host. A first tap reads the card, and the host answers with
 * a recharge offer. The amount is picked and confirmed on the payment sheet. A second tap reads
 * the card again, and the host sends the finishing commands.
 */
package com.wl.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wl.activity.NfcActivity;
import com.wl.interfaces.IEventMessage;
import com.wl.interfaces.OnUniCallListener;
import com.wl.stubs.CardStub;
import com.wl.transitplugin.R;
import com.wl.utils.NfcUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Plays the host app: `mvn -B test -Dtest=ReadCardExample`. Hands in an IEventMessage that prints
 * what it gets, starts the card-reading screen, taps a card, takes the recharge offer, picks ￥59,
 * taps again and finishes the recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadCardExample {
    /**
     * Set by the first reply batch; every host answer goes through it.
     */
    private OnUniCallListener plugin;

    @Test
    public void rechargeFlow() {
        NfcUtils.setEventMessage(new IEventMessage() {
            @Override
            public void setFinish(String api) {
                System.out.println("host: outcome " + api);
            }

            @Override
            public void getEventMessage(OnUniCallListener onUniCall, String json) {
                System.out.println("host: card replies " + json);
                plugin = onUniCall;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        Intent start = new Intent(app, NfcActivity.class).putExtra("title", "充值")
                .putStringArrayListExtra("commands", new ArrayList<>(Arrays.asList("00A40000023F01", "805C000204")));
        ActivityController<NfcActivity> screen = Robolectric.buildActivity(NfcActivity.class, start).setup();

        System.out.println("card tapped");
        // One reply is queued for each of the two start commands.
        CardStub.answer("6F0A84083F01000000009000", "000004B09000");
        screen.newIntent(CardStub.tap(true));
        idle();
        // Status '0' with price 59 opens the payment sheet, and the empty list sends no further
        // commands.
        plugin.setOnUniCall(JSON.parseObject("{txCode:'rechargeQuery',enterpriseRechargeStatus:'0',"
                + "enterpriseRechargePrice:'59',cardNo:'31049000123',remainAmount:'12.00',"
                + "enterpriseRechargeType:'企业福利'}"), new ArrayList<String>());
        idle();

        DialogFragment sheet = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("payDialogFragment");
        RecyclerView amounts = sheet.getDialog().findViewById(R.id.rl_amount);
        System.out.println("amount ￥59 chosen and confirmed");
        // Position 1 of the amount grid is ￥59. Confirm then reports welfareRecharge59 and turns
        // dispatch back on, so the second tap reaches the screen.
        amounts.getChildAt(1).findViewById(R.id.tv_item).performClick();
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        System.out.println("card tapped again");
        // Four replies are queued: two for the start commands read on this tap and two for the
        // finishing commands sent next.
        CardStub.answer("6F0A84083F01000000009000", "000004B09000", "9000", "9000");
        screen.newIntent(CardStub.tap(true));
        idle();
        // The finish answer carries two commands, which use the last two queued replies.
        plugin.setOnUniCall(JSON.parseObject("{txCode:'finish',chargeTypeCode:'1'}"),
                Arrays.asList("805000020B0100001700000000000000", "805200000B20261217120000"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
