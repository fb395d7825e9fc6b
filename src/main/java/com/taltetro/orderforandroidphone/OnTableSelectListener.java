package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.OrderHeader;

/**
 * Receives the OrderHeader taken from the pager adapter's list for the clicked slot.
 */
public interface OnTableSelectListener {
  /**
   * Called when a table has been selected by the user.
   *
   * @param row The selected table
   */
  void onTableSelected(OrderHeader row);
}
