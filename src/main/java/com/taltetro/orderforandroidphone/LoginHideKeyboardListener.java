package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tapping the login layout outside an input hides the soft keyboard of the dialog's window.
 */
final class LoginHideKeyboardListener implements View.OnClickListener{
	final LoginDialog owner;
	LoginHideKeyboardListener(LoginDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		//页面布局监听事件
		InputMethodManager imm = (InputMethodManager) owner.getContext()
				  .getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);	
		
	}
}
