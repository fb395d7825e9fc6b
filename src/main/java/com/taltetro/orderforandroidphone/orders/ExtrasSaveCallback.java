/*
 * Saves the confirmed extras for the selected order row. It replaces them in the database inside a
 * transaction. Only after a commit does it copy them into the row's lines, recompute the row's
 * amount and refresh the list and the total. On failure it rolls back and shows a message.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.MemosChangedListener;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.List;

final class ExtrasSaveCallback implements MemosChangedListener {
    final OrderDetailActivity activity;

    ExtrasSaveCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMemosChanged(List<OrderLine> orderLines) {
        // The adapter's selected position must be a valid index into orderItems, because it picks
        // the row that the extras belong to.
        int currentIndex = activity.adapter.getSelectedPosition();
        Order order = activity.orderItems.get(currentIndex);
        // 启动事务
        OrderDatabase.beginTransaction();
        // The in-memory lines are changed only after this succeeds and commits, so a failed save
        // leaves them as they were.
        boolean success = OrderDatabase.replaceSuitMakeMemos(order.getOrderId(), orderLines);
        if (success) {
            // 提交事务
            OrderDatabase.commitTransaction();
            // 将加料明细添加到集合中
            order.getLines().clear();
            order.getLines().addAll(orderLines);
            // 重新设置菜品的总金额
            float amount = 0;
            // The amount sums price times amount over both the practice items and the extra lines,
            // e.g. 12.5×2 plus 3×1 gives 28.
            for (int n = 0; n < order.getItems().size(); n++) {
                OrderLine ol = order.getItems().get(n);
                amount += (ol.getPrice() * ol.getAmount());
            }
            for (int n = 0; n < order.getLines().size(); n++) {
                OrderLine ol = order.getLines().get(n);
                amount += (ol.getPrice() * ol.getAmount());
            }
            // 重新设置折扣
            order.setDiscount(amount);
            // 刷新表格中的内容
            activity.adapter.notifyDataSetChanged();
            activity.updateTotal();
        } else {
            // 回滚事务
            OrderDatabase.endTransaction();
            activity.showToast("保存加料失败！");
        }
    }
}
