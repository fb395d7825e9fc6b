/*
 * Checks that every discount row has a non-blank note before confirming. At the first blank note
 * it shows a centred toast naming the 1-based row and the category's code and keeps the dialog
 * open. Otherwise it notifies confirmListener, if set, and then dismisses the dialog.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.Category;

final class MaterialOkClickListener implements View.OnClickListener {
	final MaterialInfoDialog dialog;
	MaterialOkClickListener(MaterialInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// 检查及反馈
		for(int i=0;i<dialog.order.getDiscounts().size();i++)
		{
			//检查口味数量是否为空
			Category category=dialog.order.getDiscounts().get(i);
			// A null note and a note that is only spaces both fail. For example, a note of "  " at
			// i=2 trims to "" and is reported as row 3.
			if((category.getNote()==null)||category.getNote().trim().equals("")){
				Toast notic = Toast.makeText(dialog.getContext(),
						"第"+String.valueOf(i+1)+"行["+category.getCode()+"]数量不能为空！！", Toast.LENGTH_SHORT);
				notic.setGravity(Gravity.CENTER, 0, 0);
				notic.show();
				return;
			}
		}

		if (dialog.confirmListener != null) {
			dialog.confirmListener.onConfirm();
		}
		dialog.dismiss();
	}
}
