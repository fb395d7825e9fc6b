package com.taltetro.orderforandroidphone;

final class RefreshBillThread extends Thread {
    final PasswordCheckCallback owner;

    RefreshBillThread(PasswordCheckCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reaches the bill activity through the callback and its click listener.
        owner.owner.activity.prePrintBill();
    }

}
