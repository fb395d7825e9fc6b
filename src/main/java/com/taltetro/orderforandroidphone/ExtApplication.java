/*
 * Process-wide state that the screens reach by casting getApplicationContext: login mode, operator
 * identity, image folder, current table, menu cache and version strings, all held as plain public
 * fields. Ending the application closes the order database before the framework's own teardown.
 */
package com.taltetro.orderforandroidphone;

import android.app.Application;
import android.util.DisplayMetrics;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class ExtApplication extends Application {
	/**
	 * Read by the dialogs: 0 hides operator entry and reuses operatorId, and 1 asks for an
	 * operator and checks it.
	 */
	public int loginMode;
	public int modeFlag;
	public int statusFlag;
	public String operatorId = "";
	public String operatorPassword = "";
	/**
	 * Base image folder; the company pictures are read from its companyintro subfolder.
	 */
	public String imageDir = "/data/data/com.taltetro.orderforandroidphone/app_images";
	public DisplayMetrics displayMetrics;

	public boolean rememberOperator;

	public final int thumbSizeXL = 100;
	public final int thumbSizeL = 70;
	public final int imageSizeL = 256;
	public final int imageSizeM = 150;
	public final int imageSizeN = 256;
	public final int imageSizeS = 192;
	public final int imageSizeXS = 320;
	public final int imageSizeXXS = 200;
	public String cachedText = "";
	public ArrayList<HashMap<String, Object>> menuItems = null;
	public String tableNo = "";
	public int pageSize = 9;
	/** 点菜显示方式：1 小图，2 文字 (sys param orderShowWay) */
	public int orderShowWay = 1;
	public String defaultFlag = "Y";
	/** 版本号 */
	public int versionCode = 5;
	/** 版本名 */
	public String versionName = "1.9.21 build：2013.11.12";
	/** 版本发布日 */
	public String buildDate = "2013.11.12";

	@Override
	public void onTerminate() {
		OrderDatabase.closeDatabase();
		super.onTerminate();
	}

}
