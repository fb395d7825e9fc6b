package com.taltetro.orderforandroidphone.orders;

final class WorkerThread extends Thread {
	final ConfirmWeightDialog dialog;

	WorkerThread(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void run() {
		// Calls ConfirmWeightDialog.requestToServer on this new thread once it is started.
		ConfirmWeightDialog.requestToServer(dialog);
	}
}
