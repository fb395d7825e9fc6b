/*
 * Checks an operator's credentials before a discount is given. A failed check returns false and
 * changes nothing. On success the username is stored as operatorId before showDiscountDialog runs,
 * and the method returns true.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class DiscountLoginCallback implements LoginValidator {

	final OrderDetailActivity activity;

	DiscountLoginCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final boolean validate(String username, String password) {
		boolean authorized = OrderDatabase.checkOperator(username, password);
		if (!authorized) {
            return false;
        }
		activity.operatorId = username;
		OrderDetailActivity.showDiscountDialog(activity);
		return true;
	}
}
