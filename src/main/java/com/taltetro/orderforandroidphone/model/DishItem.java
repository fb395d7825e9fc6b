/*
 * Mutable holder for one dish's number, name, price, unit name and spec; tableDishInfo keeps
 * several sale and VIP price columns and a unitNo, so whoever fills this chooses which price and
 * unit name to copy in.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 菜品类
 */
public final class DishItem {

	private String dishNo;
	private String dishName;
	/**
	 * Float, so amounts such as 0.1 are not held exactly; it is 0 until set.
	 */
	private float price;
	private String unitName;//单位名称 
	private String spec;
	
	//get and set
	public final String getDishNo() {
		return dishNo;
	}
	public final void setDishNo(String dishNo) {
		this.dishNo = dishNo;
	}
	public final String getDishName() {
		return dishName;
	}
	public final void setDishName(String dishName) {
		this.dishName = dishName;
	}
	public final float getPrice() {
		return price;
	}
	public final void setPrice(float price) {
		this.price = price;
	}
	public final String getUnitName() {
		return unitName;
	}
	public final void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public final void setSpec(String spec) {
		this.spec = spec;
	}
	public final String getSpec() {
		return spec;
	}
	

}
