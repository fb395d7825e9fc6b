/*
 * Closes the order detail screen on click. It returns result code 20 with an intent whose string
 * extra "isNeedUpdate" is "true", then finishes the activity.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Intent;
import android.view.View;

import com.taltetro.orderforandroidphone.OrderMainActivity;

final class BackToMainClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    public final void onClick(View view) {
        Intent intent = new Intent(activity, OrderMainActivity.class);
        intent.putExtra("isNeedUpdate", "true");
        // setResult has to come before finish, or the caller would not get code 20 and the extra.
        activity.setResult(20, intent);
        activity.finish();
    }

    BackToMainClickListener(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
