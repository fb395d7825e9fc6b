/*
 * Saves the confirmed practice list on the selected row, then copies each practice onto every
 * other row whose changed flag is false. On those rows an entry whose remark matches, ignoring
 * case, is updated; otherwise the practice is inserted. All database writes share one transaction,
 * and the in-memory lists change as each write succeeds. On full success it commits and recomputes
 * every row's amount. On the first failed write it stops, rolls back and reloads the unchanged
 * rows' lists from the database.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.OnMemosAppliedListener;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

/**
 * Listener for the "apply to all dishes" action from the practice dialog.
 * Applies the confirmed practice list to every other unchanged dish row in the bill:
 * practices with a matching remark are updated, missing ones are inserted.
 */
final class PracticeApplyAllCallback implements OnMemosAppliedListener {
    final OrderDetailActivity activity;

    PracticeApplyAllCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMemosApplied(ArrayList<OrderLine> orderLines) {
        // 启动事务
        OrderDatabase.beginTransaction();
        // The selected position names the source row; the transaction is already open, so this
        // replace is rolled back with everything else on a later failure.
        int currentIndex = activity.adapter.getSelectedPosition();
        Order orderDish = activity.orderItems.get(currentIndex);
        boolean success = OrderDatabase.replaceNormalMakeMemos(orderDish.getOrderId(), orderLines);
        if (success) {
            // 将做法明细添加到集合中
            orderDish.getItems().clear();
            orderDish.getItems().addAll(orderLines);
            // 将所有菜品的做法都修改
            for (int n = 0; n < activity.orderItems.size(); n++) {
                Order orderItem = activity.orderItems.get(n);
                // Rows flagged as changed are never touched, both here and in the reload after a
                // rollback.
                if (orderItem.changed) {
                    continue;
                }
                // The source row already holds the list that replaceNormalMakeMemos just stored.
                if (n == currentIndex) {
                    continue;
                }
                int i;
                ArrayList<OrderLine> items = orderItem.getItems();
                for (OrderLine memo : orderLines) {
                    // Each row gets its own copy, which takes the row's dish number and id below.
                    OrderLine orderLine = memo.copy();
                    // After this loop, i below items.size() means a matching remark was found; i
                    // equal to the size means none was found, which leads to the insert below.
                    for (i = 0; i < items.size(); i++) {
                        OrderLine item = items.get(i);
                        // 如果做法一致，就更新
                        if (item.getRemark().equalsIgnoreCase(orderLine.getRemark())) {
                            // 更新后台的做法明细
                            success = OrderDatabase.updateOrderMakeMemo(orderItem.getOrderId(), orderLine);
                            orderLine.setDishName(orderItem.getTableNo());
                            orderLine.setQty(orderItem.getOrderId());
                            // Adding at i and then removing i+1 swaps the copy into the matched
                            // slot: [A,B,C] with a match at 1 becomes [A,copy,B,C], then
                            // [A,copy,C].
                            if (success) {
                                // 更新前台的做法明细
                                items.add(i, orderLine);
                                items.remove(i + 1);
                            }
                            break;
                        }
                    }
                    // 如果更新数据库失败，立即退出
                    if (!success) {
                        // This skips the rest of this row's practices; the check after this loop
                        // then stops the walk over the remaining rows.
                        break;
                    }
                    // 没有找到对应的相同做法，插入
                    if (i >= items.size()) {
                        success = OrderDatabase.insertOrderMakeMemo(orderItem.getOrderId(), orderItem.getTableNo(), orderLine);
                        if (!success) {
                            break;
                        } else {
                            // 将插入的做法加入到集合中去
                            items.add(orderLine);
                        }
                    }
                }
                // 如果更新数据库失败，立即退出
                if (!success) {
                    break;
                }
                // Runs once for each row that was processed, after all its practices are written
                // and while the transaction is still open.
                OrderDatabase.updateOrderDishAddPrice(orderItem.getOrderId());
            }
            // success is false here only if a write broke one of the loops above.
            if (success) {
                // 提交事务
                OrderDatabase.commitTransaction();
                // 重新设置菜品的总金额
                for (int n = 0; n < activity.orderItems.size(); n++) {
                    // Each row's amount is re-summed from its items and lines, e.g. 10×1 plus 2×3
                    // gives 16, and then stored with setDiscount.
                    float amount = 0;
                    Order oi = activity.orderItems.get(n);
                    for (int i = 0; i < oi.getItems().size(); i++) {
                        OrderLine orderItem = oi.getItems().get(i);
                        amount += (orderItem.getPrice() * orderItem.getAmount());
                    }
                    for (int i = 0; i < oi.getLines().size(); i++) {
                        OrderLine orderItem = oi.getLines().get(i);
                        amount += (orderItem.getPrice() * orderItem.getAmount());
                    }
                    oi.setDiscount(amount);
                }
                // 刷新表格中的内容
                activity.adapter.notifyDataSetChanged();
                activity.updateTotal();
            } else {
                // 回滚事务
                OrderDatabase.endTransaction();
                // The lists changed above are read back from the rolled-back database.
                for (Order oi : activity.orderItems) {
                    // This also reloads the selected row when it is unchanged, because its items
                    // were replaced in memory before the failure.
                    if (!oi.changed) {
                        OrderDatabase.loadOrderMakeMemos(oi.getOrderId(), oi.getItems(), oi.getLines());
                    }
                }
                activity.showToast("做法，应用到所有菜品失败！");
            }
        } else {
            // 回滚事务
            OrderDatabase.endTransaction();
            activity.showToast("所选做法，应用到所有菜品失败！");
        }
    }
}
