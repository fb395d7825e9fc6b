/*
 * Handles taps in the main screen's category list. A main-level row (level "0") toggles or moves
 * the adapter's expansion, except the three fixed special rows, which collapse it; the list height
 * is then recomputed and the dish list shows either the timed special dishes from the database or
 * the row's own dishsList. A sub-category row only redraws the list and shows its dishes.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.AdapterView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

final class ClsItemClickListener implements AdapterView.OnItemClickListener{ 
	final OrderMainActivity activity;

	ClsItemClickListener(OrderMainActivity activity) { 
		this.activity = activity;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		HashMap<String,Object> clsItem = (HashMap<String, Object>) activity.clsAdapter.getItem(position);
		activity.dismissMorePopup();
		// The tapped display position is selected first; for main rows it is reset below once the
		// rows have shifted.
		activity.clsAdapter.setSelectedPosition(position);
		
		if(clsItem.get("level").toString().equalsIgnoreCase("0")){
		// 点击主分类列表中的某个分类项
			String clsNo = clsItem.get("clsNo").toString();
			if(!clsNo.equalsIgnoreCase("[^^]") && !clsNo.equalsIgnoreCase("[**]") && !clsNo.equalsIgnoreCase("[--]")){
				// 一般菜品分类操作
				if(activity.clsAdapter.isExpanded()){ 
					// 当前已经处于展开状态
					if(activity.clsAdapter.getExpandedIndex() == position){
						// 点击的是当前展开的主分类项，关闭展开
						activity.clsAdapter.collapseAll();
					}else
						// 点击的是其它主分类项，关闭之前的展开，打开当前选择的主分类项子项
						activity.clsAdapter.expandItem(position); 
				}else
					// 当前没有展开项，打开当前主分类项子项
					activity.clsAdapter.expandItem(position); 
			}else
				// 特价菜、热销菜、推荐菜，关闭所有展开
				activity.clsAdapter.collapseAll();
			// Rows have moved: the tapped item now stands at its place in the main list.
			activity.clsAdapter.setSelectedPosition(activity.app.menuItems.indexOf(clsItem));
			
			// 重新计算主分类列表的显示高度
			OrderMainActivity.setListViewHeightToContent(activity.clsListView);
			// Redraw after the height change so the new expansion and selection show.
			activity.clsAdapter.notifyDataSetChanged();
			// Hot and recommended rows fall through to the else branch and show their own
			// dishsList.
			if(clsNo.equalsIgnoreCase("[^^]")){
				// 特价菜类别项
				ArrayList<HashMap<String,Object>> timedSpecialDishsList = OrderDatabase.queryTimedSpecialDishes();
				OrderMainActivity.showDishList(activity, timedSpecialDishsList);
			}else{
				ArrayList<HashMap<String,Object>> dishsList = (ArrayList<HashMap<String,Object>>) clsItem.get("dishsList");
				OrderMainActivity.showDishList(activity, dishsList);
			}
		}else{
			// 不再重新计算主分类列表的显示高度
			activity.clsAdapter.notifyDataSetChanged();
			
			// 点击子项
			ArrayList<HashMap<String,Object>> dishsList = (ArrayList<HashMap<String, Object>>) clsItem.get("dishsList");
			OrderMainActivity.showDishList(activity, dishsList);
		}
	} 
}
