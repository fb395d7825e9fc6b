/*
 * Binds a list of Order rows to editable order-line views. Each row shows its index, price,
 * quantity, spec text and a memo built from the order's lines, along with add, decrease and delete
 * buttons. getView reuses an ItemHolder stored in the row's tag, and on every bind it attaches
 * fresh listener objects that carry the row position and write edits back into the shared items
 * list. The selected position is shared state: RowClickListener2 sets it and calls
 * notifyDataSetChanged, and getView then paints that row in the selection color. Rows whose
 * order-number flag is "Y" lock the quantity and hide the buttons.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

public final class DishListAdapter3 extends BaseAdapter {
	
		/**
		 * items is the list shown and edited; the constructor keeps the caller's reference, so the
		 * listeners change the caller's Order objects directly.
		 */
		ArrayList<Order> items = null;
		ArrayList<Order> sourceItems = null;
		
		private Context context;
		private LayoutInflater inflater;
		
		/**
		 * Colors and labels are read from resources once here instead of on every getView call.
		 */
		private final int selectionColor;
		private final int backgroundColor;
		
		private final String memoLabel ;
		private final String specLabel ;
		
		/**
		 * Starts at 0, so the first row is highlighted until a row is clicked.
		 */
		int selectedPosition = 0;
		
		/**
		 * Public so the owner can assign it; RowClickListener2 calls its toggle on every row
		 * click.
		 */
		public ToggleListener listener = null;

		public DishListAdapter3(Context context, ArrayList<Order> items, ArrayList<Order> sourceItems) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);

			this.items = items;
			this.sourceItems = sourceItems;
			
			selectionColor = context.getResources().getColor(R.color.color_listview_selection);
			backgroundColor = context.getResources().getColor(R.color.color_listview_background);	
			
			memoLabel = context.getResources().getString(R.string.orderdish_entry_memo);
			specLabel = context.getResources().getString(R.string.orderdish_entry_spec);
		}

		public int getSelectedPosition() {
			return this.selectedPosition;
		}

		public void setSelectedPosition(int val) {
			this.selectedPosition = val;
		}

		@Override
		public int getCount() {
			
			// A null list reads as empty.
			if (this.items == null)
			{
				return 0 ;
			}
			else
			{
			  return this.items.size();
			}
		}

		@Override
		public Object getItem(int position) {
			
			// Positions at or past the end give null instead of throwing.
			if (position < this.items.size())
			{
				return this.items.get(position);
			}
			else
			{
				return null ;
			}
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so ids shift when rows are removed.
			return position;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			Log.v("getView", "行:" + String.valueOf(position)) ;
			
			ItemHolder holder = null;
			// A new row inflates the layout and looks up its children once, keeping them in a
			// holder stored as the view's tag; a recycled row takes the holder back from the tag.
			if(convertView == null) {
				holder = new ItemHolder(this);
				convertView = inflater.inflate(R.layout.entry_orderdish_listview, null);
				
				holder.indexView = (TextView) convertView.findViewById(R.id.tv_entry_orderdish_listview_row);
				holder.priceEdit = (EditText) convertView.findViewById(R.id.editText_orderdish_price);
				holder.quantityEdit = (EditText) convertView.findViewById(R.id.editText_order_qnty);
				holder.specView = (TextView) convertView.findViewById(R.id.tv_orderdish_dishspec);
				holder.memoView = (TextView) convertView.findViewById(R.id.tv_orderdish_makememo);

				holder.addButton = (Button) convertView.findViewById(R.id.btn_dialoglist_orderdishadd1);
				holder.decButton = (Button) convertView.findViewById(R.id.btn_dialoglist_orderdishdec1);
				holder.deleteButton = (Button) convertView.findViewById(R.id.btn_dialoglist_orderdishdel);
				
				holder.addButton.setTag(position);
				holder.decButton.setTag(position);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
	        //选中/没有选中的背景
 	        if (position == this.selectedPosition) {
	           convertView.setBackgroundColor(this.selectionColor);
 	        }
	        else {
	           convertView.setBackgroundColor(this.backgroundColor);
	        }	
			
			// A fresh listener is made on each bind, so a recycled view reports the position it
			// shows now, not the one it was created for.
			convertView.setOnClickListener(new RowClickListener2(this,position));
			
			// The shown index is 1-based.
			holder.indexView.setText( String.valueOf(position + 1));
			
			Order datum = this.items.get(position);
			
			// Unit type 1 switches the quantity field to number-only input; any other
			// gets the layout's decimal input back, which a recycled row may have lost.
			int  unitType = ImageUtils.parseIntSafe(datum.getCity().toString().trim());
			
			if (unitType == 1)
			{
				Log.v("unitType_view", datum.getCity().toString().trim());
				holder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else
			{
				holder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			}
			
			// These replace the listeners left from the view's previous position; edits are saved
			// both on the keyboard action key and when a field loses focus.
			holder.priceEdit.setOnEditorActionListener( new PriceEditListener(this,position));			
			holder.quantityEdit.setOnEditorActionListener(new QuantityEditListener(this,position));			

			holder.priceEdit.setOnFocusChangeListener(new PriceFocusListener(this,position) );			
			holder.quantityEdit.setOnFocusChangeListener(new FocusQuantityListener(this,position));
			
			final StateListDrawableUtil stateDrawableUtil = new StateListDrawableUtil(this.context);
			
			Integer[] state1Values = { R.drawable.btn_add1_normal, R.drawable.btn_add1_pressed };
			holder.addButton.setBackgroundDrawable(stateDrawableUtil.createStateDrawable(state1Values));
			holder.addButton.setText("");
			
			holder.addButton.setOnClickListener(new IncrementClickListener(this,holder,position));
			
			//绑定 减量按钮
			Integer[] state2Values = { R.drawable.btn_dec1_normal, R.drawable.btn_dec1_pressed };	
			holder.decButton.setBackgroundDrawable(stateDrawableUtil.createStateDrawable(state2Values));
			holder.decButton.setText("");
			
			holder.decButton.setOnClickListener(new DecrementClickListener(this,holder,position));
			
			//绑定 撤菜按钮
			Integer[] state3Values = { R.drawable.btn_del_normal, R.drawable.btn_del_pressed };	
			holder.deleteButton.setBackgroundDrawable(stateDrawableUtil.createStateDrawable(state3Values));
			holder.deleteButton.setText("");		
			
			holder.deleteButton.setOnClickListener(new RemoveItemClickListener(this,position));
			
			//填充价格和数量
			datum = this.items.get(position);
			
			float price =  datum.getTotal();
			
			// Whole values drop the decimals: a price of 12.0 shows "12", while 12.5 shows
			// "12.50".
			if (price ==(int) price)
			{
				holder.priceEdit.setText(String.format("%d", (int) price));
			}
			else
			{
				holder.priceEdit.setText(String.format("%.2f", price ));
			}
			
			// Price can be edited only when this flag is "Y", in either case.
			if (datum.getProvince().equalsIgnoreCase("Y"))
			{
			  holder.priceEdit.setEnabled(true);
			}
			else
			{
				holder.priceEdit.setEnabled(false);
			}
			
			 float quantity =  datum.getSubtotal();
 			if (quantity ==(int) quantity)
 			{
 			  holder.quantityEdit.setText(String.format("%d", (int) quantity));
 			}
 			else
 			{
 	 		  holder.quantityEdit.setText(String.format("%.2f", quantity));
 			}

 			// With empty spec text only the "[套]" mark can show; otherwise the spec label and text
 			// come first, with the mark after two full-width spaces on "Y" rows.
 			if ( datum.getCustomerPhone().equalsIgnoreCase(""))
 			{
 				if (datum.getOrderNo().equalsIgnoreCase("Y"))
 				{
 					holder.specView.setText("[套]");
 				}
 				else
 				{
 				  holder.specView.setText("");
 				}
 			}
 			else
 			{
 				if (datum.getOrderNo().equalsIgnoreCase("Y"))
 				{
 					holder.specView.setText(specLabel + datum.getCustomerPhone() + "　　[套]");
 				}
 				else
 				{
 	 				holder.specView.setText(specLabel + datum.getCustomerPhone());
 				}
 				
 			}
 			 
			// Each branch sets every state because a recycled view keeps whatever the previous row
			// left; INVISIBLE keeps the buttons' space in the layout.
			if (datum.getOrderNo().equalsIgnoreCase("Y"))
			{
				holder.quantityEdit.setEnabled(false);
				holder.addButton.setVisibility(View.INVISIBLE);
				holder.decButton.setVisibility(View.INVISIBLE);
				holder.deleteButton.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.quantityEdit.setEnabled(true);
				holder.addButton.setVisibility(View.VISIBLE);
				holder.decButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
			}
 			
			String mname = "";
 			ArrayList<OrderLine> orderline = datum.getItems() ;
 			// With no order lines the memo stays empty; otherwise it is the memo label followed by
 			// one ";"-ended entry per line. For example, name "A" with amount 2 and price 3 gives
 			// "A(￥2.00×3.00);", amount 2 with price 1 gives "A(￥2.00);", and amount 0 with price 1
 			// gives "A;".
 			if (orderline.size() > 0)
 			{
 				mname = memoLabel ;
 				for (int k = 0; k < orderline.size(); k++) 
 				{
 					OrderLine item = orderline.get(k);
 					
 					mname = mname + item.getUnitName().trim();
 					
 					if (item.getAmount() > 0)
 					{
 						if (item.getPrice() == 1 )
 						{
 						  mname = mname + String.format("(￥%.2f);" ,item.getAmount());
 						}
 						else
 						{
 						  mname = mname + String.format("(￥%.2f×%.2f);" ,item.getAmount(), item.getPrice());
 						}
 					}
 					else
 					{
 						if (item.getPrice() == 1 )
 						{
 							mname = mname  + ";";
 						}
 						else
 						{
 						   mname = mname + String.format("(×%.2f);" , item.getPrice());
 						}
 					}
 				}
 			}
 			
			holder.memoView.setText(mname);	
			
			return convertView;
		}
		
	}
