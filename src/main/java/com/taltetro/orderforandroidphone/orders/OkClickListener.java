/*
 * Validates the dish-back form in order (operator id, password, quantity) and stops at the first
 * failure with a message. On success it shows a progress dialog and starts SubmitBackThread with
 * the entered values.
 */
package com.taltetro.orderforandroidphone.orders;

import android.view.View;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.R;

final class OkClickListener implements View.OnClickListener
{

	final DishBackDialog dialog;
	
    OkClickListener(DishBackDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
    	String sOperatorId = dialog.operatorIdInput.getText().toString().trim();
    	String sPassword = dialog.passwordInput.getText().toString().trim();
    	String sReason = dialog.reasonInput.getText().toString().trim();
    	float  backQnty = 0;
		try {
			// Unparsable text becomes 0, which the range check below rejects.
			backQnty = Float.parseFloat(dialog.quantityInput.getText().toString());
		} catch (NumberFormatException nex) {
			backQnty = 0;
		}
		
		if (sOperatorId.length() == 0) {
			dialog.showMessage("请输入退菜人.");
			return;
		}
		if (sPassword.length() == 0) {
			dialog.showMessage("请输入操作密码.");
			return;
		}
		// The quantity must lie in (0, subtotal]. With subtotal 3, "3" and "0.5" pass, while "3.5"
		// and "0" do not.
		if (backQnty <= 0 || backQnty > dialog.dish.getSubtotal()) {
			dialog.showMessage(String.format("退菜数量必须:\n大于0且小于等于%.2f", dialog.dish.getSubtotal()));
			return;
		}
		
        // Stored on the dialog before the thread starts, so SubmitBackThread finds it when it
        // needs to dismiss it.
        dialog.progressDialog = new DialogProgress(dialog.getContext());
        dialog.progressDialog.show();
        dialog.progressDialog.hideProgressBar();
        dialog.progressDialog.setTitleText("");
        dialog.progressDialog.setMessageText(dialog.getContext().getResources().getString(R.string.dlg_wait_message));
        (new SubmitBackThread(dialog, backQnty, sReason, sOperatorId, sPassword)).start();
    }
}
