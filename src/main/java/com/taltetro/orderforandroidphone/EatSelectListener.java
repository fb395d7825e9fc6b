/*
 * Builds the rows for a dish whose parts were chosen in the part picker. It first appends one main
 * row with pay status "E", built from the dialog's dish data, and then one "S" row per chosen
 * detail. Each detail is looked up by name and priced from its name and phone value. A timed price
 * replaces a row's total only when it is above zero and below that total, and the row is then
 * flagged "Y". The "S" rows therefore sit directly after their main row, which is how confirmOrder
 * finds and links them.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.List;

final class EatSelectListener implements OnEatSelectionListener {
	final OrderDishDialog dialog;
	
	EatSelectListener(OrderDishDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onEatSelected(List<ItemDetail> list) {
		Order itemDish = new Order();
		//桌台信息
		OrderDatabase.fillOrderDishFromMap(itemDish, dialog.app.tableNo, dialog.dishData);
		//如果是拼菜主菜，则标记为主菜
		itemDish.setPayStatus("E");
		float vipPrice = OrderDatabase.getTimedSalePrice(itemDish
				.getTableNo(), itemDish.getCustomerPhone(), dialog.app.tableNo);
		if (vipPrice > 0 && vipPrice < itemDish.getTotal()) {
			itemDish.setTotal(vipPrice);
			itemDish.setDeliveryStatus("Y");
		}
		// 添加至列表
		dialog.dishList.add(itemDish);
		for (int i = 0; i < list.size(); i++) {
			ItemDetail detail = list.get(i);
			Order subDish = new Order();
			GoodsItem eatItem = OrderDatabase.queryDishInfo(detail.getName());
			OrderDatabase.fillOrderDish(subDish, dialog.app.tableNo, eatItem);
			subDish.setCustomerPhone(detail.getPhone());
			subDish.setPayStatus("S");
			subDish.setCashier(detail.getCode());
			float vipPrice2 = OrderDatabase.getTimedSalePrice(detail
					.getName(), detail.getPhone(), dialog.app.tableNo);
			if (vipPrice2 > 0
					&& vipPrice2 < subDish.getTotal()) {
				subDish.setTotal(vipPrice2);
				subDish.setDeliveryStatus("Y");
			}

			// 添加至列表
			dialog.dishList.add(subDish);
		}

		dialog.dishListAdapter2.setSelectedPosition(dialog.dishList.size() - 1);
		dialog.dishListAdapter2.notifyDataSetChanged();
	}
}
