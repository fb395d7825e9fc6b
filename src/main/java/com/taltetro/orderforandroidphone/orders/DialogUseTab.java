/*
 * A dialog that lists the user's tables from OrderDatabase.queryUserTables and lets the user add,
 * delete or confirm them. Add opens a ChooseTableDialog whose result goes to a
 * UseTabStringCallback built with this dialog. Delete removes the entry at position, requeries and
 * refreshes the UseTabAdapter. Select joins every order id into one string for listener and
 * closes. Back and outside touches do not cancel it, so in this class only select dismisses it.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.taltetro.orderforandroidphone.ChooseTableDialog;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ClickGuard;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;

import java.util.ArrayList;

public class DialogUseTab extends Dialog implements View.OnClickListener{



	 UseTabAdapter adapter;

	private Button addButton;
	private Button deleteButton;
	private Button selectButton;
	private String selectedText="";
	private ListView listView;
	 /**
	  * Receives the joined order-id string on select. It may be null, and then select just closes.
	  */
	 public UseTabSelectedListener listener;
	 LayoutInflater inflater;
	 ArrayList<OrderHeader> items;
	 /**
	  * The index delete removes. It is package-visible and not assigned here, so it stays 0 until
	  * set from outside.
	  */
	 int position;
	public DialogUseTab(Context context) {

		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usetab_listview_dialog);
		setCancelable(false);
		listView = (ListView) findViewById(R.id.usetab_listview_dialog_listview);
		addButton=(Button)findViewById(R.id.usetab_listview_dialog_add);
		deleteButton=(Button)findViewById(R.id.usetab_listview_dialog_delete);
		selectButton=(Button)findViewById(R.id.usetab_listview_dialog_select);
		items= OrderDatabase.queryUserTables();

		adapter = new UseTabAdapter(this);
		listView.setAdapter(adapter);
		addButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.usetab_listview_dialog_add: {
				if (ClickGuard.isRepeatClick()){
					break;
				}
				final ChooseTableDialog dialog = new ChooseTableDialog(
						getContext(), true);
				dialog.textSetter = new UseTabStringCallback(this);

				dialog.show();
				break;
			}
			case R.id.usetab_listview_dialog_delete: {
				// An empty list makes delete do nothing, so removeUserTable is never handed an
				// index into an empty list.
				if (items.size()==0){
					break;
				}
				if (ClickGuard.isRepeatClick()) {
					break;
				}
				OrderDatabase.removeUserTable(items,position);

				// Requeries so items matches the database after removal, then redraws the list.
				items= OrderDatabase.queryUserTables();
				adapter.notifyDataSetChanged();

				break;
			}
			case R.id.usetab_listview_dialog_select: {

				if (items.size()==0){
					selectedText="";
				}
				else {
					// Each order id is followed by two spaces, and every entry is included: ids 3
					// and 7 give "3  7  ".
					for (int i=0;i<items.size();i++){
						selectedText=selectedText+items.get(i).getOrderId()+"  ";
					}
				}
				if (selectedText != null && listener!=null) {
					listener.onResult(selectedText);
				}
				// Cleared because the loop appends, so the next select starts from an empty
				// string.
				selectedText="";
				Log.v("dassssssssssssssss", selectedText + "");
				dismiss();
				break;
			}
			default:
				break;
		}

	}

}
