/*
 * Keeps the order detail screen in step with dish-list events. A data change recomputes the total;
 * a rejected item opens editItem for its position. Both then call resetGifts.
 */
package com.taltetro.orderforandroidphone.orders;

final class OrderDetailRefreshListener
        implements OrderDishListener {
    final OrderDetailActivity activity;

    @Override
    public final void onDataChanged() {
        activity.updateTotal();
        activity.resetGifts();
    }

    @Override
    public final void onItemRejected(int position) {
        OrderDetailActivity.editItem(activity, position);
        activity.resetGifts();
    }

    OrderDetailRefreshListener(OrderDetailActivity activity) {
        this.activity = activity;
    }
}
