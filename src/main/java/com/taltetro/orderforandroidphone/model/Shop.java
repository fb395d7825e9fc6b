/*
 * Holds one shop's name, code, address, phone, contact, logo and map position, all as mutable
 * fields that are set and read directly.
 */
package com.taltetro.orderforandroidphone.model;

public final class Shop {
	private String name;
	private String code;
	private String address;
	/**
	 * A float near 121 degrees has a smallest step of about 0.0000076 degrees, under a metre on
	 * the ground.
	 */
	private float longitude;// 经度
	/**
	 * Neither coordinate is range-checked, so a latitude outside -90 to 90 is stored as is; both
	 * default to 0 when never set.
	 */
	private float latitude;// 纬度
	private String phone;
	private String contact;
	private String logo;

	public final String getName() {
		return name;
	}

	public final void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getAddress() {
		return address;
	}

	public final void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getPhone() {
		return phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final String getContact() {
		return contact;
	}

	public final void setContact(String contact) {
		this.contact = contact;
	}

	public final float getLatitude() {
		return latitude;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final float getLongitude() {
		return longitude;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final String getCode() {
		return code;
	}

	public final String getLogo() {
		return logo;
	}

}
