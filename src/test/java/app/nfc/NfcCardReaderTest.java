/*
 * Drives NfcCardReader directly inside a Robolectric activity. CardStub answers the transceives,
 * and a static listener records what the reader hands out. setUp starts a Host screen with NFC
 * present and enabled, builds the reader with its own command list and taps a card once, so every
 * test begins after a first read. Card reply batches end up in replies, finish codes in finishes
 * and host statuses in statuses. The tests then feed host answers through onResponse and inspect
 * the dialogs the reader leaves on the host's fragment manager.
 */
package app.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.nfc.callback.NfcEventListener;
import app.nfc.callback.ResponseListener;
import app.nfc.callback.StatusCallback;

import com.alibaba.fastjson.JSON;
import com.wl.activity.NfcActivity;
import com.wl.stubs.CardStub;
import com.wl.transitplugin.R;

import f.h.dialog.LoadingDialog;
import f.h.dialog.PaymentSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The other version's reader, played by its caller with a screen like NfcActivity as the host. */
@RunWith(RobolectricTestRunner.class)
public class NfcCardReaderTest {
    /** The host screen takes the reader's statuses, so a recreated sheet finds them again. */
    public static class Host extends NfcActivity implements StatusCallback {
        /**
         * The list is static so that the Host made by controller.recreate adds to the same list
         * the test holds through statuses. It therefore outlives each test, and setUp clears it.
         */
        static final List<String> STATUSES = new ArrayList<>();

        @Override
        public void onStatus(String statusCode, String desc) {
            // Code and description are kept together as "code:desc". A status with an empty
            // description, such as changeStep, is recorded as "changeStep:".
            STATUSES.add(statusCode + ":" + desc);
        }
    }

    private final List<String> finishes = new ArrayList<>();
    private final List<String> statuses = Host.STATUSES;
    private final List<String> replies = new ArrayList<>();
    private ActivityController<Host> controller;
    private Host activity;
    private NfcCardReader reader;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // NFC hardware, the system feature and an enabled adapter together make the screen start
        // with foreground dispatch on and no message dialog, as NfcActivityTest checks.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // The screen's own command list is empty; the commands under test belong to the reader
        // built below.
        Intent start = new Intent(app, Host.class).putExtra("title", "充值")
                .putStringArrayListExtra("commands", new ArrayList<String>());
        statuses.clear();
        controller = Robolectric.buildActivity(Host.class, start).setup();
        activity = controller.get();
        // This listener is set statically, before the reader exists. It records each reply batch
        // in replies and each finish code in finishes.
        NfcCardReader.setListener(new NfcEventListener() {
            @Override
            public void getEventMessage(ResponseListener callback, String msg) {
                replies.add(msg);
            }

            @Override
            public void setFinish(String statusCode) {
                finishes.add(statusCode);
            }
        });
        // The Host goes in both as the screen and as the third argument; the statuses asserted
        // later can only come through its onStatus.
        reader = new NfcCardReader(activity, new ArrayList<>(Arrays.asList("00A40400", "MARK")), activity);
        // One reply covers two commands. The card answers 00A40400 with 9000, while MARK uses no
        // reply and is copied into the batch as it stands, giving ["9000","MARK"].
        CardStub.answer("9000");
        reader.handleTag(CardStub.tap(true));
    }

    private static void idle() {
        // Runs the main looper's queued tasks, so posted dialog work and clicks take effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsCardAndTakesRechargeOfferThroughPaymentSheet() {
        assertEquals(Collections.singletonList("[\"9000\",\"MARK\"]"), replies);
        // Status '0' with a price makes the reader open the payment sheet instead of a message.
        // The empty list sends no further card commands.
        reader.onResponse(JSON.parseObject("{txCode:'rechargeQuery',enterpriseRechargeStatus:'0',"
                + "enterpriseRechargePrice:'59',cardNo:'31049000123',remainAmount:'12.50',"
                + "enterpriseRechargeType:'企业福利'}"), new ArrayList<String>());
        idle();
        // A rotation recreates the host screen; the restored sheet still shows the card and answers.
        controller.recreate();
        activity = controller.get();
        idle();
        // The sheet's views are read through its fields. Because the values hold after recreate,
        // the restored sheet must keep the card data across the rebuild.
        PaymentSheetDialog sheet = (PaymentSheetDialog) activity.getSupportFragmentManager().findFragmentByTag("payDialogFragment");
        assertEquals("31049000123", sheet.cardNoText.getText().toString());
        // remainAmount is shown with the unit 元 appended.
        assertEquals("12.50元", sheet.remainingSumText.getText().toString());
        assertEquals("企业福利", sheet.rechargeTypeText.getText().toString());

        RecyclerView amounts = sheet.amountList;
        // Position 1 of the amount grid holds the offered 59. Position 0 holds 49, the amount
        // NfcActivityTest sees confirmed by default.
        TextView fiftyNine = amounts.getChildAt(1).findViewById(R.id.tv_item);
        assertEquals("￥59", fiftyNine.getText().toString());
        fiftyNine.performClick();
        // A quick second tap, before the grid is drawn again, moves the choice back to 49.
        amounts.getChildAt(0).findViewById(R.id.tv_item).performClick();
        idle();
        assertEquals(R.drawable.amount_button_unselected, shadowOf(fiftyNine.getBackground()).getCreatedFromResId());
        fiftyNine.performClick();
        // Shadow of the reader's static adapter; its enabled activity shows whether dispatch is
        // on.
        ShadowNfcAdapter nfc = shadowOf(NfcCardReader.adapter);
        // The sheet turned dispatch off; a real adapter forgets the activity then.
        ReflectionHelpers.setField(nfc, "enabledActivity", null);
        sheet.confirmButton.performClick();
        idle();
        // Both statuses are gathered over the whole test, the welfare one first. changeStep, with
        // its empty description, is the one that moves the host's step display.
        assertEquals(Arrays.asList("getWelfare:领取福利", "changeStep:"), statuses);
        // Confirm reports welfareRecharge followed by the chosen amount, here 59 after the final
        // tap.
        assertEquals(Collections.singletonList("welfareRecharge59"), finishes);
        // Confirm turned dispatch back on for the host screen, so a second tap would reach it.
        assertSame(activity, nfc.getEnabledActivity());
    }

    @Test
    public void finishBatchWithAReplyOtherThan9000OrNoReplyReportsError() {
        // Two commands get two replies. The second reply is not 9000, so the batch ends in error
        // and the screen finishes.
        CardStub.answer("9000", "6A82");
        reader.onResponse(JSON.parseObject("{txCode:'finish'}"), Arrays.asList("805400000F", "805C000204"));
        assertTrue(activity.isFinishing());
        // The card is taken away before the second command.
        CardStub.answer("9000");
        reader.onResponse(JSON.parseObject("{txCode:'finish'}"), Arrays.asList("805400000F", "805C000204"));
        // Both rounds report error: a reply other than 9000 and a missing reply, where transceive
        // throws, are treated alike.
        assertEquals(Arrays.asList("error", "error"), finishes);
    }

    @Test
    public void loadingDialogShowsHintAndItsConfirmFollowsTheResult() {
        // The hint follows the title. This title gives the querying text, while the recharge title
        // below gives the recharging text.
        LoadingDialog record = LoadingDialog.newInstance("交易记录查询");
        record.showNow(activity.getSupportFragmentManager(), "loadingDialog");
        assertEquals(activity.getString(R.string.querying), record.hintText.getText().toString());
        // With type "exception", confirm reports readcard and keeps the screen open, so the card
        // can be tapped again.
        record.showResult("exception", "充值中断");
        record.confirmButton.performClick();
        idle();
        // The dialog's finish codes reach the listener set on NfcCardReader in setUp.
        assertEquals(Collections.singletonList("readcard"), finishes);
        assertFalse(activity.isFinishing());

        LoadingDialog recharge = LoadingDialog.newInstance("充值");
        recharge.showNow(activity.getSupportFragmentManager(), "loadingDialog");
        assertEquals(activity.getString(R.string.recharging), recharge.hintText.getText().toString());
        // With type "ok", the message is shown as given, and confirm then reports messageOk and
        // finishes the screen.
        recharge.showResult("ok", "已领取");
        assertEquals("已领取", recharge.messageText.getText().toString());
        recharge.confirmButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("readcard", "messageOk"), finishes);
    }
}
