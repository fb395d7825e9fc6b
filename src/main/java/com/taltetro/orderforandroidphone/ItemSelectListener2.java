package com.taltetro.orderforandroidphone;

/**
 * RowClickListener calls this before the selected row changes.
 */
public abstract interface ItemSelectListener2 {
    public abstract void onSelect();
}
