/*
 * Click listener that finishes the promotion activity, closing that screen.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class PromotionCloseListener implements View.OnClickListener {
    final PromotionActivity activity;

    PromotionCloseListener(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
