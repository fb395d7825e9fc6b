/*
 * Reaches the activity through the login callback that created it, so the operatorId just stored
 * is already in place.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * Second delayed step of UrgeDishLoginCallback: calls urgeDish after progress is shown.
 */
final class UrgeDishSendRunnable implements Runnable {

	final UrgeDishLoginCallback callback;

	UrgeDishSendRunnable(UrgeDishLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.urgeDish();
	}
}
