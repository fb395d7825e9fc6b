/*
 * When run, tells the main screen's pager adapter its data changed, refreshes the order info and
 * empties the search field's text.
 */
package com.taltetro.orderforandroidphone;

final class MainRefreshCallback implements ActionCallback {
final OrderMainActivity activity;
MainRefreshCallback(OrderMainActivity paramOrderMainActivity)
{
  this.activity = paramOrderMainActivity;
}

@Override
public final void execute()
{
  this.activity.pagerAdapter.notifyDataSetChanged();
  this.activity.refreshOrderInfo();
  this.activity.searcher.setText("");
}
}
