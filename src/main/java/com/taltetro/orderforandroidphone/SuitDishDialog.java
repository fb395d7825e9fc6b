/*
 * Dialog for ordering a set dish: the constructor loads the set's parts and replacement options
 * for the dish number and table, and attaches each option to the part it matches. onCreate picks
 * the price, sets the quantity, wires the buttons and shows the parts list beside the options of
 * the selected part. The listener classes work on its package-private fields, which SuitOkListener
 * passes to the database when saving.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.Menu;
import com.taltetro.orderforandroidphone.model.MenuItem;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

// 套菜点菜对话框
public final class SuitDishDialog extends Dialog { 
	private ExtApplication app;
	
	/**
	 * Dish row from the caller; read for dishNo and salePrice1 to salePrice3, and given a
	 * specialPriceFlag of Y or N in onCreate.
	 */
	HashMap<String, Object> dishInfo = null;
	/**
	 * Price per set; stays 0 when the table's price type is not 1, 2 or 3.
	 */
	float suitPrice = 0;
	
	EditText quantityEdit = null;
	ArrayList<Menu> suitDishes = null;//套菜菜品列表
	private ListView changeListView;//可换菜品列表
	SuitDetailAdapter suitAdapter = null;
	/**
	 * Stays null while the set has no parts, which SuitChangeListener checks before swapping.
	 */
	SuitChangeAdapter changeAdapter = null;
	
	/**
	 * Optional; SuitOkListener calls it after a successful save and before dismissing.
	 */
	public OnSuitSavedListener saveListener = null;

	public SuitDishDialog(Context context, HashMap<String, Object> dishInfoMap) {
        super(context);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);     
        
        dishInfo = dishInfoMap;
        app = (ExtApplication)context.getApplicationContext();
        
        //根据套菜编号，查询套菜构成情况
        suitDishes = OrderDatabase.querySuitDishes(dishInfo.get("dishNo").toString().trim(), app.tableNo);
        //查询套内菜替换情况
        ArrayList<MenuItem> changeItems = OrderDatabase.querySuitChanges(dishInfo.get("dishNo").toString().trim(), app.tableNo);
        // Attaches each option to every part whose name equals its item code and whose code equals
        // its item name, ignoring case.
        for (int m = 0; m < suitDishes.size(); ++ m) {
        	Menu subDish = suitDishes.get(m);
        	for (int n = 0; n < changeItems.size(); ++ n) {
        		MenuItem changeItem = changeItems.get(n);
        		if (subDish.getName().equalsIgnoreCase(changeItem.getItemCode()) && subDish.getCode().equalsIgnoreCase(changeItem.getItemName())) {
        			subDish.getItems().add(changeItem);
        		}
        	}
        }
        changeItems.clear();
	}
	
	//可换菜品列表
	final void showChangeDishes(int suitIndex) {		
		// The adapter wraps the part's own item list, so swaps made by SuitChangeListener show
		// after a notify without rebuilding it.
		ArrayList<MenuItem> items = suitDishes.get(suitIndex).getItems();
		
		changeAdapter = new SuitChangeAdapter(getContext(), items);
		changeListView.setAdapter(changeAdapter);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_order_suit_view);
		
		EditText editText = (EditText) findViewById(R.id.editText_OrderSuit_Price);
		int priceType = OrderDatabase.getTablePriceType(app.tableNo);
		// Price type 1 to 3 picks the matching salePrice entry; any other value leaves the price
		// at 0.
		if (priceType == 1) {
			suitPrice = Float.parseFloat(dishInfo.get("salePrice1").toString());
		}
		else if (priceType == 2) {
			suitPrice = Float.parseFloat(dishInfo.get("salePrice2").toString());
		}
		else if (priceType == 3) {
			suitPrice = Float.parseFloat(dishInfo.get("salePrice3").toString());
		}
		
		//判断时段价
		float timedPrice = OrderDatabase.getTimedSalePriceAnySpec(dishInfo.get("dishNo").toString().trim(), app.tableNo);
		// A timed price wins only when positive and lower: with a base of 38.00 and a timed price
		// of 30.00 the set costs 30.00 and is flagged Y, while a timed price of 0 keeps 38.00 and
		// flags N.
		if (timedPrice > 0 && timedPrice < suitPrice) {
			suitPrice = timedPrice;
			dishInfo.put("specialPriceFlag", "Y");
		}
		else {
			dishInfo.put("specialPriceFlag", "N");
		}
		
		// Shown with two decimals in the device's default locale.
		editText.setText(String.format("%.2f", suitPrice));
		
		quantityEdit = (EditText) findViewById(R.id.editText_OrderSuit_Qnty);
		// The quantity starts at 1; the plus and minus buttons change it and SuitOkListener parses
		// it.
		quantityEdit.setText("1");
		
		StateListDrawableUtil btnStyle = new StateListDrawableUtil(getContext());
		
		Button btnDec = (Button) findViewById(R.id.btn_ordersuit_dec1);
		btnDec.setBackgroundDrawable(btnStyle.createStateDrawable(new Integer[]{R.drawable.btn_dec1_normal, R.drawable.btn_dec1_pressed}));
		btnDec.setText("");
		btnDec.setOnClickListener(new SuitMinusListener(this));
		
		Button btnInc = (Button) findViewById(R.id.btn_ordersuit_add1);
		btnInc.setBackgroundDrawable(btnStyle.createStateDrawable(new Integer[]{R.drawable.btn_add1_normal, R.drawable.btn_add1_pressed}));
		btnInc.setText("");
		btnInc.setOnClickListener(new SuitPlusListener(this));
		
		Button btnCancel = (Button) findViewById(R.id.btn_ordersuit_cancel);
		btnCancel.setOnClickListener(new SuitCancelListener(this));
		Button btnChange = (Button) findViewById(R.id.btn_ordersuit_change);
		btnChange.setOnClickListener(new SuitChangeListener(this));
		Button btnOk = (Button) findViewById(R.id.btn_ordersuit_ok);
		btnOk.setOnClickListener(new SuitOkListener(this));
		
		ListView listView = (ListView) findViewById(R.id.listViewDetail);
        TextView lbl = new TextView(getContext());
        lbl.setText("套菜明细菜品列表:");
        lbl.setTextColor(getContext().getResources().getColor(R.color.color_text_color));
        // Headers are added before setAdapter, which older Android versions require.
        listView.addHeaderView(lbl);
        
		suitAdapter = new SuitDetailAdapter(getContext(), suitDishes);
		// Selecting a part rebuilds the options list for it through showChangeDishes.
		suitAdapter.listener = new SuitDishSelectListener(this);
		listView.setAdapter(suitAdapter);
		
		//可换菜品列表
        changeListView = (ListView) findViewById(R.id.listViewChange);
        lbl = new TextView(getContext());
        lbl.setText("可换菜品菜品列表:");
        lbl.setTextColor(getContext().getResources().getColor(R.color.color_text_color));
        changeListView.addHeaderView(lbl);
        
        // With no parts the options list stays empty and changeAdapter stays null.
        if (suitDishes.size() > 0) {
        	showChangeDishes(0);
        }
        
        //准备适应界面
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutChgList);
        // Screens 800 pixels wide or narrower get a shorter options area and smaller buttons and
        // quantity field, sized in dp.
        if (app.displayMetrics.widthPixels <= 800) {
        	layout.getLayoutParams().height = ImageUtils.dipToPx(app, 132.0F);
        	//调整按钮高
        	btnOk.getLayoutParams().height = ImageUtils.dipToPx(app, 35.0F);
        	btnCancel.getLayoutParams().height = ImageUtils.dipToPx(app, 35.0F);
        	btnChange.getLayoutParams().height = ImageUtils.dipToPx(app, 35.0F);
        	quantityEdit.getLayoutParams().height = ImageUtils.dipToPx(app, 30.0F);
        }
	}
}
