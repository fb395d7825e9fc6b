package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.widget.RadioGroup;

/**
 * Keeps DialogRotateDish.printFlag in step with the kitchen-print radio group: it sets 1 when the
 * yes button is checked and 0 when the no button is. Any other id leaves the flag as it is. The
 * flag is read only when sendRotateRequest builds its request, so the last choice before
 * confirming is the one sent.
 */
final class PrintStrategyCheckListener implements RadioGroup.OnCheckedChangeListener {
    final DialogRotateDish owner;

    /**
     * 构造方法
     *
     * @param owner 转菜对话框
     */
    PrintStrategyCheckListener(DialogRotateDish owner) {
        this.owner = owner;
    }

    /**
     * 监听是否厨房打印选择
     *
     * @param group 按钮组
     * @param checkedId 选中的按钮ID
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Log.v("选择是否厨打：", checkedId + "");

        if (checkedId == this.owner.printYesButton.getId()) {
            this.owner.printFlag = 1;
        } else if (checkedId == this.owner.printNoButton.getId())
            this.owner.printFlag = 0;
    }
}
