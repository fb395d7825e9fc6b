/*
 * Handles a pick in the filter list. It marks the position as selected, refreshes the list, closes
 * the popup, and then filters tables by the chosen entry's key. In TYPE mode the key is the make
 * id from typeList, and in AREA mode it is the class number from areaList, both at the same
 * position. Any other mode does no filtering.
 */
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
        activity.typeAdapter.setSelectedPosition(position);
        activity.typeAdapter.notifyDataSetChanged();
        MyTableStateActivity.dismissFilterPopup(activity);
        // typeList and areaList must follow the order the list shows in each mode, or a different
        // entry's key is used.
        if (activity.typeAdapter.getMode() == QueryType.TYPE) {
            MyTableStateActivity.filterTables(activity, QueryType.TYPE, activity.typeList.get(position).getMakeId());
        } else if (activity.typeAdapter.getMode() == QueryType.AREA) {
            MyTableStateActivity.filterTables(activity, QueryType.AREA, activity.areaList.get(position).getClsNo());
        }
    }
}
