/*
 * Shows progress 8 ms ahead of SpeedUpAllSendRunnable (posted at 2 ms versus 10 ms), so the
 * indicator is up before speedUpAll starts.
 */
package com.taltetro.orderforandroidphone.orders;

/**
 * First delayed step of SpeedUpAllLoginCallback: shows the activity's progress indicator.
 */
final class SpeedUpAllProgressRunnable implements Runnable {

	final SpeedUpAllLoginCallback callback;

	SpeedUpAllProgressRunnable(SpeedUpAllLoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showProgress();
	}
}
