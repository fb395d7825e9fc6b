/*
 * Passes a click on the temporary-suit dialog's OK button to TempSuitDialog.addTempSuit.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class ConfirmClickListener
        implements View.OnClickListener {
    final TempSuitDialog dialog;

    ConfirmClickListener(TempSuitDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        dialog.addTempSuit();
    }
}
