/*
 * Holds a menu's descriptive text, three float dimensions and a list of menu items. The
 * constructor creates the list, so getItems does not return null for a new instance. Items are
 * added or removed by changing the returned list directly, since there is no setter or add method.
 */
package com.taltetro.orderforandroidphone.model;

import java.util.ArrayList;

public final class Menu {
	private String code;
	private String name;
	private String description;
	private String link;
	private float width;
	private float height;
	private float depth;
	/**
	 * The null initializer is replaced in the constructor, and nothing else here reassigns the
	 * field.
	 */
	private ArrayList<MenuItem> items = null;
	private String imageUrl;

	public Menu() {
		super();
		items = new ArrayList<MenuItem>();
	}

	public final String getName() {
		return name;
	}

	public final void setWidth(float width) {
		this.width = width;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getCode() {
		return code;
	}

	public final void setHeight(float height) {
		this.height = height;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDepth(float depth) {
		this.depth = depth;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final float getWidth() {
		return width;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final float getHeight() {
		return height;
	}

	public final void setLink(String link) {
		this.link = link;
	}

	public final float getDepth() {
		return depth;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final String getLink() {
		return link;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it change this menu.
	 */
	public final ArrayList<MenuItem> getItems() {
		return items;
	}
}
