/*
 * Binds order rows to list views: each shows a row number, a name line built from the row's text
 * fields with marker prefixes, price, quantity, add-on total, subtotal, memo and add-on lines, and
 * a status. Every bind attaches fresh click listeners holding the current position; those
 * listeners edit the shared dishes list and selectedPosition directly, then call back through
 * listener. Parent rows (order number "P") are followed by component rows ("Y"), which show no row
 * number, price or buttons.
 */
package com.taltetro.orderforandroidphone.orders;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.StateListDrawableUtil;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderLine;

import java.util.ArrayList;

public final class OrderDishAdapter extends BaseAdapter {

	private Context context = null;

	/**
	 * Shared with the click listeners, which remove rows and edit them in place; getView reads it
	 * by position.
	 */
	ArrayList<Order> dishes = null;

	/**
	 * Index of the highlighted row; the delete listener sets it to -1 when the list empties.
	 */
	int selectedPosition = 0;

	/**
	 * Must be assigned before any quantity or delete button is clicked, since those listeners call
	 * it.
	 */
	public OrderDishListener listener = null;

	private LayoutInflater inflater;

	/**
	 * Label that starts the memo line, read from resources once.
	 */
	private final String entryMemoLabel;

	public OrderDishAdapter(Context context, ArrayList<Order> dishes) {
		super();

		this.context = context;
		this.app = (ExtApplication) context.getApplicationContext();
		this.inflater = LayoutInflater.from(context);
		this.dishes = dishes;
		this.entryMemoLabel = context.getResources().getString(R.string.orderdish_entry_memo);
	}

	public final int getSelectedPosition() {
		return this.selectedPosition;
	}

	public final void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

	@Override
	public final int getCount() {
		// A null list counts as empty; getItem makes no such check.
		return dishes == null ? 0 : dishes.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.dishes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they shift when rows are removed.
		return position;
	}

	private ExtApplication app;

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		OrderDishViewHolder holder;
		Log.v("getView", "行:" + String.valueOf(position));
		// New views get their children looked up once and kept in a holder stored as the view's
		// tag; recycled views reuse that holder.
		if (convertView == null) {
			holder = new OrderDishViewHolder(this);
			convertView = inflater.inflate(R.layout.entry_orderlist_view, null);
			holder.rowNumberText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_view_row);
			holder.nameLayout = (LinearLayout) convertView.findViewById(R.id.orderlist_linearLayout_Name);
			holder.memoLayout = (LinearLayout) convertView.findViewById(R.id.orderlist_linearLayout_Memo);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_view_name);
			holder.memoText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_view_memo);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_price);
			holder.quantityText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_qnty);
			holder.addPriceText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_addprice);
			holder.subtotalText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_subamt);
			holder.materialText = (TextView) convertView.findViewById(R.id.tv_orderlist_material);
			holder.addButton = (Button) convertView.findViewById(R.id.btn_orderlist_add1);
			holder.decButton = (Button) convertView.findViewById(R.id.btn_orderlist_dec1);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_orderlist_del);
			holder.statusText = (TextView) convertView.findViewById(R.id.tv_entry_orderlist_status);
			holder.addButton.setTag(position);
			holder.decButton.setTag(position);
			holder.deleteButton.setTag(position);

			convertView.setTag(holder);
		}
		else {
			holder = (OrderDishViewHolder) convertView.getTag();
		}

		if (position == selectedPosition) {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_selection));
		}
		else {
			convertView.setBackgroundColor(context.getResources().getColor(R.color.color_listview_background));
		}

		StateListDrawableUtil stateUtil = new StateListDrawableUtil(this.context);

		// Listeners are replaced on every bind because a recycled view may now show a different
		// position.
		convertView.setOnClickListener(new DishItemClickListener(this, position));

		// Each button's normal and pressed backgrounds become one state drawable.
		Integer addBackgrounds[] = {R.drawable.btn_add1_normal, R.drawable.btn_add1_pressed};
		holder.addButton.setBackgroundDrawable(stateUtil.createStateDrawable(addBackgrounds));
		holder.addButton.setText("");
		holder.addButton.setOnClickListener(new IncreaseClickListener(this, position, holder));

		Integer decBackgrounds[] = {R.drawable.btn_dec1_normal, R.drawable.btn_dec1_pressed};
		holder.decButton.setBackgroundDrawable(stateUtil.createStateDrawable(decBackgrounds));
		holder.decButton.setText("");
		holder.decButton.setOnClickListener(new DecreaseClickListener(this, position, holder));

		Integer delBackgrounds[] = {R.drawable.btn_del_normal, R.drawable.btn_del_pressed};
		holder.deleteButton.setBackgroundDrawable(stateUtil.createStateDrawable(delBackgrounds));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

		Order item = dishes.get(position);

		// Component rows ("Y") get no number; others show position plus one.
		if (!item.getOrderNo().equalsIgnoreCase("Y")) {
			holder.rowNumberText.setText(String.valueOf(position + 1));
		}
		else {
			holder.rowNumberText.setText("");
		}

		// Name text is the start time, then the phone in parentheses when one is present.
		String value = item.getStartTime().trim();

		if (!item.getCustomerPhone().trim().equalsIgnoreCase("")) {
			value = value + "(" + item.getCustomerPhone().trim() + ")";
		}

		// The scale prefix is added whenever receipt number is "Y" in any version, or when version
		// 6 has discounts; later prefixes go in front, giving "[时][秤]...".
		if (((this.app.versionCode == 5) && ("Y".equalsIgnoreCase(item.getReceiptNo())))
				|| ((this.app.versionCode == 6) && (item.getDiscounts().size() > 0)) || "Y".equalsIgnoreCase(item.getReceiptNo())) {
			value = "[秤]" + value;
		}

		if (item.getProvince().equalsIgnoreCase("Y")) {
			value = "[时]" + value;
		}

		// Coupon codes "Y" and "A" get the gift prefix and an empty subtotal.
		if ((!item.getCouponCode().equalsIgnoreCase("Y")) && (!item.getCouponCode().equalsIgnoreCase("A"))) {
			holder.nameText.setText(value);
			// A component row shows only its discount amount, or ￥0 when that is not positive.
			if (item.getOrderNo().equalsIgnoreCase("Y")) {
				if (item.getDiscount() > 0.0F) {
					holder.subtotalText.setText(String.format("￥%.2f", item.getDiscount()));
				}
				else {
					holder.subtotalText.setText("￥0");
				}

			}
			else {
				// Subtotal is price times quantity plus discount: 12.5 × 2 + 3 = 28, shown as
				// "￥28".
				float subTotalAmount = item.getTotal() * item.getSubtotal() + item.getDiscount();
				if (subTotalAmount == (int) subTotalAmount) {
					holder.subtotalText.setText(String.format("￥%d", (int) subTotalAmount));
				}
				else {
					holder.subtotalText.setText(String.format("￥%.2f", subTotalAmount));
				}
			}
		}
		else {
			value = "[赠]" + value;
			holder.nameText.setText(value);
			holder.subtotalText.setText("");
		}

		if (item.getOrderNo().equalsIgnoreCase("Y")) {
			holder.priceText.setText("");
		}
		else {
			String price = "";
			if (item.getTotal() == (int)item.getTotal()) {
				price = String.format("￥%d", (int)item.getTotal());
			}
			else {
				price = String.format("￥%.2f", item.getTotal());
			}
			// Price and the trimmed address text are joined by a slash.
			holder.priceText.setText(price + "/" + item.getAddress().trim());
		}

		String qnty = "";
		if (item.getSubtotal() == (int)item.getSubtotal()) {
			qnty = String.format("%d", (int)item.getSubtotal());
		}
		else {
			qnty = String.format("%.2f", item.getSubtotal());
		}
		holder.quantityText.setText(qnty);
		// The add-on column always shows discount plus tax with two decimals.
		holder.addPriceText.setText(String.format("%.2f", item.getDiscount() + item.getTax()));

		ViewGroup.LayoutParams nameLayout = holder.nameLayout.getLayoutParams();
		ViewGroup.LayoutParams memoLayout = holder.memoLayout.getLayoutParams();

		String memoStr = "";
		ArrayList<OrderLine> entrys = dishes.get(position).getItems();
		// Each item appends its unit name, then "(￥amount)" or "(￥amount×price)" when amount is
		// positive, or "(×price)" when not; a price of exactly 1 is left out, so the entry ends in
		// ";" alone.
		if (entrys.size() > 0) {
			memoStr = this.entryMemoLabel;
			for (int i = 0; i < entrys.size(); i++) {
				OrderLine line = entrys.get(i);
				memoStr = memoStr + line.getUnitName().trim();
				if (line.getAmount() > 0.0F) {
					if (line.getPrice() == 1.0F) {
						memoStr = memoStr + String.format("(￥%.2f);", line.getAmount());
					}
					else {
						memoStr = memoStr + String.format("(￥%.2f×%.2f);", line.getAmount(), line.getPrice());
					}
				}
				else {
					if (line.getPrice() == 1.0F) {
						memoStr = memoStr + ";";
					}
					else {
						memoStr = memoStr + String.format("(×%.2f);", line.getPrice());
					}
				}
			}

			// With memo items the name area shrinks to 26dp and the memo area opens to 20dp;
			// without, the name takes 45dp and the memo collapses to 0.
			nameLayout.height = ImageUtils.dipToPx(context, 26.0F);
			memoLayout.height = ImageUtils.dipToPx(context, 20.0F);
		}
		else {
			nameLayout.height = ImageUtils.dipToPx(context, 45.0F);
			memoLayout.height = ImageUtils.dipToPx(context, 0.0F);
		}
		holder.memoText.setText(memoStr);
		holder.nameLayout.setLayoutParams(nameLayout);
		holder.memoLayout.setLayoutParams(memoLayout);
		// Add-on lines use the same format under their own label, and the view is hidden entirely
		// when there are none.
		entrys = item.getLines();
		if (entrys.size() > 0) {
			memoStr = "加料:";
			for (int i = 0; i < entrys.size(); i++) {
				OrderLine line = entrys.get(i);
				memoStr = memoStr + line.getUnitName().trim();
				if (line.getAmount() > 0.0F) {
					if (line.getPrice() == 1.0F) {
						memoStr = memoStr + String.format("(￥%.2f);", line.getAmount());
					}
					else {
						memoStr = memoStr + String.format("(￥%.2f×%.2f);", line.getAmount(), line.getPrice());
					}
				}
				else {
					if (line.getPrice() == 1.0F) {
						memoStr = memoStr + ";";
					}
					else {
						memoStr = memoStr + String.format("(×%.2f);", line.getPrice());
					}
				}
			}

			holder.materialText.setVisibility(View.VISIBLE);
			holder.materialText.setText(memoStr);
		}
		else {
			holder.materialText.setVisibility(View.GONE);
		}

		// Changed rows are greyed, show their source text and lose the plus and minus buttons;
		// delete stays for non-component rows and goes to onItemRejected.
		if (item.changed) {
			holder.statusText.setText(item.getSource().trim());
			holder.addButton.setVisibility(View.INVISIBLE);
			holder.decButton.setVisibility(View.INVISIBLE);

			// 配套商品不能被删除
			if (item.getOrderNo().equalsIgnoreCase("Y")) {
				holder.deleteButton.setVisibility(View.INVISIBLE);
			}
			else {
				holder.deleteButton.setVisibility(View.VISIBLE);
			}

			holder.nameText.setTextColor(Color.GRAY);
			holder.memoText.setTextColor(Color.GRAY);
			holder.materialText.setTextColor(Color.GRAY);
			holder.priceText.setTextColor(Color.GRAY);
			holder.quantityText.setTextColor(Color.GRAY);
			holder.addPriceText.setTextColor(Color.GRAY);
			holder.subtotalText.setTextColor(Color.GRAY);
			holder.statusText.setTextColor(Color.GRAY);
		}
		else {
			if (item.getOrderNo().equalsIgnoreCase("Y")) {

				// An empty source is replaced in the model itself, not only on screen.
				if (item.getSource() == null || item.getSource().trim().equals("")) {
					item.setSource("未落单");
				}

				holder.statusText.setText(item.getSource().trim());
				holder.addButton.setVisibility(View.INVISIBLE);// 不能加减配套商品
				holder.decButton.setVisibility(View.INVISIBLE);
				holder.deleteButton.setVisibility(View.INVISIBLE);

				// Component rows get a brown tint and no buttons, since their quantities follow
				// the parent.
				int color = Color.rgb(205, 133, 63);

				holder.nameText.setTextColor(color);
				holder.memoText.setTextColor(color);
				holder.materialText.setTextColor(color);
				holder.priceText.setTextColor(color);
				holder.quantityText.setTextColor(color);
				holder.addPriceText.setTextColor(color);
				holder.subtotalText.setTextColor(color);
				holder.statusText.setTextColor(color);
			}
			else {
				if (item.getSource() == null || item.getSource().trim().equals("")) {
					item.setSource("未落单");
				}

				holder.statusText.setText(item.getSource().trim());
				holder.addButton.setVisibility(View.VISIBLE);
				holder.decButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);

				holder.nameText.setTextColor(Color.BLACK);
				holder.memoText.setTextColor(Color.BLACK);
				holder.materialText.setTextColor(Color.BLACK);
				holder.priceText.setTextColor(Color.BLACK);
				holder.addPriceText.setTextColor(Color.BLACK);
				holder.quantityText.setTextColor(Color.BLACK);
				holder.subtotalText.setTextColor(Color.BLACK);
				holder.statusText.setTextColor(Color.BLACK);
			}
		}

		// These overrides run after the status branch, so they win over the visibility set there.
		if (item.getCouponCode().equalsIgnoreCase("A")) {
			holder.addButton.setVisibility(View.INVISIBLE);
			holder.decButton.setVisibility(View.INVISIBLE);
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}

		// Rows of pay status "S" or "B" are deleted by the "E" or "A" row above them, so their own
		// delete button is hidden; their name is rebuilt from value with an extra prefix.
		if (item.getPayStatus() != null && item.getPayStatus().equalsIgnoreCase("S")) {
			String text = "[吃]" + value;
			holder.nameText.setText(text);
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		else if (item.getPayStatus() != null && item.getPayStatus().equalsIgnoreCase("B")) {
			String text = "[拼]" + value;
			holder.nameText.setText(text);
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}

		// Screens of at least 1024×768 pixels get 16sp text; smaller ones keep the layout sizes.
		if (this.app.displayMetrics.widthPixels >= 1024 && this.app.displayMetrics.heightPixels >= 768) {
			holder.rowNumberText.setTextSize(16.0F);
			holder.priceText.setTextSize(16.0F);
			holder.quantityText.setTextSize(16.0F);
			holder.nameText.setTextSize(16.0F);
			holder.memoText.setTextSize(16.0F);
			holder.addPriceText.setTextSize(16.0F);
			holder.subtotalText.setTextSize(16.0F);
			holder.statusText.setTextSize(16.0F);
		}

		return convertView;
	}
}
