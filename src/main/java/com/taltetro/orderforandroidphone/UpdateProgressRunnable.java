/*
 * Posted task that pushes one message and one progress value into SysDownActivity's progress
 * dialog. If the dialog is null, the update is simply dropped.
 */
package com.taltetro.orderforandroidphone;

final class UpdateProgressRunnable implements Runnable {

    final SysDownActivity activity;
	private final String message;
	private final int progress;

	UpdateProgressRunnable(SysDownActivity activity, String message,
			int progress) {
        this.activity = activity;
        this.message = message;
		this.progress = progress;
	}

	@Override
	public final void run() {
		if (activity.progressDialog != null) {
            activity.progressDialog.setMessageText(message);
            activity.progressDialog.setProgressValue(progress);
		}

	}

}
