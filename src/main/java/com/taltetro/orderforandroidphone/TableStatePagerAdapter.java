/*
 * Splits tableList into pages of pageSize tables for a ViewPager and builds each page from a
 * layout holding a grid of ExtTableStateInfo cells. instantiateItem fills page p from tableList
 * entries p*pageSize onward, writing labels from each OrderHeader. Each filled cell gets a
 * PageItemClickListener, which reads tableList and listener through this adapter when clicked.
 * Because getItemPosition returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages
 * from the current tableList.
 */
package com.taltetro.orderforandroidphone;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import com.taltetro.orderforandroidphone.model.OrderHeader;

//主要工作是将订单加入页
//主要操作是将触摸事件加入到页中
public final class TableStatePagerAdapter extends PagerAdapter 
                                          {			
	/**
	 * 每页中最多显示多少个桌位
	 * 桌位按行从左至右，按列从上到下排列
	 */
	public static int pageSize = 24;
  /**
   * Package-private so PageItemClickListener can look up the clicked order without a getter.
   */
  ArrayList<OrderHeader> tableList = null; 
	OnTableSelectListener listener ; 
	private MyTableStateActivity activity = null;

	public TableStatePagerAdapter(MyTableStateActivity activity,
			                           ArrayList<OrderHeader> tableList,
			                           OnTableSelectListener listener) {
    this.activity = activity;
    this.tableList = tableList;
    this.listener = listener;
	}

  /**
   * 移去view对象。
   */
	@Override
  public final void destroyItem(View view, int arg1, Object object) {
    ((ViewPager) view).removeView((View) object);
  }

	/**
	 * 返回当前总页数
	 */
  @Override
  public final int getCount() {
  	// The page count is rounded up so a partial last page still appears. For example, 50 tables
  	// give 50/24 ≈ 2.08, so 3 pages, while exactly 24 give 1 page. A null list gives 0 pages.
  	return tableList == null ? 0 : (int)Math.ceil((float)tableList.size() /(float)pageSize);
  }

  /**
   * 当该函数返回值为 POSITION_NONE 时，
   * 视图状态将立即被改变。
   * 否则视图状态，不立即改变。
   */
  @Override
  public final int getItemPosition(Object object)
  {
      // Reporting every page as gone makes the ViewPager destroy and re-instantiate all pages
      // after notifyDataSetChanged. That is how changed order data reaches cells already on
      // screen, at the cost of rebuilding the pages.
      return POSITION_NONE;
  }

  /**
   * 初始化ViewPager加入View页
   * 每页均使用pageSize个ExtTableStateInfo用于显示座位信息
   */
  @Override
  public final Object instantiateItem(View view, int position) {
  	Log.v("TableStateList instantiateItem:", String.valueOf(position));
  	
  	// This is the absolute index of the first order on this page. For example, page 2 starts at
  	// 2*24 = 48 and covers entries 48 to 71.
  	int tablePosition = position * pageSize;
  	
    View paperView = activity.getLayoutInflater().inflate(R.layout.paper_table_state, null);

    ExtTableStateInfo element = null;
		for (int index = 0; index < pageSize; index++) {
	    //每列4个桌位
	    switch (index)
			{
				// The switch maps cell indices 0 to 23 onto the 24 cell ids, which come in groups
				// of six: 1-6, 21-26, 31-36 and 41-46.
				case 0:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView1);
			    break;
				case 1:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView2);
			    break;
				case 2:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView3);
			    break;
				case 3:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView4);
			    break;
				case 4:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView5);
			    break;
				case 5:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView6);
			    break;
				case 6:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView21);
			    break;
				case 7:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView22);
			    break;
				case 8:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView23);
			    break;
				case 9:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView24);
			    break;
				case 10:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView25);
			    break;
				case 11:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView26);
			    break;
				case 12:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView31);
			    break;
				case 13:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView32);
			    break;
				case 14:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView33);
			    break;
				case 15:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView34);
			    break;
				case 16:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView35);
			    break;
				case 17:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView36);
			    break;
				case 18:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView41);
			    break;
				case 19:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView42);
			    break;
				case 20:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView43);
			    break;
				case 21:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView44);
			    break;
				case 22:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView45);
			    break;
				case 23:
			    element = (ExtTableStateInfo)paperView.findViewById(R.id.ExtTableStateInfoView46);
			    break;
			  default:
			  	break;
			}
			
			if (element != null)
			{
        // Every cell is cleared first, so cells past the end of the list are shown empty.
        element.clearTexts(); //文本置空
			}

      // Only cells with a matching order get a tag, labels and a click listener. Cells on a
      // partial last page stay blank and unclickable.
      if (tablePosition < tableList.size()) {
		      OrderHeader orderHeader = tableList.get(tablePosition);

		      Log.v("桌台：", orderHeader.getTableNo());
		      
		      // The tag holds the absolute tableList index, not the cell's index within the page.
		      element.setTag(tablePosition); //设置订单索引

		      // 设定订单状态水印
		      element.setStateImage(orderHeader.getPrintCount());
		      
		      // An empty memo leaves the top line blank. A memo equal to this order's own id shows
		      // the bare label. Any other memo is shown after the label.
		      if (orderHeader.getMemo().equals("")) {
		      	
		      } else {
		      	if (orderHeader.getMemo().equals(orderHeader.getOrderId())) {
		      		element.setTopText("主桌");
		      	} else {
		      		element.setTopText("主桌:" + orderHeader.getMemo());
		      	}
		      }
		      
		      element.setMiddleText(orderHeader.getTableNo());
		      // When getPrintCount is 1, the marker "Y" in getCustomerName shows a corner mark
		      // with the phone number; otherwise the status value is shown in the bottom line. Any
		      // other print count shows status plus pay type in the lower line.
		      if (orderHeader.getPrintCount() == 1) {
		      	
		      	//订 标志
		      	if (orderHeader.getCustomerName().equals("Y")) {
		          element.setCornerText("订");
		          element.setLowerText(orderHeader.getPhone());
		      	} else {
		      		element.setBottomText(orderHeader.getStatus() + "人桌");
		      	}
		      } else {
	          element.setLowerText(orderHeader.getStatus() + "人" + orderHeader.getPayType());
		      }
		      
		      element.setTextSize(activity.application.getResources().getDimensionPixelSize(R.dimen.button_opentable_textsize));
					
					// A new listener is made for each filled cell, and it resolves the order and
					// the callback only at click time.
					element.listener = new PageItemClickListener(this); //设置单击事件：选择一张订单
				} 
      // Advances for every cell, filled or not, so cell k on page p always maps to p*pageSize + k.
      tablePosition++;
		}

    ((ViewPager)view).addView(paperView, 0);
    return paperView;
  }

  /**
   * 判断view与Object是不是匹配的
   */
  @Override
  public final boolean isViewFromObject(View view, Object object1) {
    // instantiateItem returns the page view itself as the key, so identity comparison is enough.
    return view == ((View)object1);
  }
}
