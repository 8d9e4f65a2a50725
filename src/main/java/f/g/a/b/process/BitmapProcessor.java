/*
 * Declares one step that turns a given bitmap into a returned bitmap.
 */
package f.g.a.b.process;

import android.graphics.Bitmap;

public interface BitmapProcessor {

    Bitmap process(Bitmap bitmap);
}
