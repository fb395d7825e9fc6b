/*
 * Callback the login dialog uses to accept or reject an operator and password.
 */
package com.taltetro.orderforandroidphone;

public interface LoginValidator {
	//输入检查
	public boolean validate(String opera,String pass);
}
