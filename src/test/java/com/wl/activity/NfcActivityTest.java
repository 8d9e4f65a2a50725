/*
 * Runs NfcActivity under Robolectric as a host would, through the whole card-reading flow: start,
 * tap, the host's answer and the recharge sheet. setUp hands NfcUtils an IEventMessage that
 * records finish codes and reply batches and keeps the OnUniCallListener it receives; answer()
 * uses that listener to reply as the host. Each test starts the screen with start or tapped and
 * queues card replies with CardStub.answer before each tap or batch. It idles the main looper
 * after each step so dialogs and clicks settle. Dialogs are found by their fragment tags:
 * messageDialog, loading and payDialogFragment.
 */
package com.wl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.wl.interfaces.IEventMessage;
import com.wl.interfaces.OnUniCallListener;
import com.wl.stubs.CardStub;
import com.wl.transitplugin.R;
import com.wl.utils.NfcUtils;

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

@RunWith(RobolectricTestRunner.class)
public class NfcActivityTest {
    private final List<String> finishes = new ArrayList<>();
    private final List<String> replies = new ArrayList<>();
    private OnUniCallListener host;
    private ActivityController<NfcActivity> controller;
    private NfcActivity activity;

    @Before
    public void setUp() {
        // NfcUtils holds this listener in a static field, so it is set again before each test to
        // point at this instance's lists.
        NfcUtils.setEventMessage(new IEventMessage() {
            @Override
            public void setFinish(String api) {
                finishes.add(api);
            }

            @Override
            public void getEventMessage(OnUniCallListener onUniCall, String json) {
                // Kept from the latest reply batch. answer() throws NullPointerException if no
                // batch has reached the host yet.
                host = onUniCall;
                replies.add(json);
            }
        });
    }

    private void start(boolean nfc, String title, String... commands) {
        Application app = RuntimeEnvironment.getApplication();
        // With nfc false there is no adapter, so onCreate shows the message dialog. With nfc true
        // the adapter is enabled, so onResume turns dispatch on.
        ShadowNfcAdapter.setNfcHardwareExists(nfc);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, nfc);
        if (nfc) {
            shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        }
        Intent intent = new Intent(app, NfcActivity.class).putExtra("title", title)
                .putStringArrayListExtra("commands", new ArrayList<>(Arrays.asList(commands)));
        // setup runs create, start and resume, so dispatch is already on when start returns.
        controller = Robolectric.buildActivity(NfcActivity.class, intent).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts a recharge screen and taps a card that answers its one command. */
    private void tapped() {
        start(true, "充值", "00A40400");
        // One command gets one reply, so the read completes and its batch becomes replies.get(0).
        CardStub.answer("9000");
        tap(true);
    }

    private void tap(boolean isoDep) {
        // newIntent goes through onNewIntent, which opens the loading dialog and passes the intent
        // to NfcUtils.processIntents.
        controller.newIntent(CardStub.tap(isoDep));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String params, String... commands) {
        // Replies as the host would. txCode in the JSON object names the step, and any commands
        // given go to the card next.
        host.setOnUniCall(JSON.parseObject(params), Arrays.asList(commands));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View dialogView(String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Throws NullPointerException when no fragment has the tag.
        return dialog.getDialog().findViewById(id);
    }

    private String dialogText(String tag, int id) {
        return ((TextView) dialogView(tag, id)).getText().toString();
    }

    private void click(String tag, int id) {
        dialogView(tag, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void recreate() {
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowNfcAdapter nfc() {
        // Looks the adapter up again from the current activity, so the lookup still works after
        // recreate.
        return shadowOf(NfcAdapter.getDefaultAdapter(activity));
    }

    // Start the card-reading screen.

    @Test
    public void startWithNfcTurnsDispatchOnShowsTitleAndBackArrowLeaves() {
        start(true, "余额查询", "00A40400");
        assertSame(activity, nfc().getEnabledActivity());
        assertEquals("余额查询", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The back arrow finishes the screen and reports "back" to the host.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("back"), finishes);
    }

    @Test
    public void startWithoutNfcShowsMessageWhoseConfirmReportsException() {
        start(false, "余额查询", "00A40400");
        // A rotation recreates the screen and restores the dialog, which must still answer.
        recreate();
        // Only one fragment exists after recreate: the restored message dialog. onCreate skips a
        // second one when saved state is present.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        click("messageDialog", R.id.confirm);
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("exception"), finishes);
    }

    // Read a card.

    @Test
    public void tapSendsCommandsAndHandsRepliesToHostInOrder() {
        start(true, "余额查询", "00A40400", "MARK", "805C000204");
        // Three commands get two replies. MARK uses no reply and keeps its place, so the two
        // replies land around it in order.
        CardStub.answer("6F109000", "000003E89000");
        tap(true);
        // The title 余额查询 selects the querying hint in the loading dialog.
        assertEquals(activity.getString(R.string.querying), dialogText("loading", R.id.tv_hint_info));
        assertEquals(Collections.singletonList("[\"6F109000\",\"MARK\",\"000003E89000\"]"), replies);
    }

    @Test
    public void tagWithoutIsoDepFinishesNonsupport() {
        start(true, "余额查询", "00A40400");
        // The tag has NFC-A but no IsoDep, so it is turned away before any command is sent.
        tap(false);
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("nonsupport"), finishes);
    }

    @Test
    public void cardLostMidReadShowsMessageAndConfirmAsksToReadAgain() {
        start(true, "充值", "00A40400", "805C000204");
        // Two commands get one reply. The second transceive throws, so nothing reaches the host.
        CardStub.answer("9000");
        tap(true);
        assertTrue(replies.isEmpty());
        assertEquals(View.VISIBLE, dialogView("loading", R.id.ll_message).getVisibility());
        assertEquals("充值中断，未感应到卡片 请把卡片紧贴于手机背面", dialogText("loading", R.id.tv_message_info));

        // Confirm asks for a new tap by reporting readcard and leaves the screen open.
        click("loading", R.id.btn_message_confirm);
        assertEquals(Collections.singletonList("readcard"), finishes);
        assertFalse(activity.isFinishing());
    }

    // Act on the host's answer.

    @Test
    public void errorShowsItsMessage() {
        tapped();
        // txCode error shows its message in the loading dialog and reports nothing to the host.
        answer("{txCode:'error',message:'卡片已锁定'}");
        assertEquals("卡片已锁定", dialogText("loading", R.id.tv_message_info));
        assertTrue(finishes.isEmpty());
    }

    @Test
    public void queryFinishFinishesWithSuccess() {
        tapped();
        // queryFinish needs no card work and ends the screen with success.
        answer("{txCode:'queryFinish'}");
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("success"), finishes);
    }

    @Test
    public void rechargeQueryWithOtherStatusShowsTypeAndConfirmReportsMessageOk() {
        tapped();
        // Status '1' shows enterpriseRechargeType as the message instead of opening the payment
        // sheet.
        answer("{txCode:'rechargeQuery',enterpriseRechargeStatus:'1',enterpriseRechargeType:'已领取'}");
        assertEquals("已领取", dialogText("loading", R.id.tv_message_info));

        click("loading", R.id.btn_message_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("messageOk"), finishes);
    }

    @Test
    public void intermediateBatchForwardsItsReplies() {
        tapped();
        CardStub.answer("1234", "9000");
        // txCode recharge sends its two commands and forwards their replies as a second batch,
        // replies.get(1), while the screen stays open.
        answer("{txCode:'recharge'}", "805000020B", "8052000000");
        assertEquals("[\"1234\",\"9000\"]", replies.get(1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void finishBatchSucceedsOnlyWhenEveryReplyIs9000() {
        // Three rounds run on one screen: all 9000 gives success, a 6A82 reply gives error, and a
        // missing reply gives error. The screen is already finishing after the first round, yet
        // the host can still answer.
        tapped();
        CardStub.answer("9000", "9000");
        answer("{txCode:'finish'}", "805400000F", "805C000204");
        CardStub.answer("9000", "6A82");
        answer("{txCode:'finish'}", "805400000F", "805C000204");
        // The card is taken away before the second command: no reply is no success.
        CardStub.answer("9000");
        answer("{txCode:'finish'}", "805400000F", "805C000204");
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("success", "error", "error"), finishes);
    }

    @Test
    public void finishWithChargeTypeZeroSendsNothing() {
        tapped();
        // The only queued reply is not 9000, so a sent command would end in error. Success
        // therefore shows that chargeTypeCode '0' sent nothing to the card.
        CardStub.answer("6A82");
        answer("{txCode:'finish',chargeTypeCode:'0'}", "805400000F");
        assertTrue(activity.isFinishing());
        assertEquals(Collections.singletonList("success"), finishes);
    }

    // Choose a recharge amount.

    private void openSheet() {
        tapped();
        // Status '0' with price 59 opens the payment sheet for this card.
        answer("{txCode:'rechargeQuery',enterpriseRechargeStatus:'0',enterpriseRechargePrice:'59',"
                + "cardNo:'31049000123',remainAmount:'12.50',enterpriseRechargeType:'企业福利'}");
    }

    @Test
    public void sheetShowsCardAndConfirmedChoiceGoesToHost() {
        openSheet();
        // The loading dialog is gone once the sheet is open.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading"));
        assertEquals("31049000123", dialogText("payDialogFragment", R.id.tv_card_no));
        assertEquals("12.50元", dialogText("payDialogFragment", R.id.tv_remaining_sum));
        assertEquals("企业福利", dialogText("payDialogFragment", R.id.tv_recharge_type));

        RecyclerView amounts = (RecyclerView) dialogView("payDialogFragment", R.id.rl_amount);
        // Position 1 of the grid holds the offered ￥59; position 0 holds ￥49.
        TextView fiftyNine = amounts.getChildAt(1).findViewById(R.id.tv_item);
        assertEquals("￥59", fiftyNine.getText().toString());
        fiftyNine.performClick();
        // A quick second tap, before the grid is drawn again, moves the choice back to 49.
        amounts.getChildAt(0).findViewById(R.id.tv_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.amount_button_unselected, shadowOf(fiftyNine.getBackground()).getCreatedFromResId());
        fiftyNine.performClick();
        // The sheet turned dispatch off; a real adapter forgets the activity then.
        ReflectionHelpers.setField(nfc(), "enabledActivity", null);
        click("payDialogFragment", R.id.btn_confirm);
        // Confirm reports welfareRecharge followed by the selected amount.
        assertEquals(Collections.singletonList("welfareRecharge59"), finishes);
        assertSame(activity, nfc().getEnabledActivity());
        int current = ContextCompat.getColor(activity, R.color.step_current);
        // changeStep reaches closeLoading, which colours step two as current. The screen stays
        // open for the second tap.
        assertEquals(current, ((ColorDrawable) activity.findViewById(R.id.tv_two).getBackground()).getColor());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmWithoutChoiceTakesFirstAmountAndCloseGoesBack() {
        openSheet();
        // A rotation recreates the screen; the restored sheet still shows the card and answers.
        recreate();
        assertEquals("31049000123", dialogText("payDialogFragment", R.id.tv_card_no));
        click("payDialogFragment", R.id.btn_confirm);
        // No amount was chosen, so confirm takes the first one, 49.
        assertEquals(Collections.singletonList("welfareRecharge49"), finishes);
        int current = ContextCompat.getColor(activity, R.color.step_current);
        assertEquals(current, ((ColorDrawable) activity.findViewById(R.id.tv_two).getBackground()).getColor());

        // tapped starts a fresh screen, while finishes keeps what the first part recorded.
        openSheet();
        // The close icon leaves like the back arrow: it finishes the screen and reports back.
        click("payDialogFragment", R.id.iv_close_payment);
        assertTrue(activity.isFinishing());
        assertEquals(Arrays.asList("welfareRecharge49", "back"), finishes);
    }
}
