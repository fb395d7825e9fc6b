/*
 * Lets the user review an order's discount entries and confirm them. The adapter and
 * MaterialOkClickListener both read order.getDiscounts(), so they work on the same Category
 * objects. Tapping the background hides the keyboard, OK validates the rows and notifies
 * confirmListener, and Cancel only dismisses.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.Order;

public final class MaterialInfoDialog extends Dialog {

	private ListView materialList;
	private MaterialAdapter materialAdapter;
	private Button    okButton;
	private Button    cancelButton;
	
	Order             order;
	/**
	 * May stay null; OK then only closes the dialog after validation passes.
	 */
	public OnMaterialConfirmListener confirmListener;
	
	/** 口味信息构造函数*/
	public MaterialInfoDialog(Context context, Order order) {
		super(context);
		// Must run before setContentView in onCreate, because window features cannot be requested
		// once content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.order=order;
		Log.v("DialogMaterailInfo:","DialogMaterailInfo new");
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_materail_info);

		Log.v("DialogMaterailInfo:","DialogMaterailInfo onCreate");

		// 点击隐藏软键盘
		LinearLayout layout=(LinearLayout)findViewById(R.id.linearLayoutMaterailInfoDialog);			
		layout.setOnClickListener(new MaterialHideInputClickListener(this));
				
		okButton = (Button) this.findViewById(R.id.btnMaterailOK);
		cancelButton = (Button) this.findViewById(R.id.btnMaterailCancel);
		materialList = (ListView)this.findViewById(R.id.listViewMaterail); 
		// order must be non-null here, because its discount list is read directly when the view is
		// created.
		materialAdapter = new MaterialAdapter(getContext(), order.getDiscounts()); 
		materialAdapter.hideInputListener=new MaterialHideInputListener(this);
		materialList.setAdapter(materialAdapter); 

		// 加入监听
		okButton.setOnClickListener(new MaterialOkClickListener(this));
		cancelButton.setOnClickListener(new MaterialCancelClickListener(this));
	}
}
