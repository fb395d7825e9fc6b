/*
 * Mutable holder for one dish class's clsNo and clsName, the same fields as the columns of
 * tableDishCls, with no checks in its setters.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 菜品分类类
 */
public final class DishClass {

	private String clsNo;
	private String clsName;
	
	//get and set
	public final String getClsNo() {
		return clsNo;
	}
	public final void setClsNo(String clsNo) {
		this.clsNo = clsNo;
	}
	public final String getClsName() {
		return clsName;
	}
	public final void setClsName(String clsName) {
		this.clsName = clsName;
	}

	
}
