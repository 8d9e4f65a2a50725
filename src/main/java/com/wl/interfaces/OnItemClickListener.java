/*
 * Click callback that delivers the clicked View together with an info string.
 */
package com.wl.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, String info);
}
