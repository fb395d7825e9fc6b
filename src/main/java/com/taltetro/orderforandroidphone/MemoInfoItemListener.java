/*
 * On a slot click, stores that dish's trimmed order id as the adapter's selection and forwards the
 * index to its position listener.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderDish;

final class MemoInfoItemListener implements OnItemChangedListener {
	final MemoInfoPagerAdapter adapter;

	MemoInfoItemListener(MemoInfoPagerAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onItemChanged(int index) {
		OrderDish dish = adapter.items.get(index);
		adapter.selectedKey = dish.getOrderId().trim();
		if (adapter.listener != null) {
			adapter.listener.onPositionSelected(index);
		}
	}
}
