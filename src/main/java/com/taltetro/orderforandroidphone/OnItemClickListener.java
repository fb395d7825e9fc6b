/*
 * Callback that receives the position of a list item that was clicked.
 */
package com.taltetro.orderforandroidphone;

/**
 * <p><b>类名：</b>OnItemClickListener</p>
 * <p><b>类说明：</b>监听列表项单击事件的接口</p>
 *
 */
public abstract interface OnItemClickListener {
    public abstract void onItemClick(int position);
}
