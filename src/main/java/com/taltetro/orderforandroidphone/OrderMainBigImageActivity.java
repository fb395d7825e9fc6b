/*
 * Shows one dish at a time in a full-screen pager of large images. The screen opens with a dish
 * list and a start index packed in a Bundle under the key extra. index marks the dish in view.
 * showDish fills in that dish's name, unit price, timed-price flag and member price, and
 * updateQuantity shows how much of it the current table has ordered. The order and intro actions
 * both read dishes.get(index), so they act on whatever index holds at the time. onCreate sets up
 * all the views before it calls showDish and updateQuantity for the start index.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import dalvik.system.VMRuntime;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderMainBigImageActivity extends Activity {
	/**
	 * Set in onCreate from the application context; its tableNo drives the prices and quantities
	 * shown.
	 */
	ExtApplication app;

	/**
	 * Deserialized from the launching Intent, so it holds the list as the main screen had it when
	 * the screen opened.
	 */
	ArrayList<HashMap<String, Object>> dishes = null;
	
	// 当前下标
	int index = -1;
	
	// 大图分页适配器
	DishBigImagePagerAdapter pagerAdapter;
	
	// 大图分页
	private ViewPager pager;
	
	// 菜品信息
	private TextView dishInfoView;
	private TextView quantityView;
	private ImageView specFlagView;
	private TextView vipPriceView;
	
	/**
	 * Shows the summed quantity of the current dish for the current table.
	 */
	final void updateQuantity() {

		float fQnty = OrderDatabase.sumDishQnty(app.tableNo, dishes
				.get(index).get("dishNo").toString().trim());

		// Zero means nothing of this dish has been ordered for the table, and the badge is hidden.
		if (fQnty == 0F) {

			quantityView.setText("");

			// 隐藏
			quantityView.setVisibility(View.INVISIBLE);
		} else {

			String str;

			// Whole amounts print without decimals, so 3.0 shows 3. Other amounts are formatted to
			// two decimals and trailing zeros dropped: 2.5 gives 2.50 and then 2.5, 1.25 stays
			// 1.25, and 2.001 gives 2.00 and then 2.
			if (fQnty == (int) fQnty) {
				str = String.valueOf((int) fQnty);
			} else {
				// 有小数，其它情况还是显示2位
				str = String.format("%.2f", fQnty);

				// 先检查是否两位都是0
				if (str.endsWith("00")) {
					// 去掉末尾的3位
					str = str.substring(0, str.length() - 3);
				}

				// 检查是否***.*0或***.0* (only while decimals remain: "10.00" stays "10")
				else if (str.endsWith("0")) {
					// 去掉末尾的1位
					str = str.substring(0, str.length() - 1);
				}
			}

			// 显示
			quantityView.setText(str);

			// 显示
			quantityView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads every value from the dish map at dishIndex. Prices come from the dish's own fields,
	 * chosen by the table's price type.
	 */
	final void showDish(int dishIndex) {
		
		HashMap<String, Object> thisDish = dishes.get(dishIndex);

		// 名称
		String dishName = thisDish.get("dishName").toString().trim();
		
		// 查询时段价格
		float specPrice = OrderDatabase.getTimedSalePrice(thisDish.get(
				"dishNo").toString().trim(), thisDish.get("dishSpec").toString().trim(), app.tableNo);
		
		// Price stays 0 for a table price type other than 1, 2 or 3, unless a timed price applies.
		float price = 0F;

		// 查询“菜谱桌台表”得到价目
		int priceType = OrderDatabase.getTablePriceType(app.tableNo);

		if (priceType == 1) {
			// 价格1			 
			price = Float.parseFloat(thisDish.get("salePrice1").toString());
		}

		if (priceType == 2) {
			// 价格2			 
			price = Float.parseFloat(thisDish.get("salePrice2").toString());
		}

		if (priceType == 3) {
			// 价格3			 
			price = Float.parseFloat(thisDish.get("salePrice3").toString());
		}

		Log.v("", "specPrice:" + String.valueOf(specPrice) + " price:"
				+ String.valueOf(price));

		// 设置标志
		if (specPrice > 0F) {
			// A positive timed price overrides the table price and turns the flag on.
			specFlagView.setVisibility(View.VISIBLE);

			// 基于时段价格
			price = specPrice;
		} else {
			specFlagView.setVisibility(View.GONE);
		}

		String dishInfo;
		
		// 显示信息
		if (price == (int) price) {
			
			// Whole prices print as integers, and others print with two decimals. The format is
			// name, three spaces, the fullwidth yen sign, then price/unit, for example 12/unit or
			// 12.50/unit.
			dishInfo = String.format("%s%s%s%d/%s", dishName, "   ", "\uffe5",
					(int) price, 
					thisDish.get("unitName").toString().trim());
		} else {
			dishInfo = String.format("%s%s%s%.2f/%s", dishName, "   ", "\uffe5",
					 price, 
					 thisDish.get("unitName").toString().trim());
		}

		// 显示
		dishInfoView.setText(dishInfo);
		
		// 查询会员价
				float vipPrice = OrderDatabase
						.queryVipPrice(
								thisDish.get("dishNo").toString()
										.trim(), thisDish.get("dishSpec")
										.toString().trim());

				// The member price is shown only when it is positive. Fractions use String.valueOf
				// here, so 12.5 shows as 12.5 rather than 12.50.
				if ( 0 < vipPrice) {
					vipPriceView.setVisibility(View.VISIBLE);

					String vipPriceStr = "会员:";

					// 显示会员价
					if (vipPrice == (int) vipPrice) {

						// 没有小数
						vipPriceStr += String
								.valueOf((int) vipPrice);
					} else {
						vipPriceStr += String.valueOf(vipPrice);
					}

					// 显示会员价
					vipPriceView.setText(vipPriceStr);
				} else {
					// 不显示会员价
					vipPriceView.setVisibility(View.GONE);
				}
	}

	/**
	 * 点当前菜品
	 */
	static void orderCurrentDish(OrderMainBigImageActivity activity) {
		// Applies the same rules as the main screen's double click. With no table number a toast
		// appears; otherwise a suitFlag starting with Y picks the set-meal dialog. Exceptions are
		// reported in a dialog.
		try {
			Log.v("onInfoImageDoubleClicked", "菜品index" + String.valueOf(activity.index));

			if (activity.app.tableNo.equalsIgnoreCase("")) {
				Toast toast = Toast.makeText(activity, activity.getResources()
						.getString(R.string.ordermain_no_tableno), Toast.LENGTH_SHORT);

				// 重力居中
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else if (!activity.dishes.get(activity.index).get("suitFlag").toString().startsWith("Y")) {
				OrderDishDialog alert = new OrderDishDialog(activity, activity.dishes.get(activity.index));

				alert.saveListener = new BigImageDataRefreshListener(activity);

				alert.show();
			} else {
				// 如果是套餐单独处理
				SuitDishDialog alert = new SuitDishDialog(activity, activity.dishes.get(activity.index));

				alert.saveListener = new BigImageDataChangeListener(activity);

				alert.show();
			}
		} catch (Exception e) {

			new AlertDialog.Builder(activity).setTitle("程序异常").setMessage(
					e.toString()).setPositiveButton(
					activity.getResources().getString(R.string.btn_text_ok), null)
					.create().show();
		}
	}

	/**
	 * 显示当前菜品简介
	 */
	static void showDishIntro(OrderMainBigImageActivity activity) {
		// Shows the intro for whichever dish index points to at the time of the call.
		HashMap<String, Object> thisDish = activity.dishes.get(activity.index);
		new DialogDishIntro(activity, thisDish).show();
	}

	/**
	 * Filled with the default display's metrics in onCreate.
	 */
	public final DisplayMetrics metrics = new DisplayMetrics(); 
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Asks the Dalvik runtime for a 75% target heap utilization and a 6 MB minimum heap (1024
		// * 1024 * 6 bytes) before any large images load.
		VMRuntime.getRuntime().setTargetHeapUtilization( 0.75f );
		VMRuntime.getRuntime().setMinimumHeapSize(1024 * 1024 * 6);
		
		// 得到显示大小
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// As on the main screen, this must precede setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.ordermain_big_image_activity);

		// 获取传递的参数
		Bundle bundle= (Bundle)this.getIntent().getExtras().get("extra");
		
		// Both values come from the Bundle the main screen put under extra. index must be a valid
		// position in dishes, or showDish fails below.
		index = bundle.getInt("index");
		
		dishes = (ArrayList<HashMap<String, Object>>)bundle.getSerializable("list");
		
		app = (ExtApplication) this.getApplicationContext();
		
		// 时段价格标志
		specFlagView = (ImageView) this.findViewById(R.id.imageViewSpecFlag);
		
		// 菜品信息
		dishInfoView = (TextView) this.findViewById(R.id.textViewDishInfo);
		
		// 点菜数量
		quantityView = (TextView) this.findViewById(R.id.textViewOrderQnty);

		// 会员价
		vipPriceView = (TextView)this.findViewById(R.id.tvVipPrice);
		
		// 点菜
		StateListDrawableUtil drawable = new StateListDrawableUtil(this);
		
		Button btnOrder = (Button)this.findViewById( R.id.btnOrderDish); 

		// Each button gets a state drawable built from a normal image and a pressed image, and its
		// text is cleared so only the image shows.
		btnOrder.setBackgroundDrawable(drawable.createStateDrawable(
				new Integer[] { R.drawable.btn_order_bk, R.drawable.btn_order_bk_pressed }));
		btnOrder.setText("");
		
		// 侦听器
		btnOrder.setOnClickListener(new BigImageOrderClickListener(this));
		
		// 简介
		Button btnIntro = (Button)this.findViewById(R.id.btnIntro); 

		btnIntro.setBackgroundDrawable(drawable.createStateDrawable(
				new Integer[] { R.drawable.btn_intro_bk, R.drawable.btn_intro_bk_pressed }));
		btnIntro.setText("");
		
		// 设置事件侦听器
		btnIntro.setOnClickListener(new BigImageIntroClickListener(this));

		// 退出
		Button btnExit = (Button)this.findViewById(R.id.btnExit); 

		btnExit.setBackgroundDrawable(drawable.createStateDrawable(
				new Integer[] { R.drawable.btn_exit_bk, R.drawable.btn_exit_bk_pressed }));
		btnExit.setText("");
		
		btnExit.setOnClickListener(new BigImageCloseClickListener(this));
		
		// ****************************
		// 前后翻动
		// 得到
		pager = (ViewPager) findViewById(R.id.orderBigViewPagerLayout);

		// The pager adapter is built from the same dishes list that index refers to.
		pagerAdapter = new DishBigImagePagerAdapter(this, dishes);
		
		// 设置事件侦听器
		pager.setOnPageChangeListener(new BigImagePageChangeListener(this));
				
		// The page listener is attached before the adapter is set. setCurrentItem with false then
		// jumps straight to the start index without animating.
		pager.setAdapter( pagerAdapter );
		
		// 设置当前
		pager.setCurrentItem(index, false);
		
		// ****************************
		// 显示菜品
		showDish(index);
		
		// 显示数量
		this.updateQuantity();
	}
}
