/*
 * Startup work that runs off the UI thread. On first start (TcpInit "0") it copies the bundled
 * 1024x600 images into the app's image directory, compresses the dish images and marks TcpInit as
 * "1". It then makes sure a backup of the default dish image and a small copy of it exist. Next it
 * loads stored settings and the dish menu into the application object, and finally posts a UI
 * refresh to the activity.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.io.File;

final class StartupThread extends Thread {
    final OrderforAndroidPhoneActivity activity;

    StartupThread(OrderforAndroidPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String[] assetNames;
        int i;
        ExtApplication app = (ExtApplication) this.activity.getApplicationContext();
        Log.d("RUN", "----5");
        // First start: copy the bundled images into the image directory
        if (OrderDatabase.getSysParm("TcpInit", "0").equalsIgnoreCase("0")) {
            try {
                assetNames = this.activity.getAssets().list("1024x600");
                // Each file is copied inside its own try, so a failed copy is logged and the
                // remaining files still go ahead.
                for (i = 0; i < assetNames.length; i++) {
                    try {
                        ImageUtils.copyAssetFile(app, "1024x600/" + assetNames[i], app.imageDir + "/" + assetNames[i]);
                    } catch (Exception e) {
                        Log.v("ERROR", "Exception", e);
                    }
                }
                ImageUtils.compressDishImages(this.activity);
                // TcpInit becomes "1" only if listing and compression finish without throwing;
                // otherwise the whole copy runs again on the next start.
                OrderDatabase.setSysParm("TcpInit", "1");
            } catch (Exception e2) {
                Log.v("ERROR", "Exception", e2);
            }
        }
        try {
            File backupDir = new File(app.imageDir + "/bakeup");
            // The backup images are made only when the bakeup folder is missing; an existing
            // folder is taken as already filled.
            if (!backupDir.exists()) {
                backupDir.mkdir();
                ImageUtils.copyAssetFile(app, "1024x600/defaultdishimage.jpg", app.imageDir + "/bakeup/defaultdishimage.jpg");
                ImageUtils.compressImage(app, app.imageDir + "/bakeup/defaultdishimage.jpg", app.imageDir + "/bakeup/smalldefaultdishimage.jpg");
            }
        } catch (Exception e3) {
            Log.v("初始化异常", "备份默认菜品图片时出错");
        }
        app.tableNo = OrderDatabase.getSysParm("LastTableNo", "");
        app.loginMode = ImageUtils.parseIntSafe(OrderDatabase.getSysParm("orderBillMode", "1"));
        app.defaultFlag = OrderDatabase.getSysParm("DemonStrateMode", "Y");
        app.rememberOperator = OrderDatabase.getSysParm("IsAutoInputOperId", "Y").equals("Y");
        app.orderShowWay = ImageUtils.parseIntSafe(OrderDatabase.getSysParm("orderShowWay", "1"));
        app.pageSize = ImageUtils.parseIntSafe(OrderDatabase.getSysParm("ShowPicCount", "9"));
        String parm = OrderDatabase.getSysParm("食通天版本号", "食通天V5");
        // Version strings other than V5 or V6 leave versionCode at its prior value.
        if (parm.equalsIgnoreCase("食通天V5")) {
            app.versionCode = 5;
        } else if (parm.equalsIgnoreCase("食通天V6")) {
            app.versionCode = 6;
        }
        // The last operator id is filled in only when IsAutoInputOperId is "Y".
        if (app.rememberOperator) {
            app.operatorId = OrderDatabase.getSysParm("LastOperId", "");
        }
        Log.d("RUN", "----6");
        app.menuItems = OrderDatabase.queryDishMenu();
        Log.d("RUN", "----7");
        // The refresh is posted last, so the UI sees the settings and menu already loaded.
        OrderforAndroidPhoneActivity.postUiRefresh(this.activity);
    }
}
