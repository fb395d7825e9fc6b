/*
 * Holds one order's header data (identifiers, totals, table, staff, customer and address fields,
 * status flags) together with two lists of order lines and a list of discount categories. Each
 * accessor reads or writes one field directly; total, discount, subtotal and tax are stored as
 * given and never recomputed from the lines. The constructor prepares all three lists empty and
 * clears the public changed flag, after which callers fill or read the lists through their
 * getters.
 */
package com.taltetro.orderforandroidphone.model;

import java.util.ArrayList;
import java.util.Date;

public final class Order {
	private int orderId;
	private int serialNo;
	private float total;
	private float discount;
	private float subtotal;
	private float tax;
	private String customerPhone;
	private String waiter;
	private String tableNo;
	private String orderNo;
	private String receiptNo;
	private String batchNo;
	private String cashier;
	private String memberName;
	private Date createDate;
	private String comment;
	/**
	 * memo and extraNote start as empty strings rather than null, so they can be appended to or
	 * compared without a null check until a setter stores null.
	 */
	private String memo = "";
	private String extraNote = "";
	/**
	 * Both status flags start as "N"; nothing here limits them to a particular set of values.
	 */
	private String payStatus = "N";
	private String deliveryStatus = "N";
	private String payMethod;
	private String status;
	/**
	 * count and totalCount are separate fields; neither is derived from the size of lines or
	 * items.
	 */
	private int count;

	private String paymentNo;
	private String couponCode;
	private int totalCount;

	public Order() {
		// items gets its list from its field initializer, which runs before this body even though
		// it is declared further down, so clear() acts on an already empty list instead of
		// throwing.
		items.clear();
		// lines and discounts have no initializer, so they must be created here; without these
		// lines their getters would return null.
		lines = new ArrayList<OrderLine>();
		discounts = new ArrayList<Category>();
		discounts.clear();
		// A new order starts unmarked; changed is not set again anywhere else in this class.
		changed = false;
	}

	/**
	 * Returns the live list, so adding a category through it changes this order's discounts.
	 */
	public final ArrayList<Category> getDiscounts() {
		return discounts;
	}

	public final String getMemberName() {
		return memberName;
	}

	public final String getMemo() {
		return memo;
	}

	public final String getExtraNote() {
		return extraNote;
	}

	public final String getPayStatus() {
		return payStatus;
	}

	public final String getCashier() {
		return cashier;
	}

	public final String getDeliveryStatus() {
		return deliveryStatus;
	}

	/**
	 * lines and items are two distinct lists; adding to one does not touch the other.
	 */
	public final ArrayList<OrderLine> getLines() {
		return lines;
	}

	public final int getTotalCount() {
		return totalCount;
	}

	/**
	 * Keeps the caller's Date object itself, so changing that Date afterwards also changes this
	 * order's date.
	 */
	public final void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public final String getBatchNo() {
		return batchNo;
	}

	public final void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public final void setSubtotal(float subtotal) {
		this.subtotal = subtotal;
	}

	public final void setSerialNo(int serialNo) {
		this.serialNo = serialNo;
	}

	public final int getSerialNo() {
		return serialNo;
	}

	public final void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	/**
	 * Stored as given: the order does not check that total matches subtotal, discount and tax.
	 */
	public final void setTotal(float total) {
		this.total = total;
	}

	public final void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public final int getOrderId() {

		return orderId;
	}

	public final void setWaiter(String waiter) {
		this.waiter = waiter;
	}

	public final void setDiscount(float discount) {
		this.discount = discount;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final String getWaiter() {
		return waiter;
	}

	public final void setTableNo(String tableNo) {
		this.tableNo = tableNo;
	}

	public final void setTax(float tax) {
		this.tax = tax;
	}

	public final String getTableNo() {
		return tableNo;
	}

	public final void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}

	public final String getCustomerPhone() {
		return customerPhone;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final float getSubtotal() {
		return subtotal;
	}

	public final void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public final float getTotal() {
		return total;
	}

	public final void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public final float getDiscount() {
		return discount;
	}

	public final void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getPaymentNo() {
		return paymentNo;
	}

	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public final float getTax() {
		return tax;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getCouponCode() {
		return couponCode;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getPlaceName() {
		return placeName;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getStatus() {
		return status;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final String getMobile() {
		return mobile;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final Date getCreateDate() {
		return createDate;
	}

	public final void setComment(String comment) {
		this.comment = comment;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setSource(String source) {
		this.source = source;
	}

	public final String getAddress() {
		return address;
	}

	public final void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public final String getCity() {
		return city;
	}

	public final void setMemo(String memo) {
		this.memo = memo;
	}

	public final String getProvince() {
		return province;
	}

	public final void setExtraNote(String extraNote) {
		this.extraNote = extraNote;
	}

	public final String getComment() {
		return comment;
	}

	public final void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public final String getReceiptNo() {
		return receiptNo;
	}

	public final void setCashier(String cashier) {
		this.cashier = cashier;
	}

	public final String getSource() {
		return source;
	}

	public final void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	/**
	 * Returns the list created by the field initializer, which this class never replaces after
	 * construction.
	 */
	public final ArrayList<OrderLine> getItems() {
		return items;
	}

	/**
	 * Declared after the methods, which Java allows, since member order within a class does not
	 * affect which fields the accessors can use.
	 */
	private String placeName;
	private String mobile;
	private String startTime;
	private String address;
	private String city;
	private String province;
	private String endTime;
	private String source;
	private ArrayList<OrderLine> lines;
	private ArrayList<OrderLine> items = new ArrayList<OrderLine>();
	private ArrayList<Category> discounts;
	/**
	 * Public and mutable, so any caller can set or clear it directly without a setter.
	 */
	public boolean changed;
}
