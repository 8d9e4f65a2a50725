package com.wl.interfaces;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * data is a fastjson JSONObject; commands is NonNull but may be empty.
 */
public interface OnUniCallListener {
    void setOnUniCall(@NonNull JSONObject data, @NonNull List<String> commands);
}
