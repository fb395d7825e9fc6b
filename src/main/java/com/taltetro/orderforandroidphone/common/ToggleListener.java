/*
 * Callback that receives the view whose chosen state flipped, along with its new state.
 */
package com.taltetro.orderforandroidphone.common;

import android.view.View;

public interface ToggleListener {
    public void onToggled(View buttonView, boolean isChecked);
}
