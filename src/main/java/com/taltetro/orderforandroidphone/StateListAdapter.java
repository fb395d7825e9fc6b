/*
 * Backs a list that shows either MakeMemo entries or DishClass entries, chosen by mode. getCount,
 * getItem and getView all branch on the same mode. Until a mode is set, the list reports zero
 * rows. One row may be highlighted through selectedPosition, where -1 means no row. Setters only
 * store values, so rows reflect a change the next time the list asks for views.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.MakeMemo;

public final class StateListAdapter extends BaseAdapter {

	private ArrayList<MakeMemo> typeList = null;
	private ArrayList<DishClass> areaList = null;
	private LayoutInflater inflater;
	/**
	 * Starts at -1, which matches no position, so no row is highlighted at first.
	 */
	private int selectedPosition = -1;
	private Context context = null;

	/**
	 * 区分使用何种类型数据显示列表
	 * QueryType.TYPE:typeList
	 * QueryType.AREA:areaList
	 */
	private QueryType mode;

	public final QueryType getMode() {
		return mode;
	}

	public final void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public final void setMode(QueryType queryType) {
		mode = queryType;
	}
	
	public StateListAdapter(Context context,
			                    ArrayList<MakeMemo> typeList,
			                    ArrayList<DishClass> areaList) {
		inflater = LayoutInflater.from(context);
		this.typeList = typeList;
		this.areaList = areaList;
		this.context = context;
	}

	@Override
	public final int getCount() {
		// TYPE counts typeList and AREA counts areaList; a null list or any other mode yields 0
		// rows, so getView is never asked for a row in those cases.
		if (mode == QueryType.TYPE) {
			return typeList == null ? 0 : typeList.size();
		} else if (mode == QueryType.AREA) {
			return areaList == null ? 0 : areaList.size();
		} else {
			return 0;
		}
	}

	@Override
	public final Object getItem(int position) {
		if (mode == QueryType.TYPE) {
		  return typeList.get(position);
		} else if (mode == QueryType.AREA) {
			return areaList.get(position);
		} else {
			// With no matching mode there is no backing list, so no item exists.
			return null;
		}
	}

	@Override
	public final long getItemId(int position) {
		// The id is the row position itself, so ids follow the row's place in the list, not the
		// entry shown there.
		return position;
	}

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
		Log.v("getView","行:" + String.valueOf(position));
    // 创建一个holder用于保存子view和view的tag    
    StateListViewHolder holder;
    // Recycled rows already carry their StateListViewHolder as a tag, so findViewById runs only once per
    // inflated row.
    if (convertView == null) {
    	// Runs only for a freshly inflated row; the holder is stored as the row's tag so later
    	// reuse skips the findViewById lookups.
    	holder = new StateListViewHolder(this);
    	convertView = inflater.inflate(R.layout.entry_statetype_listview, null);    	
    	holder.label = (TextView)convertView.findViewById(R.id.tv_list_statetype);
    	holder.container =(LinearLayout) convertView.findViewById(R.id.LinearLayout_tabletype_item);
    	convertView.setTag(holder);
    } else {
    	holder = (StateListViewHolder)convertView.getTag();
    }

    // 选中行高亮显示
    if (position == selectedPosition) {
    	// Both branches always set a color, so a recycled row never carries over the highlight of
    	// the row it last showed.
    	convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_selection));
    } else {
    	convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_background));
    }
    
    // The inner container is painted too, since its own background would otherwise cover the row's
    // color; the check allows layouts without that id.
    if (holder.container != null) {
      if (position == selectedPosition) {
      	holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_listview_selection));
      } else {
      	holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_listview_background));
      }    	
    }
    
    // 给label赋值，也就是显示文字列表名称
    if (mode == QueryType.TYPE) {
      // TYPE rows show the MakeMemo text and AREA rows show the DishClass getClsName value.
      holder.label.setText(typeList.get(position).getMakeMemo());
    } else if (mode == QueryType.AREA) {
      holder.label.setText(areaList.get(position).getClsName());
    }

    return convertView;  
    
  }
}
