/*
 * Wraps an Android NFC flow that exchanges hex-encoded commands with an IsoDep card and reports
 * the results through a statically shared IEventMessage. The constructor looks up the adapter and
 * builds the PendingIntent and intent filters for tag intents into static fields, which each new
 * instance overwrites. When a tag intent arrives, processIntents connects to the card and runs the
 * initial command list. The JSON array of responses goes to eventMessage together with this object
 * as the listener. Later batches arrive through setOnUniCall, which acts on txCode and reuses the
 * IsoDep connection opened by processIntents.
 */
package com.wl.utils;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.wl.fragment.BottomPayDialogFragment;
import com.wl.interfaces.IDismissLoading;
import com.wl.interfaces.IEventMessage;
import com.wl.interfaces.OnUniCallListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类只是封装了nfc 扫描卡片逻辑
 */
public class NfcUtils implements OnUniCallListener {

    private static final String TAG = "NfcUtils";

    private AppCompatActivity mActivity;
    /**
     * Static, so every instance shares one adapter; it is null when the device has no NFC.
     */
    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList = null;
    /**
     * Must be set through setEventMessage before a tag is processed or setOnUniCall runs, since
     * both call it directly.
     */
    public static IEventMessage eventMessage;
    private IDismissLoading iDismissLoading;
    /**
     * Initial command list run when a tag is processed; entries are hex strings or letters-only
     * markers passed through unchanged.
     */
    private ArrayList<String> commandsInfo;
    /**
     * Set by processIntents and reused by getCommandRes for every later batch, so setOnUniCall
     * depends on a tag having been processed first.
     */
    private IsoDep isoDep;



    public NfcUtils(AppCompatActivity mActivity, ArrayList<String> commandsInfo, IDismissLoading iDismissLoading) {
        this.mActivity = mActivity;
        this.iDismissLoading=iDismissLoading;
        this.commandsInfo = commandsInfo;
        //检查当前 NFC 是否启用
        mNfcAdapter = checkNfc();
        // initNfc runs even when checkNfc returned null, so the pending intent and filters are
        // always built.
        initNfc();
    }


    public static void setEventMessage(IEventMessage eventMessageInterface){
        eventMessage=eventMessageInterface;
    }

    /**
     * 检查当前 NFC 是否启用
     *
     * @return nfcAdapter
     */
    private NfcAdapter checkNfc() {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mActivity);
        if (null == nfcAdapter) {
            //不支持nfc
            return null;
        }
        // 判断手机是否开启NFC功能
        if (!nfcAdapter.isEnabled()) {
            // 跳转系统设置页
            Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
            // The adapter is still returned when NFC is off; the user is only sent to the settings
            // screen, and nothing here waits for NFC to be enabled.
            mActivity.startActivity(intent);
        }
        return nfcAdapter;
    }

    /**
     * 初始化附加信息
     */
    private void initNfc() {

        // 用于接收新的 Tag Intent 的 PendingIntent
        // 这里加入了 SINGLE_TOP 的启动模式，新的 Tag Intent 会交给已有 Activity 的 onNewIntent()
        mPendingIntent = PendingIntent.getActivity(mActivity, 0, new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // 用于过滤 NfcAdapter.ACTION_NDEF_DISCOVERED 类型的 Intent
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tagDetected = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        try {
            //设置指定的 MIME type
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            e.printStackTrace();
        }
        // The NDEF filter, which accepts any MIME type, and the generic tag filter go into the
        // static array; a null tech list supplies no technology filter.
        mIntentFilter = new IntentFilter[]{ndef, tagDetected};
        mTechList = null;
    }


    public static String byteArrayToHexString(byte[] b) {
        String[] HEX_CHAR_TABLE = {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
        };

        String sOut = "";
        for (int i = 0; i < b.length; i++) {
            // Masking to 0-255 first keeps the sign out of the shift: byte -91 becomes 165, giving
            // "A" (165 >> 4) and "5" (165 & 0xf).
            int value = b[i] & 0xff;
            sOut += HEX_CHAR_TABLE[value >> 4 & 0xf];
            sOut += HEX_CHAR_TABLE[value & 0xf];
        }
        return sOut;
    }


    public static byte[] hexStringToBytes(String hexString) {
        if ((hexString != null) && (!hexString.equals(""))) {
            // 转为大写 字母
            hexString = hexString.toUpperCase();
            // 两个字符表示一个字节
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Example "A5": 10 << 4 = 160, OR 5 = 165, and the byte cast stores -91 (0xA5); an
                // odd final character is ignored.
                int high = charToByte(hexChars[(i * 2)]) << 4;
                bytes[i] = (byte) (charToByte(hexChars[(1 + i * 2)]) | high);
            }
            return bytes;
        }

        return null;
    }

    private static byte charToByte(char hexChar) {
        // indexOf returns the digit's value 0-15, or -1 for a character outside the uppercase
        // table, which is why input is uppercased first.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }


    /**
     * app在前台时，扫描nfc 标签，返回的intent
     */
    public void processIntents(Intent intent) {
        //获取Tag实体类对象
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        //判断该tag是否支持 IsoDep 协议
        boolean isIsoDep = Arrays.asList(tag.getTechList()).contains("android.nfc.tech.IsoDep");
        // Tags without IsoDep close the activity and report "nonsupport" without sending anything.
        if (isIsoDep) {
            //如果支持 IsoDep 协议
            //获得当前标签的IsoDep对象 该对象用来发送指令
            isoDep = IsoDep.get(tag);
            try {
                isoDep.connect();
                if (isoDep.isConnected()) {
                    //将一个个指令发送出去 并获取返回值
                    List<String> commandRes = getCommandRes(this.commandsInfo);
                    // A failed transceive leaves no entry, so a shorter list means some command
                    // failed and nothing is forwarded; getCommandRes has already closed the
                    // loading dialog in that case.
                    if (commandRes.size() ==commandsInfo.size() ){
                        // Sends the responses as a JSON array string and passes this object, an
                        // OnUniCallListener, along with them.
                        eventMessage.getEventMessage(this,JSONObject.toJSONString(commandRes));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Reached when connect fails or the card leaves the field; the message asks the
                // user to hold the card against the back of the phone.
                iDismissLoading.closeLoading("exception","充值中断，未感应到卡片 请把卡片紧贴于手机背面");
            }
        } else {
            mActivity.finish();
            eventMessage.setFinish("nonsupport");
        }

    }

    /**
     * 将一个个指令发送出去 并获取返回值
     */
    private List<String> getCommandRes(List<String> commandsInfo) {
        List<String> commandRes = new ArrayList<>();
        for (String command : commandsInfo) {

            // String.matches needs the whole string to match, so only letters-only entries,
            // including the empty string, are copied as markers; anything else is decoded as hex
            // and sent to the card. Example: ["00A4040000", "done"] yields [response hex, "done"].
            if (!command.matches("^[a-zA-Z]*")) {
                try {
                    //transceive 与 NFC 设备交互
                    commandRes.add(byteArrayToHexString(isoDep.transceive(hexStringToBytes(command))));
                } catch (IOException e) {
                    e.printStackTrace();
                    // The failing command is dropped and the loop continues with the next one, so
                    // the list can end up shorter than the input.
                    iDismissLoading.closeLoading("exception","充值中断，未感应到卡片 请把卡片紧贴于手机背面");
                }
            } else {
                commandRes.add(command);
            }
        }
        return commandRes;
    }


    @Override
    public void setOnUniCall(JSONObject params, List<String> commands) {

        // txCode picks the branch; chargeTypeCode only matters when txCode is "finish".
        String txCode =params.getString("txCode");
        String chargeTypeCode = params.getString("chargeTypeCode");
        if ("error".equals(txCode)) {
            iDismissLoading.closeLoading("exception", params.getString("message"));
        } else if ("queryFinish".equals(txCode)) {
                mActivity.finish();
                eventMessage.setFinish("success");
            } else if ("rechargeQuery".equals(txCode)) {
                //是否充值activation ,0 可以 getWelfare：领取 1 不可以 ok 
                if ("0".equals(params.getString("enterpriseRechargeStatus"))) {
                    // Display values for the dialog: the price gets a yuan sign prefix and the
                    // remaining balance a 元 suffix.
                    Map<String, String> extraHashMap = new HashMap<>();
                    extraHashMap.put("amount","￥"+params.getString("enterpriseRechargePrice"));
                    extraHashMap.put("cardNo",params.getString("cardNo"));
                    extraHashMap.put("remaining",params.getString("remainAmount")+"元");
                    extraHashMap.put("rechargeType",params.getString("enterpriseRechargeType"));
                    iDismissLoading.closeLoading("getWelfare","领取福利");
                    // The dialog receives the shared eventMessage and loading callback, so its own
                    // actions report through the same channels.
                    BottomPayDialogFragment payDialogFragment = new BottomPayDialogFragment(eventMessage,iDismissLoading, extraHashMap);
                    payDialogFragment.show(mActivity.getSupportFragmentManager(),"payDialogFragment");
                }else {
                    // Any status other than "0", including a missing value, just closes loading
                    // with the recharge type.
                    iDismissLoading.closeLoading("ok",params.getString("enterpriseRechargeType"));
                }
            } else {
                // With chargeTypeCode "0", "finish" ends the flow as a success without sending the
                // commands.
                if ("0".equals(chargeTypeCode) && "finish".equals(txCode)) {
                    mActivity.finish();
                    eventMessage.setFinish("success");
                } else {
                    // Any other txCode, and "finish" with another charge type, sends this batch
                    // over the IsoDep connection opened in processIntents.
                    List<String> commandRes = getCommandRes(commands);
                    boolean allCommandSuccess = true;
                    if ("finish".equals(txCode)) {
                        if (commandRes != null) {
                            for (String res : commandRes) {
                                // Only a response of exactly "9000" counts as success; a
                                // passed-through letters-only entry always fails, and an empty
                                // batch stays successful. A command that threw left no entry,
                                // which fails too.
                                allCommandSuccess = "9000".equals(res);
                                if (!allCommandSuccess) {
                                    break;
                                }
                            }
                        }
                        mActivity.finish();
                        // Example: two commands answered "9000" and "9000" give success; "9000"
                        // and "6A82" give error.
                        if (allCommandSuccess && commandRes.size() == commands.size()) {
                            eventMessage.setFinish("success");
                        }else {
                            eventMessage.setFinish("error");
                        }
                    } else {
                        // For other txCodes the responses go back as another round, again only
                        // when every command produced an entry.
                        if (commandRes.size() == commands.size() ) {
                            eventMessage.getEventMessage(this,JSONObject.toJSONString(commandRes));
                        }
                    }
                }
            }
        }



}
