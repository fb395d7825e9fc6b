package com.taltetro.orderforandroidphone;

/**
 * How the dish list is queried: by area or by category.
 */
public enum QueryType { // 菜品查询方式
	AREA, //区域
	TYPE //类别
}
