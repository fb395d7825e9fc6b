package com.taltetro.orderforandroidphone;

public interface MemoSelectionListener {
	
	/**
	 * Receives a chosen memo string together with its query type.
	 */
	void onSelect(String memo, QueryType queryType);
}
