/*
 * A title-less dialog that asks for a discount percentage and passes a valid value to listener.
 * onCreate wires OK and cancel to listener classes that get this dialog, and confirmDiscount reads
 * discountInput, which exists only after onCreate has run.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;

public class DiscountDialog extends Dialog {

	/**
	 * Optional. When it is null, a valid discount just closes the dialog.
	 */
	public DiscountCallback listener;
	EditText discountInput;
	private Button okButton,cancelButton;

	public DiscountDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.v("DiscountDialog:","DiscountDialog new");
	}

	// accepts a discount strictly between 0 and 100, otherwise shows an error toast
	static void confirmDiscount(DiscountDialog dialog) {
		// Empty or unparsable text parses to 0 and so lands in the error branch. "85" passes,
		// while "", "abc", "0" and "100" show the toast and leave the dialog open for another try.
		float discount = ImageUtils.parseFloatSafe(dialog.discountInput.getText().toString().trim());
		if (!(discount <= 0.0F) && !(discount >= 100.0F)) {
			if (dialog.listener != null) {
				dialog.listener.onValueChanged(discount);
			}
			dialog.dismiss();
		} else {
			Toast toast = Toast.makeText(dialog.getContext(),
					"折扣输入有误！\n操作取消！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_discount);
		Log.v("DiscountDialog:","DiscountDialog onCreate");
		discountInput = (EditText)findViewById(R.id.txtDiscount);
		okButton = (Button)findViewById(R.id.btnDiscountOK);
		cancelButton = (Button)findViewById(R.id.btnDiscountCancel);
		okButton.setOnClickListener(new DiscountConfirmClickListener(this));
		cancelButton.setOnClickListener(new DiscountCancelClickListener(this));
	}

}
