package com.taltetro.orderforandroidphone.orders;

import android.view.View;

final class ConfirmClickListener
        implements View.OnClickListener {
    final TempSuitDialog dialog;

    ConfirmClickListener(TempSuitDialog paramTempSuitDialog) {
        this.dialog = paramTempSuitDialog;
    }

    /**
     * The dialog stays open unless addTempSuit finds unsent items.
     */
    public final void onClick(View paramView) {
        dialog.addTempSuit();
    }
}
