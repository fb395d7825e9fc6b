/*
 * Checks an operator id and password against the order database and, on a match, opens the bill
 * screen from the main activity before reporting success.
 */
package com.taltetro.orderforandroidphone;

import android.content.Intent;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class MainCredentialCheck implements LoginValidator {
	final OrderMainActivity activity;
	MainCredentialCheck(OrderMainActivity paramOrderMainActivity) {
		this.activity = paramOrderMainActivity;
	}
	
	@Override
	public final boolean validate(String operatorId, String password) {
	      if (OrderDatabase.checkOperator(operatorId, password)) {
	        Intent localIntent = new Intent(this.activity, MyBillActivity.class);
	        this.activity.startActivity(localIntent);
	        return true;
	      }
	      // On a failed check nothing is started and false is returned.
	      return false;
	}
}
