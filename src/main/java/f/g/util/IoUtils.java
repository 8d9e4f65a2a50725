package f.g.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {


    /**
     * Reads all the bytes from an InputStream and writes them to an OutputStream.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1195];
        int count;
        // Copies until read returns -1. Neither stream is flushed or closed here.
        while ((count = in.read(buffer, 0, 1195)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Closes 'closeable', ignoring any exceptions.
     * Does nothing if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

}
