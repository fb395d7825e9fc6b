/*
 * Mutable holder for a reason text and its type, mirroring tableReason without its pkId column.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 原因类
 */
public final class Reason {

	private String reason;
	private String rsType;
	
	//get and set
	public final String getReason() {
		return reason;
	}
	public final void setReason(String reason) {
		this.reason = reason;
	}
	public final String getRsType() {
		return rsType;
	}
	public final void setRsType(String rsType) {
		this.rsType = rsType;
	}

}
