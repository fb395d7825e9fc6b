package com.taltetro.orderforandroidphone;

/**
 * Callback for an item selection; the argument is a position index.
 */
public interface ItemSelectListener {

    /**
     * 选中了某一项
     *
     * @param item 下标
     */
    void select(int item);
}
