/*
 * Returns from the big-image screen to the main screen: on click it sets result code 20 with an
 * isNeedUpdate extra of "true", finishes the activity and plays the zoom-out exit animation.
 */
package com.taltetro.orderforandroidphone;

import android.content.Intent;
import android.view.View;

final class BigImageCloseClickListener implements View.OnClickListener{ 
	final OrderMainBigImageActivity activity;

	BigImageCloseClickListener(OrderMainBigImageActivity activity) { 
		this.activity = activity;
	}

	public final void onClick(View view) {
		// 关闭大图界面，回到之前的主界面
		Intent intent = new Intent(activity, OrderMainActivity.class);
		intent.putExtra("isNeedUpdate", "true");
		activity.setResult(20, intent); 
		activity.finish();
		// 退出动画
		activity.overridePendingTransition(0, R.anim.zoomout);
	}
}
