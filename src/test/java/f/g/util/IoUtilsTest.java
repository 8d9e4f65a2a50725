/*
 * Checks IoUtils.copyStream on a 3000-byte input, and closeQuietly on null and on a close that
 * throws.
 */
package f.g.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class IoUtilsTest {
    @Test
    public void copyStreamCopiesMoreThanOneBufferExactly() throws IOException {
        byte[] data = new byte[3000];
        for (int i = 0; i < data.length; i++) {
            // Values cycle every 251 bytes, a prime, so a chunk copied to the wrong offset does
            // not match the bytes that belong there.
            data[i] = (byte) (i % 251);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IoUtils.copyStream(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
    }

    @Test
    public void closeQuietlyTakesNullAndAFailingClose() {
        IoUtils.closeQuietly(null);
        AtomicBoolean closed = new AtomicBoolean();
        Closeable failing = () -> {
            closed.set(true);
            throw new IOException("disk gone");
        };
        // The close still runs, and its IOException does not reach the test.
        IoUtils.closeQuietly(failing);
        assertTrue(closed.get());
    }
}
