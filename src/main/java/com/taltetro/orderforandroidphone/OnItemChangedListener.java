/*
 * Callback that receives the position of a list item whose content has changed.
 */
package com.taltetro.orderforandroidphone;

/**
 * <p><b>类名：</b>OnItemChangedListener</p>
 * <p><b>类说明：</b>监听列表项发生改变的接口</p>
 *
 */
public abstract interface OnItemChangedListener {
    public abstract void onItemChanged(int position);
}
