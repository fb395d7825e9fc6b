package com.taltetro.orderforandroidphone;

import android.view.View;

final class CompanyIntroToggleListener implements Callback {
    final CompanyIntroActivity activity;

    CompanyIntroToggleListener(CompanyIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // introReady records which state the next call applies.
        if (activity.introReady) {
            activity.toolbarLayout.setVisibility(View.VISIBLE);
            activity.introReady = false;
            return;
        }
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.introReady = true;
    }
}
