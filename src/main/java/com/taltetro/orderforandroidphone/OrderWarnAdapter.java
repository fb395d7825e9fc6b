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

/**
 * List adapter for warning rows. Each Coupon entry is shown as its row number, dish name, spec and
 * quantity.
 */
public final class OrderWarnAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * -1 means no row is highlighted.
	 */
	private int selectedRow = -1;
  private ExtApplication app;
  private ArrayList<Coupon> items = null;
  private LayoutInflater inflater;

  public OrderWarnAdapter(Context paramContext, ArrayList<Coupon> paramArrayList)
  {
    this.inflater = LayoutInflater.from(paramContext);
    this.app = ((ExtApplication)paramContext.getApplicationContext());
    this.items = paramArrayList;
    context = paramContext;
  }

  public final int getCount()
  {
    // A null list is shown as empty.
    if (this.items == null)
      return 0;
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    Log.v("getView", "行:" + String.valueOf(paramInt));
    OrderWarnViewHolder viewHolder;
    // Rows are inflated once and then reused. The holder keeps the four text views, so
    // findViewById runs only for new rows.
    if (paramView == null)
    {
      viewHolder = new OrderWarnViewHolder(this);
      paramView = this.inflater.inflate(R.layout.entry_orderwarn_listview, null);
      viewHolder.rowText = ((TextView)paramView.findViewById(R.id.tv_entry_orderwarn_row));
      viewHolder.nameText = ((TextView)paramView.findViewById(R.id.tv_entry_orderwarn_name));
      viewHolder.specText = ((TextView)paramView.findViewById(R.id.tv_entry_orderwarn_spec));
      viewHolder.qtyText = ((TextView)paramView.findViewById(R.id.tv_entry_orderwarn_qnty));

      paramView.setTag(viewHolder);
    }
    else
    { viewHolder = (OrderWarnViewHolder)paramView.getTag(); }

    if (paramInt == selectedRow)
    	paramView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_selection));
    else
    	paramView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_background));
    
    // Text is filled in only for positions inside the list.
    if (items.size() > paramInt) {
      // Row numbers start at 1, so position 0 is shown as 1.
      viewHolder.rowText.setText(String.valueOf(paramInt + 1));
      // The stored name is looked up in the database to get the shown dish name.
      String dishName = OrderDatabase.queryDishName(this.items.get(paramInt).getName());
      viewHolder.nameText.setText(dishName);
      viewHolder.specText.setText(this.items.get(paramInt).getCode());
      viewHolder.qtyText.setText(String.valueOf(this.items.get(paramInt).getValue()));
    }

    // Text grows to 16 sp only on 1024x768 screens or on any screen 1280 px wide.
    if (((this.app.displayMetrics.widthPixels == 1024) && (this.app.displayMetrics.heightPixels == 768)) || (this.app.displayMetrics.widthPixels == 1280))
    {
      viewHolder.rowText.setTextSize(16.0F);
      viewHolder.nameText.setTextSize(16.0F);
      viewHolder.qtyText.setTextSize(16.0F);
      viewHolder.specText.setTextSize(16.0F);
    }

    return paramView;
  }
}
