/*
 * Turns the spec picked in the spec dialog into a new order row. The chosen index refers to the
 * specList built by addDish, where the standard spec sits at index 0. Index 0 keeps what
 * fillOrderDishFromMap set from the dish data, and any other index takes that spec's name and its
 * sale price for the table's price level. The new row is appended, selected in whichever adapter
 * the version uses, and scrolled into view.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

final class SpecSelectListener implements DishSpecCallback {
	final OrderDishDialog dialog;
	private final ArrayList<HashMap<String, Object>> specList;

	SpecSelectListener(OrderDishDialog dialog, ArrayList<HashMap<String, Object>> specList) {
		this.dialog = dialog;
		this.specList = specList;
	}

	@Override
	public final void onSpecSelected(int specID) {
		Order itemDish = new Order();
		OrderDatabase.fillOrderDishFromMap(itemDish, dialog.app.tableNo, dialog.dishData);
		//如果是拼菜主菜，则标记为主拼
		if (dialog.dishData.get("spellFlag")!=null && dialog.dishData.get("spellFlag").toString().trim().equalsIgnoreCase("Y")){
			itemDish.setPayStatus("A");  //主拼
		}
		//specList中第0项为标准规格
		if (specID!=0){
			//设置规格名称及零售价格
			itemDish.setCustomerPhone(specList.get(specID).get("dishSpec").toString().trim());
			// The chosen salePrice already includes the VIP lowering done in addDish. Price levels
			// outside 1 to 3 keep the fillOrderDishFromMap price.
			int vipType = OrderDatabase.getTablePriceType(dialog.app.tableNo);
			if(vipType==1)
				itemDish.setTotal(Float.parseFloat(specList.get(specID).get("salePrice1").toString()));
			if(vipType==2)
				itemDish.setTotal(Float.parseFloat(specList.get(specID).get("salePrice2").toString()));
			if(vipType==3)
				itemDish.setTotal(Float.parseFloat(specList.get(specID).get("salePrice3").toString()));
		}
		//检查是否存在会员价
		float vipPrice2 = OrderDatabase.queryVipPrice(itemDish.getTableNo().trim(), itemDish.getCustomerPhone().trim() );
		if (vipPrice2>0 &&  vipPrice2<itemDish.getTotal() ){
			itemDish.setTotal(vipPrice2);
			itemDish.setDeliveryStatus("Y");
		}
		//添加至列表
		dialog.dishList.add(itemDish);
		if(dialog.versionNo == 5) {
			dialog.dishAdapter.setSelectedPosition(dialog.dishList.size() - 1);
			dialog.dishAdapter.notifyDataSetChanged();
		} else {
			dialog.dishListAdapter2.setSelectedPosition(dialog.dishList.size() - 1);
			dialog.dishListAdapter2.notifyDataSetChanged();
		}
		
		dialog.dishListView.setSelection(dialog.dishList.size()-1);
	}
}
