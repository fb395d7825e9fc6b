/*
 * Confirms a quantity typed into an input dialog for one memo line. The text is parsed as a float,
 * and only a positive value is stored in the memo's price field. After that, the dialog's memo
 * list and memo text are refreshed.
 */
package com.taltetro.orderforandroidphone;

import android.content.DialogInterface;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.OrderLine;

final class QntyInputConfirmListener implements DialogInterface.OnClickListener {

	final PracticeMemoDialog dialog;
	private final EditText input;
	private final OrderLine memo;

	QntyInputConfirmListener(PracticeMemoDialog dialog, EditText input,
			OrderLine memo) {
		this.dialog = dialog;
		this.input = input;
		this.memo = memo;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		// Unparsable text leaves 0, so input such as "abc", "" or "-2" changes nothing.
		float inputQnty = 0.0F;
		try {
			inputQnty = Float.parseFloat(this.input.getText().toString());
		} catch (NumberFormatException ignored) {
		}

		if (inputQnty > 0.0F) {
			this.memo.setPrice(inputQnty);
			this.dialog.memoAdapter.notifyDataSetChanged();
			this.dialog.refreshMemoText();
		}

	}

}
