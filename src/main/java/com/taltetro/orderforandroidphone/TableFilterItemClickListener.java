package com.taltetro.orderforandroidphone;

import android.view.View;
import android.widget.AdapterView;

final class TableFilterItemClickListener implements AdapterView.OnItemClickListener {
    final MyTableStateActivity activity;

    TableFilterItemClickListener(MyTableStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("listViewTableType position selected :" + position);
        activity.filterAdapter.setSelectedPosition(position);
        activity.filterAdapter.notifyDataSetChanged();
        activity.clearFilter();
        // The position indexes typeList or areaList depending on the adapter mode, so those lists
        // must line up with the adapter's rows. Other modes only move the selection.
        if (activity.filterAdapter.getMode() == QueryType.TYPE) {
            activity.queryTables(QueryType.TYPE, activity.typeList.get(position).getMakeId());
        } else if (activity.filterAdapter.getMode() == QueryType.AREA) {
            activity.queryTables(QueryType.AREA, activity.areaList.get(position).getClsNo());
        }
    }
}
