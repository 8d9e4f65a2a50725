/*
 * Stand-in for the card, a device that cannot be had here: a Robolectric shadow of IsoDep that
 * answers, one per transceive, the replies its caller queues, and throws IOException when none is
 * left, as a card taken away does. It also makes the intent that a tapped tag delivers.
 */
package com.wl.stubs;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayDeque;
import java.util.Queue;

@Implements(IsoDep.class)
public class CardStub extends ShadowIsoDep {
    /** TagTechnology.NFC_A and TagTechnology.ISO_DEP. */
    private static final int NFC_A = 1;
    private static final int ISO_DEP = 3;
    private static final Queue<byte[]> REPLIES = new ArrayDeque<>();

    @Override
    @Implementation
    protected void __constructor__(Tag tag) {
        super.__constructor__(tag);
        setTransceiveResponseQueue(REPLIES);
    }

    /** Replaces the queued replies with these, each a hex string. */
    public static void answer(String... hexReplies) {
        REPLIES.clear();
        for (String hex : hexReplies) {
            byte[] reply = new byte[hex.length() / 2];
            for (int i = 0; i < reply.length; i++) {
                reply[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            REPLIES.add(reply);
        }
    }

    /** The intent of a tapped tag: an IsoDep card, or an NFC-A tag without IsoDep. */
    public static Intent tap(boolean isoDep) {
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[] {1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[] {isoDep ? ISO_DEP : NFC_A}),
                ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
                ClassParameter.from(long.class, 0L));
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }
}
