/*
 * Click handler that finishes the MyBillActivity it holds, closing the bill screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class MyBillCloseListener implements View.OnClickListener {
    final MyBillActivity activity;

    MyBillCloseListener(MyBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
