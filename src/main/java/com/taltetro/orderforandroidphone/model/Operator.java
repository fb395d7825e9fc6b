/*
 * Mutable holder for an operator's id, name and password as plain strings, the same fields as the
 * columns of tableOperator; every setter accepts any value, including null.
 */
package com.taltetro.orderforandroidphone.model;

public final class Operator {

	/**
	 * 操作员实体
	 */	
		private String operId;/** 用户编号 */
		private String operName;/** 用户名 */
		private String operPass;/** 用户密码 */
		
		//get set方法
		public final  void setOperId(String operId) {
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
		public final void setOperPass(String operPass) {
			this.operPass = operPass;
		}
		public final String getOperPass() {
			return operPass;
		}

}
