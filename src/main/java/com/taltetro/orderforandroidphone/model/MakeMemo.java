/*
 * Mutable holder for a make memo's id, text and type id, mirroring tableMakeMemo except for its
 * addPrice and qtyFlag columns, which are not carried here.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 作法要求类
 */
public final class MakeMemo {
	private String makeId;
	private String makeMemo;
	private String typeId;
	
	//get & set
	public final String getMakeId() {
		return makeId;
	}
	public final void setMakeId(String makeId) {
		this.makeId = makeId;
	}
	public final String getMakeMemo() {
		return makeMemo;
	}
	public final void setMakeMemo(String makeMemo) {
		this.makeMemo = makeMemo;
	}
	public final String getTypeId() {
		return typeId;
	}
	public final void setTypeId(String typeId) {
		this.typeId = typeId;
	}
		
}
