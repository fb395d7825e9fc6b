package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//点击其他区域，关闭键盘
final class HideKeyboardListener implements View.OnClickListener{
	/**
	 * Attached to the dialog's root layout, so tapping outside an input hides the soft keyboard of
	 * the dialog's window.
	 */
	final TableExchangeDialog owner;
	HideKeyboardListener(TableExchangeDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		//页面布局监听事件
		InputMethodManager imm = (InputMethodManager) owner.getContext()
				  .getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);	
		
	}
}
