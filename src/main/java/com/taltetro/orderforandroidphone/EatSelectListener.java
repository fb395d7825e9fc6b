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
		itemDish.setEatFlag("E");
		float vipPrice = OrderDatabase.getTimedSalePrice(itemDish
				.getDishNo(), itemDish.getDishSpec(), dialog.app.tableNo);
		if (vipPrice > 0 && vipPrice < itemDish.getPrice()) {
			itemDish.setPrice(vipPrice);
			itemDish.setVipFlag("Y");
		}
		// 添加至列表
		dialog.dishList.add(itemDish);
		for (int i = 0; i < list.size(); i++) {
			ItemDetail itemetail = list.get(i);
			Order subDish = new Order();
			GoodsItem eatItem = OrderDatabase.queryDishInfo(itemetail.getDishNo());
			OrderDatabase.fillOrderDish(subDish, dialog.app.tableNo, eatItem);
			// The spec comes from the detail row, not from the goods item.
			subDish.setDishSpec(itemetail.getDishSpec());
			subDish.setEatFlag("S");
			subDish.setMainDishNo(itemetail.getMainDishNo());
			float vipPrice2 = OrderDatabase.getTimedSalePrice(itemetail
					.getDishNo(), itemetail.getDishSpec(), dialog.app.tableNo);
			if (vipPrice2 > 0
					&& vipPrice2 < subDish.getPrice()) {
				subDish.setPrice(vipPrice2);
				subDish.setVipFlag("Y");
			}

			// 添加至列表
			dialog.dishList.add(subDish);
		}

		// Selects the last sub-dish row and refreshes only the V6 adapter.
		dialog.dishListAdapter2.setSelectedPosition(dialog.dishList.size() - 1);
		dialog.dishListAdapter2.notifyDataSetChanged();
	}
}
