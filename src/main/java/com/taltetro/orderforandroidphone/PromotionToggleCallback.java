/*
 * Toggle that flips the promotion activity's top bar between visible and gone on each call.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class PromotionToggleCallback implements ToggleCallback {
    final PromotionActivity activity;

    PromotionToggleCallback(PromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void toggle() {
        // An enabled value of true means the bar is currently hidden, so this branch shows it and
        // clears the flag.
        if (this.activity.enabled) {
            this.activity.topLayout.setVisibility(View.VISIBLE);
            this.activity.enabled = false;
            return;
        }
        this.activity.topLayout.setVisibility(View.GONE);
        this.activity.enabled = true;
    }
}
