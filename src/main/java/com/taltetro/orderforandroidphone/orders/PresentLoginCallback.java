/*
 * Operator check for presenting a dish. A matching operator and password store the operator on the
 * activity and flip the present mark at once on the calling thread, before true returns.
 */
package com.taltetro.orderforandroidphone.orders;

import com.taltetro.orderforandroidphone.LoginValidator;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class PresentLoginCallback implements LoginValidator {

	final OrderDetailActivity activity;

	PresentLoginCallback(OrderDetailActivity orderDetailActivity) {
		this.activity = orderDetailActivity;
	}

	@Override
	public final boolean validate(String username, String password) {
		boolean authorized = OrderDatabase.checkOperator(username, password);
		if (!authorized) {
            return false;
        }
		activity.operatorId = username;
		activity.togglePresentMark();
		return true;
	}
}
