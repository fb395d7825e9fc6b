/*
 * Receives a chosen memo type key, logs it at verbose level, and asks the memo dialog to load the
 * makes for that key.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

final class CategorySelectListener implements MemoTypeCallback {

	final PracticeMemoDialog dialog;

	CategorySelectListener(PracticeMemoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onTypeSelected(String key) {
		Log.v("做法类别", key);
		this.dialog.loadMakes(key);
	}

}
