/*
 * Downloads restaurant data and pictures from a socket server into the local database and image
 * directory. Each of the three list rows starts one task: table data, dish pictures, or cover,
 * company-intro and promotion pictures. startDownload lets only one task run at a time, shows a
 * modal progress dialog and starts a worker thread. downloadData and downloadDishImages take the
 * activity as a parameter and post all UI work through runOnUiThread, so they can run off the UI
 * thread. Table syncs send a header request that returns a row count, fetch each row by index, and
 * send a confirmation carrying the count only when every row arrived.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Contact;
import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.DishItem;
import com.taltetro.orderforandroidphone.model.DishUnit;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.MakeMemo;
import com.taltetro.orderforandroidphone.model.Menu;
import com.taltetro.orderforandroidphone.model.MenuItem;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderDish;
import com.taltetro.orderforandroidphone.model.OrderHeader;
import com.taltetro.orderforandroidphone.model.Operator;
import com.taltetro.orderforandroidphone.model.Option;
import com.taltetro.orderforandroidphone.model.Payment;
import com.taltetro.orderforandroidphone.model.Reason;
import com.taltetro.orderforandroidphone.model.Sale;
import com.taltetro.orderforandroidphone.model.Shop;
import com.taltetro.orderforandroidphone.model.Specification;
import com.taltetro.orderforandroidphone.model.SysParam;
import com.taltetro.orderforandroidphone.model.TextPair;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class SysDownActivity extends Activity {
	
	/**
	 * Filled once in onCreate. Its width and height form the "WxH" string sent with the picture
	 * requests E1, E4, E7 and EA.
	 */
	final DisplayMetrics displayMetrics = new DisplayMetrics();
	/**
	 * Cast from the application context in onCreate. The download code reads imageDir from it and
	 * writes menuItems, tableNo, versionCode, operatorId and operatorPassword.
	 */
	ExtApplication app;//公共继承模块
	/**
	 * Replaced by a new dialog on every showProgressDialog call. The update and dismiss runnables
	 * receive the activity rather than this reference.
	 */
	DialogProgress progressDialog;//显示进度条
	private Button backButton;//返回按钮，返回主界面
	private ListView listView;
	/**
	 * Passed as the timeout to most SockComm calls. The picture chunk requests and the
	 * company-intro and promotion requests pass a literal 3 instead.
	 */
	private final int socketTimeout=5;//连接超时
	/**
	 * Set by downloadDishInfo from the C0 reply. Within this class it is read only later in that
	 * same method, to decide whether the four version-only sections at its end run.
	 */
	private boolean isVersion6;
	/**
	 * True from showProgressDialog until dismissProgress. The image threads raise imageCount and
	 * post progress only while it is true, so once the dialog is dismissed no further progress is
	 * posted.
	 */
	boolean downloading;
	
	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of the setContentView call below or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// The metrics are captured here, before the list adapter exists, so every download started
		// from the list sends this screen size.
		this.getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
		
		// app is assigned before the adapter is created, because every download path reads
		// app.imageDir or writes into app.
		app = (ExtApplication)getApplicationContext();
		
		this.setContentView(R.layout.sysdown_activity);//载入布局文件
		Log.v("SysDownActivity","onCreate()");
		
		backButton=(Button)this.findViewById(R.id.btnDownBack);
		backButton.setOnClickListener(new SysDownCloseListener(this));
		
		listView = (ListView) this.findViewById(R.id.DownLoadLv);
		// The order of these entries is the position switch in startDownload: 0 syncs table data,
		// 1 dish pictures, 2 cover, intro and promotion pictures. Reordering them would change
		// which task a row starts.
		titles = new String[] { "下载数据", "下载图片" ,"下载特色图片"};
		descriptions = new String[] { "下传菜品资料、餐桌资料、操作员资料",
				"下传菜品图片", "下传封面图片、企业介绍图片、优惠活动图片"};
		adapter = new DownListAdapter(this, titles,descriptions,this);
		listView.setAdapter(adapter);
	}

	/**
	 * Read by downloadData to pick its branches. SCGetDishInfo runs the four table-sync methods
	 * and SCGetMainPic runs the three feature-picture methods. SCGetDishImage marks the
	 * two-connection picture path, which downloadData has no branch for.
	 */
	SCCommand syncType = null;//同步的命令，主要用来标识菜单该同步数据的哪个部分
	
	public String[] titles = null;//列表项标题，在onCreate中进行赋值。
	public String[] descriptions = null;//列表项描述，在onCreate中进行赋值。
	private DownListAdapter adapter = null;//along with the ListView，适配器
	/**
	 * Connection used by downloadData and by every download method that takes no client parameter.
	 * Case 1 of startDownload also uses it, only to register the device, and closes it before the
	 * picture connections are opened.
	 */
	JniSocketClient socketClient = null;//连接到Sock服务器上的客户端。
	/**
	 * Holds one client per non-empty picture group. Each image worker removes its own client under
	 * the activity lock when it ends, and an empty list means the whole dish-picture task is
	 * finished.
	 */
	ArrayList<JniSocketClient> clientList = new ArrayList<JniSocketClient>();//连接到Sock服务器上的一组客户端。
	/**
	 * All dish numbers from the database plus the "defaultdishimage" entry. Its size is the
	 * denominator of the picture progress, shared by both groups.
	 */
	ArrayList<String> dishNos = new ArrayList<String>();//菜品代码列表
	/**
	 * Holds the entries at even indexes of dishNos, the odd list the entries at odd indexes. Each
	 * list is served by its own connection and thread.
	 */
	ArrayList<String> evenDishNos = new ArrayList<String>();//偶数菜品代码列表
	ArrayList<String> oddDishNos = new ArrayList<String>();//奇数菜品代码列表
	/**
	 * Raised by both picture threads inside synchronized(activity), so the two increments never
	 * interleave. It is reset to 0 when a picture task starts.
	 */
	int imageCount = 0;//下载完成的图片数
	/**
	 * Both picture threads append their failure text here under the activity lock. An empty string
	 * after the last thread ends means every picture succeeded.
	 */
	String errorMessage = "";//错误信息
	/**
	 * Incremented on every startDownload call and set to 0, not decremented, when a task ends or
	 * fails to start.
	 */
	int activeTasks = 0;//进行中的任务数。

	/**
	 * Being synchronized, this shares the activity monitor with the synchronized(activity) blocks
	 * in downloadDishImages, so starting a task never interleaves with an image thread's progress
	 * count or end-of-task bookkeeping.
	 */
	public final synchronized void startDownload(int position)
	{
		// A tap that arrives while a task runs also raises the counter and returns at the check
		// below. Because ending paths assign 0, that extra count disappears. For example, a task
		// runs at 1, a second tap makes it 2 and is dropped, completion sets 0, and the next tap
		// makes it 1 and starts.
		activeTasks++;
		
		// Nothing below runs for a rejected call, so no dialog or thread is started for it.
		if (activeTasks > 1)//最多只能同时进行一个任务
			return;
		
		adapter.notifyDataSetChanged();
		
		switch (position)//position为列表项的索引
		{
		case 0:
			syncType = SCCommand.SCGetDishInfo;
			// The dialog is shown, and downloading set to true, before the worker starts, so the
			// worker never runs with the flag still false.
			showProgressDialog();
			
			// syncType is assigned before start(), so the new thread sees the chosen command when
			// it begins.
			new SysDownDishInfoThread(this).start();
			
			break;		
		case 1:
			{
			syncType = SCCommand.SCGetDishImage;
			showProgressDialog();
			showProgress("正在连接......", 0);
			
			// dishNos is replaced by a fresh list rather than cleared. Appending
			// "defaultdishimage" next makes the placeholder picture one more entry to sync and one
			// more unit in the progress denominator.
			dishNos = OrderDatabase.queryAllDishNos();//获得菜品编号列表

			evenDishNos.clear();// 偶数块行号
			oddDishNos.clear(); // 奇数块行号

			errorMessage = "";
			
			dishNos.add("defaultdishimage");
			
			// The counter is reset together with the lists so that progress starts at 0 percent
			// for this task.
			imageCount = 0;	
			
			clientList.clear();
			
			int totalCount = dishNos.size();// 纪录数目
			
			Log.v("downLoadDishImageLaunch","->dishNoGetArray: " + totalCount);
			StringBuilder messageBox = new StringBuilder();
			
			for (int i = 0; i < totalCount; i++)
			{
				// The index parity decides the group: i%2+1 is 1 for even indexes and 2 for odd
				// ones. With four dishes plus the default entry, indexes 0, 2 and 4 go to
				// evenDishNos and 1 and 3 to oddDishNos.
				switch(i%2+1)//交叉分成两组，使用不同的连接
				{
				case 1:
					evenDishNos.add(dishNos.get(i));
					break;
				case 2:
					oddDishNos.add(dishNos.get(i));
					break;
				}
			}
			
			{
				// This connection only opens and registers the device. The finally block closes it
				// whether registration succeeded or not, and the transfer itself uses the clients
				// created further down.
				socketClient = new JniSocketClient(this);
				try 
				{
				Log.v("SysDownActivity jniSock.Open()：", "打开连接!");
				// The break statements in this block leave the switch, not a loop. The finally
				// block still runs and closes the client before the method returns.
				if (!socketClient.Open()) {
					dismissProgress();
					messageBox.append("连接服务失败!");
					activeTasks = 0;
					showMessage("下载提示", messageBox.toString());
					Log.v("SysDownActivity", "连接服务失败!");
					break;
				}
				else
				{
					// registerDevice fills messageBox with the reason on failure, and that text
					// becomes the alert body.
					if (registerDevice(socketClient, messageBox) == false)
	            	{	
	            		if (socketClient.isConnected())
	            			socketClient.Close();
	            		activeTasks = 0;
	            		dismissProgress();
	            		showMessage("下载提示", messageBox.toString());
	            		break;
	            	}
				}
				} catch (Exception e) {
					dismissProgress();
					showMessage("下载出错", e.getMessage());
				} finally {
					// This runs on every exit from the try, including the two break paths and the
					// exception path, so this registration connection is never left open.
					if (socketClient.isConnected())
						socketClient.Close();
				}
			}
			
			// Because "defaultdishimage" is always appended, the even group is never empty. The
			// odd group is empty only when the database returned no dishes, and then only one
			// client is created.
			for (int i = 0; i < 2; i++)
			{
				if ((i==0 && evenDishNos.size() > 0) || (i==1 && oddDishNos.size() > 0))
				{
					JniSocketClient jc=new JniSocketClient(this);
					clientList.add(jc);
				}
			}
			
			int i = 0;
			
			// Clients are opened in order and the loop stops at the first failure. If i ends below
			// the list size, at least one connection failed.
			for (; i < clientList.size(); i++)
			{
				if (!clientList.get(i).Open()) {
					break;
				}
			}
			
			// On any failed open, every client in the list is closed and the list cleared. No
			// thread is started, and activeTasks is reset so the user can try again.
			if (i < clientList.size()) {
				dismissProgress();
				
				for (i = 0; i < clientList.size(); i++)
				{
					clientList.get(i).Close();
				}
				clientList.clear();
				activeTasks = 0;
				showMessage("下传提示", "连接服务失败！");
				
				break;
			}
			
			// Threads are started only after every connection opened, one per non-empty group, in
			// the same order their clients were added to clientList.
			if (evenDishNos.size() > 0)
				new SysDownEvenImagesThread(this).start();
			
			// When the odd group is empty, only one client exists and only the even thread runs,
			// so that single thread's end empties clientList.
			if (oddDishNos.size() > 0)
				new SysDownOddImagesThread(this).start();

			break;					
			}
		case 2:
			// Cover, company-intro and promotion pictures use the same single-connection worker
			// pattern as case 0. Only the syncType value differs, and downloadData branches on it.
			syncType = SCCommand.SCGetMainPic;
			showProgressDialog();
			
			new SysDownMainPicThread(this).start();
			
			break;
		}
	}
	
	//弹出模式对话框
	private void showProgressDialog() {
		// Unlike showProgress, this creates and shows the dialog directly instead of posting it,
		// so it must be called on the UI thread.
		progressDialog=new DialogProgress(this);
		// The dialog cannot be dismissed by the user. Only dismissProgress closes it, on success
		// or on any failure path.
		progressDialog.setCancelable(false);
		progressDialog.show();
		progressDialog.setTitleText("下载提示");
		// Setting the flag here turns on the image threads' progress counting for the new task.
		this.downloading = true;
	}
	
	//设置对话框进度条进度
	private void showProgress(String infoText, int progress) {
		// Posts the update to the UI thread, because the download methods call this from worker
		// threads. progress is a percentage from 0 to 100.
		runOnUiThread(new UpdateProgressRunnable(this,infoText,progress));
	}
	
	private void showMessage(String title, String message) {
		// Also posted through runOnUiThread, since both success and failure alerts are raised from
		// worker threads.
		runOnUiThread(new ShowAlertRunnable(this, title, message));
	}

	// 数据下传（菜品资料或封面、企业介绍、优惠活动图片），在后台线程中执行
	static void downloadData(SysDownActivity activity) {
		// A fresh client replaces activity.socketClient. Every download method without a client
		// parameter reads that field, so it must be set before any of them runs.
		activity.socketClient = new JniSocketClient(activity);
		StringBuilder messageBox = new StringBuilder();
		try {
			Log.v("SysDownActivity jniSock.Open()：", "打开连接!");
			if (!activity.socketClient.Open()) {
				activity.dismissProgress();
				activity.showMessage("下载提示",
						messageBox.append("连接服务失败!").toString());
				Log.v("SysDownActivity", "连接服务失败!");
				return;
			}
			// Registration must succeed before any request is sent. A failure closes the socket,
			// and messageBox then holds registerDevice's reason.
			if (!activity.registerDevice(activity.socketClient, messageBox)) {
				if (activity.socketClient.isConnected())
					activity.socketClient.Close();
				activity.dismissProgress();
				activity.showMessage("下载提示", messageBox.toString());
				return;
			}
			// prepareTables runs once before the table syncs. It runs for SCGetDishInfo and
			// SCGetOtherInfo only, never for picture downloads.
			if (activity.syncType == SCCommand.SCGetDishInfo
					|| activity.syncType == SCCommand.SCGetOtherInfo) {
				OrderDatabase.prepareTables();
			}
			// downloadDishInfo must run first, because it sets isVersion6 and app.versionCode from
			// the server's C0 reply. The other three sections then run in order, and the first
			// failure stops the chain. Each failure closes the socket, dismisses the dialog and
			// shows messageBox after a prefix.
			if (activity.syncType == SCCommand.SCGetDishInfo) {
				if (!activity.downloadDishInfo(messageBox)) {
					if (activity.socketClient.isConnected())
						activity.socketClient.Close();
					activity.dismissProgress();
					activity.showMessage("下载提示", "下传失败！" + messageBox.toString());
					return;
				}
				if (!activity.downloadCookingMethods(messageBox)) {
					if (activity.socketClient.isConnected())
						activity.socketClient.Close();
					activity.dismissProgress();
					activity.showMessage("下载提示", "下传失败！\n" + messageBox.toString());
					return;
				}
				if (!activity.downloadRecommendedDishes(messageBox)) {
					if (activity.socketClient.isConnected())
						activity.socketClient.Close();
					activity.dismissProgress();
					activity.showMessage("下载提示", "下传失败！\n" + messageBox.toString());
					return;
				}
				if (!activity.downloadDishDescriptions(messageBox)) {
					if (activity.socketClient.isConnected())
						activity.socketClient.Close();
					activity.dismissProgress();
					activity.showMessage("下载提示", "下传失败！\n" + messageBox.toString());
					return;
				}
				// The in-memory menu is rebuilt from the database only after all four sections
				// succeeded. A failed sync leaves app.menuItems as it was, even though some tables
				// were already replaced.
				activity.app.menuItems = OrderDatabase.queryDishMenu();
			}
			// These three calls share one connection in a fixed order. A failure returns without
			// closing here, leaving the close to the finally block below.
			if (activity.syncType == SCCommand.SCGetMainPic) {
				if (!activity.downloadMainPic(messageBox)) {
					activity.dismissProgress();
					activity.showMessage("下载提示",
							"下传封面图片失败！\n" + messageBox.toString());
					return;
				}
				if (!activity.downloadCompanyIntro(activity.socketClient, messageBox)) {
					activity.dismissProgress();
					activity.showMessage("下载提示",
							"下传企业介绍失败！\n" + messageBox.toString());
					return;
				}
				if (!activity.downloadPromotionImages(activity.socketClient, messageBox)) {
					activity.dismissProgress();
					activity.showMessage("下载提示",
							"下传优惠活动失败！\n" + messageBox.toString());
					return;
				}
			}
			// Reached only when the chosen branch finished without returning early, or when
			// syncType matched neither branch.
			activity.dismissProgress();
			activity.showMessage("下传提示", "下传完成！");
		} catch (Exception e) {
			activity.dismissProgress();
			activity.showMessage("下传失败", e.getMessage());
		} finally {
			// The counter is reset on every outcome, including early returns and exceptions, so a
			// new task can always start after this one ends.
			activity.activeTasks = 0;
			if (activity.socketClient.isConnected())
				activity.socketClient.Close();
		}
	}

	// 使用一个连接下传一组菜品图片，在后台线程中执行
	static void downloadDishImages(SysDownActivity activity,
			JniSocketClient client, ArrayList<String> list) {
		// Collects this connection's failure text. It is merged into activity.errorMessage only at
		// the end, under the lock, so a failure in one group does not stop the other thread.
		String errMsg = "";
		try {
			FileOutputStream fos = null;
			// Decides whether the entry about to be processed adds to imageCount. Retries set it
			// to false so the same dish is not counted twice. For example, a dish that needs two
			// attempts is counted once, when its first attempt begins.
			boolean countProgress = true;// 是否计入已下传的图片数
			int failCount = 0;
			for (int i = 0; i < list.size(); i++) {
				if (countProgress) {
					// The activity monitor is the same lock startDownload holds. This keeps the
					// two picture threads from losing increments of imageCount.
					synchronized (activity) {
						if (activity.downloading) {
							activity.imageCount++;
							Log.v("total count images downloaded: ", "" + activity.imageCount);
							// Percentage of all entries across both groups. With dishNos holding 5
							// entries, the third count posts 3 * 100 / 5 = 60. Integer division
							// rounds down.
							activity.showProgress("正在下传图片......",
									activity.imageCount * 100 / activity.dishNos.size());
						}
					}
				}
				String dishNo = list.get(i);
				// Both the full and the small file live directly in imageDir. The small file takes
				// the prefix "small" before the dish number.
				String fullName = activity.app.imageDir + "/" + dishNo + ".jpg";
				String smallName = activity.app.imageDir + "/small" + dishNo + ".jpg";
				File imageBase = new File(activity.app.imageDir + "/");
				// A dish number whose path escapes imageDir, such as one containing "../", is
				// skipped without a request. Since countProgress stays true, the entry still
				// counts toward progress.
				if (!isInDirectory(imageBase, new File(fullName))
						|| !isInDirectory(imageBase, new File(smallName))) {
					Log.v("downLoadDishImage errMsg:%@", "invalid dish no: " + dishNo);
					countProgress = true;
					continue;
				}
				String sendMessage = activity.displayMetrics.widthPixels + "x"
						+ activity.displayMetrics.heightPixels + "\t" + dishNo;
				Log.v("downLoadDishImage send:%@", sendMessage);
				// Sends E1 with "WxH\t" plus the dish number. The reply is a tab-separated header:
				// E1, an MD5 checksum, a hex data length and a chunk size.
				JniSocketBuffer recvBuff = client.SockComm("E1", sendMessage,
						activity.socketTimeout);
				// A negative length means the exchange failed. The same dish is retried by
				// stepping i back, and the fourth consecutive failure ends this whole group with
				// errMsg set. For example, three failures then a reply continue normally, while
				// four failures stop the loop.
				if (recvBuff.dataLength < 0) {
					if (++failCount >= 4) {
						errMsg = "菜品图片(" + dishNo + ")下传请求失败!";
						Log.v("downLoadDishImage errMsg:%@", errMsg);
						break;
					}
					Log.v("down AppDefine.MsgPadGetImageRequ", "NULL ");
					// i-- cancels the loop increment, so the next iteration handles the same dish
					// again.
					i--;// 重新请求当前图片
					countProgress = false;
					continue;
				}
				// Any reply, good or malformed, resets the retry count. Replies shorter than 4
				// bytes, with empty text or with a wrong header re-request the same dish without
				// touching failCount.
				failCount = 0;
				if (recvBuff.dataLength < 4) {
					Log.v("downLoadDishImage errMsg:%@", "recv.dataLength < 4");
					i--;
					countProgress = false;
					continue;
				}
				String recvString = EncodingUtils.getString(recvBuff.dataArray, "UTF-8");
				if (recvString == null || recvString.equals("")) {
					Log.v("downLoadDishImage Recv:", " null");
					i--;
					countProgress = false;
					continue;
				}
				Log.v("downLoadDishImage %@", "RecvSplit begin");
				String[] splitStr = ImageUtils.splitTabFields(recvString);
				Log.v("downLoadDishImage %@", "RecvSplit end");
				// Field 0 must echo E1 and at least four fields must be present. Otherwise the
				// request is repeated for the same dish.
				if (splitStr.length < 4 || !splitStr[0].equals("E1")) {
					Log.v("error", "菜品图片下传请求返回(格式)错误!");
					i--;
					countProgress = false;
					continue;
				}
				String checkSum = splitStr[1];
				// The data length arrives as hex text, for example "1A2F" for 6703 bytes. The
				// chunk size in field 3 is decimal.
				int dataLen = parseHex(splitStr[2]);
				int nSize = ImageUtils.parseIntSafe(splitStr[3]);
				// An empty checksum or a zero length means the server has no picture for this
				// dish. Both local copies are deleted so stale pictures do not remain. The default
				// entry is then restored from imageDir/bakeup.
				if (checkSum.equalsIgnoreCase("") || dataLen == 0) {// 没有图片，删除本地图片
					File file = new File(fullName);
					if (file.exists())
						file.delete();
					File smallFile = new File(smallName);
					if (smallFile.exists())
						smallFile.delete();
					if (dishNo.equalsIgnoreCase("defaultdishimage")) {
						ImageUtils.copyFile(activity.app.imageDir + "/bakeup",
								"defaultdishimage.jpg", activity.app.imageDir);
						ImageUtils.copyFile(activity.app.imageDir + "/bakeup",
								"smalldefaultdishimage.jpg", activity.app.imageDir);
					}
					countProgress = true;
					continue;
				}
				// An existing file is kept, and no chunks are requested, when its MD5 equals the
				// server checksum ignoring case. Otherwise it is deleted and downloaded again.
				File file = new File(fullName);
				if (file.exists()) {
					if (checkSum.equalsIgnoreCase(client.GetMD5String(fullName))) {
						countProgress = true;
						continue;// 有相同的图不需要下载
					}
					file.delete();
				}
				// The whole picture is assembled in memory before anything is written. dataCount
				// is the byte offset reached and index is the chunk number sent with each E2
				// request.
				byte[] fileData = new byte[dataLen];
				int dataCount = 0;
				int index = 0;
				// Each E2 reply has a two-character header, one further byte that is skipped, and
				// the payload from offset 3. dataLength - 3 is therefore the chunk size.
				while (dataCount < dataLen) {
					String indexStr = "" + index;
					Log.v("downLoadDishPic send: ", "E2\t" + indexStr);
					recvBuff = client.SockComm("E2", indexStr, activity.socketTimeout);
					if (recvBuff.dataLength >= 0) {
						failCount = 0;
						Log.v("recvString dataLength:", "" + recvBuff.dataLength);
						// A reply of fewer than 3 bytes carries no payload. failCount is set to 1
						// and the same index is requested again.
						if (recvBuff.dataLength < 3) {
							failCount = 1;
							continue;
						}
						// Only the first two bytes are decoded for the header check. The payload
						// itself is copied as raw bytes.
						String head = EncodingUtils.getString(recvBuff.dataArray, 0, 2, "UTF-8");
						Log.v("recvString Head:", head);
						// An empty or null header falls through to the continue below without
						// advancing index, so the same chunk is requested again.
						if (head != null && !head.equals("")) {
							if (!head.equals("E2")) {
								failCount = 1;
								continue;
							}
							// A chunk is accepted if it is exactly nSize bytes or if it reaches
							// the end of the file. With dataLen 10000 and nSize 4096, chunks of
							// 4096, 4096 and 1808 are accepted, the last because 8192 + 1808 >=
							// 10000. A 2000-byte chunk at offset 0 is rejected.
							if (recvBuff.dataLength + dataCount - 3 < dataLen
									&& recvBuff.dataLength - 3 != nSize) {
								failCount = 1;
								continue;
							}
							int blockLen = recvBuff.dataLength - 3;
							// The copy starts at offset 3 to skip the header. dataCount then
							// advances by the payload length and index moves to the next chunk.
							System.arraycopy(recvBuff.dataArray, 3, fileData, dataCount, blockLen);
							dataCount += blockLen;
							index++;
						}
						continue;
					}
					// Only failed exchanges, negative lengths, count here. The fifth failure in a
					// row abandons this dish with errMsg set.
					if (++failCount >= 5) {
						errMsg = "菜品图片(" + dishNo + ")下传请求失败!";
						break;
					}
				}
				// An incomplete picture ends the whole group loop, not just this dish, so the
				// remaining dishes on this connection are not requested.
				if (dataCount != dataLen) {
					Log.v("下传图片失败#5", "文件长度不一致");
					break;
				}
				try {
					// Write failures only set errMsg. The stream is closed after the try, and
					// compressImage still runs on fullName.
					fos = new FileOutputStream(fullName);
					fos.write(fileData);
				} catch (FileNotFoundException e) {
					errMsg = dishNo + "文件创建失败";
				} catch (OutOfMemoryError e) {
					errMsg = errMsg + dishNo + "下载失败,内存使用过大  \n";
				}
				if (fos != null)
					fos.close();
				// The small copy is rebuilt from the full-size file after every fresh download.
				// Dishes skipped as unchanged keep their existing small file.
				ImageUtils.compressImage(activity.app, fullName, smallName);
				countProgress = true;
			}
		} catch (Exception e) {
			errMsg = "下传菜品图片时程序异常:" + e.getClass() + "\n原因:"
					+ e.getMessage() + errMsg;
		}
		// The connection is closed before the bookkeeping below, on success, break or exception
		// alike.
		if (client.isConnected())
			client.Close();
		// End-of-thread bookkeeping runs under the same lock as startDownload and the other
		// picture thread, so only one thread can see clientList become empty.
		synchronized (activity) {
			try {
				Log.v("downLoadImageThreadExit", "downLoadImageThreadExit begin "
						+ activity.clientList.size());
				Log.v("downLoadImageThreadExit errMsg = ", errMsg);
				if (!errMsg.equals(""))
					activity.errorMessage = activity.errorMessage + errMsg;
				// Removing this thread's own client counts it as finished. The other group's
				// client stays in the list until its own thread ends.
				activity.clientList.remove(client);
				// Only the last thread to finish dismisses the dialog, shows the combined result
				// and resets activeTasks. With two groups, the first thread to end only removes
				// its client.
				if (activity.clientList.size() == 0) {// 所有连接都已结束
					activity.dismissProgress();
					if (activity.errorMessage.equals(""))
						activity.showMessage("下传提示", "下传完成！");
					else
						activity.showMessage("下传提示", "下传失败！\t\n" + activity.errorMessage);
					activity.activeTasks = 0;
				}
				Log.v("downLoadImageThreadExit sockclient = ", "" + activity.clientList.size());
			} catch (Exception e) {
				activity.dismissProgress();
				activity.showMessage("下传提示", "程序异常！\n" + e.getMessage());
			}
		}
	}
	
	/**
	 * Accepts a file only if its canonical path lies under dir. Canonical paths resolve ".." and
	 * symbolic links, so "img/../x.jpg" is compared as "x.jpg" outside img. Throws IOException,
	 * which the callers' outer try blocks catch.
	 */
	private static boolean isInDirectory(File dir, File file) throws IOException {
		// A separator is appended so that a directory "/a/img" does not accept "/a/img2/x.jpg",
		// which shares the same text prefix.
		String base = dir.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base += File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
	
	/**
	 * Converts hex text to an int by walking from the last character with a multiplier that grows
	 * by 16 per digit. "1A2F" gives 15 + 2*16 + 10*256 + 1*4096 = 6703. Case does not matter, and
	 * any non-hex character counts as digit 0.
	 */
	private static int parseHex(String hex) {
		final char[] HEX = hex.toCharArray();
		int result = 0;
		int len = hex.length();
		// Text longer than 16 characters yields 0, which the callers treat as an empty picture. An
		// empty string also yields 0, because the loop never runs.
		if (len > 16) {
			return 0;
		} else {
			int data[] = new int[16];
			int exp = 1;
			// Digits are accumulated from the right, so the multiplier for position i is 16 raised
			// to (len - 1 - i).
			for (int i = len - 1; i >= 0; i--) {
				if (HEX[i] >= '0' && HEX[i] <= '9') {
					data[i] = HEX[i] - '0';
				} else if (HEX[i] >= 'a' && HEX[i] <= 'f') {
					data[i] = HEX[i] - 'a' + 10;
				} else if (HEX[i] >= 'A' && HEX[i] <= 'F') {
					data[i] = HEX[i] - 'A' + 10;
				} else {
					// A non-hex character is treated as digit 0 but still advances the multiplier.
					// For example, "1G" gives 16.
					data[i] = 0;
				}
				result += data[i] * exp;
				exp *= 16;
			}
			return result;
		}
	}
	
	/**
	 * Fetches the cover picture into imageDir/welcome.jpg over this.socketClient. E4 returns a
	 * checksum, hex length and chunk size, then E6 requests fetch chunks by index. Unlike dish
	 * pictures, a failed or short reply aborts at once. Returns true when the file is current or
	 * was written, and false with messageBox filled otherwise.
	 */
	final boolean downloadMainPic(StringBuilder messageBox) {
		boolean result = false;
		JniSocketBuffer recvBuff;
		String[] splitStr;
		try {
			int failCount = 0;
			this.showProgress("正在发送请求......", 0);
			String separator = "\t";
			String needImageSize = "" + displayMetrics.widthPixels
					+ "x" + displayMetrics.heightPixels;
			// Sends E4 with the "WxH" screen size, using the four-argument SockComm overload with
			// 2 as its first argument.
			recvBuff = this.socketClient
					.SockComm(2,
					"E4",
					needImageSize,
					this.socketTimeout);
			Log.v("downLoadMainPic send:", "E4" + separator + needImageSize);
			if (recvBuff.dataLength < 0) {
				messageBox.append("封面图片下传请求失败!");
				return result;
			} else {
				String recvString = EncodingUtils.getString(recvBuff.dataArray,
						"UTF-8");
				splitStr = ImageUtils.splitTabFields(recvString);
				// A reply that does not echo E4 or has fewer than four fields fails the whole
				// feature-picture sequence, because downloadData stops at the first false.
				if (splitStr.length < 4 || !splitStr[0].equals("E4")) {
					messageBox.append("封面图片下传请求返回数据(格式)错误!");
					return result;
				}

				String checkSum = splitStr[1];
				int dataLen = parseHex(splitStr[2]);
				int nSize = ImageUtils.parseIntSafe(splitStr[3]);

				// The cover always goes to this fixed name, so each download replaces the previous
				// cover.
				String fullName = this.app.imageDir + "/welcome.jpg";

				File file = new File(fullName);
				if (file.exists()) {
					String md5Value = this.socketClient.GetMD5String(fullName);
					long fSize = file.length();
					// The local file is skipped only when its MD5 exists, its size equals the
					// server length and the checksums match ignoring case. Equal size with another
					// checksum deletes it. A different size leaves it in place, to be overwritten
					// by the write below.
					if (md5Value != null && fSize == dataLen) {
						if (md5Value.equalsIgnoreCase(checkSum)) {
							Log.v("存在相同文件", "");
							this.showProgress("下传封面图片完成......", 100);
							return true;// 文件存在不需要重拷
						} else {
							file.delete();
						}
					}
				}

				// Progress jumps from 20 to 100. No per-chunk progress is posted for the cover.
				this.showProgress("正在下传封面图片......", 20);
				byte[] fileData = new byte[dataLen];
				int index = 0;
				int dataCount = 0;
				while (dataCount < dataLen) {
					// Chunk requests pass a literal timeout of 3 rather than socketTimeout.
					recvBuff = this.socketClient
							.SockComm("E6",
							String.valueOf(index),
							3);
					// A failed exchange or a reply under 3 bytes returns false immediately. No
					// retry is made for these two cases.
					if (recvBuff.dataLength < 0) {
						messageBox.append("封面图片下传失败#1");
						return result;
					} else if (recvBuff.dataLength < 3) {
						messageBox.append("封面图片下传失败#2");
						return result;
					} else {
						recvString = EncodingUtils.getString(recvBuff.dataArray,
								0, 2, "UTF-8");
						// A wrong header is retried on the same index up to three times in a row.
						// With failCount at 3, the next wrong header fails with message #3.
						if (!recvString.equalsIgnoreCase("E6") && failCount < 3) {
							failCount++;
							continue;
						} else if (!recvString.equalsIgnoreCase("E6")) {
							messageBox.append("封面图片下传失败#3");
							return result;
						} else if (dataCount + recvBuff.dataLength - 3 >= dataLen
								|| recvBuff.dataLength - 3 == nSize) {
							// This is the acceptance branch: a full nSize chunk or the chunk that
							// reaches dataLen is appended and index advances. Other sizes set
							// failCount to 1 and request the same index again.
							failCount = 0;
							System.arraycopy(recvBuff.dataArray, 3, fileData,
									dataCount, recvBuff.dataLength - 3);
							dataCount += (recvBuff.dataLength - 3);
							index++;
						} else {
							failCount = 1;
							continue;
						}
					}
				}
				// A zero length from the server skips both the loop and the write, and the method
				// still returns true with the existing cover untouched.
				if (dataCount == dataLen && dataLen > 0) {
					FileOutputStream fos = new FileOutputStream(fullName);
					fos.write(fileData);
					fos.close();
				}
				this.showProgress("下传封面图片完成......", 100);
				result = true;
			}
		} catch (Exception e) {
			messageBox.append("下传封面图片时程序异常:" + e.getClass() + "\n原因:"
					+ e.getMessage());
		}
		return result;
	}
	
	/**
	 * Syncs company-intro pictures into imageDir/companyintro. E7 returns a count and the list of
	 * names, E8 gives each name's checksum, hex length and chunk size, and E9 fetches chunks by
	 * index. Afterwards, local files whose base name is not in the server list are deleted. An
	 * empty server list instead resets the folder to two bundled asset pictures.
	 */
	final boolean downloadCompanyIntro(JniSocketClient socketClient,StringBuilder messageBox) {
		boolean result = false;
		// mkdir creates only the last directory level, so imageDir itself must already exist for
		// this to succeed.
		String fullPath = app.imageDir + "/companyintro/";
		File fcpy = new File(fullPath);
		if (!fcpy.exists()) {// 不存在目录
			fcpy.mkdir();
		}
		try {
			this.showProgress("正在下传企业介绍图片......", 0);
			String checkSum;
			int dataLen;
			int nSize;
			String needImageSize = "" + displayMetrics.widthPixels
					+ "x" + displayMetrics.heightPixels;
			// The header reply is split on tabs: field 1 is the picture count and fields 2 onward
			// are the picture names without extension.
			JniSocketBuffer recvBuff = socketClient.SockComm(
					1,
					"E7", needImageSize, 3);
			if (recvBuff.dataLength <= 0) {
				messageBox.append("企业介绍图片下传请求失败#1!");
				return result;
			} else if (recvBuff.dataLength < 3) {
				messageBox.append("企业介绍图片下传请求失败#2!");
				return result;
			} else {
				String recvString = EncodingUtils.getString(recvBuff.dataArray,
						"UTF-8");
				Log.v("downLoadCpyPic Recv:", recvString);
				String[] splitTabStr = ImageUtils.splitTabFields(recvString);
				int picCount;
				// The count field decides the branch, but the loop below walks the names actually
				// present in the reply, not this count.
				picCount = ImageUtils.parseIntSafe(splitTabStr[1]);
				// With no server pictures, every file in the folder is deleted and the two bundled
				// asset pictures are copied in, so the intro screen always has something to show.
				if (picCount <= 0) {// 没有图片的处理
					// 删除所有的资料
					String[] fileList = fcpy.list();
					if (null != fileList) {
						for (int i = 0; i < fileList.length; i++) {
							File file = new File(fullPath + fileList[i]);
							file.delete();
						}
					}
					ImageUtils.copyAssetFile(this, "companyintro_1.jpg",
							fullPath + "companyintro_1.jpg");
					ImageUtils.copyAssetFile(this, "companyintro_2.jpg",
							fullPath + "companyintro_2.jpg");
					return true;
				}
				// Progress is the share of names already started. With five names it posts 0, 20,
				// 40, 60 and 80, then 100 after the loop.
				for (int i = 2; i < splitTabStr.length; i++) {
					this.showProgress("正在下传企业介绍图片......",
							(i - 2) * 100 / (splitTabStr.length - 2));
					String rcviedFile = splitTabStr[i];
					String fullName = fullPath + rcviedFile;
					// A name whose .jpg path would leave the folder is skipped without a request.
					// It still appears in the keep list used by the pruning step below.
					if (!isInDirectory(fcpy, new File(fullName + ".jpg"))) {
						Log.v("GetPicInfo: invalid file name", rcviedFile);
						continue;
					}
					Log.v("GetPicInfo: sendMessage", rcviedFile);
					// E8 sends the bare name. The reply's fields 1 to 3 are the checksum, the hex
					// length and the chunk size, with field 0 not checked.
					recvBuff = socketClient.SockComm("E8", rcviedFile, 3);
					if (recvBuff.dataLength < 0) {
						messageBox.append("无法获取企业介绍图片信息!");
						return result;
					} else if (recvBuff.dataLength < 4) {
						messageBox.append("获取企业介绍图片信息返回格式错误!");
						return result;
					} else {// 判断是否已有图片，有相同名称的替换
						recvString = EncodingUtils.getString(recvBuff.dataArray,
								"UTF-8");
						String[] recvTabStr = ImageUtils.splitTabFields(recvString);
						// These three values feed the same skip check and chunk acceptance rule
						// that downloadMainPic uses.
						checkSum = recvTabStr[1];
						dataLen = parseHex(recvTabStr[2]);
						nSize = ImageUtils.parseIntSafe(recvTabStr[3]);
					}
					// The buffer is allocated before the unchanged-file check, so it is created
					// even for pictures that end up skipped.
					byte[] fileData = new byte[dataLen];
					File file = new File(fullName + ".jpg");
					int index = 0;
					int dataCount = 0;
					// The MD5 is computed with this.socketClient, not the parameter. downloadData
					// passes activity.socketClient, so both refer to the same client there.
					if (file.exists()) {// 是否有相同的图片
						String md5Value = this.socketClient.GetMD5String(fullName
								+ ".jpg");
						long fSize = file.length();
						// 有相同的图不需要下载
						if (null != md5Value && fSize == dataLen) {
							if (md5Value.equalsIgnoreCase(checkSum)) {
								Log.v("存在相同文件", "");
								continue;// 有相同的图不需要下载，直接跳第二步下一轮循环
							} else {
								file.delete();
							}
						}
					}
					// The retry count restarts for every picture. Three consecutive wrong headers
					// are tolerated and the fourth fails the whole method.
					int failCount = 0;
					while (dataCount < dataLen) {
						recvBuff = socketClient.SockComm("E9",
								String.valueOf(index), 3);
						if (recvBuff.dataLength < 0) {// 通讯有问题
							messageBox.append("企业介绍图片下传失败#1");
							return result;
						} else if (recvBuff.dataLength < 3) {
							messageBox.append("企业介绍图片下传失败#2");
							return result;
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									0, 2, "UTF-8");
							if (!recvString.equalsIgnoreCase("E9") && failCount < 3) {
								failCount++;
								continue;
							} else if (!recvString.equalsIgnoreCase("E9")) {// 失败
								messageBox.append("企业介绍图片下传失败#3");
								return result;
							} else if (dataCount + recvBuff.dataLength - 3 < dataLen
									&& recvBuff.dataLength - 3 != nSize) {
								// A chunk that is neither nSize bytes nor the last one is
								// requested again at the same index, with failCount set to 1.
								failCount = 1;
								continue;
							} else {
								failCount = 0;
								System.arraycopy(recvBuff.dataArray, 3, fileData,
										dataCount, recvBuff.dataLength - 3);
								dataCount += (recvBuff.dataLength - 3);
								index++;
							}
						}
					}
					// The file is written only when every byte arrived. An empty length writes
					// nothing and leaves any existing file as it was.
					if (dataCount == dataLen) {// 下载成功
						FileOutputStream fos = new FileOutputStream(fullName + ".jpg");
						fos.write(fileData);
						fos.close();
					}
				}
				// The pruning step keeps a file only when its name before the last dot matches a
				// listed name, ignoring case. With the list "a", "b" and local files a.jpg, B.JPG,
				// c.jpg and readme, both c.jpg and readme are deleted. A name with no dot never
				// matches.
				String[] fileList = new File(fullPath).list();
				String[] fileListJpg = new String[splitTabStr.length - 2];
				System.arraycopy(splitTabStr, 2, fileListJpg, 0,
						splitTabStr.length - 2);

				// fileList is null if the folder cannot be listed, and the loop then throws. The
				// catch turns that into a false result with a message.
				for (String fi : fileList) {
					boolean found = true;
					// lastIndexOf keeps dots inside names, so "x.y.jpg" is compared as "x.y".
					int index = fi.lastIndexOf('.');
					if (index >= 0 && index < fi.length()) {
						String fiTmp = fi.substring(0, index);
						for (String fj : fileListJpg) {
							if (fj.equalsIgnoreCase(fiTmp)) {
								found = false;
								break;
							}
						}
					}
					// Deletion covers pictures the server dropped and any file not in the server
					// list.
					if (found) {// 不在服务器图片列表中的文件删除
						File file = new File(fullPath + fi);
						file.delete();
					}
				}
				this.showProgress("下传企业介绍图片完成......", 100);
				result = true;// 成功
			}
		} catch (Exception e) {
			messageBox.append("下传企业介绍时程序异常\n原因："
					+ e.getMessage());
		}
		return result;
	}

	/**
	 * Runs six table syncs over socketClient, each gated by the confirmation of the one before:
	 * dish intros (35–38), table types (63–65), table areas (66–68), table records (56–58),
	 * operators (60–62) and operator permissions (45–47). Returns true only after the last
	 * confirmation. Any failure appends to messageBox, skips every later section and leaves the
	 * tables already reloaded in place.
	 */
	final boolean downloadDishDescriptions(StringBuilder messageBox) {
		boolean result = false;
		JniSocketBuffer recvBuff;
		String recvString;
		String dishNo;
		String[] splitStr;
		String[] splitTabStr;
		try {
			this.showProgress("正在下传菜品介绍......", 0);
			Log.v("downLoadDishInfo send:", "35");
			// The four-argument SockComm overload with 1 as its first argument is used for every
			// section header in these methods. Row requests use the three-argument form.
			recvBuff = socketClient.SockComm(1,
					"35", null, this.socketTimeout);
			if (recvBuff.dataLength < 0) {
				messageBox.append("菜品介绍下传请求失败!");
			} else {
				recvString = EncodingUtils.getString(recvBuff.dataArray, "UTF-8");
				Log.v("downLoadDishInfo Recv:", recvString);
				splitStr = ImageUtils.splitTabFields(recvString);
				// A header must echo its own code in field 0 and carry a count in field 1.
				// Anything else stops the chain before this section's table is touched.
				if (splitStr.length < 2 || !splitStr[0].equals("35")) {
					messageBox.append("菜品介绍下传请求返回数据(格式)错误!");
				} else {
					// The table is emptied before the first row request, so a failure partway
					// leaves only the rows received so far.
					OrderDatabase.deleteDishIntros();// 清空数据库表
					// parseIntSafe is used for every count. The loop only runs for positive
					// counts, so an unparsable or zero count goes straight to the confirmation.
					int count = ImageUtils.parseIntSafe(splitStr[1]);
					// One model object is refilled for every row before each insert, rather than a
					// new one per row.
					Option intro = new Option();
					int i = 0;
					for (; i < count; i++) {
						dishNo = String.valueOf(i);
						Log.v("downLoadDishInfo send:", dishNo);
						recvBuff = socketClient.SockComm("36", dishNo, this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("菜品介绍(行" + i + ")下传请求失败!");
							break;
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									"UTF-8");
							Log.v("downLoadDishInfo Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 2 || !splitStr[0].equals("36")) {
								messageBox.append("菜品介绍(行" + i
										+ "下传返回数据(格式)错误");
								break;
							} else {
								// Row replies give only a byte count in field 1. The text itself
								// is fetched with 37 requests that send the running byte offset,
								// not a chunk index.
								int nCount = ImageUtils.parseIntSafe(splitStr[1]);
								String body = "";// 处理消息分割
								// 剩下的数据通过三个字节开始的索引进行收取
								int currentRecvedBytes = 0;
								while (currentRecvedBytes < nCount) {
									// dishNo is reused here as the request argument and holds the
									// byte offset. For example, with nCount 2500 and replies
									// carrying 1024, 1024 and 452 bytes, the offsets sent are 0,
									// 1024 and 2048.
									dishNo = "" + currentRecvedBytes;
									Log.v("downLoadDishInfo send:", dishNo);
									recvBuff = socketClient.SockComm("37",
											dishNo, this.socketTimeout);
									// Inside this piece loop, failures return false at once,
									// unlike row-level failures, which break and skip the
									// confirmation.
									if (recvBuff.dataLength < 0) {
										messageBox.append("菜品介绍(行" + i
												+ ")分段下传请求失败!!");
										return result;
									}
									// Only the first two bytes are checked against 37. The byte
									// after them is skipped along with the header.
									recvString = EncodingUtils.getString(
											recvBuff.dataArray, 0, 2, "UTF-8");
									if (!recvString.equals("37")) {
										messageBox.append("菜品介绍(行" + i
												+ "分段下传请求返回数据(格式)错误");
										return result;
									}
									Log.v("downLoadDishInfo recv:",
											EncodingUtils.getString(
													recvBuff.dataArray, 3,
													recvBuff.dataArray.length - 3,
													"UTF-8"));
									// Each piece is decoded from offset 3 to the end of dataArray,
									// while the counter below advances by dataLength - 3.
									body += (EncodingUtils.getString(
											recvBuff.dataArray, 3,
											recvBuff.dataArray.length - 3,
											"UTF-8"));
									// The loop ends once the counted bytes reach nCount. A piece
									// larger than the remainder simply ends it.
									currentRecvedBytes += (recvBuff.dataLength - 3);
									Log.v("downLoadOtherInfo:",
											"菜品介绍行: " + i + "currentRecvedBytes:"
													+ currentRecvedBytes);
								}
								// The assembled text holds the label in field 0 and the value in
								// field 1. Fewer than two fields stops the intro rows.
								splitTabStr = ImageUtils.splitTabFields(body);
								if (splitTabStr.length < 2) {
									messageBox.append("菜品介绍(行" + i
											+ "返回的数据(格式)错误!");
									break;
								} else {
									intro.setLabel(splitTabStr[0]);
									intro.setValue(splitTabStr[1]);
									OrderDatabase.insertDishIntro(intro);
								}
							}
						}
						// Progress after each row. With count 4 this posts 25, 50, 75 and 100. The
						// division only happens inside the loop, so count 0 never divides by zero.
						showProgress("正在下传菜品介绍资料......", (i + 1) * 100 / count);
					}
					// i equals count only when no row broke out of the loop. A count of 0 passes
					// at once and confirms with "0".
					if (i == count) {
						// 确认
						dishNo = String.valueOf(i);
						// The confirmation carries the row count. Its reply is not examined, and
						// the next header request overwrites recvBuff.
						recvBuff = socketClient.SockComm("38", dishNo, this.socketTimeout);
						showProgress("正在下传桌台类别......", 0);
						Log.v("downLoadDishInfo send:", "63");
						recvBuff = socketClient.SockComm(1,
								"63", null, this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("桌台类别下传请求失败!");
						} else {
							recvString = EncodingUtils
									.getString(recvBuff.dataArray, "UTF-8");
							Log.v("downLoadDishInfo Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 2 || !splitStr[0].equals("63")) {
								messageBox.append("桌台类别下传请求返回数据(格式)错误!");
							} else {
								// Table-type rows need at least four fields: field 1 goes to
								// MakeId, field 2 to MakeMemo and field 3 to TypeId on a reused
								// MakeMemo object.
								OrderDatabase.deleteTableTypes();// 清空数据库表
								count = ImageUtils.parseIntSafe(splitStr[1]);
								MakeMemo tableType = new MakeMemo();
								i = 0;
								for (; i < count; i++) {
									dishNo = String.valueOf(i);
									Log.v("downLoadDishInfo send:", dishNo);
									recvBuff = socketClient.SockComm("64",
											dishNo, this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("桌台类别(行" + i
												+ ")下传请求失败!");
										break;
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadDishInfo Recv:",
												recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										// The minimum field count differs per section and must
										// match the highest field index read below. Here it is 3,
										// so fewer than four fields stops the rows.
										if (splitStr.length < 4
												|| !splitStr[0].equals("64")) {
											messageBox
													.append("桌台类别(行" + i
															+ "下传返回数据(格式)错误");
											break;
										} else {
											// The model class is used here only as a carrier for
											// three strings into insertTableType.
											tableType.setMakeId(splitStr[1]);
											tableType.setMakeMemo(splitStr[2]);
											tableType.setTypeId(splitStr[3]);
											OrderDatabase.insertTableType(tableType);
										}
									}
									showProgress("正在下传桌台类别资料......",
											(i + 1) * 100 / count);
								}
								if (i == count) { // 确认
									dishNo = String.valueOf(i);
									recvBuff = socketClient.SockComm("65",
											dishNo, this.socketTimeout);

									showProgress("正在下传桌台区域......", 0);
									Log.v("downLoadDishInfo send:", "66");
									recvBuff = socketClient.SockComm(
											1, "66",
											null, this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("桌台区域下传请求失败!");
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadDishInfo Recv:",
												recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										if (splitStr.length < 2
												|| !splitStr[0].equals("66")) {
											messageBox
													.append("桌台区域下传请求返回数据(格式)错误!");
										} else {
											// Table-area rows use fields 1 and 2 as ClsNo and
											// ClsName on a reused DishClass object.
											OrderDatabase.deleteTableAreas();// 清空数据库表
											count = ImageUtils
													.parseIntSafe(splitStr[1]);
											DishClass tableArea = new DishClass();
											i = 0;
											for (; i < count; i++) {
												dishNo = String.valueOf(i);
												Log.v("downLoadDishInfo send:",
														dishNo);
												recvBuff = socketClient
														.SockComm("67", dishNo,
																this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox
															.append("桌台区域(行"
																	+ i + ")下传请求失败!");
													break;
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadDishInfo Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													// At least three fields are required, since field 2
													// is the highest one read.
													if (splitStr.length < 3
															|| !splitStr[0]
																	.equals("67")) {
														messageBox
																.append("桌台区域(行"
																		+ i
																		+ "下传返回数据(格式)错误");
														break;
													} else {
														tableArea
																.setClsNo(splitStr[1]);
														tableArea
																.setClsName(splitStr[2]);
														OrderDatabase
																.insertTableArea(tableArea);
													}
												}
												showProgress("正在下传桌台区域资料......",
														(i + 1) * 100 / count);
											}
											if (i == count) { // 确认
												dishNo = String.valueOf(i);
												recvBuff = socketClient
														.SockComm("68", dishNo,
																this.socketTimeout);
												
												showProgress("正在下传桌台资料......", 0);
												Log.v("downLoadDishInfo send:", "56");
												recvBuff = socketClient
														.SockComm(
																1,
																"56", null,
																this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox.append("桌台资料下传请求失败!");
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadDishInfo Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													if (splitStr.length < 2
															|| !splitStr[0]
																	.equals("56")) {
														messageBox
																.append("桌台资料下传请求返回数据(格式)错误!");
													} else {
														// Table records need seven fields. The person count
														// in field 3 is parsed with parseIntSafe, and the
														// rest are stored as strings.
														OrderDatabase
																.deleteTableInfos();// 清空表
														count = ImageUtils
																.parseIntSafe(splitStr[1]);
														OrderHeader tableInfo = new OrderHeader();
														i = 0;
														for (; i < count; i++) {
															dishNo = String
																	.valueOf(i);
															Log.v("downLoadDishInfo send:",
																	dishNo);
															recvBuff = socketClient
																	.SockComm(
																			"57",
																			dishNo,
																			this.socketTimeout);
															if (recvBuff.dataLength < 0) {
																messageBox
																		.append("桌台资料(行"
																				+ i
																				+ ")下传请求失败!");
																break;
															} else {
																recvString = EncodingUtils
																		.getString(
																				recvBuff.dataArray,
																				"UTF-8");
																Log.v("downLoadDishInfo Recv:",
																		recvString);
																splitStr = ImageUtils
																		.splitTabFields(recvString);
																// Fields 1 to 6 map in order to the order id, table
																// number, person count, operator id, operator name
																// and operator date.
																if (splitStr.length < 7
																		|| !splitStr[0]
																				.equals("57")) {
																	messageBox
																			.append("桌台资料(行"
																					+ i
																					+ "下传返回数据(格式)错误");
																	break;
																} else {
																	tableInfo
																			.setOrderId(splitStr[1]);
																	tableInfo
																			.setTableNo(splitStr[2]);
																	tableInfo
																			.setPersonCount(ImageUtils
																					.parseIntSafe(splitStr[3]));
																	tableInfo
																			.setOperId(splitStr[4]);
																	tableInfo
																			.setOperName(splitStr[5]);
																	tableInfo
																			.setOperDate(splitStr[6]);
																	OrderDatabase
																			.insertTableInfo(tableInfo);
																}
															}
															showProgress("正在下传桌台资料......",
																	(i + 1) * 100
																			/ count);
														}
														if (i == count) { // 确认
															dishNo = String
																	.valueOf(i);
															recvBuff = socketClient.SockComm(
																	"58",
																	dishNo,
																	this.socketTimeout);
															// Once the table list is replaced, the current table
															// number is cleared both in memory and in the stored
															// LastTableNo parameter.
															this.app.tableNo = "";
															
															// The stored value is cleared together with
															// app.tableNo, so both places agree after a reload.
															OrderDatabase.setSysParm("LastTableNo", "");
															
															showProgress("正在下传操作员......", 0);
															Log.v("downLoadDishInfo send:", "60");
															recvBuff = socketClient
																	.SockComm(
																			1,
																			"60",
																			null,
																			this.socketTimeout);
															if (recvBuff.dataLength < 0) {
																messageBox
																		.append("操作员下传请求失败!");
															} else {
																recvString = EncodingUtils
																		.getString(
																				recvBuff.dataArray,
																				"UTF-8");
																Log.v("downLoadDishInfo Recv:",
																		recvString);
																splitStr = ImageUtils
																		.splitTabFields(recvString);
																if (splitStr.length < 2
																		|| !splitStr[0]
																				.equals("60")) {
																	messageBox
																			.append("操作员下传请求返回数据(格式)错误!");
																} else {
																	// Operator rows store the id, name and the password
																	// field from the server, fields 1 to 3, through a
																	// reused Operator object.
																	OrderDatabase
																			.deleteOperators();// 清空表
																	count = ImageUtils
																			.parseIntSafe(splitStr[1]);
																	Operator operatorInfo = new Operator();
																	i = 0;
																	for (; i < count; i++) {
																		dishNo = String
																				.valueOf(i);
																		Log.v("downLoadDishInfo send:",
																				dishNo);
																		recvBuff = socketClient
																				.SockComm(
																						"61",
																						dishNo,
																						this.socketTimeout);
																		if (recvBuff.dataLength < 0) {
																			messageBox
																					.append("操作员资料(行"
																							+ i
																							+ ")下传请求失败!");
																			break;
																		} else {
																			recvString = EncodingUtils
																					.getString(
																							recvBuff.dataArray,
																							"UTF-8");
																			Log.v("downLoadDishInfo Recv:",
																					recvString);
																			splitStr = ImageUtils
																					.splitTabFields(recvString);
																			// At least four fields are required, since field 3
																			// is the highest one read.
																			if (splitStr.length < 4
																					|| !splitStr[0]
																							.equals("61")) {
																				messageBox
																						.append("操作员资料(行"
																								+ i
																								+ "下传返回数据(格式)错误");
																				break;
																			} else {
																				operatorInfo
																						.setOperId(splitStr[1]);
																				operatorInfo
																						.setOperName(splitStr[2]);
																				operatorInfo
																						.setOperPass(splitStr[3]);
																				OrderDatabase
																						.insertOperator(operatorInfo);
																			}
																		}
																		showProgress(
																				"正在下传操作员......",
																				(i + 1) * 100 / count);
																	}
																	if (i == count) { // 确认
																		dishNo = String
																				.valueOf(i);
																		recvBuff = socketClient
																				.SockComm(
																						"62",
																						dishNo,
																						this.socketTimeout);
																		showProgress(
																				"正在下传操作员权限......",
																				0);
																		Log.v("downLoadDishInfo send:",
																				"45");
																		recvBuff = socketClient
																				.SockComm(
																						1,
																						"45",
																						null,
																						this.socketTimeout);
																		if (recvBuff.dataLength < 0) {
																			messageBox
																					.append("操作员权限下传请求失败!");
																		} else {
																			recvString = EncodingUtils
																					.getString(
																							recvBuff.dataArray,
																							"UTF-8");
																			Log.v("downLoadDishInfo Recv:",
																					recvString);
																			splitStr = ImageUtils
																					.splitTabFields(recvString);
																			if (splitStr.length < 2
																					|| !splitStr[0]
																							.equals("45")) {
																				messageBox
																						.append("操作员权限下传请求返回数据(格式)错误!");
																			} else {
																				// Permission rows are stored as a pair of strings,
																				// fields 1 and 2, without a model object.
																				OrderDatabase
																						.deleteOperPurviews();// 清空表
																				count = ImageUtils
																						.parseIntSafe(splitStr[1]);
																				i = 0;
																				for (; i < count; i++) {
																					dishNo = String
																							.valueOf(i);
																					Log.v("downLoadDishInfo send:",
																							dishNo);
																					recvBuff = socketClient
																							.SockComm(
																									"46",
																									dishNo,
																									this.socketTimeout);
																					if (recvBuff.dataLength < 0) {
																						messageBox
																								.append("操作员权限资料(行"
																										+ i
																										+ ")下传请求失败!");
																						break;
																					} else {
																						recvString = EncodingUtils
																								.getString(
																										recvBuff.dataArray,
																										"UTF-8");
																						Log.v("downLoadDishInfo Recv:",
																								recvString);
																						splitStr = ImageUtils
																								.splitTabFields(recvString);
																						if (splitStr.length < 3
																								|| !splitStr[0]
																										.equals("46")) {
																							messageBox
																									.append("操作员权限资料(行"
																											+ i
																											+ "下传返回数据(格式)错误");
																							break;
																						} else {
																							// insertOperPurview takes the two raw fields
																							// directly from the split reply.
																							OrderDatabase
																									.insertOperPurview(
																											splitStr[1],
																											splitStr[2]);
																						}
																					}
																					showProgress(
																							"正在下传操作员权限......",
																							(i + 1)
																									* 100
																									/ count);
																				}
																				// Only this final confirmation marks the method as
																				// successful. Every earlier break or failed header
																				// leaves result false.
																				if (i == count) { // 确认
																					dishNo = String
																							.valueOf(i);
																					recvBuff = socketClient
																							.SockComm(
																									"47",
																									dishNo,
																									this.socketTimeout);
																					// 确定桌位、操作员、权限信息成功
																					result = true;// 成功
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from parsing or database calls end the chain here. The exception class
			// and message are appended so downloadData can show them.
			messageBox.append("下传菜品数据时程序异常:" + e.getClass()
					+ "\n原因:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Runs four chained table syncs over socketClient: recommended dishes (50–52), best sellers
	 * (53–55), special prices (C2–C4) and present rows (C5–C7). Each section empties its table,
	 * fetches rows by index and confirms with the count. Only the last confirmation sets the
	 * result. A failure appends to messageBox and skips all later sections.
	 */
	final boolean downloadRecommendedDishes(StringBuilder messageBox) {
		boolean result = false;
		JniSocketBuffer recvBuff;
		String recvString;
		String dishNo;
		String[] splitStr;
		try {
			showProgress("正在下传推荐菜品......", 0);
			Log.v("downLoadFeaSalable send:", "50");
			recvBuff = socketClient.SockComm(1,
					"50", null, this.socketTimeout);
			if (recvBuff.dataLength < 0) {
				messageBox.append("推荐菜品下传请求失败!");
			} else {
				recvString = EncodingUtils.getString(recvBuff.dataArray, "UTF-8");
				Log.v("downLoadFeaSalable Recv:", recvString);
				splitStr = ImageUtils.splitTabFields(recvString);
				if (splitStr.length < 2 || !splitStr[0].equals("50")) {
					messageBox.append("推荐菜品下传请求返回数据(格式)错误!");
				} else {
					// Recommended-dish rows carry a single value in field 1, which is inserted
					// directly.
					OrderDatabase.deleteDishFeatures();// 清空数据库表
					int count = ImageUtils.parseIntSafe(splitStr[1]);
					int i = 0;
					for (; i < count; i++) {
						dishNo = String.valueOf(i);
						Log.v("downLoadDishInfo send:", dishNo);
						recvBuff = socketClient.SockComm("51", dishNo, this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("推荐菜品(行" + i + ")下传请求失败!");
							break;
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									"UTF-8");
							Log.v("downLoadDishInfo Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 2 || !splitStr[0].equals("51")) {
								messageBox.append("推荐菜品(行" + i + "下传返回数据(格式)错误");
								break;
							} else {
								// Field 1 is the only field read, so any reply with two or more
								// fields is accepted.
								OrderDatabase.insertDishFeature(splitStr[1]);
							}
						}
						showProgress("正在下传推荐菜品资料......", (i + 1) * 100 / count);
					}
					// When every row arrived, the confirmation is sent with the count and the
					// best-seller section follows in the same pattern.
					if (i == count) { // 确定推荐的菜品成功
						dishNo = String.valueOf(i);
						recvBuff = socketClient.SockComm("52", dishNo, this.socketTimeout);
						
						showProgress("正在下传畅销菜品......", 0);
						Log.v("downLoadFeaSalable send:", "53");
						recvBuff = socketClient.SockComm(
								1, "53", null,
								this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("畅销菜品下传请求失败!");
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									"UTF-8");
							Log.v("downLoadFeaSalable Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 2 || !splitStr[0].equals("53")) {
								messageBox.append("畅销菜品下传请求返回数据(格式)错误!");
							} else {
								// Best-seller rows are single values from field 1, like the
								// recommended rows.
								OrderDatabase.deleteDishSalables();// 清空数据库表
								count = ImageUtils.parseIntSafe(splitStr[1]);
								i = 0;
								for (; i < count; i++) {
									dishNo = String.valueOf(i);
									Log.v("downLoadFeaSalable send:", dishNo);
									recvBuff = socketClient.SockComm("54",
											dishNo, this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("畅销菜品(行" + i
												+ ")下传请求失败!");
										break;
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadDishInfo Recv:", recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										if (splitStr.length < 2
												|| !splitStr[0].equals("54")) {
											messageBox.append("畅销菜品(行" + i
													+ "下传返回数据(格式)错误");
											break;
										} else {
											// No model object is needed for a single field, so the
											// raw string is inserted.
											OrderDatabase.insertDishSalable(splitStr[1]);
										}
									}
									showProgress("正在下传畅销菜品资料......", (i + 1)
											* 100 / count);
								}
								if (i == count) { // 确认
									dishNo = String.valueOf(i);
									recvBuff = socketClient.SockComm("55",
											dishNo, this.socketTimeout);
									
									showProgress("正在下传特价菜品......", 0);
									Log.v("downLoadFeaSalable send:", "C2");
									recvBuff = socketClient.SockComm(
											1, "C2", null,
											this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("特价菜品下传请求失败!");
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadFeaSalable Recv:",
												recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										if (splitStr.length < 2
												|| !splitStr[0].equals("C2")) {
											messageBox.append("特价菜品下传请求返回数据(格式)错误!");
										} else {
											// Special-price rows need at least 15 fields. Field 1
											// is not read, fields 2 to 14 fill a reused Sale
											// object, and the prices are parsed with
											// parseFloatSafe.
											OrderDatabase.deleteDishSpecPrices();// 清空表
											count = ImageUtils
													.parseIntSafe(splitStr[1]);
											Sale specialPriceInfo = new Sale();
											i = 0;
											for (; i < count; i++) {
												dishNo = String.valueOf(i);
												Log.v("downLoadDishInfo send:",
														dishNo);
												recvBuff = socketClient
														.SockComm("C3", dishNo,
																this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox.append("特价菜品(行" + i
															+ ")下传请求失败!");
													break;
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadDishInfo Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													// Field 14 is the highest field read, hence the
													// minimum of 15.
													if (splitStr.length < 15
															|| !splitStr[0]
																	.equals("C3")) {
														messageBox.append("特价菜品(行"
																+ i
																+ "下传返回数据(格式)错误");
														break;
													} else {
														// Fields 7 and 8 are stored as text dates without
														// parsing. Fields 9 to 11 are stored as strings, and
														// 12 to 14 are parsed as floats.
														specialPriceInfo.setCode(splitStr[2]);
														specialPriceInfo.setTitle(splitStr[3]);
														specialPriceInfo
																.setSalePrice(ImageUtils
																		.parseFloatSafe(splitStr[4]));
														specialPriceInfo
																.setMemberPrice(ImageUtils
																		.parseFloatSafe(splitStr[5]));
														specialPriceInfo
																.setVipPrice(ImageUtils
																		.parseFloatSafe(splitStr[6]));
														specialPriceInfo.setStartDate(splitStr[7]);
														specialPriceInfo.setEndDate(splitStr[8]);
														specialPriceInfo.setPromoCode(splitStr[9]);
														specialPriceInfo.setSaleType(splitStr[10]);
														specialPriceInfo
																.setSaleUnit(splitStr[11]);
														specialPriceInfo
																.setPrice(ImageUtils
																		.parseFloatSafe(splitStr[12]));
														specialPriceInfo
																.setCostPrice(ImageUtils
																		.parseFloatSafe(splitStr[13]));
														specialPriceInfo
																.setMinPrice(ImageUtils
																		.parseFloatSafe(splitStr[14]));

														OrderDatabase
																.insertDishSpecPrice(specialPriceInfo);
													}
												}
												showProgress("正在下传特价菜品资料......",
														(i + 1) * 100 / count);
											}
											if (i == count) { // 确认
												dishNo = String.valueOf(i);
												recvBuff = socketClient.SockComm(
														"C4", dishNo,
														this.socketTimeout);
												
												showProgress("正在下传买赠菜品......", 0);
												Log.v("downLoadFeaSalable send:", "C5");
												recvBuff = socketClient.SockComm(
														1,
														"C5", null, this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox.append("买赠菜品下传请求失败!");
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadFeaSalable Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													if (splitStr.length < 2
															|| !splitStr[0]
																	.equals("C5")) {
														messageBox.append("买赠菜品下传请求返回数据(格式)错误!");
													} else {
														// Rows of at least nine fields fill a reused Shop
														// object: name, address, phone, contact, latitude,
														// longitude, code and logo, in fields 1 to 8. They
														// are then stored with insertDishPresent.
														OrderDatabase.deleteDishPresents();// 清空表
														count = ImageUtils
																.parseIntSafe(splitStr[1]);
														Shop dishPresentInfo = new Shop();
														i = 0;
														for (; i < count; i++) {
															dishNo = String.valueOf(i);
															Log.v("downLoadDishInfo send:",
																	dishNo);
															recvBuff = socketClient
																	.SockComm(
																			"C6",
																			dishNo,
																			this.socketTimeout);
															if (recvBuff.dataLength < 0) {
																messageBox.append("买赠菜品(行" + i
																		+ ")下传请求失败!");
																break;
															} else {
																recvString = EncodingUtils
																		.getString(
																				recvBuff.dataArray,
																				"UTF-8");
																Log.v("downLoadDishInfo Recv:",
																		recvString);
																splitStr = ImageUtils
																		.splitTabFields(recvString);
																// Field 8 is the highest field read, hence the
																// minimum of nine.
																if (splitStr.length < 9
																		|| !splitStr[0]
																				.equals("C6")) {
																	messageBox
																			.append("买赠菜品(行"
																					+ i
																					+ "下传返回数据(格式)错误");
																	break;
																} else {
																	// Fields 5 and 6 go through parseFloatSafe, and the
																	// others are stored as strings.
																	dishPresentInfo.setName(splitStr[1]);
																	dishPresentInfo
																			.setAddress(splitStr[2]);
																	dishPresentInfo.setPhone(splitStr[3]);
																	dishPresentInfo
																			.setContact(splitStr[4]);
																	dishPresentInfo
																			.setLatitude(
																			ImageUtils.parseFloatSafe(
																			splitStr[5]));
																	dishPresentInfo
																			.setLongitude(
																			ImageUtils.parseFloatSafe(
																			splitStr[6]));
																	dishPresentInfo.setCode(splitStr[7]);
																	dishPresentInfo.setLogo(splitStr[8]);

																	OrderDatabase
																			.insertDishPresent(dishPresentInfo);
																}
															}
															showProgress(
																	"正在下传买赠菜品资料......",
																	(i + 1) * 100 / count);
														}
														// Only a complete present section reaches this final
														// confirmation and the success flag after it.
														if (i == count) { // 确定
															dishNo = String.valueOf(i);
															recvBuff = socketClient.SockComm(
																	"C7", dishNo,
																	this.socketTimeout);
															// 确定推荐菜品成功
	
															result = true;// 成功
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			messageBox.append("下传菜品数据时程序异常:" + e.getClass()
					+ "\n原因:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Syncs promotion pictures into imageDir/promotion with the same steps as
	 * downloadCompanyIntro: EA lists the names, EB gives each picture's checksum, hex length and
	 * chunk size, and EC fetches chunks by index. Files the server no longer lists are deleted
	 * afterwards. An empty list resets the folder to two bundled asset pictures.
	 */
	final boolean downloadPromotionImages(JniSocketClient socketClient,
			StringBuilder messageBox) {
		boolean result = false;
		// The folder name is fixed. Only the last directory level is created if missing.
		String fullPath = app.imageDir + "/promotion/";
		File fcpy = new File(fullPath);
		if (!fcpy.exists()) {// 不存在目录
			fcpy.mkdir();
		}
		try {
			this.showProgress("正在下传优惠活动图片......", 0);
			String checkSum;
			int dataLen;
			int nSize;
			String newImageSize = "" + displayMetrics.widthPixels
					+ "x" + displayMetrics.heightPixels;
			// A reply length of 0 already counts as failure here, before the shorter-than-3 check.
			JniSocketBuffer recvBuff = socketClient.SockComm(
					1,
					"EA", newImageSize, 3);
			if (recvBuff.dataLength <= 0) {
				messageBox.append("优惠活动图片下传请求失败#1!");
				return result;
			} else if (recvBuff.dataLength < 3) {
				messageBox.append("优惠活动图片下传请求失败#2!");
				return result;
			} else {
				String recvString = EncodingUtils.getString(recvBuff.dataArray,
						"UTF-8");
				Log.v("downLoadPromotionPic Recv:", recvString);
				String[] splitTabStr = ImageUtils.splitTabFields(recvString);
				int picCount;
				picCount = ImageUtils.parseIntSafe(splitTabStr[1]);
				// With no server pictures, the folder is emptied and the two bundled promotion
				// pictures are copied in. The method then returns true without requesting anything
				// else.
				if (picCount <= 0) {// 没有图片的处理
					// 删除所有的资料
					String[] fileList = fcpy.list();
					if (null != fileList) {
						for (int i = 0; i < fileList.length; i++) {
							File file = new File(fullPath + fileList[i]);
							file.delete();
						}
					}
					ImageUtils.copyAssetFile(this, "promotion_1.jpg",
							fullPath + "promotion_1.jpg");
					ImageUtils.copyAssetFile(this, "promotion_2.jpg",
							fullPath + "promotion_2.jpg");
					return true;
				}
				for (int i = 2; i < splitTabStr.length; i++) {
					this.showProgress("正在下传优惠活动图片......",
							(i - 2) * 100 / (splitTabStr.length - 2));
					String rcviedFile = splitTabStr[i];
					String fullName = fullPath + rcviedFile;
					// A name that would place the file outside the promotion folder is skipped
					// without any request.
					if (!isInDirectory(fcpy, new File(fullName + ".jpg"))) {
						Log.v("GetPicInfo: invalid file name", rcviedFile);
						continue;
					}
					Log.v("GetPicInfo: sendMessage", rcviedFile);
					// The EB reply must be at least 4 bytes. Its fields 1 to 3 are then read as
					// checksum, hex length and chunk size.
					recvBuff = socketClient.SockComm("EB", rcviedFile, 3);
					if (recvBuff.dataLength < 0) {
						messageBox.append("无法获取优惠活动图片信息!");
						return result;
					} else if (recvBuff.dataLength < 4) {
						messageBox.append("获取优惠活动图片信息返回格式错误!");
						return result;
					} else {// 判断是否已有图片，有相同名称的替换
						recvString = EncodingUtils.getString(recvBuff.dataArray,
								"UTF-8");
						String[] recvTabStr = ImageUtils.splitTabFields(recvString);
						checkSum = recvTabStr[1];
						dataLen = parseHex(recvTabStr[2]);
						nSize = ImageUtils.parseIntSafe(recvTabStr[3]);
					}
					byte[] fileData = new byte[dataLen];
					File file = new File(fullName + ".jpg");
					int index = 0;
					int dataCount = 0;
					// A same-size file with a matching MD5 is kept. The same size with another
					// checksum is deleted, and a different size is left to be overwritten.
					if (file.exists()) {// 是否有相同的图片
						String md5Value = this.socketClient.GetMD5String(fullName
								+ ".jpg");
						long fSize = file.length();
						// 有相同的图不需要下载
						if (null != md5Value && fSize == dataLen) {
							if (md5Value.equalsIgnoreCase(checkSum)) {
								continue;// 有相同的图不需要下载，直接跳第二步下一轮循环
							} else {
								file.delete();
							}
						}
					}
					int failCount = 0;
					// The chunk rules match the company-intro loop: up to three wrong headers in a
					// row are retried, a wrong-size middle chunk is requested again, and a failed
					// or short reply ends the method with false.
					while (dataCount < dataLen) {
						recvBuff = socketClient.SockComm("EC", String.valueOf(index), 3);
						if (recvBuff.dataLength < 0) {// 通讯有问题
							messageBox.append("优惠活动图片下传失败#1");
							return result;
						} else if (recvBuff.dataLength < 3) {
							messageBox.append("优惠活动图片下传失败#2");
							return result;
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									0, 2, "UTF-8");
							if (!recvString.equalsIgnoreCase("EC") && failCount < 3) {
								failCount++;
								continue;
							} else if (!recvString.equalsIgnoreCase("EC")) {// 失败
								messageBox.append("优惠活动图片下传失败#3");
								return result;
							} else if (dataCount + recvBuff.dataLength - 3 < dataLen
									&& recvBuff.dataLength - 3 != nSize) {
								failCount = 1;
								continue;
							} else {
								failCount = 0;
								System.arraycopy(recvBuff.dataArray, 3, fileData,
										dataCount, recvBuff.dataLength - 3);
								dataCount += (recvBuff.dataLength - 3);
								index++;
							}
						}
					}
					// The write happens only when the byte count matches exactly. A zero length
					// writes nothing.
					if (dataCount == dataLen) {// 下载成功
						FileOutputStream fostr = new FileOutputStream(fullName
								+ ".jpg");
						fostr.write(fileData);
						fostr.close();
					}
				}
				// Pruning compares names before the last dot, ignoring case, against the server
				// list. For example, with the list "p1", a stale p2.jpg is deleted while p1.JPG is
				// kept.
				String[] fileList = new File(fullPath).list();
				String[] fileListJpg = new String[splitTabStr.length - 2];
				System.arraycopy(splitTabStr, 2, fileListJpg, 0,
						splitTabStr.length - 2);

				for (String fi : fileList) {
					boolean found = true;
					int index = fi.lastIndexOf('.');
					if (index >= 0 && index < fi.length()) {
						String fiTmp = fi.substring(0, index);
						for (String fj : fileListJpg) {
							if (fj.equalsIgnoreCase(fiTmp)) {
								found = false;
								break;
							}
						}
					}
					if (found) {// 不在服务器图片列表中的文件删除
						File file = new File(fullPath + fi);
						file.delete();
					}
				}
				this.showProgress("下传优惠活动图片完成......", 100);
				result = true;// 成功
			}
		} catch (Exception e) {
			messageBox.append("下传优惠活动图片时程序异常\n原因:" + e.getMessage());
		}
		return result;
	}

	/**
	 * Runs four chained table syncs over socketClient: cooking-method types (23–25), cooking
	 * methods (26–28), private cooking methods (29–31) and reasons (32–34). Each section empties
	 * its table, fetches rows by index and confirms with the count. The result is true only after
	 * the final confirmation, and a failure appends to messageBox and skips the later sections.
	 */
	final boolean downloadCookingMethods(StringBuilder messageBox) {
		boolean result = false;
		JniSocketBuffer recvBuff;
		String recvString;
		String dishNo;
		String[] splitStr;
		try {
			this.showProgress("正在下传做法类别......", 0);
			Log.v("downLoadDishInfo send:", "23");
			recvBuff = socketClient.SockComm(1,
					"23", null, this.socketTimeout);
			if (recvBuff.dataLength < 0) {
				messageBox.append("做法类别下传请求失败!");
			} else {
				recvString = EncodingUtils.getString(recvBuff.dataArray, "UTF-8");
				Log.v("downLoadDishInfo Recv:", recvString);
				splitStr = ImageUtils.splitTabFields(recvString);
				if (splitStr.length < 2 || !splitStr[0].equals("23")) {
					messageBox.append("做法类别下传请求返回数据(格式)错误!");
				} else {
					// The type table is emptied first, so a failed row leaves only the rows
					// already inserted.
					OrderDatabase.deleteMakeMemoTypes();// 清空数据库表
					int count = ImageUtils.parseIntSafe(splitStr[1]);
					SysParam makingMethodType = new SysParam();
					int i = 0;
					for (; i < count; i++) {
						dishNo = String.valueOf(i);
						Log.v("downLoadDishInfo send:", dishNo);
						recvBuff = socketClient.SockComm("24", dishNo, this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("做法类别(行" + i + ")下传请求失败!");
							break;
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									"UTF-8");
							Log.v("downLoadDishInfo Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 3 || !splitStr[0].equals("24")) {
								messageBox.append("做法类别(行" + i + "下传返回数据(格式)错误");
								break;
							} else {
								// Type rows need three fields. Fields 1 and 2 become the key and
								// value of a reused SysParam object.
								makingMethodType.setKey(splitStr[1]);
								makingMethodType.setValue(splitStr[2]);
								OrderDatabase.insertMakeMemoType(makingMethodType);
							}
						}
						showProgress("正在下传做法类别资料......", (i + 1) * 100 / count);
					}
					if (i == count) { // 确认
						dishNo = String.valueOf(i);
						recvBuff = socketClient.SockComm("25", dishNo, this.socketTimeout);
						
						showProgress("正在下传菜品做法......", 0);
						Log.v("downLoadDishInfo send:", "26");
						recvBuff = socketClient.SockComm(
								1, "26", null,
								this.socketTimeout);
						if (recvBuff.dataLength < 0) {
							messageBox.append("菜品做法下传请求失败!");
						} else {
							recvString = EncodingUtils.getString(recvBuff.dataArray,
									"UTF-8");
							Log.v("downLoadDishInfo Recv:", recvString);
							splitStr = ImageUtils.splitTabFields(recvString);
							if (splitStr.length < 2 || !splitStr[0].equals("26")) {
								messageBox.append("做法类别下传请求返回数据(格式)错误!");
							} else {
								// Cooking-method rows need six fields: dish number, dish name,
								// price parsed as a float, unit name and spec, in a reused
								// DishItem object.
								OrderDatabase.deleteMakeMemos();// 清空表
								count = ImageUtils.parseIntSafe(splitStr[1]);
								DishItem makingMethodInfo = new DishItem();
								i = 0;
								for (; i < count; i++) {
									dishNo = String.valueOf(i);
									Log.v("downLoadDishInfo send:", dishNo);
									recvBuff = socketClient.SockComm("27",
											dishNo, this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("菜品做法(行" + i
												+ ")下传请求失败!");
										break;
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadDishInfo Recv:", recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										// Field 5 is the highest field read, hence the minimum of
										// six.
										if (splitStr.length < 6
												|| !splitStr[0].equals("27")) {
											messageBox.append("菜品做法(行" + i
													+ "下传返回数据(格式)错误");
											break;
										} else {
											// The price in field 3 goes through parseFloatSafe,
											// and the other fields are stored as text.
											makingMethodInfo.setDishNo(splitStr[1]);
											makingMethodInfo.setDishName(splitStr[2]);
											makingMethodInfo
													.setPrice(ImageUtils
															.parseFloatSafe(splitStr[3]));
											makingMethodInfo
													.setUnitName(splitStr[4]);
											makingMethodInfo.setSpec(splitStr[5]);
	
											OrderDatabase.insertMakeMemo(makingMethodInfo);
										}
									}
									showProgress("正在下传菜品做法资料......",
											(i + 1) * 100 / count);
								}
								if (i == count) { // 确认
									dishNo = String.valueOf(i);
									recvBuff = socketClient.SockComm("28",
											dishNo, this.socketTimeout);
									
									showProgress("正在下传菜品私有做法......", 0);
									Log.v("downLoadDishInfo send:", "29");
									recvBuff = socketClient.SockComm(
											1, "29", null,
											this.socketTimeout);
									if (recvBuff.dataLength < 0) {
										messageBox.append("菜品私有做法下传请求失败!");
									} else {
										recvString = EncodingUtils.getString(
												recvBuff.dataArray, "UTF-8");
										Log.v("downLoadDishInfo Recv:", recvString);
										splitStr = ImageUtils
												.splitTabFields(recvString);
										if (splitStr.length < 2
												|| !splitStr[0].equals("29")) {
											messageBox.append("菜品私有做法下传请求返回数据(格式)错误!");
										} else {
											// Private cooking-method rows need five fields: unit
											// number, name and type as text, and a default amount
											// parsed as a float, in a reused DishUnit object.
											OrderDatabase.deletePriMakeMemos();// 清空表
											count = ImageUtils
													.parseIntSafe(splitStr[1]);
											DishUnit dishPmemoInfo = new DishUnit();
											i = 0;
											for (; i < count; i++) {
												dishNo = String.valueOf(i);
												Log.v("downLoadDishInfo send:",
														dishNo);
												recvBuff = socketClient.SockComm(
														"30", dishNo,
														this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox.append("菜品私有做法(行" + i
															+ ")下传请求失败!");
													break;
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadDishInfo Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													// Field 4 is the highest field read, hence the
													// minimum of five.
													if (splitStr.length < 5
															|| !splitStr[0]
																	.equals("30")) {
														messageBox.append("菜品私有做法(行"
																+ i
																+ "下传返回数据(格式)错误");
														break;
													} else {
														// Only field 4 is parsed as a number. The others are
														// stored unchanged.
														dishPmemoInfo.setUnitNo(splitStr[1]);
														dishPmemoInfo.setUnitName(splitStr[2]);
														dishPmemoInfo.setUnitType(splitStr[3]);
														dishPmemoInfo
																.setNumDefault(ImageUtils
																		.parseFloatSafe(splitStr[4]));
	
														OrderDatabase
																.insertPriMakeMemo(dishPmemoInfo);
													}
												}
												showProgress("正在下传菜品私有做法资料......",
														(i + 1) * 100 / count);
											}
											if (i == count) { // 确认
												dishNo = String.valueOf(i);
												recvBuff = socketClient
														.SockComm("31", dishNo,
																this.socketTimeout);
												
												showProgress("正在下传菜品退菜原因......", 0);
												Log.v("downLoadDishInfo send:", "32");
												recvBuff = socketClient
														.SockComm(
																1,
																"32", null,
																this.socketTimeout);
												if (recvBuff.dataLength < 0) {
													messageBox.append("菜品退菜原因下传请求失败!");
												} else {
													recvString = EncodingUtils
															.getString(
																	recvBuff.dataArray,
																	"UTF-8");
													Log.v("downLoadDishInfo Recv:",
															recvString);
													splitStr = ImageUtils
															.splitTabFields(recvString);
													if (splitStr.length < 2
															|| !splitStr[0]
																	.equals("32")) {
														messageBox
																.append("菜品退菜原因下传请求返回数据(格式)错误!");
													} else {
														// Reason rows need three fields: the reason text in
														// field 1 and its type in field 2.
														OrderDatabase.deleteReasons();// 清空表
														count = ImageUtils
																.parseIntSafe(splitStr[1]);
														Reason reasonInfo = new Reason();
														i = 0;
														for (; i < count; i++) {
															dishNo = String.valueOf(i);
															Log.v("downLoadDishInfo send:",
																	dishNo);
															recvBuff = socketClient
																	.SockComm(
																			"33",
																			dishNo,
																			this.socketTimeout);
															if (recvBuff.dataLength < 0) {
																messageBox.append("菜品退菜原因(行" + i
																		+ ")下传请求失败!");
																break;
															} else {
																recvString = EncodingUtils
																		.getString(
																				recvBuff.dataArray,
																				"UTF-8");
																Log.v("downLoadDishInfo Recv:",
																		recvString);
																splitStr = ImageUtils
																		.splitTabFields(recvString);
																// A reply with fewer than three fields or another
																// code breaks the loop, so the confirmation below is
																// skipped.
																if (splitStr.length < 3
																		|| !splitStr[0]
																				.equals("33")) {
																	messageBox
																			.append("菜品退菜原因(行"
																					+ i
																					+ "下传返回数据(格式)错误");
																	break;
																} else {
																	reasonInfo
																			.setReason(splitStr[1]);
																	reasonInfo
																			.setRsType(splitStr[2]);
	
																	OrderDatabase
																			.insertReason(reasonInfo);
																}
															}
															showProgress(
																	"正在下传菜品退菜原因资料......",
																	(i + 1) * 100 / count);
														}
														// Sending the last confirmation is the only path
														// that sets the result to true.
														if (i == count) { // 确认
															dishNo = String.valueOf(i);
															recvBuff = socketClient.SockComm(
																	"34", dishNo,
																	this.socketTimeout);

															// Reaching this line means all four sections
															// finished. downloadData then runs
															// downloadRecommendedDishes next.
															result = true;// 成功
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			messageBox.append("下传菜品数据时程序异常:" + e.getClass()
					+ "\n原因:" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * Downloads the company name, system parameters and the core menu tables over socketClient, in
	 * a fixed chain. The sequence is dish classes, subclasses, then dishes per class, specs,
	 * units, set menus and set-menu substitutes. On a version-6 server it adds four further
	 * sections. The C0 reply sets isVersion6 and app.versionCode, so this must run before anything
	 * that reads them. On success it clears the stored operator login and sets TcpInit.
	 */
	private boolean downloadDishInfo(StringBuilder messageBox) {
		boolean result = false;
		JniSocketBuffer recvBuff;
		String checkSum;
		String recvString;
		String dishNo;

		String[] splitStr;

		String separator = "\t";

		try {
			this.showProgress("正在下传酒楼名称......", 0);
			// The 09 request uses the three-argument SockComm with an empty argument, and a
			// zero-length reply also fails it.
			recvBuff = socketClient.SockComm("09", "", this.socketTimeout);
			// Failure here appends a message and skips the whole chain, so nothing is deleted from
			// the database.
			if (recvBuff.dataLength <= 0) {
				messageBox.append("酒楼名称下传请求失败!");
			} else {
				recvString = EncodingUtils.getString(recvBuff.dataArray, "UTF-8");
				Log.v("downLoadDishInfo Recv:", recvString);
				splitStr = ImageUtils.splitTabFields(recvString);
				if (splitStr.length < 2 || !splitStr[0].equals("09")) {
					messageBox.append("酒楼名称下传请求返回数据(格式)错误!");
				} else {
					// Field 1 of the 09 reply is stored as the CompanyName system parameter.
					OrderDatabase.setSysParm("CompanyName", splitStr[1]);	
					
					this.showProgress("正在下传系统参数......", 0);
					Log.v("downLoadDishInfo send:", "");
					// The system-parameter request C0 is sent with an empty argument rather than
					// null.
					recvBuff = socketClient.SockComm(1,
							"C0", "", this.socketTimeout);
					if (recvBuff.dataLength < 0) {
						messageBox.append("系统参数下传请求失败!");
					} else {
						recvString = EncodingUtils.getString(recvBuff.dataArray,
								"UTF-8");
						Log.v("downLoadDishInfo Recv:", recvString);
						splitStr = ImageUtils.splitTabFields(recvString);
						if (splitStr.length < 2 || !splitStr[0].equals("C0")) {
							messageBox.append("系统参数下传请求返回数据(格式)错误!");
						} else {
							// A third field, when present, is stored as the version parameter. It
							// decides isVersion6 by comparing it with the V6 version text,
							// ignoring case. A reply without it stores the V5 text and behaves as
							// version 5.
							if (splitStr.length >= 3) {// 产品版本
								OrderDatabase.setSysParm("食通天版本号", splitStr[2]);
								Log.v("食通天版本号", splitStr[2]);
								// isVersion6 and app.versionCode are always set together, to 6 or
								// 5, so later code sees the same answer in both places.
								isVersion6 = splitStr[2].equalsIgnoreCase("食通天V6");
								
								if(isVersion6)
									this.app.versionCode = 6;
								else	
									this.app.versionCode = 5;
							} else {
								// A missing version field is treated as version 5, which skips the
								// four version-6 sections at the end.
								OrderDatabase.setSysParm("食通天版本号", "食通天V5");
								isVersion6 = false;
								this.app.versionCode = 5;
							}

							// Field 1 of the C0 reply is a flag string, despite the variable name.
							// Its first three characters are stored separately. For example,
							// "1014" stores "1", "0" and "1", and the fourth character is not
							// read.
							checkSum = splitStr[1];
							// Fewer than four characters stops the chain before any table is
							// emptied.
							if (checkSum.length() < 4) {
								messageBox.append("系统参数下传返回的数据(长度)错误!");
							} else {
								// Each substring takes one character, at positions 0, 1 and 2 of
								// the flag string.
								OrderDatabase.setSysParm("clsDishFeature",
										checkSum.substring(0, 1));
								OrderDatabase.setSysParm("clsDishSaleable",
										checkSum.substring(1, 2));
								OrderDatabase.setSysParm("clsDishSpecPri",
										checkSum.substring(2, 3));

								// The two alias parameters are updated only when the reply has at
								// least five fields. A shorter reply leaves the stored aliases
								// unchanged.
								if (splitStr.length >= 5) {
									String callAlias = splitStr[3];
									String hungAlias = splitStr[4];
									OrderDatabase.setSysParm("callalias", callAlias);
									OrderDatabase.setSysParm("hungalias", hungAlias);
								}

								this.showProgress("正在下传菜品大类......", 0);
								Log.v("downLoadDishInfo send:", "");
								recvBuff = socketClient.SockComm(
										1, "10", null,
										this.socketTimeout);
								if (recvBuff.dataLength < 0) {
									messageBox.append("下传菜品大类请求失败!");
								} else {
									recvString = EncodingUtils.getString(
											recvBuff.dataArray, "UTF-8");
									Log.v("downLoadDishInfo Recv:", recvString);
									splitStr = ImageUtils.splitTabFields(recvString);
									if (splitStr.length < 2
											|| !splitStr[0].equals("10")) {
										messageBox.append("菜品大类下传请求返回数据(格式)错误!");
									} else {
										// Class rows need three fields, which fill the two halves
										// of a reused TextPair before insertDishCls.
										OrderDatabase.deleteDishClasses();// 清空数据库表
										int count = ImageUtils.parseIntSafe(splitStr[1]);
										int i = 0;
										TextPair cls = new TextPair();
										for (; i < count; i++) {
											dishNo = String.valueOf(i);
											Log.v("downLoadDishInfo send:", dishNo);
											recvBuff = socketClient.SockComm("11",
													dishNo, this.socketTimeout);
											if (recvBuff.dataLength < 0) {
												messageBox.append("菜品大类(行" + i
														+ ")下传请求失败!");
												break;
											} else {
												recvString = EncodingUtils.getString(
														recvBuff.dataArray, "UTF-8");
												Log.v("downLoadDishInfo Recv:",
														recvString);
												splitStr = ImageUtils
														.splitTabFields(recvString);
												// Fields 1 and 2 are read, hence the minimum of
												// three.
												if (splitStr.length < 3
														|| !splitStr[0].equals("11")) {
													messageBox.append("菜品大类(行" + i
															+ "下传返回数据(格式)错误");
													break;
												} else {
													cls.setFirst(splitStr[1]);
													cls.setSecond(splitStr[2]);
													OrderDatabase.insertDishCls(cls);
												}
											}
											showProgress("正在下传菜品大类......",
													(i + 1) * 100 / count);
										}
										// The class confirmation is sent without keeping its
										// reply. Subclasses follow only when every class row
										// arrived.
										if (i == count) { // 确认
											dishNo = String.valueOf(i);
											// This result is discarded, and the next header
											// request reuses recvBuff.
											socketClient.SockComm("12",
													dishNo, this.socketTimeout);
											
											showProgress("正在下传菜品小类......", 0);
											Log.v("downLoadDishInfo send:", "A4");
											recvBuff = socketClient.SockComm(
													1, "A4",
													null, this.socketTimeout);
											if (recvBuff.dataLength < 0) {
												messageBox.append("菜品小类下传请求失败!");
											} else {
												recvString = EncodingUtils
														.getString(recvBuff.dataArray,
																"UTF-8");
												Log.v("downLoadDishInfo Recv:",
														recvString);
												splitStr = ImageUtils
														.splitTabFields(recvString);
												if (splitStr.length < 2
														|| !splitStr[0].equals("A4")) {
													messageBox.append("菜品小类下传请求返回数据(格式)错误!");
												} else {
													// Subclass rows need four fields, mapped onto a
													// reused Contact object's name, phone and email
													// setters.
													OrderDatabase.deleteDishSubClasses();// 清空表
													count = ImageUtils
															.parseIntSafe(splitStr[1]);
													i = 0;
													Contact subClassInfo = new Contact();
													for (; i < count; i++) {
														dishNo = String.valueOf(i);
														Log.v("downLoadDishInfo send:",
																dishNo);
														recvBuff = socketClient
																.SockComm("A5", dishNo,
																		this.socketTimeout);
														if (recvBuff.dataLength < 0) {
															messageBox.append("菜品大类(行" + i
																	+ ")下传请求失败!");
															break;
														} else {
															recvString = EncodingUtils
																	.getString(
																			recvBuff.dataArray,
																			"UTF-8");
															Log.v("downLoadDishInfo Recv:",
																	recvString);
															splitStr = ImageUtils
																	.splitTabFields(recvString);
															// Field 3 is the highest field read, hence the
															// minimum of four.
															if (splitStr.length < 4
																	|| !splitStr[0]
																			.equals("A5")) {
																messageBox
																		.append("菜品小类(行"
																				+ i
																				+ "下传返回数据(格式)错误");
																break;
															} else {
																subClassInfo.setName(splitStr[1]);
																subClassInfo.setPhone(splitStr[2]);
																subClassInfo.setEmail(splitStr[3]);
	
																OrderDatabase
																		.insertDishSubCls(subClassInfo);
															}
														}
														showProgress("正在下传菜品小类......",
																(i + 1) * 100 / count);
													}
													if (i == count) { // 确认
														dishNo = String.valueOf(i);
														socketClient.SockComm(
																"A6", dishNo,
																this.socketTimeout);
														
														// The class numbers are read back from the table
														// just filled by the class rows, so dishes are
														// requested only for classes this sync stored.
														ArrayList<String> dishClsNoArray = OrderDatabase
																.queryDishClsNos();// 菜品大类编号
														// One GoodsItem object is refilled for every dish
														// row of every class.
														GoodsItem dishInfo = new GoodsItem();
														// 清空所有的菜品资料
														OrderDatabase.deleteDishInfos();

														// Each class runs its own count, rows and
														// confirmation. For example, with three classes the
														// message shows "(1/3)" to "(3/3)" and progress
														// restarts at 0 for each.
														for (int j = 0; j < dishClsNoArray
																.size(); j++) {
															dishNo = dishClsNoArray.get(j);// 菜品大类编号
															String goodsItemInfo = "正在下传菜品("
																	+ String.valueOf(j + 1)
																	+ "/"
																	+ String.valueOf(dishClsNoArray
																			.size())
																	+ ")......";
															showProgress(
																	goodsItemInfo, 0);
															// The 13 request sends the class number and "0",
															// separated by a tab. Here dishNo holds a class
															// number, not a dish number.
															String sendMessage = dishNo
																	+ separator + "0";
															Log.v("downLoadDishInfo send:",
																	sendMessage);
															recvBuff = socketClient
																	.SockComm(
																			1,
																			"13",
																			sendMessage,
																			this.socketTimeout);
															// Inside the per-class loop, any failure returns
															// false at once instead of breaking, so no later
															// section runs.
															if (recvBuff.dataLength < 0) {
																messageBox.append("菜品资料下传请求失败!");
																return result;
															} else {
																recvString = EncodingUtils
																		.getString(
																				recvBuff.dataArray,
																				"UTF-8");
																Log.v("downLoadDishInfo Recv:",
																		recvString);
																splitStr = ImageUtils
																		.splitTabFields(recvString);
																if (splitStr.length < 2
																		|| !splitStr[0]
																				.equals("13")) {
																	messageBox
																			.append("菜品资料下传请求返回数据(格式)错误!");
																	return result;
																} else {
																	// nCount is this class's dish-row count. Each row is
																	// requested by its index within the class, starting
																	// at 0.
																	int nCount = ImageUtils
																			.parseIntSafe(splitStr[1]);
																	int row = 0;
																	// The 14 rows are numbered per class, so row indexes
																	// restart at 0 for each new class.
																	for (; row < nCount; row++) {
																		dishNo = String
																				.valueOf(row);
																		Log.v("downLoadDishInfo send:",
																				dishNo);
																		recvBuff = socketClient
																				.SockComm(
																						"14",
																						dishNo,
																						this.socketTimeout);
																		if (recvBuff.dataLength < 0) {
																			messageBox
																					.append("菜品资料(行"
																							+ row
																							+ ")下传请求失败!");
																			return result;
																		} else {
																			recvString = EncodingUtils
																					.getString(
																							recvBuff.dataArray,
																							"UTF-8");
																			Log.v("downLoadDishInfo Recv:",
																					recvString);
																			// 取得菜品数据库的信息
																			splitStr = ImageUtils
																					.splitTabFields(recvString);
																			// Dish rows need 21 fields. Field 15 is never read,
																			// and fields 7 to 9 and 16 to 18 are parsed as
																			// floats.
																			if (splitStr.length < 21
																					|| !splitStr[0]
																							.equals("14")) {
																				messageBox
																						.append("菜品资料(行"
																								+ row
																								+ "下传返回数据(格式)错误");
																				return result;
																			} else {
																				// All fields except the parsed numbers are stored as
																				// text, in the order of the reply.
																				dishInfo.setCode(splitStr[1]);
																				dishInfo.setName(splitStr[2]);
																				dishInfo.setUnit(splitStr[3]);
																				dishInfo.setCategory(splitStr[4]);
																				dishInfo.setSpec(splitStr[5]);
																				dishInfo.setBrand(splitStr[6]);
																				dishInfo.setPrice(ImageUtils
																						.parseFloatSafe(splitStr[7]));
																				dishInfo.setWeight(ImageUtils
																						.parseFloatSafe(splitStr[8]));
																				dishInfo.setVolume(ImageUtils
																						.parseFloatSafe(splitStr[9]));
																				dishInfo.setDescription(splitStr[10]);
																				dishInfo.setShelf(splitStr[11]);
																				dishInfo.setSupplier(splitStr[12]);
																				dishInfo.setSku(splitStr[13]);
																				dishInfo.setTax(splitStr[14]);
																				// Field 15 is skipped between the tax field and the
																				// discount field.
																				dishInfo.setDiscount(ImageUtils
																						.parseFloatSafe(splitStr[16]));
																				dishInfo.setStock(ImageUtils
																						.parseFloatSafe(splitStr[17]));
																				dishInfo.setWidth(ImageUtils
																						.parseFloatSafe(splitStr[18]));
																				dishInfo.setImageUrl(splitStr[19]);
																				dishInfo.setThumbUrl(splitStr[20]);
	
																				OrderDatabase
																						.insertDishInfo(dishInfo);
																			}
																		}
																		// Progress per class: with nCount 4 it posts 25, 50,
																		// 75 and 100. The division only happens inside the
																		// loop, so a class with no dishes posts nothing.
																		showProgress(
																				goodsItemInfo,
																				(row + 1)
																						* 100
																						/ nCount);
																	}
																	// 确认
																	dishNo = String
																			.valueOf(row);
																	// The class confirmation is sent unconditionally
																	// here, because any failed row already returned. It
																	// carries the row count, so "0" for an empty class.
																	socketClient
																			.SockComm(
																					"15",
																					dishNo,
																					this.socketTimeout);
	
																	// 处理下一个菜品东西
																}
															}
														}

														// Specs, units, set menus and substitutes follow
														// only after all classes were processed.
														showProgress("正在下传菜品规格......", 0);
														Log.v("downLoadDishInfo send:", "39");
														recvBuff = socketClient
																.SockComm(
																		1,
																		"39", null,
																		this.socketTimeout);
														if (recvBuff.dataLength < 0) {
															messageBox.append("菜品规格下传请求失败!");
														} else {
															recvString = EncodingUtils
																	.getString(
																			recvBuff.dataArray,
																			"UTF-8");
															Log.v("downLoadDishInfo Recv:",
																	recvString);
															splitStr = ImageUtils
																	.splitTabFields(recvString);
															if (splitStr.length < 2
																	|| !splitStr[0]
																			.equals("39")) {
																messageBox
																		.append("菜品规格下传请求返回数据(格式)错误!");
															} else {
																// Spec rows need six fields: name and unit as text,
																// then length, width and height parsed as floats, in
																// a reused Specification object.
																OrderDatabase
																		.deleteDishSpecs();// 清空表
																count = ImageUtils
																		.parseIntSafe(splitStr[1]);
																i = 0;
																Specification dishSpecInfo = new Specification();
																for (; i < count; i++) {
																	dishNo = String
																			.valueOf(i);
																	Log.v("downLoadDishInfo send:",
																			dishNo);
																	recvBuff = socketClient
																			.SockComm(
																					"40",
																					dishNo,
																					this.socketTimeout);
																	if (recvBuff.dataLength < 0) {
																		messageBox
																				.append("菜品规格(行"
																						+ i
																						+ ")下传请求失败!");
																		break;
																	} else {
																		recvString = EncodingUtils
																				.getString(
																						recvBuff.dataArray,
																						"UTF-8");
																		Log.v("downLoadDishInfo Recv:",
																				recvString);
																		splitStr = ImageUtils
																				.splitTabFields(recvString);
																		// A short or mismatched row breaks the loop, so the
																		// confirmation and every later section are skipped.
																		if (splitStr.length < 6
																				|| !splitStr[0]
																						.equals("40")) {
																			messageBox
																					.append("菜品规格(行"
																							+ i
																							+ "下传返回数据(格式)错误");
																			break;
																		} else {
																			dishSpecInfo
																					.setName(splitStr[1]);
																			dishSpecInfo
																					.setUnit(splitStr[2]);
																			dishSpecInfo
																					.setLength(ImageUtils
																							.parseFloatSafe(splitStr[3]));
																			dishSpecInfo
																					.setWidth(ImageUtils
																							.parseFloatSafe(splitStr[4]));
																			dishSpecInfo
																					.setHeight(ImageUtils
																							.parseFloatSafe(splitStr[5]));
	
																			OrderDatabase
																					.insertDishSpec(dishSpecInfo);
																		}
																	}
																	showProgress(
																			"正在下载菜品规格资料......",
																			(i + 1) * 100
																					/ count);
																}
																// Units are requested only after the spec
																// confirmation was sent.
																if (i == count) { // 确认
																	dishNo = String
																			.valueOf(i);
																	socketClient
																			.SockComm(
																					"41",
																					dishNo,
																					this.socketTimeout);
																	
																	showProgress(
																			"正在下传菜品单位......",
																			0);
																	Log.v("downLoadDishInfo send:",
																			"20");
																	recvBuff = socketClient
																			.SockComm(
																					1,
																					"20",
																					null,
																					this.socketTimeout);
																	if (recvBuff.dataLength < 0) {
																		messageBox
																				.append("菜品单位下传请求失败!");
																	} else {
																		recvString = EncodingUtils
																				.getString(
																						recvBuff.dataArray,
																						"UTF-8");
																		Log.v("downLoadDishInfo Recv:",
																				recvString);
																		splitStr = ImageUtils
																				.splitTabFields(recvString);
																		if (splitStr.length < 2
																				|| !splitStr[0]
																						.equals("20")) {
																			messageBox
																					.append("菜品单位下传请求返回数据(格式)错误!");
																		} else {
																			// Unit rows need five fields, mapped onto a reused
																			// Payment object's name, code, note and amount, with
																			// the amount parsed as a float.
																			OrderDatabase
																					.deleteDishUnits();// 清空表
																			count = ImageUtils
																					.parseIntSafe(splitStr[1]);
																			i = 0;
																			Payment dishUnitInfo = new Payment();
																			for (; i < count; i++) {
																				dishNo = String
																						.valueOf(i);
																				Log.v("downLoadDishInfo send:",
																						dishNo);
																				recvBuff = socketClient
																						.SockComm(
																								"21",
																								dishNo,
																								this.socketTimeout);
																				if (recvBuff.dataLength < 0) {
																					messageBox
																							.append("菜品单位(行"
																									+ i
																									+ ")下传请求失败!");
																					break;
																				} else {
																					recvString = EncodingUtils
																							.getString(
																									recvBuff.dataArray,
																									"UTF-8");
																					Log.v("downLoadDishInfo Recv:",
																							recvString);
																					splitStr = ImageUtils
																							.splitTabFields(recvString);
																					// Field 4 is the highest field read, hence the
																					// minimum of five.
																					if (splitStr.length < 5
																							|| !splitStr[0]
																									.equals("21")) {
																						messageBox
																								.append("菜品单位(行"
																										+ i
																										+ "下传返回数据(格式)错误");
																						break;
																					} else {
																						dishUnitInfo
																								.setName(splitStr[1]);
																						dishUnitInfo
																								.setCode(splitStr[2]);
																						dishUnitInfo
																								.setNote(splitStr[3]);
																						dishUnitInfo
																								.setAmount(ImageUtils
																										.parseFloatSafe(splitStr[4]));
	
																						OrderDatabase
																								.insertDishUnit(dishUnitInfo);
																					}
																				}
																				showProgress(
																						"正在下传菜品单位资料......",
																						(i + 1)
																								* 100
																								/ count);
																			}
																			if (i == count) { // 确认
																				dishNo = String
																						.valueOf(i);
																				socketClient
																						.SockComm(
																								"22",
																								dishNo,
																								this.socketTimeout);
																				
																				showProgress(
																						"正在下传套菜明细......",
																						0);
																				Log.v("downLoadDishInfo send:",
																						"42");
																				recvBuff = socketClient
																						.SockComm(
																								1,
																								"42",
																								null,
																								this.socketTimeout);
																				if (recvBuff.dataLength < 0) {
																					messageBox
																							.append("套菜明细下传请求失败!");
																				} else {
																					recvString = EncodingUtils
																							.getString(
																									recvBuff.dataArray,
																									"UTF-8");
																					Log.v("downLoadDishInfo Recv:",
																							recvString);
																					splitStr = ImageUtils
																							.splitTabFields(recvString);
																					if (splitStr.length < 2
																							|| !splitStr[0]
																									.equals("42")) {
																						messageBox
																								.append("套菜明细下传请求返回数据(格式)错误!");
																					} else {
																						// Set-menu rows need five fields, mapped onto a
																						// reused Menu object's name, code, description and
																						// width, with the width parsed as a float.
																						OrderDatabase
																								.deleteSuits();// 清空表
																						count = ImageUtils
																								.parseIntSafe(splitStr[1]);
																						i = 0;
																						Menu suitInfo = new Menu();
																						for (; i < count; i++) {
																							dishNo = String
																									.valueOf(i);
																							Log.v("downLoadDishInfo send:",
																									dishNo);
																							recvBuff = socketClient
																									.SockComm(
																											"43",
																											dishNo,
																											this.socketTimeout);
																							if (recvBuff.dataLength < 0) {
																								messageBox
																										.append("套菜明细(行"
																												+ i
																												+ ")下传请求失败!");
																								break;
																							} else {
																								recvString = EncodingUtils
																										.getString(
																												recvBuff.dataArray,
																												"UTF-8");
																								Log.v("downLoadDishInfo Recv:",
																										recvString);
																								splitStr = ImageUtils
																										.splitTabFields(recvString);
																								// A failed row breaks the loop and the substitutes
																								// section is skipped.
																								if (splitStr.length < 5
																										|| !splitStr[0]
																												.equals("43")) {
																									messageBox
																											.append("套菜明细(行"
																													+ i
																													+ "下传返回数据(格式)错误");
																									break;
																								} else {
																									suitInfo
																											.setName(splitStr[1]);
																									suitInfo
																											.setCode(splitStr[2]);
																									suitInfo
																											.setDescription(splitStr[3]);
																									suitInfo
																											.setWidth(ImageUtils
																													.parseFloatSafe(splitStr[4]));
	
																									OrderDatabase
																											.insertSuitDish(suitInfo);
																								}
																							}
																							showProgress(
																									"正在套菜明细资料......",
																									(i + 1)
																											* 100
																											/ count);
																						}
																						if (i == count) { // 确认
																							dishNo = String
																									.valueOf(i);
																							socketClient
																									.SockComm(
																											"44",
																											dishNo,
																											this.socketTimeout);
																							
																							showProgress(
																									"正在下传套菜可换菜品......",
																									0);
																							Log.v("downLoadDishInfo send:",
																									"A1");
																							recvBuff = socketClient
																									.SockComm(
																											1,
																											"A1",
																											null,
																											this.socketTimeout);
																							if (recvBuff.dataLength < 0) {
																								messageBox
																										.append("套菜可换菜品下传请求失败!");
																							} else {
																								recvString = EncodingUtils
																										.getString(
																												recvBuff.dataArray,
																												"UTF-8");
																								Log.v("downLoadDishInfo Recv:",
																										recvString);
																								splitStr = ImageUtils
																										.splitTabFields(recvString);
																								if (splitStr.length < 2
																										|| !splitStr[0]
																												.equals("A1")) {
																									messageBox
																											.append("套菜可换菜品下传请求返回数据(格式)错误!");
																								} else {
																									// Substitute rows need seven fields: code, name,
																									// unit and category as text, then two prices parsed
																									// as floats, in a reused MenuItem object.
																									OrderDatabase
																											.deleteSuitChanges();// 清空表
																									count = ImageUtils
																											.parseIntSafe(splitStr[1]);
																									i = 0;
																									MenuItem suitChangeInfo = new MenuItem();
																									for (; i < count; i++) {
																										dishNo = String
																												.valueOf(i);
																										Log.v("downLoadDishInfo send:",
																												dishNo);
																										recvBuff = socketClient
																												.SockComm(
																														"A2",
																														dishNo,
																														this.socketTimeout);
																										if (recvBuff.dataLength < 0) {
																											messageBox
																													.append("套菜可换菜品(行"
																															+ i
																															+ ")下传请求失败!");
																											break;
																										} else {
																											recvString = EncodingUtils
																													.getString(
																															recvBuff.dataArray,
																															"UTF-8");
																											Log.v("downLoadDishInfo Recv:",
																													recvString);
																											splitStr = ImageUtils
																													.splitTabFields(recvString);
																											// Field 6 is the highest field read, hence the
																											// minimum of seven.
																											if (splitStr.length < 7
																													|| !splitStr[0]
																															.equals("A2")) {
																												messageBox
																														.append("套菜可换菜品(行"
																																+ i
																																+ "下传返回数据(格式)错误");
																												break;
																											} else {
																												suitChangeInfo
																														.setItemCode(splitStr[1]);
																												suitChangeInfo
																														.setItemName(splitStr[2]);
																												suitChangeInfo
																														.setItemUnit(splitStr[3]);
																												suitChangeInfo
																														.setItemCategory(splitStr[4]);
																												suitChangeInfo
																														.setVipPrice(ImageUtils
																																.parseFloatSafe(splitStr[5]));
																												suitChangeInfo
																														.setCostPrice(ImageUtils
																																.parseFloatSafe(splitStr[6]));
	
																												OrderDatabase
																														.insertSuitChange(suitChangeInfo);
																											}
																										}
																										showProgress(
																												"正在下传套菜可换菜品资料......",
																												(i + 1)
																														* 100
																														/ count);
																									}
																									// After this confirmation, the remaining steps run
																									// in sequence: the four version-6 sections when the
																									// C0 reply marked the server as V6, then the
																									// operator reset and TcpInit.
																									if (i == count) { // 确认
																										dishNo = String
																												.valueOf(i);
																										socketClient
																												.SockComm(
																														"A3",
																														dishNo,
																														this.socketTimeout);
																										// Each version-6 section returns false immediately
																										// on any failure. When isVersion6 is false, all four
																										// are skipped and the method still succeeds.
																										if (isVersion6) {
																											showProgress("正在下传菜品吃法......",
																													0);
																											Log.v("downLoadDishInfo send:",
																													"B1");					
																											recvBuff = socketClient
																													.SockComm(
																															1,
																															"B1",
																															null,
																															this.socketTimeout);
																											if (recvBuff.dataLength < 0) {
																												messageBox
																														.append("菜品吃法下传请求失败!");
																												// Unlike the earlier sections, a failed header here
																												// returns at once instead of only appending to
																												// messageBox.
																												return result;
																											} else {
																												recvString = EncodingUtils
																														.getString(
																																recvBuff.dataArray,
																																"UTF-8");
																												Log.v("downLoadDishInfo Recv:",
																														recvString);
																												splitStr = ImageUtils
																														.splitTabFields(recvString);
																												if (splitStr.length < 2
																														|| !splitStr[0]
																																.equals("B1")) {
																													messageBox
																															.append("菜品吃法下传请求返回数据(格式)错误!");
																													return result;
																												} else {
																													// Rows need four fields, mapped onto a reused
																													// ItemDetail object's code, name and phone setters.
																													OrderDatabase
																															.deleteEatDishes();// 清空表
																													count = ImageUtils
																															.parseIntSafe(splitStr[1]);
																													i = 0;
																													ItemDetail itemDetail = new ItemDetail();
																													for (; i < count; i++) {
																														dishNo = String
																																.valueOf(i);
																														Log.v("downLoadDishInfo send:",
																																dishNo);
																														recvBuff = socketClient
																																.SockComm(
																																		"B2",
																																		dishNo,
																																		this.socketTimeout);
																														if (recvBuff.dataLength < 0) {
																															messageBox
																																	.append("菜吃法品(行"
																																			+ i
																																			+ ")下传请求失败!");
																															return result;
																														} else {
																															recvString = EncodingUtils
																																	.getString(
																																			recvBuff.dataArray,
																																			"UTF-8");
																															Log.v("downLoadDishInfo Recv:",
																																	recvString);
																															splitStr = ImageUtils
																																	.splitTabFields(recvString);
																															// A short or mismatched row returns false at once,
																															// so confirmations here are reached only after every
																															// row.
																															if (splitStr.length < 4
																																	|| !splitStr[0]
																																			.equals("B2")) {
																																messageBox
																																		.append("菜品吃法(行"
																																				+ i
																																				+ "下传返回数据(格式)错误");
																																return result;
																															} else {
																																itemDetail
																																		.setCode(splitStr[1]);
																																itemDetail
																																		.setName(splitStr[2]);
																																itemDetail
																																		.setPhone(splitStr[3]);

																																OrderDatabase
																																		.insertEatDish(itemDetail);
																															}
																														}
																														showProgress(
																																"正在下传菜品吃法......",
																																(i + 1)
																																		* 100
																																		/ count);
																													}
																													// With failures returning early, i always equals
																													// count here. The check is kept in the same form as
																													// the other sections.
																													if (i == count) { // 确认
																														dishNo = String
																																.valueOf(i);
																														socketClient
																																.SockComm(
																																		"B3",
																																		dishNo,
																																		this.socketTimeout);
																													}
																												}
																											}
																										}
																										// Second version-6 section. Rows hold a key and a
																										// value, fields 1 and 2, in a reused SysParam
																										// object.
																										if (isVersion6) {
																											showProgress("正在下传加料类别......",
																													0);
																											Log.v("downLoadDishInfo send:",
																													"B4");					
																											recvBuff = socketClient
																													.SockComm(
																															1,
																															"B4",
																															null,
																															this.socketTimeout);
																											if (recvBuff.dataLength < 0) {
																												messageBox
																														.append("加料类别下传请求失败!");
																												return result;
																											} else {
																												recvString = EncodingUtils
																														.getString(
																																recvBuff.dataArray,
																																"UTF-8");
																												Log.v("downLoadDishInfo Recv:",
																														recvString);
																												splitStr = ImageUtils
																														.splitTabFields(recvString);
																												if (splitStr.length < 2
																														|| !splitStr[0]
																																.equals("B4")) {
																													messageBox
																															.append("加料类别下传请求返回数据(格式)错误!");
																													return result;
																												} else {
																													// The table is emptied only after its header arrived
																													// correctly.
																													OrderDatabase
																															.deleteMaterialClasses();// 清空表
																													count = ImageUtils
																															.parseIntSafe(splitStr[1]);
																													i = 0;
																													SysParam materialClassInfo = new SysParam();
																													for (; i < count; i++) {
																														dishNo = String
																																.valueOf(i);
																														Log.v("downLoadDishInfo send:",
																																dishNo);
																														recvBuff = socketClient
																																.SockComm(
																																		"B5",
																																		dishNo,
																																		this.socketTimeout);
																														if (recvBuff.dataLength < 0) {
																															messageBox
																																	.append("加料类别(行"
																																			+ i
																																			+ ")下传请求失败!");
																															return result;
																														} else {
																															recvString = EncodingUtils
																																	.getString(
																																			recvBuff.dataArray,
																																			"UTF-8");
																															Log.v("downLoadDishInfo Recv:",
																																	recvString);
																															splitStr = ImageUtils
																																	.splitTabFields(recvString);
																															if (splitStr.length < 3
																																	|| !splitStr[0]
																																			.equals("B5")) {
																																messageBox
																																		.append("加料类别(行"
																																				+ i
																																				+ "下传返回数据(格式)错误");
																																return result;
																															} else {
																																materialClassInfo
																																		.setKey(splitStr[1]);
																																materialClassInfo
																																		.setValue(splitStr[2]);

																																OrderDatabase
																																		.insertMaterialClass(materialClassInfo);
																															}
																														}
																														showProgress(
																																"正在下传加料类别......",
																																(i + 1)
																																		* 100
																																		/ count);
																													}
																													if (i == count) { // 确认
																														dishNo = String
																																.valueOf(i);
																														socketClient
																																.SockComm(
																																		"B6",
																																		dishNo,
																																		this.socketTimeout);
																													}
																												}
																											}
																										}
																										// Third version-6 section. Rows need seven fields,
																										// mapped onto a reused OrderDish object, with the
																										// quantity in field 5 parsed as a float.
																										if (isVersion6) {
																											showProgress("正在下传加料数据......",
																													0);
																											Log.v("downLoadDishInfo send:",
																													"B7");
																													recvBuff = socketClient
																															.SockComm(
																																	1,
																																	"B7",
																																	null,
																																	this.socketTimeout);
																											if (recvBuff.dataLength < 0) {
																												messageBox
																														.append("加料数据下传请求失败!");
																												return result;
																											} else {
																												recvString = EncodingUtils
																														.getString(
																																recvBuff.dataArray,
																																"UTF-8");
																												Log.v("downLoadDishInfo Recv:",
																														recvString);
																												splitStr = ImageUtils
																														.splitTabFields(recvString);
																												if (splitStr.length < 2
																														|| !splitStr[0]
																																.equals("B7")) {
																													messageBox
																															.append("加料数据下传请求返回数据(格式)错误!");
																													return result;
																												} else {
																													// The table is emptied before its rows are
																													// requested, as in every other section.
																													OrderDatabase
																															.deleteMaterialInfos();// 清空表
																													count = ImageUtils
																															.parseIntSafe(splitStr[1]);
																													i = 0;
																													OrderDish materialInfo = new OrderDish();
																													for (; i < count; i++) {
																														dishNo = String
																																.valueOf(i);
																														Log.v("downLoadDishInfo send:",
																																dishNo);
																														recvBuff = socketClient
																																.SockComm(
																																		"B8",
																																		dishNo,
																																		this.socketTimeout);
																														if (recvBuff.dataLength < 0) {
																															messageBox
																																	.append("加料数据(行"
																																			+ i
																																			+ ")下传请求失败!");
																															return result;
																														} else {
																															recvString = EncodingUtils
																																	.getString(
																																			recvBuff.dataArray,
																																			"UTF-8");
																															Log.v("downLoadDishInfo Recv:",
																																	recvString);
																															splitStr = ImageUtils
																																	.splitTabFields(recvString);
																															// Field 6 is the highest field read, hence the
																															// minimum of seven.
																															if (splitStr.length < 7
																																	|| !splitStr[0]
																																			.equals("B8")) {
																																messageBox
																																		.append("加料数据(行"
																																				+ i
																																				+ "下传返回数据(格式)错误");
																																return result;
																															} else {
																																materialInfo
																																		.setOrderId(splitStr[1]);
																																materialInfo
																																		.setDishNo(splitStr[2]);
																																materialInfo
																																		.setDishName(splitStr[3]);
																																materialInfo
																																		.setDishSpec(splitStr[4]);
																																materialInfo
																																		.setQuantity(ImageUtils
																																				.parseFloatSafe(splitStr[5]));
																																materialInfo
																																		.setRemark(splitStr[6]);
																																OrderDatabase
																																		.insertMaterialInfo(materialInfo);
																															}
																														}
																														showProgress(
																																"正在下传加料数据......",
																																(i + 1)
																																		* 100
																																		/ count);
																													}
																													if (i == count) { // 确认
																														dishNo = String
																																.valueOf(i);
																														socketClient
																																.SockComm(
																																		"B9",
																																		dishNo,
																																		this.socketTimeout);
																													}
																												}
																											}
																										}
																										// Fourth version-6 section. Rows are inserted as two
																										// raw strings, fields 1 and 2.
																										if (isVersion6) {
																											showProgress("正在下传菜品私料......",
																													0);
																											Log.v("downLoadDishInfo send:",
																													"BA");					
																											recvBuff = socketClient
																													.SockComm(
																															1,
																															"BA",
																															null,
																															this.socketTimeout);
																											if (recvBuff.dataLength < 0) {
																												messageBox
																														.append("加料数据下传请求失败!");
																												return result;
																											} else {
																												recvString = EncodingUtils
																														.getString(
																																recvBuff.dataArray,
																																"UTF-8");
																												Log.v("downLoadDishInfo Recv:",
																														recvString);
																												splitStr = ImageUtils
																														.splitTabFields(recvString);
																												if (splitStr.length < 2
																														|| !splitStr[0]
																																.equals("BA")) {
																													messageBox
																															.append("菜品私料下传请求返回数据(格式)错误!");
																													return result;
																												} else {
																													// The table is emptied before its rows are
																													// requested.
																													OrderDatabase
																															.deleteMaterialDishes();// 清空表
																													count = ImageUtils
																															.parseIntSafe(splitStr[1]);
																													i = 0;
																													for (; i < count; i++) {
																														dishNo = String
																																.valueOf(i);
																														Log.v("downLoadDishInfo send:",
																																dishNo);
																														recvBuff = socketClient
																																.SockComm(
																																		"BB",
																																		dishNo,
																																		this.socketTimeout);
																														if (recvBuff.dataLength < 0) {
																															messageBox
																																	.append("菜品私料(行"
																																			+ i
																																			+ ")下传请求失败!");
																															return result;
																														} else {
																															recvString = EncodingUtils
																																	.getString(
																																			recvBuff.dataArray,
																																			"UTF-8");
																															Log.v("downLoadDishInfo Recv:",
																																	recvString);
																															splitStr = ImageUtils
																																	.splitTabFields(recvString);
																															if (splitStr.length < 3
																																	|| !splitStr[0]
																																			.equals("BB")) {
																																messageBox
																																		.append("菜品私料(行"
																																				+ i
																																				+ "下传返回数据(格式)错误");
																																return result;
																															} else {
																																// At least three fields are required so that fields
																																// 1 and 2 exist.
																																OrderDatabase
																																		.insertMaterialDish(
																																				splitStr[1],
																																				splitStr[2]);
																															}
																														}
																														showProgress(
																																"正在下传菜品私料......",
																																(i + 1)
																																		* 100
																																		/ count);
																													}
																													if (i == count) { // 确认
																														dishNo = String
																																.valueOf(i);
																														socketClient
																																.SockComm(
																																		"BC",
																																		dishNo,
																																		this.socketTimeout);
																													}
																												}
																											}
																										}

																										// 确定菜单数据成功

																										app.operatorId = "";
																										// After the data is replaced, the in-memory operator
																										// id (line above) and password are cleared, so no
																										// earlier login remains in the application object.
																										app.operatorPassword = "";

																										// TcpInit is written only when it is not already
																										// "2". A missing parameter reads as "0" and is set.
																										if (!OrderDatabase
																												.getSysParm(
																														"TcpInit",
																														"0")
																												.equals("2"))
																											OrderDatabase
																													.setSysParm(
																															"TcpInit",
																															"2");
																											
																										// Only this line sets success. Every earlier failure
																										// either returned or skipped the rest of the chain.
																										result = true;// 成功
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Exceptions from parsing, database or socket calls end the chain, and their class and
			// message go into messageBox.
			messageBox.append("下传菜品数据时程序异常:" + e.getClass()
					+ "\n原因:" + e.getMessage());
		}
		return result;
	}
	
	/**
	 * The dialog is dismissed on the UI thread through a posted runnable. The flag below is
	 * cleared at once on the calling thread.
	 */
	final void dismissProgress() {
		runOnUiThread(new DismissDialogRunnable(this));
		// Clearing this stops the image threads from posting further progress, even before the
		// posted dismissal has run.
		this.downloading = false;
	}
	
	private boolean registerDevice(JniSocketClient socketClient,
			StringBuilder messageBox) {
		boolean result = false;
		try {
			// The register object receives the activity, and its registerDevice exchange runs on
			// the given client.
			OrderDevRegister register = new OrderDevRegister(this);
			int state = register.registerDevice(socketClient, messageBox);
			// State 0 is the only success.
			if (state == 0) {
				result = true;
			} else if (state == 2) {
				// State 2 adds an instruction to contact the administrator. Any other non-zero
				// state returns false, leaving messageBox with whatever text the register call
				// appended.
				messageBox.append("您好，请联系系统管理员！\n更新服务程序后再下传数据!");
			}
		} catch (Exception e) {
			// Exceptions are folded into messageBox with their class and message, and the method
			// returns false.
			messageBox.append(e.getClass()).append(e.getMessage());
		}
		return result;
	}
}
