/*
 * Closes the login dialog when cancel is clicked, without validating or saving anything.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class LoginCancelListener implements View.OnClickListener{
	final LoginDialog owner;
	LoginCancelListener(LoginDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		owner.dismiss();
	}
}
