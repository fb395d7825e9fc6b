/*
 * Callback contract that hands the implementer a list of OrderLine memo entries.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.List;

public interface MemosChangedListener 
{
    void onMemosChanged(List<OrderLine> memos);
}
