/*
 * Confirmation handler that leaves the order detail screen. It reaches the activity through
 * OrderDetailHandler, sets result code 20 with an update flag, and finishes the activity.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;
import android.content.Intent;

final class BackToMainOkListener implements DialogInterface.OnClickListener {
    final OrderDetailHandler handler;

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        // The flag is a String extra holding "true", so the receiver must read it with
        // getStringExtra, not getBooleanExtra.
        intent.putExtra("isNeedUpdate", "true");
        // Same result code 20 and isNeedUpdate extra as BackToMainClickListener, so the caller
        // sees both exits alike.
        handler.activity.setResult(20, intent);
        handler.activity.finish();
    }

    BackToMainOkListener(OrderDetailHandler handler) {
        this.handler = handler;
    }
}
