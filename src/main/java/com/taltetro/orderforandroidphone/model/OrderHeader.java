/*
 * Mutable holder for an order's header data: id, table number, diner count, operator, date,
 * status, payment type, print count, memo and customer contact. None of the tables created by the
 * database helper stores these fields together, and the class does no validation or formatting.
 */
package com.taltetro.orderforandroidphone.model;

public final class OrderHeader {
	/**
	 * 订单主键
	 */
	private String orderId;
	
	/**
	 * 桌位号
	 */
	private String tableNo;
	
	/**
	 * 用餐人数
	 */
	private int personCount;
	
	/**
	 * 服务员id
	 */
	private String operId;
	
	/**
	 * 服务员姓名
	 */
	private String operName;
	
	/**
	 * 操作日期
	 */
	private String operDate;
	
	/**
	 * 订单状态
	 */
	private int status;
	
	/**
	 * 付款方式
	 */
	private String payType;
	
	/**
	 * 打印次数  
	 */
	private int printCount;

	
	/**
	 * 备注
	 */
	private String memo;
	
	/**
	 * 客户姓名
	 */
	private String customerName;
	
	/**
	 * 电话号码
	 */
	private String phone;
	
	
	/**
	 * 订单主键
	 * @return
	 */
	public final String getOrderId() {
		return orderId;
	}
	/**
	 * 订单主键
	 * @param orderId
	 */
	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	/**
	 * 桌位号
	 * @return
	 */
	public final String getTableNo() {
		return tableNo;
	}
	/**
	 * 桌位号
	 * @param tableNo
	 */
	public final void setTableNo(String tableNo) {
		this.tableNo = tableNo;
	}
	/**
	 * 用餐人数
	 * @return
	 */
	public final int getPersonCount() {
		return personCount;
	}
	/**
	 * 用餐人数
	 * @param personCount
	 */
	public final void setPersonCount(int personCount) {
		// Accepts any int, zero and negative counts included; the field reads 0 until this is
		// called.
		this.personCount = personCount;
	}
	
	
	public final void setOperId(String operId) {
		this.operId = operId;
	}
	public final String getOperId() {
		return operId;
	}
	public final void setOperName(String operName) {
		this.operName = operName;
	}
	public final String getOperName() {
		return operName;
	}
	public final void setOperDate(String operDate) {
		// The date is kept as text, so its format is whatever the caller passes in.
		this.operDate = operDate;
	}
	public final String getOperDate() {
		return operDate;
	}
	public final void setStatus(int status) {
		// A bare int with no named values defined in this class; it reads 0 until set.
		this.status = status;
	}
	public final int getStatus() {
		return status;
	}
	public final void setPayType(String payType) {
		this.payType = payType;
	}
	public final String getPayType() {
		return payType;
	}
	public final void setPrintCount(int printCount) {
		// The count starts at 0 and changes only through this setter; nothing in this class
		// increments it.
		this.printCount = printCount;
	}
	public final int getPrintCount() {
		return printCount;
	}

	/**
	 * 备注
	 * @param memo
	 */
	public final void setMemo(String memo) {
		this.memo = memo;
	}	
	
	/**
	 * 备注
	 * @return
	 */
	public final String getMemo() {
		return memo;
	}
	/**
	 * 客户名字
	 * @param customerName
	 */
	public final void setCustomerName(String customerName) {
		this.customerName = customerName;
	}	
	/**
	 * 客户名字
	 * @return
	 */
	public final String getCustomerName() {
		return customerName;
	}
	
	/**
	 * 电话号码
	 * @param phone
	 */
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * 电话号码
	 * @return
	 */
	public final String getPhone() {
		return phone;
	}
	
}
