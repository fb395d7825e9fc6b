/*
 * Completion callback that flips the intro activity's toolbar between shown and hidden on each
 * call, and keeps the activity's toolbarHidden flag in step with the view.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class CompanyIntroToggleListener implements Callback {
    final CompanyIntroActivity activity;

    CompanyIntroToggleListener(CompanyIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // toolbarHidden says whether the next call shows or hides the toolbar.
        if (activity.toolbarHidden) {
            activity.toolbarLayout.setVisibility(View.VISIBLE);
            activity.toolbarHidden = false;
            return;
        }
        // GONE rather than INVISIBLE, so the hidden toolbar also gives up its layout space.
        activity.toolbarLayout.setVisibility(View.GONE);
        activity.toolbarHidden = true;
    }
}
