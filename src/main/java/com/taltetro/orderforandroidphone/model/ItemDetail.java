/*
 * Holds a record's code, name, phone, address and free-text remark as plain mutable strings, each
 * null until set; the accessors neither trim nor validate, so an empty or malformed phone passes
 * through unchanged.
 */
package com.taltetro.orderforandroidphone.model;

public final class ItemDetail {
	private String code;
	private String name;
	private String phone;
	private String address;
	private String remark;

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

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

}
