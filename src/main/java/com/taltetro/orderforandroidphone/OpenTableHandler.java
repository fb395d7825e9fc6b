package com.taltetro.orderforandroidphone;

import android.os.Handler;
import android.os.Message;

import com.taltetro.orderforandroidphone.common.DishInfoLoader;
import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

/**
 * Runs dialog updates posted by worker threads. Code 0 closes progress, 1 shows an alert, 2
 * handles success.
 */
final class OpenTableHandler extends Handler {
	final OrderModifyDialog owner;

	OpenTableHandler(OrderModifyDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}
			break;
		case 1:
			owner.showAlert(msg.getData().getString("title"), msg.getData().getString("msg"));
			break;
		case 2:
			// ADD notifies successListener and ADDInState sends the new table and guest count.
			// Modify notifies no one.
			if (owner.mode == OrderModifyType.ADD){
				if (owner.successListener != null)
					owner.successListener.onSuccess();
			}
			else if (owner.mode==OrderModifyType.ADDInState) {
				if (owner.tableChangeListener != null)
					owner.tableChangeListener.onTableChanged(owner.app.tableNo,owner.app.statusFlag);
			}
			
			// On success the request thread leaves the socket open. The loader reuses it on a
			// worker thread, so the screen does not wait for the server, and it is closed afterwards.
			owner.dismiss();
			
			new Thread() {
				@Override
				public final void run() {
					try {
						// 从服务器下载数据
						ArrayList<Coupon> couponList = new ArrayList<Coupon>();
						DishInfoLoader loader = new DishInfoLoader(owner.context, owner.jniSocket,couponList);
						loader.downloadDishInfo();

						// 用下载的数据替换本地数据
						OrderDatabase.clearDishWarnInfo();
						OrderDatabase.insertDishWarnInfos(couponList);
					} finally {
						// 关闭Socket
						if (owner.jniSocket.isConnected())
							owner.jniSocket.Close();
					}
				}
			}.start();
			
			break;
		default:
		}
	}
}
