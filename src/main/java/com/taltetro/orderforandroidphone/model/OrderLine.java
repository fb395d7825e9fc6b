/*
 * Holds one line of an order: a line number, dish code and name, remark, unit name, quantity, unit
 * price and amount. The amount is stored as given and is not computed from qty times price here.
 * copy produces a field-by-field duplicate, and clone returns that copy.
 */
package com.taltetro.orderforandroidphone.model;

public final class OrderLine {
	/**
	 * lineNo, amount, qty and price are package-private, so other classes in this package can
	 * write them directly; lineNo has only a getter.
	 */
	int lineNo;
	private String dishCode;
	private String dishName;
	private String remark;
	private String unitName;
	float amount;
	int qty;
	float price;

	public final void setPrice(float price) {
		this.price = price;
	}

	public final void setQty(int qty) {
		this.qty = qty;
	}

	public final void setDishCode(String dishCode) {
		this.dishCode = dishCode;
	}

	public final int getLineNo() {
		return lineNo;
	}

	public final String getDishCode() {
		return dishCode;
	}

	public final void setAmount(float amount) {
		this.amount = amount;
	}

	public final void setDishName(String dishName) {
		this.dishName = dishName;
	}

	public final int getQty() {
		return qty;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Does not call super.clone, so lacking Cloneable never triggers CloneNotSupportedException.
	 */
	@Override
	public final Object clone() {
		return copy();
	}

	public final String getDishName() {
		return dishName;
	}

	public final String getRemark() {
		return remark;
	}

	public final float getPrice() {
		return price;
	}

	public final float getAmount() {
		return amount;
	}

	public final String getUnitName() {
		return unitName;
	}

	public final void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public final OrderLine copy() {
		// Every field is a primitive or a String, so the copy shares no mutable state with the
		// original.
		OrderLine line = new OrderLine();
		line.lineNo = lineNo;
		line.qty = qty;
		line.dishName = dishName;
		line.remark = remark;
		line.unitName = unitName;
		line.amount = amount;
		line.price = price;
		line.dishCode = dishCode;
		return line;
	}
}
