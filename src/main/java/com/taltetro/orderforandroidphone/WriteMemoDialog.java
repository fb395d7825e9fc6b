/*
 * Shows a dialog without a title for editing a free-text memo line with two numeric fields, filled
 * in from an OrderLine or from defaults. Its OK button gives WriteMemoOkListener these edit
 * fields, which it reads back into a new OrderLine. Cancel only closes the dialog.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.model.OrderLine;

/**
 * 做法
 */
public final class WriteMemoDialog extends Dialog {
	
	/**
	 * Optional; when null OK only closes the dialog.
	 */
	public OnMemoConfirmListener listener = null;
	
	/**
	 * Package-private so WriteMemoOkListener can read them; they are set only once onCreate runs.
	 */
	EditText quantityEdit;
	EditText priceEdit;
	EditText textEdit;
	private OrderLine memo;

	public WriteMemoDialog(Context context, OrderLine memo) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.memo = memo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_orderdish_writememo);
		
		quantityEdit = (EditText) findViewById(R.id.editTextWriteMemoQnty);
		priceEdit = (EditText) findViewById(R.id.editTexteWriteMemoPrice);
		textEdit = (EditText) findViewById(R.id.editTextWriteMemoText);
		
		// With no existing line, the fields start at quantity 1, empty text and 0.
		if(memo == null) {
			quantityEdit.setText("1");
			textEdit.setText("");
			priceEdit.setText("0");
		}
		else {
			// quantityEdit shows getPrice and priceEdit shows getAmount, the same fields
			// WriteMemoOkListener fills from them. A price of 3.0 appears as "3" and 2.5 as
			// "2.50".
			if(memo.getPrice() == (int)memo.getPrice())
				quantityEdit.setText(String.format("%d", (int)memo.getPrice()));
			else
				quantityEdit.setText(String.format("%.2f", memo.getPrice()));
			
			textEdit.setText(memo.getUnitName());
			priceEdit.setText(String.format("%.2f", memo.getAmount()));
		}
		
		Button btnCancel = (Button) findViewById(R.id.btnWriteMemoCancel);
		btnCancel.setOnClickListener(new WriteMemoCancelListener(this));
		
		Button btnOk = (Button) findViewById(R.id.btnWriteMemoOk);
		btnOk.setOnClickListener(new WriteMemoOkListener(this));
	}
}
