package com.taltetro.orderforandroidphone;

/**
 * Chooses the request and callback: Modify sends code "70", while ADD and ADDInState send "06".
 */
public enum OrderModifyType {
	ADD, //开台
	ADDInState, //切换桌台
	Modify //修改
}
