/*
 * Modal picker that shows items across pages and hands the ticked ones to a listener. onCreate
 * builds the pager and adapter and wires the buttons. confirmSelection then reads the adapter's
 * checked bits, so it relies on onCreate having run first.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.ItemDetail;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public final class EatSelectDialog extends Dialog {

	private EatInfoPagerAdapter adapter;

	private OnEatSelectionListener listener;

	/**
	 * items is the full list given to the constructor; selectedItems is rebuilt on every confirm.
	 */
	private List<ItemDetail> items, selectedItems;

	private ViewPager viewPager;

	public EatSelectDialog(Context context, List<ItemDetail> items) {
		super(context);
		// Must run before the content view is set, which is why it stays in the constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.items = items;
	}

	protected final void confirmSelection() {
		this.selectedItems = new ArrayList<ItemDetail>();
		// 遍历表格，获取被勾选的项目
		BitSet selection = this.adapter.getChecked();
		// Bit order matches the order of items, so the selected items keep their list order.
		for (int i = 0; i < this.items.size(); i++) {
			if (selection.get(i)) {
				this.selectedItems.add(items.get(i));
			}
		}
		/*
		 * 如果没有勾选则不进入下一轮点菜界面
		 */
		if(this.selectedItems.size() == 0) {
			//using Toast
			Toast toast = Toast.makeText(getContext(), "一品多吃菜品必须选择吃法，请选择吃法！", Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);  
			toast.show(); 
			// Returns without dismissing, leaving the dialog open for another try.
			return ;
		}
		// 如果有事件监听器，则触发事件，返回选择的项目
		if (this.listener != null) {
			// Without a listener, the dialog stays open after confirming.
			this.listener.onEatSelected(this.selectedItems);
			this.dismiss();
		}
	}

	public final void setOnEatSelectionListener(OnEatSelectionListener listener) {
		this.listener = listener;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_eat);

		// 初始化对话框中的查询视图
		this.viewPager = ((ViewPager) findViewById(R.id.orderEatViewPager));
		this.adapter = new EatInfoPagerAdapter(getContext(), this.items);
		this.viewPager.setAdapter(this.adapter);

		// 初始化对话框中的按钮
		Button positive = (Button) findViewById(R.id.btnEnsure);
		positive.setOnClickListener(new EatConfirmClickListener(this));
		Button negative = (Button) findViewById(R.id.btnCancel);
		negative.setOnClickListener(new EatCancelClickListener(this));
	}
}
