/*
 * Reports a status code with a readable description to the host.
 */
package app.nfc.callback;

public interface StatusCallback {
    void onStatus(String statusCode, String desc);
}
