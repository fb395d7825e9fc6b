/*
 * Forwards a material-confirm callback to the weight dialog, making it show its verify-and-submit
 * step.
 */
package com.taltetro.orderforandroidphone.orders;

final class DialogCallbackForwarder implements OnMaterialConfirmListener {
	final ConfirmWeightDialog dialog;

	DialogCallbackForwarder(ConfirmWeightDialog dlg) {
		this.dialog = dlg;
	}

	@Override
	public final void onConfirm() {
		dialog.showVerifyAndSubmit();
	}
}
