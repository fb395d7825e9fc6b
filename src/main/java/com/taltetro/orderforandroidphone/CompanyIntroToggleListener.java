package com.taltetro.orderforandroidphone;

final class CompanyIntroToggleListener implements Callback {
    final CompanyIntroActivity activity;

    CompanyIntroToggleListener(CompanyIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // 0 is VISIBLE and 8 is GONE; introReady records which state the next call applies.
        if (activity.introReady) {
            activity.toolbarLayout.setVisibility(0);
            activity.introReady = false;
            return;
        }
        activity.toolbarLayout.setVisibility(8);
        activity.introReady = true;
    }
}
