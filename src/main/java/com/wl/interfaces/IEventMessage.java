/*
 * Two callbacks: setFinish takes an api string, and getEventMessage passes a listener with a
 * replies string.
 */
package com.wl.interfaces;

import androidx.annotation.NonNull;

public interface IEventMessage {
    void setFinish(@NonNull String api);
    void getEventMessage(@NonNull OnUniCallListener onUniCall, @NonNull String replies);
}
