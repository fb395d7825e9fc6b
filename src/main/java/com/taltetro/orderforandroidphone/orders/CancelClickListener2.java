package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class CancelClickListener2
        implements View.OnClickListener {
    final TempSuitDialog dialog;

    CancelClickListener2(TempSuitDialog paramTempSuitDialog) {
        this.dialog = paramTempSuitDialog;
    }

    /**
     * Closes without touching the item list.
     */
    public final void onClick(View paramView) {
        dialog.dismiss();
    }
}
