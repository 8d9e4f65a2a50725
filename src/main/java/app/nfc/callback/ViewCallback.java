/*
 * Delivers a view together with a card number string to the implementer.
 */
package app.nfc.callback;

import android.view.View;

public interface ViewCallback {
    void onViewResult(View view, String cardNo);
}
