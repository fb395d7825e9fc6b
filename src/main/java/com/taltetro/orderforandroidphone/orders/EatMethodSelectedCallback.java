/*
 * Replaces the practice rows attached to one order row after the user picks practices. Bound to
 * the parent's index and Order, it first deletes the "S" rows right after the parent from the
 * database and activity.orderItems. It then builds one "S" row per picked ItemDetail from its dish
 * info, code and phone, and refreshes the adapter once. Unlike CombineDishSelectedCallback, each
 * row enters the list before it is inserted, and its order id is filled in afterwards.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.OnEatSelectionListener;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.List;

final class EatMethodSelectedCallback implements OnEatSelectionListener {
    final OrderDetailActivity activity;
    /**
     * Parent row index. New practice rows go from position + 1 on, so this index must still point
     * at the parent when the callback fires.
     */
    private final int position;
    private final Order parentDish;

    EatMethodSelectedCallback(OrderDetailActivity activity, int position, Order parentDish) {
        this.activity = activity;
        this.position = position;
        this.parentDish = parentDish;
    }

    @Override
    public final void onEatSelected(List<ItemDetail> itemDetails) {
        // 首先，将所有的子做法从前台、后台删除
        while (position + 1 < activity.orderItems.size()) {
            // Example: with the parent at 2 and "S" rows at 3 and 4, index 3 is removed twice, and
            // the loop stops at the first row that is not "S".
            Order childDish = activity.orderItems.get(position + 1);
            if (childDish.getPayStatus().equalsIgnoreCase("S")) {
                OrderDatabase.deleteOrderDish(activity.orderItems.get(position + 1), true);
                activity.orderItems.remove(position + 1);
            } else {
                break;
            }
        }
        // 然后，查询子做法，逐条插入数据库，并添加到子做法记录列表
        for (int i = 0; i < itemDetails.size(); i++) {
            ItemDetail m = itemDetails.get(i);
            // 重新加入菜品
            Order od = new Order();
            // Each selected detail becomes a new row with pay status "S", linked to the parent by
            // its order id.
            GoodsItem dish = OrderDatabase.queryDishInfo(m.getName());
            OrderDatabase.fillOrderDish(od, activity.app.tableNo, dish);
            // 其它属性手工处理
            od.setCustomerPhone(m.getPhone());
            od.setPayStatus("S");
            // 保存成员编号
            od.setCashier(m.getCode());
            // 关联主菜品的单号
            od.setSerialNo(parentDish.getOrderId());
            // 特殊之处，查询做法限时特价
            float limitPrice = OrderDatabase.getTimedSalePrice(m.getName(), m.getPhone(), activity.app.tableNo);
            // The timed price applies only when it is positive and below the current total. It
            // also marks the row with delivery status "Y".
            if (limitPrice > 0.00F && limitPrice < od.getTotal()) {
                od.setTotal(limitPrice);
                od.setDeliveryStatus("Y");
            }
            // 插入到主菜品之后，超出列表末尾时追加
            if (position + 1 + i >= activity.orderItems.size()) {
                // Example: with the parent at 2 and 3 rows left after deletion, the first pick
                // targets index 3, which equals the size, so it is appended.
                activity.orderItems.add(od);
            } else {
                activity.orderItems.add(position + 1 + i, od);
            }
            OrderDatabase.insertOrderDish(od);
            od.setOrderId(OrderDatabase.findOrderDishPkId(od));
        }
        // 刷新列表
        activity.adapter.notifyDataSetChanged();
    }
}
