/*
 * Talks to ISO-DEP smart cards over NFC by sending hex-encoded APDU commands and reporting the hex
 * replies through the static listener. The constructor gets the default adapter, opening the NFC
 * settings when it is off, and fills the static pending intent and filters for the host activity's
 * foreground dispatch. handleTag connects to a discovered card, sends the initial codes, and
 * passes the JSON array of replies to listener.getEventMessage together with this reader. The
 * listener answers through onResponse, which finishes, shows a payment dialog, or sends another
 * batch to the same card. setListener has to run before the first tag, since handleTag and
 * onResponse use listener without a null check.
 */
package app.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.nfc.callback.NfcEventListener;
import app.nfc.callback.ResponseListener;
import app.nfc.callback.StatusCallback;
import f.h.dialog.PaymentSheetDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NfcCardReader implements ResponseListener {

    /**
     * Gives the context for the adapter and pending intent, is finished when a flow ends, and
     * hosts the payment dialog.
     */
    public AppCompatActivity activity;
    /**
     * Commands sent on first contact in handleTag; letter-only entries are echoed into the results
     * instead of being sent.
     */
    public ArrayList<String> codes;
    public StatusCallback callback;

    /**
     * Static, so each new reader overwrites the values left by the previous one.
     */
    public static IntentFilter[] filters;
    public static String[][] techLists;
    public static PendingIntent pendingIntent;
    /**
     * Null when the device has no NFC hardware.
     */
    public static NfcAdapter adapter;

    /**
     * Set by handleTag for each new card and reused by transceiveAll from onResponse, so later
     * batches reach the same card.
     */
    public IsoDep isoDep;
    public static NfcEventListener listener;

    public NfcCardReader(AppCompatActivity activity, ArrayList<String> codes,
            StatusCallback callback) {
        // activity is assigned before the two calls below because both read it.
        this.activity = activity;
        this.callback = callback;
        this.codes = codes;
        adapter = initNfcAdapter();
        setupForegroundDispatch();
    }

    // =======================================常用方法================================

    /**
     * 将十六进制hex字符串转换成字节数组
     */
    public static byte[] hexToBytes(String hex) {
        // Null or empty input yields null rather than an empty array.
        if (hex == null || hex.equals("")) {
            return null;
        } else {
            // Uppercased because hexCharValue only looks up uppercase digits.
            hex = hex.toUpperCase();
            // Odd lengths round down, so for "ABC" only "AB" is converted and the trailing C is
            // never read.
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] d = new byte[length]; // 转换后的字节数组
            for (int i = 0; i < length; i++) {
                int p = 2 * i;
                // The high nibble is shifted left four and ORed with the low one: "A4" gives 10 <<
                // 4 | 4 = 164, stored as byte 0xA4.
                d[i] = (byte) (hexCharValue(hexChars[p]) << 4 | hexCharValue(hexChars[p + 1]));
            }
            return d;
        }
    }

    /**
     * 设置监听
     */
    public static void setListener(NfcEventListener listener) {
        NfcCardReader.listener = listener;
    }

    public static byte hexCharValue(char hexChar) {
        // The position in the digit string is the nibble value; a character outside it gives -1.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    // ===========================继承执行方法===========================

    @Override
    public void onResponse(JSONObject res, List<String> unboundTransaction) {
        String txCode = res.getString("txCode");
        String chargeTypeCode = res.getString("chargeTypeCode");

        // An "error" instruction forwards its message as an "exception" status without touching
        // the card.
        if ("error".equals(txCode)) {
            String msg = res.getString("message");
            callback.onStatus("exception", msg);
        } else if ("queryFinish".equals(txCode)) {
            activity.finish();
            listener.setFinish("success");
        } else if ("rechargeQuery".equals(txCode)) {
            // A "0" status shows a payment dialog with the amount, card number and balance,
            // sharing this reader's listener and callback.
            if ("0".equals(res.getString("enterpriseRechargeStatus"))) {
                Map<String, String> mapBean = new HashMap<>();
                mapBean.put("amount", "￥" + res.getString("enterpriseRechargePrice"));
                mapBean.put("cardNo", res.getString("cardNo"));
                mapBean.put("remaining", res.getString("remainAmount") + "元");
                mapBean.put("rechargeType", res.getString("enterpriseRechargeType"));

                callback.onStatus("getWelfare", "领取福利");
                PaymentSheetDialog dialogFragment = new PaymentSheetDialog(listener, callback, mapBean);
                dialogFragment.show(activity.getSupportFragmentManager(), "payDialogFragment");
            } else {
                String message = res.getString("enterpriseRechargeType");
                callback.onStatus("ok", message);
            }
        } else {
            // A "finish" with charge type "0" closes at once and reports success without sending
            // any commands.
            if ("0".equals(chargeTypeCode) && "finish".equals(txCode)) {
                activity.finish();
                listener.setFinish("success");
            } else {
                // Every other case sends the supplied commands, in order, to the card connected in
                // handleTag.
                List<String> data = transceiveAll(unboundTransaction);

                if ("finish".equals(txCode)) {
                    // Starts true, so an empty batch counts as success. Every entry must be
                    // exactly "9000", and a letter-only marker also counts as a mismatch. A failed
                    // transceive leaves data shorter, which is an error too.
                    boolean allTheSame = true;

                    if (data != null) {
                        for (String s : data) {
                            allTheSame = "9000".equals(s);
                            if (!allTheSame) break;
                        }
                    }

                    // The screen closes before the result is reported, on both outcomes.
                    activity.finish();
                    // Success also needs one entry per command: with three commands where the
                    // second transceive throws, data holds two entries and the result is "error".
                    if (allTheSame && data.size() == unboundTransaction.size()) {
                        listener.setFinish("success");
                    } else {
                        listener.setFinish("error");
                    }
                } else {
                    // A non-final batch is forwarded only when every command produced an entry; on
                    // a failure transceiveAll has already reported the exception.
                    if (data.size() == unboundTransaction.size()) {
                        listener.getEventMessage(this, JSON.toJSONString(data));
                    }
                }
            }
        }
    }

    // ============================内部执行方法=============================

    public final NfcAdapter initNfcAdapter() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) return null;
        // A disabled adapter opens the system NFC settings but is still returned, so it may not be
        // usable yet.
        if (!nfcAdapter.isEnabled()) {
            // 未开启，跳转到设置页面
            Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
            activity.startActivity(setNfc);
        }
        return nfcAdapter;
    }

    /**
     * 执行所有需要的apdu
     */
    public final List<String> transceiveAll(List<String> apduCodes) {
        List<String> data = new ArrayList<>();
        for (String apdu : apduCodes) {
            // matches() needs the whole string to fit, so only strings made of letters alone are
            // copied straight into the results.
            if (apdu.matches("^[a-zA-Z]*")) {
                data.add(apdu);
            } else {
                try {
                    byte[] transceive = isoDep.transceive(hexToBytes(apdu));
                    // Replies are re-encoded as uppercase hex, so status bytes 0x90 0x00 become
                    // "9000".
                    data.add(bytesToHex(transceive));
                } catch (IOException e) {
                    e.printStackTrace();
                    // 充值异常
                    callback.onStatus("exception", "充值中断，未感应到卡片 " + "请把卡片紧贴于手机背面");
                }
            }
        }
        return data;
    }

    /**
     * 获取NFC意图
     */
    public final void setupForegroundDispatch() {
        // Reopens the same activity class with SINGLE_TOP, so a tag intent reaches the running
        // instance instead of starting a new one.
        pendingIntent =
                PendingIntent.getActivity(activity, 0, new Intent(activity,
                        activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // 初始化IntentFilter
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }

        filters = new IntentFilter[] { ndef, tagDetected };
        techLists = null;
    }

    public void handleTag(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        String nfcTech = "android.nfc.tech.IsoDep";

        // 判断是否为IsoDep类型的NFC卡片
        if (Arrays.asList(tag.getTechList()).contains(nfcTech)) {
            // 获取IsoDep对象
            isoDep = IsoDep.get(tag);

            try {
                // 连接卡片
                isoDep.connect();
                if (isoDep.isConnected()) {
                    List<String> data = transceiveAll(codes);

                    // Same size check as onResponse: the listener hears back only if every initial
                    // command produced an entry.
                    if (data.size() == codes.size()) {
                        listener.getEventMessage(this, JSON.toJSONString(data));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 充值异常
                callback.onStatus("exception", "充值中断，未感应到卡片 " + "请把卡片紧贴于手机背面");
            }
        } else {
            // 结束执行,退出页面
            activity.finish();
            // 不支持的卡片类型
            listener.setFinish("nonsupport");
        }
    }

    public static String bytesToHex(byte[] bytes) {
        String[] dic = {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
        };
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns negative bytes into 0..255 before the shift: byte -112
            // becomes 144, giving dic[9] and dic[0], "90". An empty array returns "".
            int v = bytes[i] & 0xFF;
            hex.append(dic[(v >> 4) & 0x0F]).append(dic[v & 0x0F]);
        }
        return hex.toString();
    }
}
