/*
 * Holds one product's catalogue data as mutable fields: identifiers (code, sku, barcode), text
 * such as name, spec and description, two prices, physical measures, stock and sourcing details.
 * Each accessor reads or writes one field directly with no validation or conversion, so numeric
 * fields start at 0 and strings at null until set. The sale price and the discount price are kept
 * side by side, and neither is computed from the other.
 */
package com.taltetro.orderforandroidphone.model;

public final class GoodsItem implements Cloneable {
	private String code;
	private String sku;
	private String barcode;
	private String name;
	private String spec; // 规格
	private String description;
	private String category;
	private float price;// 售价
	/**
	 * Stored independently of price; nothing here derives one from the other or keeps discount at
	 * or below price.
	 */
	private float discount;// 优惠价
	private String unit;// 单位
	/**
	 * Two separate image addresses; neither falls back to the other when null.
	 */
	private String thumbUrl;
	private String imageUrl;
	private String origin;// 产地
	/**
	 * weight, width and volume are plain floats with no unit stored for them; the unit field below
	 * is a separate string.
	 */
	private float weight;// 重量
	private float width;// 宽度
	private float volume;// 体积
	private String brand;// 品牌
	/**
	 * Float, so a fractional quantity such as 2.5 is kept as is rather than rounded.
	 */
	private float stock;// 库存量
	private String shelf; // 货架
	private String supplier;// 供应商
	/**
	 * The tax rate is kept as text, not a number, so any parsing or format rule is left to
	 * callers.
	 */
	private String tax;// 税率
	/**
	 * The creation time is a plain string; no date parsing or format check happens here.
	 */
	private String createdAt;

	public final String getBarcode() {
		return barcode;
	}

	public final void setPrice(float price) {
		this.price = price;
	}

	public final void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public final String getImageUrl() {
		return imageUrl;
	}

	public final void setWeight(float weight) {
		this.weight = weight;
	}

	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public final String getThumbUrl() {
		return thumbUrl;
	}

	public final void setVolume(float volume) {
		this.volume = volume;
	}

	public final void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public final String getCode() {
		return code;
	}

	public final void setDiscount(float discount) {
		this.discount = discount;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setStock(float stock) {
		this.stock = stock;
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

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final String getSpec() {
		return spec;
	}

	public final void setSpec(String spec) {
		this.spec = spec;
	}

	public final String getBrand() {
		return brand;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final String getOrigin() {
		return origin;
	}

	public final void setOrigin(String origin) {
		this.origin = origin;
	}

	public final float getPrice() {
		return price;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final float getWeight() {
		return weight;
	}

	public final void setShelf(String shelf) {
		this.shelf = shelf;
	}

	public final float getVolume() {
		return volume;
	}

	public final void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public final String getDescription() {
		return description;
	}

	public final void setTax(String tax) {
		this.tax = tax;
	}

	public final String getShelf() {
		return shelf;
	}

	public final void setSku(String sku) {
		this.sku = sku;
	}

	public final String getSupplier() {
		return supplier;
	}

	public final String getTax() {
		return tax;
	}

	public final String getSku() {
		return sku;
	}

	public final String getCreatedAt() {
		return createdAt;
	}

	public final float getStock() {
		return stock;
	}

	public final float getDiscount() {
		return discount;
	}

	public final float getWidth() {
		return width;
	}

}
