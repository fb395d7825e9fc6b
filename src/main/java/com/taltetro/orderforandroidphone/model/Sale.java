/*
 * Holds a sale or promotion record: code, type, title and promo code, six float prices, a sale
 * unit and a start and end date. Each accessor maps straight onto one field with no validation, so
 * numbers start at 0 and strings at null until set.
 */
package com.taltetro.orderforandroidphone.model;

public final class Sale {
	private String code;
	/**
	 * saleType is free text; no fixed set of types is enforced here.
	 */
	private String saleType;
	private String title;
	private String promoCode;
	/**
	 * The six prices are independent floats; nothing here keeps salePrice at or above minPrice or
	 * puts member and VIP prices in any order.
	 */
	private float minPrice;
	private float price;
	private float salePrice;
	private float costPrice;
	private float memberPrice;
	private float vipPrice;
	private String saleUnit;
	/**
	 * Dates are plain strings, so no format is enforced, comparing them as dates is left to
	 * callers, and endDate is not checked against startDate.
	 */
	private String startDate;
	private String endDate;

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setMemberPrice(float memberPrice) {
		this.memberPrice = memberPrice;
	}

	public final float getSalePrice() {
		return salePrice;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final void setVipPrice(float vipPrice) {
		this.vipPrice = vipPrice;
	}

	public final float getMemberPrice() {
		return memberPrice;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public final void setPrice(float price) {
		this.price = price;
	}

	public final float getVipPrice() {
		return vipPrice;
	}

	public final void setPromoCode(String promoCode) {
		this.promoCode = promoCode;
	}

	public final void setCostPrice(float costPrice) {
		this.costPrice = costPrice;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public final void setMinPrice(float minPrice) {
		this.minPrice = minPrice;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setSaleUnit(String saleUnit) {
		this.saleUnit = saleUnit;
	}

	public final String getPromoCode() {
		return promoCode;
	}

	public final String getSaleType() {
		return saleType;
	}

	public final String getSaleUnit() {
		return saleUnit;
	}

	public final float getPrice() {
		return price;
	}

	public final float getCostPrice() {
		return costPrice;
	}

	public final float getMinPrice() {
		return minPrice;
	}

}
