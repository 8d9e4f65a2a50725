/*
 * Callback contract: implementers receive a type and a message through closeLoading.
 */
package com.wl.interfaces;

public interface IDismissLoading {
    void closeLoading(String type, String message);
}
