/*
 * Replaces the sub-rows attached to one row of the ordering dialog's list with the items picked in
 * the combo picker. The attached rows are the unbroken run of pay status "B" rows right after that
 * row. They are taken out first, and then one new "B" row per picked item is inserted in the same
 * place, before the adapter is refreshed.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.List;

final class ComboSelectListener implements OnEatSelectedListener {
	final OrderDishDialog dialog;
	private final int position;

	ComboSelectListener(OrderDishDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	@Override
	public final void onEatSelected(List<GoodsItem> list) {
		Order mainOrder = dialog.dishList.get(position);
		// 清除原配菜
		if (mainOrder.getOrderId() != 0) {
			// 旧节点移除至removedDishes中
			while (position + 1 < dialog.dishList.size()) {
				Order tmpDish = dialog.dishList.get(position + 1);
				if (!tmpDish.getPayStatus().equalsIgnoreCase("B"))
					break;
				dialog.removedDishes.add(tmpDish);
				dialog.dishList.remove(position + 1);
			}
		} else {
			// 直接删除
			while (position + 1 < dialog.dishList.size() && dialog.dishList.get(position + 1).getPayStatus().equalsIgnoreCase("B")){
				dialog.dishList.remove(position + 1);
			}
		}

		for (int i = 0; i < list.size(); i++) {
			GoodsItem eatItem = list.get(i);
			Order subDish = new Order();
			OrderDatabase.fillOrderDish(subDish, dialog.app.tableNo, eatItem);
			subDish.setPayStatus("B");
			subDish.setCashier(dialog.dishData.get("dishNo").toString());
			float vipPrice = OrderDatabase.getTimedSalePrice(subDish.getTableNo(), subDish.getCustomerPhone(), dialog.app.tableNo);
			if (vipPrice > 0 && vipPrice < subDish.getTotal()) {
				subDish.setTotal(vipPrice);
				subDish.setDeliveryStatus("Y");
			}
			// Item i goes to index position + 1 + i, so the picked items keep their order directly
			// after the main row. For example, with position 2 the items land at indices 3, 4 and
			// 5.
			if (position + 1 + i >= dialog.dishList.size()) {
				dialog.dishList.add(subDish);
			} else {
				dialog.dishList.add(position + 1 + i, subDish);
			}
		}
		dialog.dishListAdapter2.notifyDataSetChanged();
	}
}
