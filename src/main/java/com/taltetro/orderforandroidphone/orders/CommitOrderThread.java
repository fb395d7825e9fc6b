package com.taltetro.orderforandroidphone.orders;

final class CommitOrderThread
        extends Thread {
    final OrderDetailActivity activity;

    public final void run() {
        try {
            Thread.sleep(100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same delay and commit as LoginCommitOrderThread, without a login step.
        OrderDetailActivity.commitOrder(activity);
    }

    CommitOrderThread(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
