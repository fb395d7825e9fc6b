/*
 * Cancel button of TempSuitDialog. It only dismisses the dialog it was given, so no selection is
 * passed on from here.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class TempSuitCancelClickListener
        implements View.OnClickListener {
    final TempSuitDialog dialog;

    TempSuitCancelClickListener(TempSuitDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes without touching the item list.
     */
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
