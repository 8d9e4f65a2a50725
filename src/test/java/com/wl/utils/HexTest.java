/*
 * Checks that NFCUtil, NfcUtils and NfcCardReader convert hex the same way, in both directions, on
 * one four-byte sample.
 */
package com.wl.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.nfc.NfcCardReader;

import org.junit.Test;

/** The three copies of the hex helpers: NFCUtil, NfcUtils and NfcCardReader. */
public class HexTest {
    /**
     * 0x90 and 0xA5 are negative as Java bytes, so they check that the sign never reaches the
     * text: 0x90 must read "90".
     */
    private static final byte[] BYTES = {(byte) 0x90, 0x00, (byte) 0xA5, 0x3C};

    @Test
    public void bytesFrom0x80UpBecomeUpperCaseHex() {
        assertEquals("9000A53C", NFCUtil.byteArrayToHexString(BYTES));
        assertEquals("9000A53C", NfcUtils.byteArrayToHexString(BYTES));
        assertEquals("9000A53C", NfcCardReader.bytesToHex(BYTES));
    }

    @Test
    public void hexTakesLowerCaseAndDropsAnOddLastCharacter() {
        // The nine-character string parses as its first eight characters, "9000A53C", so the odd
        // last 7 is dropped.
        for (String hex : new String[] {"9000a53c", "9000A53C7"}) {
            assertArrayEquals(BYTES, NFCUtil.hexStringToBytes(hex));
            assertArrayEquals(BYTES, NfcUtils.hexStringToBytes(hex));
            assertArrayEquals(BYTES, NfcCardReader.hexToBytes(hex));
        }
    }

    @Test
    public void nullOrEmptyHexGivesNull() {
        for (String hex : new String[] {null, ""}) {
            assertNull(NFCUtil.hexStringToBytes(hex));
            assertNull(NfcUtils.hexStringToBytes(hex));
            assertNull(NfcCardReader.hexToBytes(hex));
        }
    }
}
