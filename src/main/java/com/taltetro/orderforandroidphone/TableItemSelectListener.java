/*
 * Reacts to a table being picked in TableListPagerAdapter's list. It stores the picked entry's
 * trimmed order id as the adapter's selectedName, then forwards the same index to the adapter's
 * own listener when one is set. With no listener set, only selectedName changes.
 */
package com.taltetro.orderforandroidphone;

final class TableItemSelectListener implements OnItemSelectedListener {
    /**
     * 台号列表适配器
     */
    final TableListPagerAdapter selectList;

    /**
     * 构造方法
     *
     * @param selectList 台号列表适配器
     */
    TableItemSelectListener(TableListPagerAdapter selectList) {
        this.selectList = selectList;
    }

    /**
     * 监听台号列表的选择事件
     *
     * @param index 台号信息在List中的位置索引
     */
    @Override
    public final void onItemSelected(int index) {
        // selectedName is updated before the listener runs, so the listener sees the new
        // selection. index must be valid in items.
        this.selectList.selectedName = this.selectList.items.get(index).getOrderId().trim();
        if (this.selectList.listener != null)
            this.selectList.listener.select(index);
    }
}
