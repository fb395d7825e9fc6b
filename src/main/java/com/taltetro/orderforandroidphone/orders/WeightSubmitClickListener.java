/*
 * Submit button of ConfirmWeightDialog2. On the UI thread it checks the typed weight, the operator
 * login and every discount note, writing each accepted value back into the dialog's fields. It
 * then shows a non-cancelable progress dialog and starts SubmitThread, which works on that dialog.
 * Any failed check marks the input or shows a toast and returns before the thread starts, leaving
 * the dialog open for correction.
 */
package com.taltetro.orderforandroidphone.orders;

import android.util.Log;
import android.view.View;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Category;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class WeightSubmitClickListener implements View.OnClickListener {
	final ConfirmWeightDialog2 dialog;
	WeightSubmitClickListener(ConfirmWeightDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// 检查输入并反馈
		dialog.weight = ImageUtils.parseFloatSafe(dialog.weightInput
				.getText().toString().trim());
		// A weight of zero or less is rejected before any other check.
		if (dialog.weight <= 0) {
			// For input "0" or "-1.5" the weight is at most 0, so the weight field gets an error
			// and the focus.
			dialog.weightInput.setError("请输入称重!");
			dialog.weightInput.requestFocus();
			return;
		}
        // Login mode 1 needs an operator and a password that match in OrderDatabase, and a match
        // stores the operator in app.operatorId. Other modes reuse the stored operator with an
        // empty password.
        if(dialog.app.loginMode==1)
    	{
    		// Both fields are trimmed, so input made only of spaces counts as empty and is caught
    		// below.
    		dialog.operator = dialog.operatorInput.getText()
    				.toString().trim();
    		dialog.password = dialog.passwordInput.getText()
    				.toString().trim();
    		if (dialog.operator.equals("")) {
    			dialog.operatorInput.setError("请输入操作员！");
    			dialog.operatorInput.requestFocus();
    			return;
    	    }else if(dialog.password.equals("")) {
    			dialog.passwordInput.setError("请输入密码！");
    			dialog.passwordInput.requestFocus();
    			return;
    	    }
    		Log.v("用户名密码",dialog.operator);
    		if (OrderDatabase.checkOperator(
    						dialog.operator, dialog.password)) {
    			dialog.app.operatorId= dialog.operator;
    		} else {
    			dialog.showToast("操作员或密码输入错误!");
    			return;
    		}
    	}else
    	{
    		dialog.operator=dialog.app.operatorId;
    		dialog.password="";
    	}
		
        
		
		// Every discount row needs a non-empty note. The first empty row stops the submit.
		for(int i=0;i<dialog.dishOrder.getDiscounts().size();i++)
		{
			//检查口味数量是否为空
			Category category=dialog.dishOrder.getDiscounts().get(i);
			// A null note and an empty note are both rejected. The message numbers rows from 1, so
			// index 0 is reported as row 1.
			if((category.getNote()==null)||category.getNote().equalsIgnoreCase("")){
				dialog.showToast(String.format("请输入第%d行的数量", i + 1));
				return;
			}
		}		
		// 提交数据
		dialog.progressDialog = new DialogProgress(dialog
				.getContext());
		// Not cancelable while SubmitThread runs. The thread dismisses it through dismissProgress.
		dialog.progressDialog.setCancelable(false);
		dialog.progressDialog.show();
		dialog.progressDialog.setTitleText("操作提示");
		dialog.progressDialog.setMessageText("请稍后......");
		// Started only after progressDialog is assigned and shown, so the thread finds
		// dialog.progressDialog already set.
		new SubmitThread(dialog).start();
	}
}
