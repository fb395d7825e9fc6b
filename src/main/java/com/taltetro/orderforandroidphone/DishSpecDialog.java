/*
 * Shows a dialog without a title that lists dish specs from a list of maps supplied by the caller,
 * and reports which row was tapped. The caller sets listener before showing it.
 * DishSpecItemClickListener passes the row index to the listener and dismisses the dialog, while
 * DishSpecCancelListener only dismisses.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class DishSpecDialog extends Dialog {
	
	/**
	 * Optional; when null a tap only closes the dialog.
	 */
	public DishSpecCallback listener = null;
	private ArrayList<HashMap<String, Object>> specs;

	public DishSpecDialog(Context context, ArrayList<HashMap<String, Object>> specs) {
		super(context);
		
		// Android requires window features to be requested before content is set, so this runs
		// here, ahead of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.specs = specs;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_order_dishspec_choice);
		
		Button btnCancel = (Button) findViewById(R.id.btnOrderDishSpecCancel);
		btnCancel.setOnClickListener(new DishSpecCancelListener(this));
		
		//规格列表
		ListView lv =  (ListView) findViewById(R.id.listViewDishSpec);
		lv.setOnItemClickListener(new DishSpecItemClickListener(this));
		// Each map supplies its "dishSpec" and "strSalePrice1" values to the two text views, and
		// row positions match the indexes of the specs list.
		lv.setAdapter(new SimpleAdapter(getContext(), specs,
									R.layout.entry_order_dishspec_listview,
									new String[] {"dishSpec", "strSalePrice1"}, 
									new int[] {R.id.textViewDishSpecInfo, R.id.textViewDishSpecPrice}));
	}
}
