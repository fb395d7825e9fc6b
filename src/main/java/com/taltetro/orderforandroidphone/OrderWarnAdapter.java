/*
 * Feeds a list view with one row per Coupon: a 1-based row number, a dish name looked up in the
 * order database from the coupon's name, its code and its value. Rows reuse inflated views through
 * an OrderWarnViewHolder kept in the view tag, and each bind resets the background and, on some
 * screen sizes, the text size.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.Coupon;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

public final class OrderWarnAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * Row drawn with the selection colour; -1 matches no position, so by default every row gets
	 * the plain background.
	 */
	private int selectedRow = -1;
  private ExtApplication app;
  private ArrayList<Coupon> items = null;
  private LayoutInflater inflater;

  public OrderWarnAdapter(Context context, ArrayList<Coupon> items)
  {
    this.inflater = LayoutInflater.from(context);
    this.app = ((ExtApplication)context.getApplicationContext());
    this.items = items;
    this.context = context;
  }

  public final int getCount()
  {
    // A null list counts as empty, so the list view shows no rows.
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    Log.v("getView", "行:" + String.valueOf(position));
    OrderWarnViewHolder viewHolder;
    // Only a fresh row is inflated and has its four text views looked up; a recycled row gets them
    // back from its tag.
    if (convertView == null)
    {
      viewHolder = new OrderWarnViewHolder(this);
      convertView = this.inflater.inflate(R.layout.entry_orderwarn_listview, null);
      viewHolder.rowText = ((TextView)convertView.findViewById(R.id.tv_entry_orderwarn_row));
      viewHolder.nameText = ((TextView)convertView.findViewById(R.id.tv_entry_orderwarn_name));
      viewHolder.specText = ((TextView)convertView.findViewById(R.id.tv_entry_orderwarn_spec));
      viewHolder.qtyText = ((TextView)convertView.findViewById(R.id.tv_entry_orderwarn_qnty));

      convertView.setTag(viewHolder);
    }
    else
    { viewHolder = (OrderWarnViewHolder)convertView.getTag(); }

    // The background is set on every bind because a recycled view still carries the colour of the
    // row it last showed.
    if (position == selectedRow)
    	convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_selection));
    else
    	convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_background));
    
    if (items.size() > position) {
      // Row numbers start at 1: position 0 shows 1, position 4 shows 5.
      viewHolder.rowText.setText(String.valueOf(position + 1));
      String dishName = OrderDatabase.queryDishName(this.items.get(position).getName());
      viewHolder.nameText.setText(dishName);
      viewHolder.specText.setText(this.items.get(position).getCode());
      viewHolder.qtyText.setText(String.valueOf(this.items.get(position).getValue()));
    }

    // Text size goes to 16 only on a 1024x768 screen or on any screen 1280 pixels wide; other
    // sizes keep the layout's size.
    if (((this.app.displayMetrics.widthPixels == 1024) && (this.app.displayMetrics.heightPixels == 768)) || (this.app.displayMetrics.widthPixels == 1280))
    {
      viewHolder.rowText.setTextSize(16.0F);
      viewHolder.nameText.setTextSize(16.0F);
      viewHolder.qtyText.setTextSize(16.0F);
      viewHolder.specText.setTextSize(16.0F);
    }

    return convertView;
  }
}
