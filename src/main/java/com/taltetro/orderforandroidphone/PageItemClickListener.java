/*
 * Turns a click on a table cell into a callback on the pager adapter's listener, passing the
 * OrderHeader at that index of the adapter's tableList.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderHeader;

/**
 * Listener implementation
 */
final class PageItemClickListener implements OnItemClickListener {
  final TableStatePagerAdapter adapter;
  
  PageItemClickListener(TableStatePagerAdapter pagerAdapter) {
    adapter = pagerAdapter;
  }

  @Override
  public final void onItemClick(int index) {
    OrderHeader value = adapter.tableList.get(index);
    if (adapter.listener != null)  {
      adapter.listener.onTableSelected(value);
    }
  }

}
