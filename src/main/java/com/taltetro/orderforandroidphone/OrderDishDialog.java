/*
 * Runs the ordering dialog for one dish at one table. It loads that table's stored rows for the
 * dish, lets the user add rows and set specs, practices, materials and sub-dishes through child
 * dialogs, and writes everything in one transaction on confirm. dishList is shared by reference
 * with the adapters and the listener classes, which change rows and then notify the adapter.
 * removedDishes collects stored rows that were taken out, so they can be deleted on confirm.
 * Sub-rows are kept directly after their main row ("S" after "E", "B" after "A"), and confirmOrder
 * links them by that position.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.GoodsItem;
import com.taltetro.orderforandroidphone.model.ItemDetail;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;

// 点菜对话框

public final class OrderDishDialog extends Dialog  {

    private Button okButton;

	ExtApplication app = null;
	
	ListView dishListView=null;
	
	DishListAdapter dishListAdapter2;  //食通天V6
	
	DishListAdapter3 dishAdapter;  //食通天V5
	
	//全局变量，用于暂存得到的菜信息
	ArrayList<Order> dishList = null;
	//全局变量，用于保存已删除了菜谱
	ArrayList<Order> removedDishes =null;
	/**
	 * Holds the attributes of the dish being ordered, read by key (dishNo, dishSpec, salePrice1 to
	 * salePrice3, isMultSpec, eatFlag, spellFlag, curFlag, dishName). Most of these values are
	 * read through toString, so a missing required key throws.
	 */
	HashMap<String,Object> dishData =null;
	/**
	 * Holds working copies of the selected row's practices for the make dialog. The list is
	 * cleared and refilled each time that dialog opens.
	 */
	ArrayList<OrderLine> practiceList = null;
	
	/**
	 * Stays 5 unless the system parameter names V6. The value 6 selects the dialog_order_dish
	 * layout and DishListAdapter, while 5 selects the older layout and DishListAdapter3. Only the
	 * adapter field that matches the version is ever set.
	 */
	int versionNo = 5;
	
	/**
	 * Runs after a successful commit, just before the dialog closes.
	 */
	public ActionCallback saveListener = null;
	/**
	 * Holds copies of the selected row's material lines for the material dialog. The row's own
	 * lines change only when MaterialSelectListener is called.
	 */
	private List<OrderLine> selectedMaterials;
	
	public OrderDishDialog(Context context,HashMap<String,Object> dishData) {
		super(context);
		//设置去除狂标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		app=(ExtApplication)context.getApplicationContext();
		this.dishData = dishData;
		this.dishList = new ArrayList<Order>();
		this.dishList.clear();
		this.removedDishes = new ArrayList<Order>();
		this.removedDishes.clear();
		practiceList = new ArrayList<OrderLine>();
		selectedMaterials = new ArrayList<OrderLine>();
		// Any failure while reading the version or loading rows is only logged. The dialog then
		// opens with versionNo still 5 and a possibly empty list.
		try{
			String result =OrderDatabase.getSysParm("食通天版本号","食通天V5");
			if (result.equalsIgnoreCase("食通天V5"))
				this.versionNo  =5;
			else if (result.equalsIgnoreCase("食通天V6"))
				this.versionNo  =6;
			
			// Loads the rows already stored for this table and the trimmed dish number into
			// dishList.
			OrderDatabase.loadOrderDishesForDish(app.tableNo,this.dishData.get("dishNo").toString().trim(), this.dishList);
		}catch (Exception e)
		{
			Log.v("oderDishDialog error", "获取点菜记录异常");
		}
	}

	/**
	 * 隐藏软键盘
	 */
	static void hideSoftInput(OrderDishDialog dialog) {
		// Every exception is swallowed, including a ClassCastException when the focused view is
		// not an EditText and a failure while dishListView is still null. This means callers can
		// invoke it at any time.
		try {
			// 如果存在可编辑的项（即已获取焦点），则取消
			EditText edt2 = (EditText) dialog.dishListView.findFocus();
			if (edt2 != null && edt2.hasFocus()) {
				edt2.clearFocus();
			}
			//隐藏输入框
			InputMethodManager im = (InputMethodManager) dialog.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
			if (im != null && dialog.getCurrentFocus() != null) {
				im.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
			}
		} catch (Exception ex) {
			// 错误不处理
		}
	}

	/**
	 * 做法选择
	 */
	static void showMakeDialog(OrderDishDialog dialog) {
		int currentPos;
		// Reads the selection from the adapter this version created, because the other adapter
		// field is null.
		if (dialog.versionNo == 5)
			currentPos = dialog.dishAdapter.getSelectedPosition();
		else
			currentPos = dialog.dishListAdapter2.getSelectedPosition();
		if (dialog.dishList.size() == 0)
			return;
		Order itemDish = dialog.dishList.get(currentPos);
		// A main row with pay status "E" gets a toast instead of the practice dialog.
		if (!itemDish.getPayStatus().equalsIgnoreCase("E")) {
			// The make dialog edits this separate list. The order's own practices are replaced
			// only when PracticesConfirmedListener fires.
			dialog.practiceList.clear();
			for (int i = 0; i < itemDish.getItems().size(); i++) {
				dialog.practiceList.add(itemDish.getItems().get(i).copy());
			}
			PracticeMemoDialog makeDialog = new PracticeMemoDialog(dialog.getContext(), itemDish, dialog.practiceList);
			makeDialog.confirmListener = new PracticesConfirmedListener(dialog, currentPos);
			makeDialog.show();
		} else {
			Toast t = Toast.makeText(dialog.getContext(), "一品多吃主菜不能选择做法！", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
	}

    /**
     * 主项加料
     */
	protected final void showMaterialDialog() {
		// Only the version 6 layout has the material button, so dishListAdapter2 is set whenever
		// MaterialButtonListener calls this.
		int currentPos = dishListAdapter2.getSelectedPosition();
		if (dishList.size() == 0)
			return;
		Order itemDish = dishList.get(currentPos);
		if (!itemDish.getPayStatus().equalsIgnoreCase("E")) {
			selectedMaterials.clear();
			for (int i = 0; i < itemDish.getLines().size(); i++) {
				selectedMaterials.add(itemDish.getLines().get(i).copy());
			}
			MaterialMemoDialog dialog = new MaterialMemoDialog(getContext(), itemDish, selectedMaterials);
			dialog.show();
			dialog.callback = new MaterialSelectListener(this, currentPos);
		} else {
			Toast t = Toast.makeText(getContext(), "一品多吃主菜不能加料！", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
	}

	/**
     * 拼菜选择
     */
	protected final void showSpellDialog() {
		List<GoodsItem> eatItems =new ArrayList<GoodsItem>();
		int currentPos = dishListAdapter2.getSelectedPosition();
		if (dishList.size() == 0)
			return;
		Order itemDish = dishList.get(currentPos);
		// Only a main combo row with pay status "A" may take sub-dishes.
		if (itemDish.getPayStatus().equalsIgnoreCase("A")) {
			eatItems = OrderDatabase.querySpellDishes(itemDish.getTableNo(), itemDish.getCustomerPhone());
			// Bit j is set when item j already appears among the "B" rows directly after the
			// current row, so the picker can show which items are already chosen. A row matches
			// when its getTableNo equals the item code and its getCustomerPhone equals the item
			// category. For example, with the current row at 2 and "B" rows at 3 and 4 matching
			// items 0 and 5, bits 0 and 5 are set, and a non-"B" row at 5 ends the scan.
			BitSet set = new BitSet(eatItems.size());
			for (int i = currentPos + 1; i < dishList.size(); i++) {
				Order tmpDish2 = dishList.get(i);
				if (!tmpDish2.getPayStatus().equalsIgnoreCase("B"))
					break;
				for (int j = 0; j < eatItems.size(); j++) {
					GoodsItem eatItem = eatItems.get(j);
					if (tmpDish2.getTableNo().equalsIgnoreCase(eatItem.getCode()) && tmpDish2.getCustomerPhone().equalsIgnoreCase(eatItem.getCategory())) {
						set.set(j);
					}
				}
			}
			DialogEatSelect dlg = new DialogEatSelect(getContext(), eatItems,set);
			dlg.show();
			dlg.setOnSelectedListener(new ComboSelectListener(this, currentPos));
		} else {
			Toast t = Toast.makeText(getContext(), "不是主拼菜不允许拼菜！", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}
	}


	/**
	 * 点菜
	 */
	public final void addDish(){
		
		//点菜最大行数
		int nMaxRows = 500;
		// At 500 or more rows only a toast is shown, and nothing is added.
		if (this.dishList.size()>=nMaxRows){
			String strMessage = getContext().getString(R.string.orderdish_dialog_max_rows);
			Toast t =Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG);
			t.setGravity(Gravity.CENTER, 0, 0);
			t.show();
		}else{
			//如果有多规格
			if (this.dishData.get("isMultSpec").toString().equalsIgnoreCase("Y")  && this.dishData.get("eatFlag") !=null && this.dishData.get("eatFlag").toString().equalsIgnoreCase("N")){
				//弹出规格选择框
				ArrayList<HashMap<String, Object>> specList = OrderDatabase.queryDishSpecs(this.dishData.get("dishNo").toString());
				// The dish's own spec and prices become the standard entry. A blank dishSpec is
				// shown using the orderdish_std_dishspec text.
				HashMap<String, Object> standardSpec = new HashMap<String, Object>(); 
				standardSpec.put("dishNo", this.dishData.get("dishNo").toString());
				if (this.dishData.get("dishSpec").toString().trim().equalsIgnoreCase(""))
					standardSpec.put("dishSpec", getContext().getResources().getString(R.string.orderdish_std_dishspec));
				else
					standardSpec.put("dishSpec", this.dishData.get("dishSpec").toString());
				standardSpec.put("salePrice1",Float.parseFloat( this.dishData.get("salePrice1").toString()));
				standardSpec.put("salePrice2",Float.parseFloat( this.dishData.get("salePrice2").toString()));
				standardSpec.put("salePrice3",Float.parseFloat( this.dishData.get("salePrice3").toString()));
				standardSpec.put("strSalePrice1", String.format("￥%.2f",Float.parseFloat( this.dishData.get("salePrice1").toString())));
				standardSpec.put("strSalePrice2", String.format("￥%.2f",Float.parseFloat( this.dishData.get("salePrice2").toString())));
				standardSpec.put("strSalePrice3",  String.format("￥%.2f",Float.parseFloat( this.dishData.get("salePrice3").toString())));
				// The standard spec must stay at index 0, because SpecSelectListener treats specID
				// 0 as keeping the spec and price set by fillOrderDishFromMap.
				specList.add(0, standardSpec);  //把标准规格也加入
				//对规格价格进行会员价格处理
				for(int i=0;i<specList.size();i++){
					HashMap<String,Object> specData = specList.get(i);
					//获取会员价
					float vipPrice = OrderDatabase.getTimedSalePrice(specData.get("dishNo").toString().trim(),specData.get("dishSpec").toString().trim(),this.app.tableNo);
					// For each spec, only the sale price for the table's price level (1 to 3) is
					// lowered, and only when the timed price is above zero and below that price.
					// For example, at level 2 with salePrice2 40 and a timed price of 35,
					// salePrice2 becomes 35 and strSalePrice2 becomes "￥35.00". A timed price of 0
					// or 45 leaves 40 unchanged, and any other level changes nothing.
					int vipType = OrderDatabase.getTablePriceType(this.app.tableNo);
					if(vipType==1){
						if (vipPrice>0 && vipPrice<Float.parseFloat(specData.get("salePrice1").toString())) {
							specData.put("salePrice1", vipPrice);
							specData.put("strSalePrice1", String.format("￥%.2f",vipPrice));
						}
					}else if(vipType==2){
						if (vipPrice>0 && vipPrice<Float.parseFloat(specData.get("salePrice2").toString())) {
							specData.put("salePrice2", vipPrice);
							specData.put("strSalePrice2", String.format("￥%.2f",vipPrice));
						}
					}else if(vipType==3){
						if (vipPrice>0 && vipPrice<Float.parseFloat(specData.get("salePrice3").toString())) {
							specData.put("salePrice3", vipPrice);
							specData.put("strSalePrice3", String.format("￥%.2f",vipPrice));
						}
					}
				}
				DishSpecDialog dialog = new DishSpecDialog(getContext(), specList);
				dialog.listener = new SpecSelectListener(this, specList);
				dialog.show();
			}else{
				//如果点选的菜是拼菜主菜，则需要进一步确定选择哪些配菜
				if (this.dishData.get("eatFlag")!=null && this.dishData.get("eatFlag").toString().equalsIgnoreCase("Y")){
					//弹出窗口,让用户选择子菜
					ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
					// Loads the parts of a dish with eatFlag "Y" for the picker. EatSelectListener
					// then adds the main row and its sub-rows.
					OrderDatabase.loadEatDishes(this.dishData.get("dishNo").toString(), itemDetails,app.tableNo);
					EatSelectDialog dialog = new EatSelectDialog(getContext(),itemDetails);
					dialog.show();
					dialog.setOnEatSelectionListener(new EatSelectListener(this));

				}else{
					//添加到菜单列表
					Order itemDish = new Order();
					//桌台信息
					OrderDatabase.fillOrderDishFromMap(itemDish,this.app.tableNo,this.dishData);
					//如果是拼菜主菜，则标记为主拼
					if (this.dishData.get("spellFlag")!=null && this.dishData.get("spellFlag").toString().trim().equalsIgnoreCase("Y")){
						itemDish.setPayStatus("A");  //主拼
					}
					//检查是否有会员指定价格
					float vipPrice = OrderDatabase.getTimedSalePrice(this.dishData.get("dishNo").toString().trim(),this.dishData.get("dishSpec").toString().trim(),this.app.tableNo);
					if (vipPrice>0 && vipPrice<itemDish.getTotal()) {
						itemDish.setTotal(vipPrice);
						itemDish.setDeliveryStatus("Y");
					}
					this.dishList.add(itemDish);
					if(this.versionNo ==5){
						dishAdapter.setSelectedPosition(this.dishList.size()-1);
						dishAdapter.notifyDataSetChanged();
					}else{
					
						dishListAdapter2.setSelectedPosition(this.dishList.size()-1);
						dishListAdapter2.notifyDataSetChanged();
					}
					dishListView.setSelection(this.dishList.size()-1);
				}
			}
		}    
	}
	
	/**
	 * 确定
	 */
	public final void confirmOrder(){
		//检查是否有时价条目，且当前价格为0
    	for(int i=0;i<this.dishList.size();i++){
    		Order itemDish = this.dishList.get(i);
    		// Any row with province "Y" and a total of zero or less stops the confirm with a
    		// toast, before the database is touched.
    		if (itemDish.getProvince().equalsIgnoreCase("Y") && itemDish.getTotal()<=0){
				//菜价不能为0 
				String strMessage = getContext().getString(R.string.orderdish_dialog_curprice);   //菜价不能为0
				Toast t =Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG);
				t.setGravity(Gravity.CENTER, 0, 0);
				t.show();
				return;
    		}
    	}
    	
    	
    	Order itemDish = null;
    	int tmpDishId =0;   //临时菜号
    	
    	//先把删除的菜谱删除
    	boolean result =true;
		// All deletes, inserts and updates run in one transaction. It is committed only if result
		// is still true after the loops; otherwise it is ended without a commit.
		OrderDatabase.beginTransaction();
		// Removed stored rows are deleted first. A failed delete sets result to false, which also
		// skips the whole save loop.
		for(int i=0;i<this.removedDishes.size();i++){
			itemDish = this.removedDishes.get(i);
			result = OrderDatabase.deleteOrderDish(itemDish,true);
			if (!result) break;
		}
		//添加或更新菜谱 
    	for(int i=0;result && i<this.dishList.size();i++){
    		//桌台信息，在一开始已设置
    		itemDish = this.dishList.get(i);
    		Log.v("确定点菜", "桌台:"+itemDish.getWaiter());
    		// If the stock warning for this row's dish and spec has a value below the row's
    		// subtotal, a toast shows the remaining amount. The transaction is then ended without
    		// a commit, and the dialog stays open. For example, a value of 3 stops a subtotal of 5
    		// but lets a subtotal of 3 through.
    		Coupon coupon =OrderDatabase.queryDishWarnInfo(itemDish.getTableNo(), itemDish.getCustomerPhone());
    		if( coupon !=null && itemDish.getSubtotal()>coupon.getValue()){
    			String strTip ="您所点的菜是沽清菜品，沽清菜品所剩数量是："+coupon.getValue()+"\n"
    				+" 所点菜不能超过沽清菜品的剩余数量.";
    			Toast toast =Toast.makeText(getContext(), strTip, Toast.LENGTH_LONG);
    			toast.setGravity(Gravity.CENTER, 0, 0);
    			toast.show();
    			OrderDatabase.endTransaction();
    			return;
    		}
    		
    		// dishId 0 marks a row not yet saved. Its new id is read back, and 0 from findOrderDishPkId
    		// ends the save.
    		if (itemDish.getOrderId()==0){
    			result = OrderDatabase.insertOrderDish(itemDish);
    			if (!result) break;
				tmpDishId = OrderDatabase.findOrderDishPkId(itemDish);
				if (tmpDishId==0) break;
				//保存细信息
				if (itemDish.getItems() != null)
					result = OrderDatabase.replaceNormalMakeMemos(tmpDishId,itemDish.getItems());
				if (!result) break;
				//保存加料信息
				if (itemDish.getLines() != null)
					result = OrderDatabase.replaceSuitMakeMemos(tmpDishId,itemDish.getLines());
				if (!result) break;

    		}else{
		    	//更新单
				result = OrderDatabase.updateOrderDishQnty(itemDish);
				if (!result) break;
				tmpDishId = itemDish.getOrderId();
				//如果是时价时
				if (itemDish.getProvince().equalsIgnoreCase("Y")){
					result = OrderDatabase.updateOrderSalePrice(itemDish);
					if (!result) break;
				}
				//保存细信息
				if (itemDish.getItems() != null)
					result = OrderDatabase.replaceNormalMakeMemos(itemDish.getOrderId(),itemDish.getItems());
				if (!result) break;
				//保存加料信息
				if (itemDish.getLines() != null)
					result = OrderDatabase.replaceSuitMakeMemos(itemDish.getOrderId(),itemDish.getLines());
				if (!result) break;
    		}
    		
			// The main row's id is written as the serial number of each "S" row that follows an
			// "E" row, and likewise of each "B" row that follows an "A" row. Because the loop
			// reaches the main row first, those sub-rows already carry the id when they are saved.
			if (itemDish.getPayStatus().equalsIgnoreCase("E")){
				//子菜紧随主菜之后
				for(int j=i+1;j<this.dishList.size();j++){
					Order subItemDish = this.dishList.get(j);
					if (!subItemDish.getPayStatus().equalsIgnoreCase("S")) break;
					subItemDish.setSerialNo(tmpDishId);
				}
			}    		
			
			if (itemDish.getPayStatus().equalsIgnoreCase("A")){
				//子菜紧随主拼菜之后
				for(int j=i+1;j<this.dishList.size();j++){
					Order subItemDish = this.dishList.get(j);
					if (!subItemDish.getPayStatus().equalsIgnoreCase("B")) break;
					subItemDish.setSerialNo(tmpDishId);
				}
			}    		
    		
    	}
    	// On success, saveListener runs and then the dialog closes. On failure, a save-failed
    	// toast is shown and the dialog stays open so the user can try again.
    	if (result){
    		//提交事务
    		OrderDatabase.commitTransaction();
    		if (result && saveListener!=null) 
    			saveListener.execute();
    		dismiss();
    	}else{
    		 OrderDatabase.endTransaction();
    		 String strMessage = getContext().getString(R.string.orderdish_dialog_save_failed);  //保存失败
			 Toast t =Toast.makeText(getContext(), strMessage, Toast.LENGTH_LONG);
			 t.setGravity(Gravity.CENTER, 0, 0);
			 t.show();
			 return ;
    	}
	}


	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (this.versionNo==6)
			setContentView(R.layout.dialog_order_dish);
		else
			setContentView(R.layout.ordermain_orderdish_dialog);
			
		//触屏事件（关闭键盘）
        LinearLayout layout =(LinearLayout)findViewById(R.id.linearLayoutOrderDishDialog); 
        
        layout.setOnClickListener(new RootClickListener(this));
        
        OrderHeader itemHeader =OrderDatabase.queryTable(this.app.tableNo);
		//设置桌台名称	        
        TextView tvTableInfo=(TextView)findViewById(R.id.tvOrderDialogTableInfo);
        // Assumes queryTable returns a header for this table.
        tvTableInfo.setText(itemHeader.getTableNo().trim());
        
        //数据绑定
        dishListView =(ListView)findViewById(R.id.listViewOrderDishDialog);
        // Version 5 shows the dish name, tagged as a time-priced dish when curFlag is "Y", and
        // uses DishListAdapter3 with a keyboard-hiding toggle. Version 6 uses DishListAdapter and
        // adds the material and combo buttons.
        if(this.versionNo ==5){  //食通天5.0
        	
        	//显示菜谱名称
            TextView tvDishInfo=(TextView)findViewById(R.id.tvOrderDialogDishInfo);
            //是否时价
            if (this.dishData.get("curFlag").toString().trim().equalsIgnoreCase("Y"))
            	tvDishInfo.setText(this.dishData.get("dishName").toString().trim() +"　　[时价]");
            else
            	tvDishInfo.setText(this.dishData.get("dishName").toString().trim());
        	
        	dishAdapter =new DishListAdapter3(getContext(),this.dishList,this.removedDishes);
        	dishAdapter.listener=new KeyboardHideListener(this);
            dishListView.setAdapter(dishAdapter);
        }else{
            dishListAdapter2 =new DishListAdapter(getContext(),this.dishList,this.removedDishes);
            //点了列表中的项，隐藏键盘
            dishListAdapter2.itemSelectListener = new ListKeyboardHideListener(this);
            dishListView.setAdapter(dishListAdapter2);
            
            //加料
            Button btnAddMemo = (Button) findViewById(R.id.btnAddMaterial);
            btnAddMemo.setOnClickListener(new MaterialButtonListener(this));
      		//拼菜
      		Button btnDishEat = (Button) findViewById(R.id.btnDishEat);
      		// The combo button is visible only when spellFlag is "Y", but it gets its listener
      		// either way. showSpellDialog still checks the selected row.
      		btnDishEat.setVisibility(View.INVISIBLE);
      		if (dishData.get("spellFlag") != null && dishData.get("spellFlag").toString().trim().equalsIgnoreCase("Y")) {
      			btnDishEat.setVisibility(View.VISIBLE);
      		}
      		btnDishEat.setOnClickListener(new SpellClickListener(this));
        }

        //添加按钮
        Button btnAdd = (Button) findViewById(R.id.btnOrderDialogAdd);
        btnAdd.setOnClickListener(new AddDishClickListener(this));
        
        // 加做法按钮
        Button btnMake = (Button) findViewById(R.id.btnOrderDialogMake);
        btnMake.setOnClickListener(new MakeClickListener(this));
        
        // 确定按钮
        okButton = (Button) findViewById(R.id.btnOrderDialogOk);
        okButton.setOnClickListener(new ConfirmOrderClickListener(this));

        Button btnCancel = (Button) findViewById(R.id.btnOrderDialogCancel);
        btnCancel.setOnClickListener(new OrderDishCloseListener(this));
	}
	
	@Override
	public final void show ()
	{
		// super.show runs onCreate on the first show, so the adapters and dishListView exist
		// before addDish uses them. When no rows are stored, the dialog starts straight away in
		// adding a dish.
		super.show();
		//如果当前桌台没有记录菜单，则启动点菜窗口
		if(this.dishList.size()==0){
			addDish();
		}
	}

}
