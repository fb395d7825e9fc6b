/*
 * Tap handler for an image in the pager adapter. It reads the adapter's pageListener at click
 * time, so a listener set after this handler was created still gets onComplete.
 */
package com.taltetro.orderforandroidphone;

import android.view.View;

final class CompyImageClickListener implements View.OnClickListener {
    final CompyPagerAdapter adapter;

    CompyImageClickListener(CompyPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // With no pageListener registered, the tap is ignored.
        if (this.adapter.pageListener != null) {
            this.adapter.pageListener.onComplete();
        }
    }
}
