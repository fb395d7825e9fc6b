/*
 * Holds a category record as plain mutable fields: a code, a parent code, a name, a sort value and
 * optional icon, note and extra text, each read or written directly.
 */
package com.taltetro.orderforandroidphone.model;

public final class Category {
	private String code, parentCode;
	private String name;
	/**
	 * sort defaults to 0, so every category whose sort is never set shares that same value.
	 */
	private int sort;
	private String icon;
	private String note;
	private String extra;

	public final String getName() {
		return name;
	}

	public final void setSort(int sort) {
		this.sort = sort;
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

	public final String getParentCode() {
		return parentCode;
	}

	public final void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public final String getIcon() {
		return icon;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getExtra() {
		return extra;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}
}
