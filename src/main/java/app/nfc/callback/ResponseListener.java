/*
 * Receives a JSON instruction together with a list of commands.
 */
package app.nfc.callback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface ResponseListener {
    void onResponse(JSONObject jsonObject, List<String> list);
}
