/*
 * Converts between byte arrays and uppercase hexadecimal strings, two characters per byte, using a
 * private lookup that maps one hex digit back to its value.
 */
package com.wl.utils;

public class NFCUtil {

    public static String byteArrayToHexString(byte[] b) {
        String[] HEX_CHAR_TABLE = {
                "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"
        };

        String sOut = "";
        for (int i = 0; i < b.length; i++) {
            // Masking before the shift keeps the high nibble in 0-15 even for negative bytes: byte
            // -1 gives 0xF0 >> 4 = 15, so "F".
            byte bHigh = (byte) ((b[i] & 0xf0) >> 4);
            byte bLow = (byte) (b[i] & 0x0f);
            sOut += HEX_CHAR_TABLE[bHigh];
            sOut += HEX_CHAR_TABLE[bLow];
        }
        return sOut;
    }


    public static byte[] hexStringToBytes(String hexString) {
        if ((hexString != null) && (!hexString.equals(""))) {
            // 转为大写 字母
            hexString = hexString.toUpperCase();
            // 因为两个字符表示一个 16 进制数据，所以字节数组长度应为字符数组长度的一半
            int length = hexString.length() / 2;
            // 将字符串转成字符数组
            char[] hexChars = hexString.toCharArray();
            // 定义字节数组
            byte[] bytes = new byte[length];
            // An odd-length input leaves its last character unread, because length is half the
            // character count rounded down.
            for (int i = 0; ; i++) {
                if (i >= length) {
                    return bytes;
                }
                int high = charToByte(hexChars[(i * 2)]);//从首位开始，取两个字符，转为字节类型存入字节数组
                // Shift binds tighter than & and |, so "3F" gives (0xFF & 3 << 4) | 15 = 0x3F.
                bytes[i] = ((byte) (0xFF & high << 4 | charToByte(hexChars[(1 + i * 2)])));
            }
        }

        return null;
    }

    private static byte charToByte(char hexChar) {
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }
}
