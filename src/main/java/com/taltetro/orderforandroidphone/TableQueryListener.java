/*
 * Single-method callback that reports a chosen query code and its query type.
 */
package com.taltetro.orderforandroidphone;

public interface TableQueryListener {
	
	/**
	 * Receives the chosen type or area code together with its query type.
	 */
	void onSelect(String code, QueryType queryType);
}
