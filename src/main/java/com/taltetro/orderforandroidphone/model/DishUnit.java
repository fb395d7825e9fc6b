/*
 * Mutable holder for one unit's number, name, type and default quantity, the same fields as the
 * columns of tableDishUnit.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 单位类
 */
public final class  DishUnit {

	private String unitNo;
	private String unitName;
	private String unitType;//单位类型
	/**
	 * Float here while the table column is decimal(8,2); it starts at 0 until set.
	 */
	private float  numDefault;//默认数量
	
	//get and set
	public final String getUnitNo() {
		return unitNo;
	}
	public final void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}
	public final String getUnitName() {
		return unitName;
	}
	public final void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public final String getUnitType() {
		return unitType;
	}
	public final void setUnitType(String unitType) {
		this.unitType = unitType;
	}
	public final float getNumDefault() {
		return numDefault;
	}
	public final void setNumDefault(float numDefault) {
		this.numDefault = numDefault;
	}

}
