/*
 * Saves the confirmed practice list for the selected row in its own transaction. It commits only
 * when replaceNormalMakeMemos succeeds, and only then swaps the row's in-memory items. The row's
 * amount is rebuilt from both practice items and extra lines. On failure it rolls back and leaves
 * the in-memory row untouched.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.OnMemosConfirmedListener;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

/**
 * Listener for the practice memo dialog save action.
 * Replaces all practice lines on the selected row with the confirmed list,
 * recalculates the order amount, and refreshes the display.
 */
final class PracticeSaveCallback implements OnMemosConfirmedListener {
    final OrderDetailActivity activity;

    PracticeSaveCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMemosConfirmed(ArrayList<OrderLine> orderLines) {
        // The adapter's selected position must index orderItems, and it is read before the
        // transaction starts.
        int currentIndex = activity.adapter.getSelectedPosition();
        Order orderDish = activity.orderItems.get(currentIndex);
        // 启动事务
        OrderDatabase.beginTransaction();
        // Only the practice items are replaced; the row's extra lines stay as they are and still
        // count toward the amount below.
        boolean success = OrderDatabase.replaceNormalMakeMemos(orderDish.getOrderId(), orderLines);
        if (success) {
            // 提交事务
            OrderDatabase.commitTransaction();
            // 将做法明细添加到集合中
            orderDish.getItems().clear();
            orderDish.getItems().addAll(orderLines);
            // 重新设置菜品的总金额
            float amount = 0;
            // For example, a practice priced 2 with amount 3 plus an extra priced 5 with amount 1
            // gives an amount of 11.
            for (int n = 0; n < orderDish.getItems().size(); n++) {
                OrderLine orderItem = orderDish.getItems().get(n);
                amount += (orderItem.getPrice() * orderItem.getAmount());
            }
            for (int n = 0; n < orderDish.getLines().size(); n++) {
                OrderLine orderItem = orderDish.getLines().get(n);
                amount += (orderItem.getPrice() * orderItem.getAmount());
            }
            // 重新设置折扣
            orderDish.setDiscount(amount);
            // 刷新表格中的内容
            activity.adapter.notifyDataSetChanged();
            // The total is updated after the row's amount is stored, so that it includes the new
            // value.
            activity.updateTotal();
        } else {
            // 回滚事务
            OrderDatabase.endTransaction();
            activity.showToast("保存做法失败！");
        }
    }
}
