/*
 * Holds one payment entry as a code, a display name, a float amount and a note; the amount
 * defaults to 0 and accepts any value, including a negative one, since no check is made.
 */
package com.taltetro.orderforandroidphone.model;

public final class Payment {
	private String code;
	private String name;
	private float amount;
	private String note;

	public final String getName() {
		return name;
	}

	public final void setAmount(float amount) {
		this.amount = amount;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final float getAmount() {
		return amount;
	}

}
