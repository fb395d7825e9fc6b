package com.taltetro.orderforandroidphone;

public abstract interface OnItemSelectedListener {
    /**
     * TableItemSelectListener uses position as an index into the adapter's items.
     */
    public abstract void onItemSelected(int position);
}
