/*
 * Mutable holder for one ordered dish line: order id, dish number, name and spec, a quantity and a
 * free-text remark. Nothing links it to tableOrderDish here, and every setter stores what it gets
 * without checks.
 */
package com.taltetro.orderforandroidphone.model;

/**
 * 桌菜类
 */
public final class OrderDish {

	private String orderId;
	private String dishNo;
	private String dishName;
	private String dishSpec;
	/**
	 * Float quantity, 0 until set; binary floating point cannot hold every decimal amount, such as
	 * 0.1, exactly.
	 */
	private float quantity;
	private String remark;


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
	public final String getDishNo() {
		return dishNo;
	}
	public final void setDishNo(String dishNo) {
		this.dishNo = dishNo;
	}
	public final String getDishName() {
		return dishName;
	}
	public final void setDishName(String dishName) {
		this.dishName = dishName;
	}
	public final String getDishSpec() {
		return dishSpec;
	}
	public final void setDishSpec(String dishSpec) {
		this.dishSpec = dishSpec;
	}
	public final float getQuantity() {
		return quantity;
	}
	public final void setQuantity(float quantity) {
		this.quantity = quantity;
	}
	public final void setRemark(String remark) {
		this.remark = remark;
	}
	public final String getRemark() {
		return remark;
	}
	
}
