/*
 * Host hooks that receive card replies with a responder, and a final status.
 */
package app.nfc.callback;

public interface NfcEventListener {

    void getEventMessage(ResponseListener callback, String msg);

    void setFinish(String statusCode);
}
