/*
 * Rebuilds a combo dish's component rows after the user picks its components. The callback is
 * bound to the parent row's index and Order. It first deletes the existing "B" rows directly after
 * the parent from both the database and activity.orderItems. It then creates, stores and inserts
 * one new "B" row per picked item, and finally refreshes the adapter once.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.OnEatSelectedListener;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.List;

final class CombineDishSelectedCallback implements OnEatSelectedListener {
    final OrderDetailActivity activity;
    /**
     * Index of the parent row in activity.orderItems. New components are placed from position + 1
     * on, so this index must still point at the parent when the callback runs.
     */
    private final int position;
    private final Order parentDish;

    CombineDishSelectedCallback(OrderDetailActivity activity, int position, Order parentDish) {
        this.activity = activity;
        this.position = position;
        this.parentDish = parentDish;
    }

    @Override
    public final void onEatSelected(List<GoodsItem> goodsItems) {
        // 首先，将所有的子菜品(类型为B)从前台、后台删除
        while (position + 1 < activity.orderItems.size()) {
            Order childDish = activity.orderItems.get(position + 1);
            if (childDish.getPayStatus().equalsIgnoreCase("B")) {
                OrderDatabase.deleteOrderDish(activity.orderItems.get(position + 1), true);
                activity.orderItems.remove(position + 1);
            } else {
                break;
            }
        }
        // 然后，查询出所有组成的菜品，逐条插入数据库，并添加到子菜品列表
        for (int i = 0; i < goodsItems.size(); i++) {
            GoodsItem dish = goodsItems.get(i);
            // 重新加入菜品
            Order od = new Order();
            // Each component becomes a new row with pay status "B". It is linked to the parent's
            // order id and table number.
            OrderDatabase.fillOrderDish(od, activity.app.tableNo, dish);
            // 其它属性手工处理
            od.setPayStatus("B");
            // 保存主菜品编号
            od.setCashier(parentDish.getTableNo());
            // 关联主菜品的单号
            od.setSerialNo(parentDish.getOrderId());
            // 特殊之处，查询子菜品的限时特价
            float limitPrice = OrderDatabase.getTimedSalePrice(od.getTableNo(), od.getCustomerPhone(), activity.app.tableNo);
            // The timed price applies only when it is positive and below the current total, and it
            // sets delivery status "Y".
            if (limitPrice > 0.00F && limitPrice < od.getTotal()) {
                od.setTotal(limitPrice);
                od.setDeliveryStatus("Y");
            }
            // 插入数据库后，插入到主菜品之后，超出列表末尾时追加
            OrderDatabase.insertOrderDish(od);
            // The primary key is looked up only after insertOrderDish has run, so each row is
            // stored before it enters the list and carries its database id.
            od.setOrderId(OrderDatabase.findOrderDishPkId(od));
            // Position + 1 + i keeps the components right after the parent, in list order.
            if (position + 1 + i >= activity.orderItems.size()) {
                activity.orderItems.add(od);
            } else {
                activity.orderItems.add(position + 1 + i, od);
            }
        }
        // 刷新列表
        activity.adapter.notifyDataSetChanged();
    }
}
