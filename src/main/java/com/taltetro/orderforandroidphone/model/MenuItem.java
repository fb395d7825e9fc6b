/*
 * Holds one menu entry: code, name, category, unit, image address, remark and three float prices
 * (unit, VIP and cost), each read or written directly. copy builds a new instance field by field
 * and clone delegates to it, so both give the same result.
 */
package com.taltetro.orderforandroidphone.model;

public final class MenuItem {
	private String itemCode;
	private String itemName;
	private String itemCategory;
	private String itemUnit;
	private String imageUrl;
	/**
	 * Unit, VIP and cost prices are independent floats; nothing here orders them or requires
	 * vipPrice to be below unitPrice.
	 */
	private float unitPrice;
	private float vipPrice;
	private String remark;
	private float costPrice;

	public final String getItemCode() {
		return itemCode;
	}

	public final void setUnitPrice(float unitPrice) {
		this.unitPrice = unitPrice;
	}

	public final void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public final String getItemName() {
		return itemName;
	}

	public final void setVipPrice(float vipPrice) {
		this.vipPrice = vipPrice;
	}

	public final void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public final String getItemUnit() {
		return itemUnit;
	}

	public final void setCostPrice(float costPrice) {
		this.costPrice = costPrice;
	}

	public final void setItemUnit(String itemUnit) {
		this.itemUnit = itemUnit;
	}

	public final String getItemCategory() {
		return itemCategory;
	}

	public final void setItemCategory(String itemCategory) {
		this.itemCategory = itemCategory;
	}

	public final float getUnitPrice() {
		return unitPrice;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final float getVipPrice() {
		return vipPrice;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final float getCostPrice() {
		return costPrice;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getRemark() {
		return remark;
	}

	/**
	 * Overrides Object.clone without calling super.clone, so no CloneNotSupportedException can
	 * arise even though the class does not implement Cloneable.
	 */
	@Override
	public final Object clone() {
		return copy();
	}

	public final MenuItem copy() {
		// Every field is a String or a float, so assigning them gives an independent copy: strings
		// are immutable and floats are copied by value.
		MenuItem menuItem = new MenuItem();
		menuItem.itemCode = itemCode;
		menuItem.itemName = itemName;
		menuItem.remark = remark;
		menuItem.imageUrl = imageUrl;
		menuItem.itemUnit = itemUnit;
		menuItem.itemCategory = itemCategory;
		menuItem.vipPrice = vipPrice;
		menuItem.unitPrice = unitPrice;
		menuItem.costPrice = costPrice;
		return menuItem;
	}
}
