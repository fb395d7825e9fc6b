/*
 * Cancel button handler for the memo dialog in its order-list layout. It calls dismiss, so neither
 * the confirm listener nor the apply listener is called.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

/**
 * Closes without reporting. Earlier edits are already in the caller's list, so cancelling does not
 * undo them.
 */
final class PracticeMemoCancelListener implements View.OnClickListener {

	final PracticeMemoDialog dialog;

	PracticeMemoCancelListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
