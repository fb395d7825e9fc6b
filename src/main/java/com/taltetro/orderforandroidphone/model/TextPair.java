/*
 * Holds two independent mutable strings, first and second, both null until set and never compared
 * or validated.
 */
package com.taltetro.orderforandroidphone.model;

public final class TextPair {
	private String first;
	private String second;

	public final String getFirst() {
		return first;
	}

	public final void setFirst(String first) {
		this.first = first;
	}

	public final String getSecond() {
		return second;
	}

	public final void setSecond(String second) {
		this.second = second;
	}
}
