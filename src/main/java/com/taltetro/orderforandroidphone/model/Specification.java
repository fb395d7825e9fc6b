/*
 * Holds a named specification with width, height and length floats and a unit string; the
 * dimensions default to 0, are never checked for negatives and take their meaning only from the
 * separate unit field.
 */
package com.taltetro.orderforandroidphone.model;

public final class Specification {
	private String name;
	private float width;
	private float height;
	private float length;
	private String unit;

	public final String getName() {
		return name;
	}

	public final void setLength(float length) {
		this.length = length;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getUnit() {
		return unit;
	}

	public final void setWidth(float width) {
		this.width = width;
	}

	public final void setUnit(String unit) {
		this.unit = unit;
	}

	public final float getLength() {
		return length;
	}

	public final void setHeight(float height) {
		this.height = height;
	}

	public final float getWidth() {
		return width;
	}

	public final float getHeight() {
		return height;
	}

}
