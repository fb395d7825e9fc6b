/*
 * Start screen of the ordering app. onCreate stores the display metrics on the shared
 * ExtApplication and, on first run, fills the private image directory with bundled company and
 * promotion pictures. It also copies a bundled SQLite database and adds any missing tables and
 * columns. It then gives four entry buttons normal and pressed backgrounds and click listeners.
 * onPostCreate posts ActivityInitRunnable 400 ms later. The static helpers act on the activity
 * passed to them, opening other screens, dialogs and a popup menu. loginStage and the operator
 * credentials in ExtApplication decide whether checkLoginAndEnter starts TcpInitThread or shows
 * the login dialog.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.io.File;
import java.io.IOException;

public class OrderforAndroidPhoneActivity extends Activity {
    DialogProgress progressDialog;
    Button moreButton; 	
  	
    ExtApplication extApp;

    /**
     * Window in milliseconds within which a second Back press quits the app.
     */
    private long exitIntervalMillis = 3000;//退出间隔
	/**
	 * Starting at 0 means the first Back press is always far more than 3000 ms after it, so it
	 * only shows the toast.
	 */
	private long lastBackPressMillis = 0;//最后点击退出键的毫秒数

	/**
	 * Filled once in onCreate and shared through extApp; showMorePopup reads it to choose the
	 * popup size.
	 */
	final DisplayMetrics displayMetrics = new DisplayMetrics();

	/**
	 * Only the value 3, together with a non-empty operator id and password, lets
	 * checkLoginAndEnter start TcpInitThread; any other value shows the login dialog.
	 */
	int loginStage = 0;

	// 登录信息齐全时启动登录线程，否则弹出登录对话框
	static void checkLoginAndEnter(OrderforAndroidPhoneActivity activity) {
		// Both string checks are emptiness tests. For example, stage 3 with id "01" and an empty
		// password still falls through to the login dialog.
		if (activity.loginStage == 3 && !activity.extApp.operatorId.equals("") && !activity.extApp.operatorPassword.equalsIgnoreCase("")) {
			new TcpInitThread(activity).start();
		} else {
			new LoginDialog(activity, new LoginCallback(activity)).show();
		}
	}

	/**
	 * The dialog can be cancelled, and it has a single confirm button whose listener receives the
	 * activity.
	 */
	static void showMessageDialog(OrderforAndroidPhoneActivity activity, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(message).setCancelable(true).setPositiveButton("确定", new MessageDialogOkListener(activity));
		builder.create().show();
	}

	// 弹出更多功能菜单
	static void showMorePopup(OrderforAndroidPhoneActivity activity) {
		// Inflated with no parent, so the rounded background is set on the view here and on the
		// window below.
		View view = LayoutInflater.from(activity).inflate(R.layout.popwind_otherfunc, null);
		view.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rouded_corners_view));
		int width;
		int height;
		// Screens at least 1024 px wide and more than 600 px tall get a 260x285 dp popup. An
		// 800x480 screen fails both tests and gets 190x240 dp, converted to pixels by
		// ImageUtils.dipToPx.
		if (activity.displayMetrics.widthPixels >= 1024 && activity.displayMetrics.heightPixels > 600) {
			width = ImageUtils.dipToPx(activity, 260.0F);
			height = ImageUtils.dipToPx(activity, 285.0F);
		} else {
			width = ImageUtils.dipToPx(activity, 190.0F);
			height = ImageUtils.dipToPx(activity, 240.0F);
		}
		// The last argument makes the popup focusable, so it takes key events while shown.
		PopupWindow window = new PopupWindow(view, width, height, true);
		// Each menu listener receives both the activity and this window.
		view.findViewById(R.id.btnSetting).setOnClickListener(new SetModeOneListener(activity, window));
		view.findViewById(R.id.btnDownload).setOnClickListener(new SetModeTwoListener(activity, window));
		view.findViewById(R.id.btnLogout).setOnClickListener(new ClosePopupAndLogoutListener(activity, window));
		view.findViewById(R.id.btnHelp).setOnClickListener(new ClosePopupAndHelpListener(activity, window));
		view.findViewById(R.id.btnAbout).setOnClickListener(new ClosePopupAndAboutListener(activity, window));
		view.findViewById(R.id.btnMoreApp).setOnClickListener(new MoreAppOpenListener(activity, window));
		window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
		// Anchored below moreButton, so this must run only after onCreate has assigned that field.
		window.showAsDropDown(activity.moreButton);
	}

	static void showVerifyDialog(OrderforAndroidPhoneActivity activity) {
		// Uses LoginClearCallback instead of the LoginCallback used at login. showLogout is called
		// after show() and receives the current operator id.
		LoginDialog dialog = new LoginDialog(activity, new LoginClearCallback(activity));
		dialog.show();
		dialog.showLogout(activity.extApp.operatorId);
	}

	static void openHelp(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}

	static void openAboutUs(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, AboutUsActivity.class));
	}

	static void openMoreApp(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, MoreAppActivity.class));
	}

	/**
	 * Going through runOnUiThread lets background threads call this. On the UI thread the runnable
	 * runs at once.
	 */
	static void postUiRefresh(OrderforAndroidPhoneActivity activity) {
		activity.runOnUiThread(new ProgressDialogDismissRunnable(activity));
	}

	static void openOrderMain(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, OrderMainActivity.class));
	}

	static void openSysSetting(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, SysSettingActivity.class));
	}

	static void openSysDown(OrderforAndroidPhoneActivity activity) {
		activity.startActivity(new Intent(activity, SysDownActivity.class));
	}
	
	/**
	 * The progress dialog is shown through runOnUiThread while StartupThread starts right away.
	 * When called off the UI thread, the thread may begin before the dialog appears.
	 */
	public final void startDataLoad() {
		runOnUiThread(new ProgressDialogShowRunnable(this));
		new StartupThread(this).start();
	}
	
	/**
	 * The dialog is shown first and then reconfigured: no progress bar, an empty title and the
	 * connect message. It is handed to DeviceRegisterRunnable on the UI thread.
	 */
	public final void showConnectDialog() {
		DialogProgress dialog = new DialogProgress(this);
		dialog.show();
		dialog.hideProgressBar();
		dialog.setTitleText("");
		dialog.setMessageText(getResources().getString(R.string.dlg_connect_message));
		runOnUiThread(new DeviceRegisterRunnable(this, dialog));		
	}
	
	/**
	 * Only logs the new orientation; the layout is not reloaded or changed here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {// 保持方向及键盘状态发生变化时调用
		super.onConfigurationChanged(newConfig);
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.v("onConfigurationChanged", "Configuration.ORIENTATION_LANDSCAPE");
		}
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			Log.v("onConfigurationChanged", "Configuration.ORIENTATION_PORTRAIT");
		}
	}

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		// Metrics are read before anything else so that extApp.displayMetrics is set for every
		// later user.
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The cast requires the application class to be ExtApplication.
		extApp = (ExtApplication) getApplicationContext();
		extApp.displayMetrics = displayMetrics;
		Log.v("deviceInfo", String.valueOf(displayMetrics.widthPixels) + "x" + String.valueOf(displayMetrics.heightPixels) + " desityDpi:" + String.valueOf(displayMetrics.densityDpi));
		
		Log.d("RUN", "----1");
		// Full-screen and no-title are applied only in landscape. requestWindowFeature must come
		// before setContentView, or Android throws an exception.
		if ((this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			//关闭状态栏   
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
	        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
	        //关闭标题栏   
	        requestWindowFeature(Window.FEATURE_NO_TITLE);			
		}
		Log.d("RUN", "----2");
        setContentView(R.layout.main);

        //初始化图像目录
		File filesDir = extApp.getDir("images", Context.MODE_PRIVATE);
		if (filesDir != null) {
			extApp.imageDir = filesDir.getPath();
			//检查默认企业介绍图片是否存在,如果不存在就生成
			File companyDir = new File(extApp.imageDir + "/companyintro/");
			// Assets are copied only when the folder is missing. Once it exists, copying is not
			// tried again, even if an earlier copy failed partway.
			if (companyDir.exists() == false) {
				companyDir.mkdir();
				try {
					ImageUtils.copyAssetFile(this, "companyintro_1.jpg", companyDir.getPath() + "/companyintro_1.jpg");
					ImageUtils.copyAssetFile(this, "companyintro_2.jpg", companyDir.getPath() + "/companyintro_2.jpg");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			//检查默认优惠图片是否存在,如果不存在就生成
			File promotionDir = new File(extApp.imageDir + "/promotion/");			
			if (promotionDir.exists() == false) {
				promotionDir.mkdir();
				try {
					ImageUtils.copyAssetFile(this, "promotion_1.jpg", promotionDir.getPath() + "/promotion_1.jpg");
					ImageUtils.copyAssetFile(this, "promotion_2.jpg", promotionDir.getPath() + "/promotion_2.jpg");
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Log.d("RUN", "----3");
			// The databases folder is a sibling of the images directory, and its absence is taken
			// to mean first run.
			File dataDir = new File(filesDir.getParentFile(), "databases");
			if (dataDir.exists() == false) {
				// 创建文件并返回该数据库的实例。若有需要，首先创建该文件
				SQLiteDatabase db = extApp.openOrCreateDatabase("siss.book.db", Context.MODE_PRIVATE, null);
				db.close();
				// cachedText holds the database file path in both branches.
				extApp.cachedText = dataDir.getPath() + "/siss.book.db";
				Log.v("LOG", extApp.cachedText);
				try {
					//数据库拷贝
					ImageUtils.copyAssetFile(this, "siss.book.db", extApp.cachedText);
				} catch (Exception exc) {
					// On copy failure only a log entry is written, and the empty database created
					// above remains.
					Log.v("ERROR", "Exception", exc);
				}
			}
			else {
				extApp.cachedText = dataDir.getPath() + "/siss.book.db";
			}
			Log.d("RUN", "----4");
			//兼容性修改
			if (OrderDatabase.openDatabase(extApp) == true) {
		        OrderDatabase.execSql("create table if not exists tableEatDish " +
			    "(pkId integer primary key autoincrement, " +
				"eatNo varchar(10), " +
				"dishNo varchar(10), " +
				"dishSpec varchar(24)" +
				")");
		        OrderDatabase.execSql("create table if not exists tableMaterialCls" + 
			    "(clsNo varchar(2), " + 
			    "clsName varchar(20), " +
			    "primary key (clsNo))");
		        OrderDatabase.execSql("create table if not exists tableMaterialInfo" + 
			    "(materialNo varchar(8), " + 
			    "materialName varchar(30), " +
			    "clsNo varchar(2), " +
			    "unitNo varchar(10), " +
			    "addPrice decimal(15,2)," +
			    "weightFlag char(1), " +
			    "primary key (materialNo))");
		        OrderDatabase.execSql("create table if not exists tableMaterialDish " + 
			    "(dishNo varchar(8), " + 
			    "materialNo varchar(8), " +
			        "primary key (dishNo, materialNo))");
		        OrderDatabase.execSql("create table if not exists tableUserTable(" +
		        		"pkId integer primary key autoincrement, " +
		        		"tableNo varchar(4) not null)");
		        // A missing eatFlag column is the marker for the whole block. If eatFlag exists,
		        // none of these alters run, including those on tableOrderDish and
		        // tableOrderMakeMemo.
		        if (OrderDatabase.columnExists("eatFlag", "tableDishInfo") == false) {
		        	Log.d("不存在字段", "eatFlag");
		        	OrderDatabase.execSql("alter table tableDishInfo add column eatFlag char(1) default('N') not null");
		        	OrderDatabase.execSql("alter table tableDishInfo add column spellFlag char(1) default('N') not null");
		        	//添加字段
		        	Log.d("不存在字段", "seatFlag");
		        	OrderDatabase.execSql("alter table tableOrderDish add column seatFlag char(1)");
		        	OrderDatabase.execSql("alter table tableOrderDish add column seatDishNo char(10)");
		        	OrderDatabase.execSql("alter table tableOrderDish add column fkSuit integer default(0) not null");
		        	OrderDatabase.execSql("alter table tableOrderDish add column fkEat integer default(0) not null");
		        	//添加字段
		        	Log.d("不存在字段", "chType");
		        	OrderDatabase.execSql("alter table tableOrderMakeMemo add column chType char(1)");
		        }
		        // Checked on its own, so databases that already have eatFlag still gain this
		        // column.
		        if (OrderDatabase.columnExists("specialPriceFlag", "tableOrderDish") == false) {
		        	Log.d("不存在字段", "specialPriceFlag");
		        	OrderDatabase.execSql("alter table tableOrderDish add column specialPriceFlag char(1)");
		        }
			}

	    	//显示欢迎图片
			ImageView imgView = (ImageView) this.findViewById(R.id.WellcomeImage);
	        // The welcome image is optional; without welcome.jpg the image view keeps whatever the
	        // layout gives it.
	        if (imgView != null) {
	        	File file = new File(extApp.imageDir, "welcome.jpg");
	        	if (file.exists()) { 
	        		Bitmap bitmap = BitmapFactory.decodeFile(extApp.imageDir + "/welcome.jpg");
	        		imgView.setImageBitmap(bitmap);
	        	}
	        }
	          
	    	// One helper builds every button background from a two-entry array: normal image
	    	// first, pressed image second.
	    	StateListDrawableUtil stateUtil = new StateListDrawableUtil(this);

	    	// 获得入口按钮，设置按钮的事件响应
	        Button introButton = (Button) this.findViewById(R.id.btnCompanyIntro);
	        introButton.setText("");
	        Integer[] companyIcons = {R.drawable.company_normal, R.drawable.company_pressed};
	        introButton.setBackgroundDrawable(stateUtil.createStateDrawable(companyIcons));
	        introButton.setOnClickListener(new CompanyIntroOpenListener(this));
        
	        // 获得入口按钮，设置按钮的事件响应
	        Button promotionButton = (Button) this.findViewById(R.id.btnPromotion);
	        promotionButton.setText("");
	        Integer[] promotionIcons = {R.drawable.promotion_normal, R.drawable.promotion_pressed};
	        promotionButton.setBackgroundDrawable(stateUtil.createStateDrawable(promotionIcons));
	        promotionButton.setOnClickListener(new PromotionOpenListener(this));
	        
	        // 获得入口按钮，设置按钮的事件响应
	        Button enterButton = (Button) this.findViewById(R.id.btnToOrder);
	        enterButton.setText("");
	        Integer[] enterIcons = {R.drawable.enterorder_normal, R.drawable.enterorder_pressed};
	        enterButton.setBackgroundDrawable(stateUtil.createStateDrawable(enterIcons));
	        enterButton.setOnClickListener(new SetModeThreeListener(this));
	        
	        // 更多退出按钮
	        moreButton = (Button) this.findViewById(R.id.btnMore);
	        moreButton.setText("");
	        Integer[] morefunIcons = {R.drawable.otherfun_normal, R.drawable.otherfun_pressed};
	        moreButton.setBackgroundDrawable(stateUtil.createStateDrawable(morefunIcons));
	        moreButton.setOnClickListener(new OpenPanelListener(this));

	        // Logs build details of the device.
	        Log.v("PRODUCT", android.os.Build.PRODUCT);
	        Log.v("HOST", android.os.Build.HOST);
	        Log.v("MANUFACTURER", android.os.Build.MANUFACTURER);
		}
    }
    
    /*
     * 监听手机上的操作键
     * */
   @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // Only ACTION_DOWN Back presses are handled. Press at 10000 ms: toast, time recorded. Press
	   // at 12000: 2000 < 3000, so the app exits. Press at 14000 instead: 4000 ≥ 3000, so another
	   // toast and the time resets.
	   if (event.getAction() == KeyEvent.ACTION_DOWN) {
		   //轻点两下后退按钮退出程序
		   if(KeyEvent.KEYCODE_BACK == keyCode){
			   long currentMillis = System.currentTimeMillis();
			   if(currentMillis - lastBackPressMillis >= exitIntervalMillis){
				   Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				   lastBackPressMillis = currentMillis;
			   }else{
					finish();
					// After finish(), System.exit ends the whole process, not only this activity.
					System.exit(0);
			   }
			   // Returning true consumes the first Back press so the default behaviour does not
			   // close the activity.
			   return true;
		   }
	   }
	   return super.onKeyDown(keyCode, event);
  }

   @Override
   protected void onPostCreate(Bundle savedInstanceState) {
	   super.onPostCreate(savedInstanceState);
	   Log.d("debug","onPostCreate");
	   // The Handler is tied to the main thread's looper, so ActivityInitRunnable runs on the UI
	   // thread 400 ms after creation completes.
	   new Handler().postDelayed(new ActivityInitRunnable(this), 400);
   }
}
