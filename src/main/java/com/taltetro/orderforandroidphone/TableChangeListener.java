/*
 * Callback run in ADDInState mode after a successful open, given app.tableNo and app.statusFlag.
 */
package com.taltetro.orderforandroidphone;

public interface TableChangeListener {

	public abstract void onTableChanged(String tableNo, int guestCount);

}
