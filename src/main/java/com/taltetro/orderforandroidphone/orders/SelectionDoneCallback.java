package com.taltetro.orderforandroidphone.orders;

import android.os.Handler;

/**
 * 选择完成后的处理方式
 */
final class SelectionDoneCallback implements TempSuitListener {
    final TempSuitLoginCallback parent;

    SelectionDoneCallback(TempSuitLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onTempSuitAdded() {
        // 刷新表格中的内容
        parent.activity.adapter.notifyDataSetChanged();
        // The operator id is taken from the app after the suit is added.
        parent.activity.operatorId = parent.activity.app.operatorId;
        if (OrderDetailActivity.checkSystemInitFor(parent.activity)) {
            parent.activity.showProgress();
            // The Handler binds to the current thread's looper. The order is committed 100 ms later,
            // after the progress is shown.
            Handler handler = new Handler();
            handler.postDelayed(new TempSuitCommitRunnable(this), 100);
        }
    }
}
