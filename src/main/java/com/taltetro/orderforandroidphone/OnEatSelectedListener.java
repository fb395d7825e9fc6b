/*
 * Callback that receives the dishes whose bits are set, in list order, when the combined-dish
 * dialog is confirmed.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.GoodsItem;

import java.util.List;

public abstract interface OnEatSelectedListener {
    public abstract void onEatSelected(List<GoodsItem> checkedItems);
}
