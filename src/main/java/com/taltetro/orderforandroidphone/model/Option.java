/*
 * Pairs a display label with a value string, both mutable and null until set; neither is checked
 * against the other.
 */
package com.taltetro.orderforandroidphone.model;

public final class Option {
	private String label;
	private String value;

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}
}
