/*
 * Handles OK on the return-dish success alert. If the DishBackDialog has a listener, it parses the
 * dialog's quantity field as a float, passes it to onValueConfirmed and dismisses the dialog.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.DialogInterface;

final class ReturnDishConfirmListener
        implements DialogInterface.OnClickListener {
    final ReturnDishSuccessThread owner;

    ReturnDishConfirmListener(ReturnDishSuccessThread thread) {
        this.owner = thread;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Without a listener nothing is reported, and the DishBackDialog stays open.
        if (this.owner.dialog.listener != null) {
            this.owner.dialog.listener.onValueConfirmed(Float.parseFloat(this.owner.dialog.quantityInput.getText().toString()));
            this.owner.dialog.dismiss();
        }
    }
}
