/*
 * Holds a contact's name, phone and email as mutable strings with no validation; each stays null
 * until its setter runs.
 */
package com.taltetro.orderforandroidphone.model;

public final class Contact {
	private String name;
	private String phone;
	private String email;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getEmail() {
		return email;
	}

	public final void setEmail(String email) {
		this.email = email;
	}

}
