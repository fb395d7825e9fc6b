/*
 * Forwards a chosen memo category to its MaterialMemoDialog's onCategorySelected, after logging
 * the category string at verbose level, without changing it.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

final class MemoCategoryListener implements OnMemoTypeSelectedListener {
    final MaterialMemoDialog dialog;

    MemoCategoryListener(MaterialMemoDialog dialog) {
        this.dialog = dialog;
    }

	@Override
    public final void onMemoTypeSelected(String category) {
    	Log.v("加料类别", category);
        dialog.onCategorySelected(category);
    }
}
