/*
 * Runs the main ordering screen. It shows a category list beside the dishes of the chosen
 * category. The dishes appear either as a paged grid in a ViewPager or as a plain list, depending
 * on displayMode. showDishes stores the list it shows in the dishes field, and the single and
 * double click handlers index into that same list, so a dish index only holds for the latest
 * showDishes call. The static helpers take the activity as a parameter and work on its
 * package-visible fields. The more-functions popup is built once and then reused. Ordering needs a
 * non-empty app.tableNo, and refreshOrderInfo reads the table header and item count again on every
 * start.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;
import com.taltetro.orderforandroidphone.orders.OrderDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderMainActivity extends Activity {

	// 是否在点菜页面激活
	public boolean active = true;
	
	// 菜品分类列表
	ListView clsListView = null;
	/**
	 * Built in onCreate from app.menuItems; its item 0 decides which dishes are shown at start-up.
	 */
	ClsTreeAdapter clsAdapter = null;

	// ViewPager
	private ViewPager pager=null;
	// pager adapter
	DishPagerAdapter pagerAdapter=null;

	/**
	 * Set in onCreate from the application context; the table number, page size, display mode,
	 * login mode and menu are all read through it.
	 */
	public ExtApplication app = null;

	/**
	 * 按内容调整列表高度
	 * 
	 * @param listView
	 */
	public static void setListViewHeightToContent(ListView listView) {
	    // Sizes the list to show every row without scrolling. A list with no adapter is left
	    // untouched.
	    ListAdapter listAdapter = listView.getAdapter();
	    if (listAdapter == null) {
	        // pre-condition
	        return;
	    }
	    
	    // Every row is assumed to be as tall as row 0, measured with no constraints. For example,
	    // 5 rows of 60 px with a 2 px divider give 5*60 + 2*4 = 308 px.
	    int totalHeight = 0;
	    if (listAdapter.getCount() > 0) {
	        View listItem = listAdapter.getView(0, null, listView);
	        listItem.measure(0, 0);
	        totalHeight = listItem.getMeasuredHeight() * listAdapter.getCount();
	    }
	    
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    int dh = listView.getDividerHeight();
	    // With zero rows totalHeight stays 0 and the divider term is dh * -1.
	    params.height = totalHeight + (dh * (listAdapter.getCount() - 1));
	    listView.setLayoutParams(params);
	}

	/**
	 * 隐藏搜索框的软键盘并去除焦点
	 */
	static void hideSearchKeyboard(OrderMainActivity activity) {
		// Any exception from the input service or the searcher is logged here and does not reach
		// the caller.
		try {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(activity.searcher.getWindowToken(), 0);
			activity.searcher.clearFocus();
		} catch (Exception e) {
			Log.v("去除etsearcher焦点", "隐藏输入法异常");
		}
	}

	/**
	 * 显示更多功能窗口
	 */
	static void showMorePopup(OrderMainActivity activity, View anchor) {
		// The view, its ten buttons and their listeners are created only on the first call. Later
		// calls reuse morePopup and only reapply the background, focus and position.
		if (activity.morePopup == null) {
			Log.v("popAwindow", "popAwindow init ");
			View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.more_fun_popwindow, null);
			popupView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rouded_corners_view));

			Button btnWarn = (Button) popupView.findViewById(R.id.btn_more_warn);
			Button btnBill = (Button) popupView.findViewById(R.id.btn_more_bill);
			Button btnCancelTable = (Button) popupView.findViewById(R.id.btn_more_cancelTab);
			Button btnModifyTable = (Button) popupView.findViewById(R.id.btn_more_modTab);
			Button btnMergeTable = (Button) popupView.findViewById(R.id.btn_more_mergTab);
			Button btnExchangeTable = (Button) popupView.findViewById(R.id.btn_more_ExchangeTab);
			Button btnTableState = (Button) popupView.findViewById(R.id.btn_more_TableState);
			Button btnVipQuery = (Button) popupView.findViewById(R.id.btn_more_vipQuery);
			Button btnPicMode = (Button) popupView.findViewById(R.id.btn_more_pic_mode);
			Button btnTextMode = (Button) popupView.findViewById(R.id.btn_more_text_mode);

			// 设置事件侦听器
			btnWarn.setOnClickListener(new MainDishWarnListener(activity));
			btnBill.setOnClickListener(new MainMyBillListener(activity));
			btnCancelTable.setOnClickListener(new MainCancelTableListener(activity));
			btnModifyTable.setOnClickListener(new MainModifyTableListener(activity));
			btnMergeTable.setOnClickListener(new MainMergeTableListener(activity));
			btnExchangeTable.setOnClickListener(new MainExchangeTableListener(activity));
			btnTableState.setOnClickListener(new MainTableStateListener(activity));
			btnVipQuery.setOnClickListener(new MainVipQueryListener(activity));
			btnPicMode.setOnClickListener(new MainPicModeListener(activity));
			btnTextMode.setOnClickListener(new MainTextModeListener(activity));

			// The window is 228 by 288 dip, converted to pixels for the current screen density.
			activity.morePopup = new PopupWindow(popupView, ImageUtils.dipToPx(activity, 228.0F),
					ImageUtils.dipToPx(activity, 288.0F));
		}
		activity.morePopup.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.rounded_corners_pop));
		activity.morePopup.setFocusable(true);
		// update() applies the new background and focus settings before the popup is shown at the
		// top right, 40 dip below the top edge.
		activity.morePopup.update();

		// 显示在右上角
		activity.morePopup.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0,
				ImageUtils.dipToPx(activity, 40.0F));
	}

	/**
	 * Static entry point that lets the static helpers and listener classes reach the private
	 * showDishes.
	 */
	static void showDishList(OrderMainActivity activity, ArrayList<HashMap<String, Object>> pDishes) {
		activity.showDishes(pDishes);
	}
	
	/**
	 * 显示菜品
	 * 
	 * @param pDishes
	 */
	private void showDishes(ArrayList<HashMap<String, Object>> pDishes) {
		// Stored first, because later clicks look dishes up by index in this field.
		this.dishes = pDishes;
		
		// displayMode 2 selects the plain list; every other value selects the paged grid.
		if (this.displayMode == 2) {
			// A new list adapter is built on every call rather than refreshing the old one.
			dishAdapter = new MainDishListAdapter(this, this, pDishes);
			
			pagerFooter.setVisibility(View.GONE);
			
			// 显示列表
			dishListView.setVisibility(View.VISIBLE);
			
			// 菜品列表与分类列表背景
			rightList.setBackgroundColor(this.getResources().getColor(R.color.color_dialog_background));

			// 隐藏分页，显示列表
			pager.setVisibility(View.GONE);
			dishListView.setAdapter(dishAdapter);
 		} else {
 			// 显示分页
			dishListView.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);
			
			// 菜品列表与分类列表背景
			rightList.setBackgroundColor(this.getResources().getColor(R.color.color_whilte));

			// 设置页脚显示页数
			pagerFooter.setVisibility(View.VISIBLE);

			Log.v("每页ShowPicCount:", String.valueOf(app.pageSize));
	
			// pageSize 4 gives pages of 2 by 2. Any other value falls back to 9 dishes per page,
			// which is the third argument to setup.
			if (app.pageSize == 4) {
				// 2行2列
				pagerAdapter.setup(this, pDishes, 4);
			} else {
				// 3行3列
				pagerAdapter.setup(this, pDishes, 9);
			}
			
			// Views from the previous list are removed before the adapter is set again.
			pager.removeAllViews();
			// After a new list is set, the footer always reads page 1 of the adapter's new page
			// count.
			pager.setAdapter(pagerAdapter);
	
			// 设置当前页码
			pageNumberView.setText(this.getResources().getString(
					R.string.ordermain_pagenumber)
					+ String.format("%d/%d", 1, pagerAdapter.getCount()));
		}
	}
	
	// 点菜信息
	private TextView orderInfoView=null;
	// 菜品搜索框
	EditText searcher = null;
	// 页码
	TextView pageNumberView = null;
	// 分页页脚
	private LinearLayout pagerFooter = null;
	// 右边列表型布局
	private LinearLayout rightList = null;
	
	/**
	 * Fills the two placeholders of ordermain_orderinfo with the table number and the ordered item
	 * count.
	 */
	final void refreshOrderInfo() {
		// 得到上下文的字符串
		String msg= this.getResources().getString(R.string.ordermain_orderinfo);
		
		// With no table, both placeholders are filled with ideographic spaces (U+3000) so the
		// layout keeps its width.
		if (app.tableNo.equalsIgnoreCase("")) {
			orderInfoView.setText(String.format(msg, "\u3000\u3000\u3000\u3000", "\u3000\u3000"));
		} else {

			// If the table has no header row, the text is left as it was.
			OrderHeader hdr = OrderDatabase.queryTable(app.tableNo);
			
			if (hdr!=null) {
				
				int cntQnty = OrderDatabase.countTableItems(app.tableNo);
				
				Log.v("cntQnty", String.valueOf(cntQnty));
				
				// A count of zero shows a blank instead of 0.
				if (cntQnty==0)
					orderInfoView.setText(String.format(msg, hdr.getTableNo().trim()+ "\u3000", "\u3000"));
				else
					orderInfoView.setText(String.format(msg, hdr.getTableNo().trim() + "\u3000", String.valueOf(cntQnty) + " "));
			}
		}
	}

	/**
	 * 关闭更多功能窗口
	 */
	final void dismissMorePopup() {
		
		// Does nothing if the popup has never been built.
		if (this.morePopup!=null)
			this.morePopup.dismiss();
	}

	/**
	 * 按搜索框内容查询菜品
	 */
	static void searchByKeyword(OrderMainActivity activity) {
		try {
			String keyword = activity.searcher.getText().toString().trim();
			// An empty or all-space keyword leaves the current dish list on screen.
			if (!keyword.equalsIgnoreCase("")) {
				// 空格作为通配符
				String pattern = "%" + keyword.replaceAll("  ", " ").replaceAll(" ", "%") + "%";
				// Double spaces are collapsed once, then each space becomes %. For example, "beef
				// soup" becomes "beef soup" and then "%beef%soup%".
				Log.v("查询字串", pattern);
				activity.showDishes(OrderDatabase.searchDishes(pattern));
			}
		} catch (Exception e) {
			// Any failure, including one from the database search, is shown to the user as a
			// dialog with the exception text.
			new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(
					e.toString()).setPositiveButton(
					activity.getResources().getString(R.string.btn_text_ok), null)
					.create().show();
		}
	}

	static void openDishWarn(OrderMainActivity activity) {
		// Each more-functions action first closes the popup before opening its own screen or
		// dialog.
		activity.dismissMorePopup();
		activity.startActivity(new Intent(activity, OrderDishWarnActivity.class));
	}

	static void openMyBill(OrderMainActivity activity) {
		activity.dismissMorePopup();
		// When loginMode is 0 the bill opens directly. Otherwise the sys parm isNeedLoginForMyBill
		// decides, and it defaults to "N" (no login).
		if (activity.app.loginMode == 0) {
			activity.startActivity(new Intent(activity, MyBillActivity.class));
		} else if (OrderDatabase.getSysParm("isNeedLoginForMyBill", "N").equalsIgnoreCase("Y")) {
			// 查看账单前需要登录
			new LoginDialog(activity, new MainCredentialCheck(activity)).show();
		} else {
			activity.startActivity(new Intent(activity, MyBillActivity.class));
		}
	}

	static void cancelTable(OrderMainActivity activity) {
		activity.dismissMorePopup();
		DailogCancelTable table = new DailogCancelTable(activity);
		// The callback is assigned before show(), so it is in place for whatever the dialog does.
		table.callback = new MainDataRefreshCallback(activity);
		table.show();
	}

	static void modifyTable(OrderMainActivity activity) {
		activity.dismissMorePopup();
		OrderModifyDialog alert = new OrderModifyDialog(activity, OrderModifyType.Modify);
		alert.successListener = new MainOrderRefreshCallback(activity);
		alert.show();
	}

	static void mergeTable(OrderMainActivity activity) {
		activity.dismissMorePopup();
		// Merge and exchange share TableExchangeDialog, told apart by the TableOperation value,
		// and each gets its own completion callback.
		TableExchangeDialog alert = new TableExchangeDialog(activity, TableOperation.Merger);
		alert.listener = new MainMergeDoneCallback(activity);
		alert.show();
	}

	static void exchangeTable(OrderMainActivity activity) {
		activity.dismissMorePopup();
		TableExchangeDialog alert = new TableExchangeDialog(activity, TableOperation.Exchange);
		alert.listener = new MainExchangeDoneCallback(activity);
		alert.show();
	}

	static void openTableState(OrderMainActivity activity) {
		activity.dismissMorePopup();
		activity.startActivity(new Intent(activity, MyTableStateActivity.class));
	}

	static void openVipQuery(OrderMainActivity activity) {
		activity.dismissMorePopup();
		new DialogVipQuery(activity).show();
	}


	/**
	 * Uses request code 100, the same code as the big-image screen. onActivityResult looks only at
	 * the result code.
	 */
	public final void openOrderDetail() {
		Intent intent = new Intent(this, OrderDetailActivity.class);
		
		startActivityForResult(intent, 100 );
	}

	/**
	 * 处理菜品双击事件
	 * 
	 * @param dishIndex
	 *            菜品索引
	 */
	public final void handleDishDoubleClick(int dishIndex) {
		try {
			Log.v("onInfoImageDoubleClicked", "菜品index" + String.valueOf(dishIndex));

			// No dish can be ordered until a table number is set.
			if (app.tableNo.equalsIgnoreCase("")) {
				Toast toast = Toast.makeText(this, this.getResources()
						.getString(R.string.ordermain_no_tableno), Toast.LENGTH_SHORT);

				// 重力居中
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// A suitFlag starting with Y marks a set meal, which gets its own dialog. A
				// missing suitFlag key or an index outside dishes throws, and the catch below
				// reports it.
				if (dishes.get(dishIndex).get("suitFlag").toString().startsWith("Y")) {
					// 如果是套餐单独处理
					SuitDishDialog alert = new SuitDishDialog(this, dishes.get(dishIndex));

					alert.saveListener = new MainSuitSavedCallback(this);
					
					alert.show();			
				} else {
					OrderDishDialog alert = new OrderDishDialog(this, dishes.get(dishIndex));

					alert.saveListener = new MainRefreshCallback(this);
					
					alert.show();
				}
			}
		} catch (Exception e) {

			new AlertDialog.Builder(this).setTitle("程序异常").setMessage(
					e.toString()).setPositiveButton(
					this.getResources().getString(R.string.btn_text_ok), null)
					.create().show();
		}
	}

	public final void openAddDialog() {
		OrderModifyDialog alert = new OrderModifyDialog(this, OrderModifyType.ADD);

		// The add dialog gets its own callback type, separate from the modify dialog opened from
		// the popup.
		alert.successListener = new MainDataChangedCallback(this);
		
		alert.show();
	}

	/**
	 * 处理菜品单击事件
	 * 
	 * @param dishIndex
	 *            菜品索引
	 */
	public final void handleDishSingleClick(int dishIndex) {

		Log.v("onInfoImageSingleClicked", "菜品index" + String.valueOf(dishIndex));

		// 隐藏键盘，在点击菜品时隐藏
		try {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
		
			// getCurrentFocus() returns null when no view has focus. The exception that follows is
			// only logged, and the screen still opens.
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			Log.v("隐藏输入法异常", "隐藏输入法异常");
		}

		Intent intent = new Intent(this, OrderMainBigImageActivity.class);
		
		Bundle bundle = new Bundle();
		// The whole current list and the clicked index travel in a nested Bundle under the key
		// extra. OrderMainBigImageActivity unpacks it under the same keys.
		bundle.putSerializable("list", dishes);
		bundle.putInt("index", dishIndex);

		intent.putExtra("extra", bundle);
		
		startActivityForResult(intent, 100 );
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		// The result code is tested first, so data is read only when the code is 20. Only then
		// does an isNeedUpdate value of true, in any case, refresh the pager.
		if ( ( 20==resultCode ) && 
			 (0==data.getExtras().getString("isNeedUpdate").compareToIgnoreCase("true"))) {
			
			// 数据修改，更新菜品列表
			this.pagerAdapter.notifyDataSetChanged();
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 更多功能窗口
	PopupWindow morePopup=null;

	/**
	 * 2 means list view and other values mean paged grid. onCreate copies it from
	 * app.orderShowWay, and showDishes reads this field rather than the application value.
	 */
	int displayMode = 0;
	
	/**
	 * The list currently on screen; dish indexes from clicks refer to positions in it.
	 */
	public ArrayList<HashMap<String, Object>> dishes = null;
	
	private ListView dishListView=null;
	MainDishListAdapter dishAdapter = null;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires requestWindowFeature to be called before setContentView, so both window
		// settings come first.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.ordermainscreen_activity);
		app = (ExtApplication) getApplicationContext();

		// 右边层
		this.rightList = (LinearLayout) this.findViewById(R.id.orderMainLinearLayoutRightList);
		
		// ///////////////////////////////////////////////////////
		// 显示公司名称
		String companyName = OrderDatabase.getSysParm("CompanyName", "欢迎光临");
		
		// When app.defaultFlag is Y the [演示] suffix is appended, unless the name already ends with
		// it.
		if (app.defaultFlag.equalsIgnoreCase("Y") && ( !companyName.endsWith("[演示]"))) {
			companyName += "[演示]";
		}
		
		TextView textCaption = (TextView) this.findViewById(R.id.orderMainTextViewTitle);
		textCaption.setText(companyName);

		Log.v("用户名称", companyName);
		
		// 获得点菜信息
		orderInfoView = (TextView) findViewById(R.id.textViewOrderMainOrderInfo);

		searcher = (EditText) this.findViewById(R.id.etOrderMainSearcher);
		searcher.setText("");
		
		// 隐藏软键盘
		LinearLayout mainScreenLayout = (LinearLayout)this.findViewById(R.id.linearLayoutorderMainScreen);
		// A click on the empty screen area goes to a listener that receives this activity.
		mainScreenLayout.setOnClickListener(new MainHideKeyboardListener(this));
		
		// ///////////////////////////////////////////////////
		Button buttonExit = (Button) findViewById(R.id.btnOrderMainToBack);

		// 设置事件侦听器
		buttonExit.setOnClickListener(new MainExitListener(this));

		// ///////////////////////////////////////////////////
		Button buttonOpenTable = (Button) findViewById(R.id.btnOrderMainOpenTable);

		// 设置事件侦听器
		buttonOpenTable.setOnClickListener(new MainOpenTableClickListener(this));

		// ///////////////////////////////////////////////////
		Button buttonOrders = (Button) findViewById(R.id.btnOrderMainToOrders);
		
		// 设置事件侦听器
		buttonOrders.setOnClickListener(new MainOrdersClickListener(this));
		
		// 点菜功能更多事件
		// 初始化主屏更多功能
		Button btnMore = (Button) findViewById(R.id.btnOrderMainFuncMore);
		
		// 设置事件侦听器
		btnMore.setOnClickListener(new MainMoreClickListener(this));
		
		// Copied once here; it must be set before the first showDishes call below.
		this.displayMode = app.orderShowWay;
		
		// 右边菜品列表
		dishListView = (ListView) this.findViewById(R.id.orderMainListViewLayout);

		// 得到页脚
		this.pagerFooter = (LinearLayout) this.findViewById(R.id.linearLayoutRightFooter);
		
		// 显示菜品分类
		clsListView = (ListView) findViewById(R.id.orderMainlistViewCls);

		// 得到适配器
		clsAdapter = new ClsTreeAdapter(this, app.menuItems);

		// 显示分类
		clsListView.setAdapter(clsAdapter);

		// 调整分类列表高度
		setListViewHeightToContent(clsListView);

		// 侦听菜品分类
		clsListView.setOnItemClickListener(new ClsItemClickListener(this));

		// ///////////////////////////////////////////////////
		Button btnSearcher = (Button) findViewById(R.id.btnOrderMainSearcher);

		// 设置事件侦听器
		btnSearcher.setOnClickListener(new SearchClickListener(this));

		// 页码
		pageNumberView = (TextView) this.findViewById(R.id.textViewOrderMainPageNumber);
		
		// ///////////////////////////////////////////////////////
		// 得到适配器
		pagerAdapter = new DishPagerAdapter();

		// 得到
		pager = (ViewPager) findViewById(R.id.orderMainViewPagerLayout);

		// 设置事件侦听器
		pager.setOnPageChangeListener(new PageNumberChangeListener(this));
		
		// 设置事件侦听器
		dishListView.setOnItemClickListener(new DishListItemClickListener(this));

		// The first category is shown at start-up. This must come last, because showDishes needs
		// the pager, its adapter, the footer and the list view assigned above. The clsNo [^^]
		// entry takes its dishes from the timed-special query instead of the category map.
		if (app.menuItems.size() > 0) {
		    final HashMap<String, Object> thisMap = (HashMap<String, Object>) clsAdapter.getItem(0);

	        String clsNo = thisMap.get("clsNo").toString();
	    
	        if( clsNo.equalsIgnoreCase("[^^]") ){
	        	// 如果是折扣分类则显示所有折扣
				// 显示菜品
				showDishes(OrderDatabase.queryTimedSpecialDishes());
	        }else {
				// 获得特定分类的数据
				showDishes((ArrayList<HashMap<String, Object>>) thisMap.get("dishsList"));
	        }
		}
	}

	// 窗体已经暂停
	@Override
	protected void onPause() {
		// active is true only between onResume and onPause.
		this.active = false;
		super.onPause();
	}
	
	// 窗体继续显示
	@Override
	protected void onResume() {
		this.active = true;
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Runs every time the screen becomes visible, so the table and item count are reread after
		// returning from other screens such as order detail.
		super.onStart();
		Log.v("OrderMain", "OnStart");
		// 刷新点菜数量
		refreshOrderInfo();
	}
}
