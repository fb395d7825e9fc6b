/*
 * Takes the table number chosen in ChooseTableDialog and puts it in the rotate dialog's
 * target-table field, where RotateEnsureListener reads and trims it on confirm.
 */
package com.taltetro.orderforandroidphone;

final class TableNoCallback implements TextResultListener {
    final DialogRotateDish owner;

    /**
     * 构造方法
     *
     * @param owner 转菜对话框
     */
    TableNoCallback(DialogRotateDish owner) {
        this.owner = owner;
    }

    /**
     * 台号设置监听
     *
     * @param tableNoStr 台号信息
     */
    @Override
    public final void onResult(String tableNoStr) {
        this.owner.tableNoEdit.setText(tableNoStr);
    }
}
