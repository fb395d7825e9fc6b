/*
 * Handles OK on the demo-mode tip by posting a DemoTipDelayRunnable with a 1 ms delay to a Handler
 * on the clicking thread. Loading then starts after the click handling has returned.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;
import android.os.Handler;

final class DemoTipClickListener
        implements DialogInterface.OnClickListener {
    final DemoModeCheckRunnable owner;

    public final void onClick(DialogInterface dialog, int which) {
        new Handler().postDelayed(new DemoTipDelayRunnable(this), 1L);
    }

    DemoTipClickListener(DemoModeCheckRunnable owner) {
        this.owner = owner;
    }
}
