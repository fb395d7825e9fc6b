/*
 * Callback contract with a single onSelect method that takes no arguments and returns nothing.
 */
package com.taltetro.orderforandroidphone;

/**
 * RowClickListener calls this before the selected row changes.
 */
public abstract interface RowSelectListener {
    public abstract void onSelect();
}
