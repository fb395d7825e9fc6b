/*
 * Settings screen that loads system parameters from OrderDatabase into edit fields and radio
 * buttons, then writes them back to OrderDatabase on save and copies the parsed values into
 * ExtApplication fields. The mode strings are package-visible because the listener classes built
 * with this activity share them with saveSettings. Saving and connection testing work the same
 * way: a static start method shows a non-cancelable progress dialog and starts a worker thread.
 * Results come back through dismissProgressOnUi and showMessage, which post to the UI thread.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;

import java.util.ArrayList;

public class SysSettingActivity extends Activity {
	EditText serverIpEdit;
	EditText serverPortEdit;
	RadioButton demonStrateYesButton, demonStrateNoButton,
	 operButton, customerButton, smallPictureButton, show4PicButton, textWayButton, show9PicButton;
	private RadioGroup segModeGroup,orderShowWayGroup,showCountGroup,billModeGroup,
	myBillTotalGroup, orderedTotalGroup, demonStrateGroup;
	private RadioButton radioNeedLogin,myBillHideTotalButton,orderedHideTotalButton;
	private Button saveButton;
    private Button testConnectionButton;
    ExtApplication app;
    DialogProgress progressDialog;
    String demonStrateMode = "Y";
    /**
     * Only lastPicCount gets an initial value here; orderBillMode, orderShowWay and showPicCount
     * stay null until onCreate loads them. lastPicCount holds the picture count that saveSettings
     * last acted on, so images are recompressed only on a change.
     */
    String orderBillMode,orderShowWay,showPicCount,lastPicCount = "9";
    /**
     * Y/N flags read in onCreate with defaults N, Y and Y, and written back as strings by
     * saveSettings.
     */
    String needLoginForMyBill,showMyBillTotal,showOrderedTotal;
	private Button useTableButton;
    EditText useTableEdit;
	/**
	 * Collects the ids of the tables returned by queryUserTables for display in useTableEdit.
	 */
	private String useTableText = "";
	private ArrayList<OrderHeader> tableList;
	/**
	 * Posts the dismissal to the UI thread, so worker threads may call it.
	 */
	final void dismissProgressOnUi() {
		runOnUiThread(new DismissProgressRunnable(this));
	}
	
	/**
	 * Creates a new DialogProgress on each call and stores it in progressDialog, replacing any
	 * earlier reference. It builds views directly, so it runs on the UI thread; the bar is hidden
	 * and only the title and message show.
	 */
	final void showProgress(String message) {
        progressDialog = new DialogProgress(this);
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.hideProgressBar();
        progressDialog.setTitleText("提示");
        progressDialog.setMessageText(message);
	}

    /**
     * Posts the message to the UI thread so that background code can report results.
     */
    final void showMessage(String title, String message) {
        runOnUiThread(new ShowMessageRunnable(this, title, message));
    }

    /**
     * Shows the dialog before starting the worker, so the dialog exists before the worker can ask
     * for it to be dismissed.
     */
    static void startSaveSettings(SysSettingActivity activity) {
        activity.showProgress("正在保存设置......");
        new SettingsSaveThread(activity).start();
    }

    /**
     * Same order as startSaveSettings: the progress dialog appears first, then the test thread
     * starts.
     */
    static void startTestConnection(SysSettingActivity activity) {
        activity.showProgress("正在连接中......");
        new TestConnectionThread(activity).start();
    }

    /**
     * Writes each value under its parameter key and mirrors the demo flag and the parsed ints into
     * ExtApplication, so the running app sees them. An exception stops the save at that step; keys
     * already written stay written, and its message is shown as the failure text.
     */
    static void saveSettings(SysSettingActivity activity) {
        try {
            // Hides the soft keyboard of the focused view first; with no focused view, this step
            // is skipped.
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            String serverIp = activity.serverIpEdit.getText().toString();
            String serverPort = activity.serverPortEdit.getText().toString();
            OrderDatabase.setSysParm("ServerIp", serverIp);
            OrderDatabase.setSysParm("ServerPort", serverPort);
            OrderDatabase.setSysParm("DemonStrateMode", activity.demonStrateMode);
            activity.app.defaultFlag = activity.demonStrateMode;
            OrderDatabase.setSysParm("orderBillMode", activity.orderBillMode);
            activity.app.loginMode = ImageUtils.parseIntSafe(activity.orderBillMode);
            OrderDatabase.setSysParm("orderShowWay", activity.orderShowWay);
            activity.app.orderShowWay = ImageUtils.parseIntSafe(activity.orderShowWay);
            OrderDatabase.setSysParm("ShowPicCount", activity.showPicCount);
            activity.app.pageSize = ImageUtils.parseIntSafe(activity.showPicCount);
            // Recompresses images only when the count switches to 4 or 9 and orderShowWay is not
            // "2". Example: lastPicCount "9", showPicCount "4" and orderShowWay "1" set
            // lastPicCount to "4" and run compressSmallImages once. The next block then skips, and
            // saving "4" again does nothing.
            if (activity.showPicCount.equalsIgnoreCase("4") && !activity.lastPicCount.equalsIgnoreCase("4")
                    && !activity.orderShowWay.equalsIgnoreCase("2")) {
                activity.lastPicCount = "4";
                ImageUtils.compressSmallImages(activity);
            }
            if (activity.showPicCount.equalsIgnoreCase("9") && !activity.lastPicCount.equalsIgnoreCase("9")
                    && !activity.orderShowWay.equalsIgnoreCase("2")) {
                activity.lastPicCount = "9";
                ImageUtils.compressSmallImages(activity);
            }
            OrderDatabase.setSysParm("isNeedLoginForMyBill", activity.needLoginForMyBill);
            OrderDatabase.setSysParm("isShowMyBillTotalAmt", activity.showMyBillTotal);
            OrderDatabase.setSysParm("isShowOrderedTotalAmt", activity.showOrderedTotal);
            // Success is reported only after every key has been written.
            activity.dismissProgressOnUi();
            activity.showMessage("提示", "保存成功");
        } catch (Exception e) {
            Log.v("SysSettingActivity", "保存系统设置：" + e.getMessage());
            activity.dismissProgressOnUi();
            activity.showMessage("保存失败", e.getMessage());
        }
    }

    /**
     * Opens a JniSocketClient to the trimmed IP and port from the edit fields and reports whether
     * Open returned true. The finally block closes a connected client and dismisses the progress
     * dialog again, including after the catch branch returns.
     */
    static void testConnection(SysSettingActivity activity) {
        JniSocketClient client = new JniSocketClient(activity);
        try {
            if (!client.Open(activity.serverIpEdit.getText().toString().trim(),
                    activity.serverPortEdit.getText().toString().trim())) {
                activity.dismissProgressOnUi();
                activity.showMessage("提示", "测试连接失败！");
                Log.v("TestConnection", "连接服务失败!");
            } else {
                activity.dismissProgressOnUi();
                activity.showMessage("提示", "测试连接成功！");
            }
        } catch (Exception e) {
            activity.dismissProgressOnUi();
            activity.showMessage("错误提示", e.getMessage());
            return;
        } finally {
            if (client.isConnected()) {
                client.Close();
            }
            activity.dismissProgressOnUi();
        }
    }
    
	 // onCreate函数
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        //设置不自动暗屏,很重要  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
        // requestWindowFeature has to run before setContentView; Android rejects feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏  
        setContentView(R.layout.syssetting_activity);
        app = (ExtApplication) getApplicationContext();
        LinearLayout lny = (LinearLayout) findViewById(R.id.linearLayoutSysSetting);
        lny.setOnClickListener(new SettingHideKeyboardListener(this));
        
        serverIpEdit = (EditText) findViewById(R.id.txtServerIP);
        serverPortEdit = (EditText) findViewById(R.id.txtServerPort);
        Button btnClose = (Button) findViewById(R.id.btnSetToBack);
        btnClose.setOnClickListener(new CloseSettingListener(this));
        saveButton = (Button) findViewById(R.id.set_btnSave);
        saveButton.setOnClickListener(new SettingsSaveListener(this));
        
        testConnectionButton = (Button) findViewById(R.id.btn_set_test);
        testConnectionButton.setOnClickListener(new SettingsTestListener(this));
        //打开餐桌设置
        useTableButton = (Button) findViewById(R.id.btn_use_table);
        useTableEdit = (EditText) findViewById(R.id.edxtUsetable);
        //查询餐桌
        tableList = OrderDatabase.queryUserTables();
        // Appends each table id followed by two spaces: ids T1 and T2 give "T1  T2  ", and an
        // empty list leaves the field empty.
        for (int i = 0; i < tableList.size(); i++) {
        	useTableText += tableList.get(i).getOrderId()+"  "; 
        }
        useTableEdit.setText(useTableText);
        useTableButton.setOnClickListener(new OpenTabDialogListener(this));
		
        // Each group's listener is attached before the stored values are loaded below, so the
        // setChecked calls in the try block may notify these listeners.
        demonStrateGroup = (RadioGroup) findViewById(R.id.DemonStrateRadioGroup);
        demonStrateYesButton = (RadioButton) findViewById(R.id.RadioDemonStrateYes);
        demonStrateNoButton = (RadioButton) findViewById(R.id.RadioDemonStrateNo);
        demonStrateGroup.setOnCheckedChangeListener(new ServerModeListener(this));
        segModeGroup = (RadioGroup) findViewById(R.id.SegModeRadioGroup);
        customerButton = (RadioButton) findViewById(R.id.RadioCustomer);
        operButton = (RadioButton) findViewById(R.id.RadioOper);
        segModeGroup.setOnCheckedChangeListener(new OrderBillModeListener(this));
        //菜品显示方式
        orderShowWayGroup = (RadioGroup) findViewById(R.id.radioGroupOrderShowWay);
        smallPictureButton = (RadioButton) findViewById(R.id.radioSmallPictureWay);
        textWayButton = (RadioButton) findViewById(R.id.radioTextWay);
        orderShowWayGroup.setOnCheckedChangeListener(new DishDisplayListener(this));
        
        showCountGroup = (RadioGroup) findViewById(R.id.radioGroupShowCount);
        show4PicButton = (RadioButton) findViewById(R.id.radioShow4Pic);
        show9PicButton = (RadioButton) findViewById(R.id.radioShow9Pic);
        showCountGroup.setOnCheckedChangeListener(new PicCountListener(this));
        
        // 我的账单是否需要登陆
        billModeGroup = (RadioGroup) findViewById(R.id.radioGroupBill);
        radioNeedLogin = (RadioButton) findViewById(R.id.radioNeedLogin);
        billModeGroup.setOnCheckedChangeListener(new MyBillLoginListener(this));
        myBillTotalGroup = (RadioGroup) findViewById(R.id.rgMyBillShowTotal);
        myBillHideTotalButton = (RadioButton) findViewById(R.id.rdBillHiddenTotalAmt);
        myBillTotalGroup.setOnCheckedChangeListener(new BillTotalAmtListener(this));
        //菜单中是否显示合计
        orderedTotalGroup = (RadioGroup) findViewById(R.id.rgOrderedShowTotal);
        orderedHideTotalButton = (RadioButton) findViewById(R.id.rdOrderHiddenTotalAmt);
        orderedTotalGroup.setOnCheckedChangeListener(new OrderTotalAmtListener(this));
        
        // Each value is read with a default and shown by checking one button of its group only
        // when the value matches, for example operButton when orderBillMode is "0". Values stay
        // strings so that saveSettings writes them back as read.
        try
        {
	        demonStrateMode = OrderDatabase.getSysParm("DemonStrateMode","Y");
	        demonStrateYesButton.setChecked(demonStrateMode.equalsIgnoreCase("Y"));
	        Log.v("Get DemonStrateMode:",demonStrateMode);
	        orderBillMode = OrderDatabase.getSysParm("orderBillMode", "1");
			Log.v("Get orderBillMode:", orderBillMode);
			operButton.setChecked(orderBillMode.equals("0"));
			//菜品显示方式
			orderShowWay = OrderDatabase.getSysParm("orderShowWay", "1");
			Log.v("Get orderShowWay:", orderShowWay);
			textWayButton.setChecked(orderShowWay.equals("2"));
			//显示图片数量
			showPicCount = OrderDatabase.getSysParm("ShowPicCount", "9");
			// Starting from the stored count means a save that leaves the count unchanged does not
			// recompress images.
			lastPicCount = showPicCount;
			show9PicButton.setChecked(showPicCount.equals("9"));
	        String serverIp = OrderDatabase.getSysParm("ServerIp","order-server.example");
	        serverIpEdit.setText(serverIp);
	        Log.d("Get ServerIp:", serverIp);
	        String serverPort = OrderDatabase.getSysParm("ServerPort","16998");
	        serverPortEdit.setText(serverPort);
	        Log.d("Get ServerPort:", serverPort);
	        //我的账单是否需要登陆
	        needLoginForMyBill = OrderDatabase.getSysParm("isNeedLoginForMyBill","N");
	        radioNeedLogin.setChecked(needLoginForMyBill.equalsIgnoreCase("Y"));
	        showMyBillTotal = OrderDatabase.getSysParm("isShowMyBillTotalAmt","Y");
	        myBillHideTotalButton.setChecked(showMyBillTotal.equalsIgnoreCase("N"));
	        //菜单中是否显示总计
	        showOrderedTotal = OrderDatabase.getSysParm("isShowOrderedTotalAmt","Y");
	        orderedHideTotalButton.setChecked(showOrderedTotal.equalsIgnoreCase("N"));
        }
        catch(Exception e){
        	Log.v("SysSettingActivity", "显示系统设置："+e.getMessage());
        	Toast.makeText(this, "系统设置查询失败！", Toast.LENGTH_LONG).show(); 
        }
    }
}
