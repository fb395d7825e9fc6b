/*
 * Dialog for picking materials into a memo list. The upper pager shows material classes; choosing
 * one loads that class's materials from OrderDatabase into the lower pager. Tapping a material
 * appends an OrderLine to the caller's list, and the summary text is rebuilt after every change.
 * The lower adapter's selected key marks the current memo, and remove and both edits look it up by
 * remark. onCreate must run before any selection or edit method, because those methods use the
 * pagers and the summary view that onCreate sets up.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderDish;
import com.taltetro.orderforandroidphone.model.OrderLine;
import com.taltetro.orderforandroidphone.model.SysParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for adding materials to an order's memo list. memos is the list passed in and is edited
 * in place. It is handed back through callback on confirm.
 */
public final class MaterialMemoDialog extends Dialog {
	/**
	 * Upper pager; only onCreate touches it.
	 */
	private ViewPager categoryPager;
	private MaterialTypePagerAdapter categoryAdapter;
	private ViewPager memoPager;
	/**
	 * Null until a class with materials is chosen, and set back to null when a chosen class is
	 * empty. Every edit method checks it first.
	 */
	MemoInfoPagerAdapter memoAdapter;
	/**
	 * Materials of the last chosen class; onItemSelected reads it by index.
	 */
	private ArrayList<OrderDish> categories;
	/**
	 * Loaded once in the constructor. Each entry's trimmed key is what onCategorySelected receives
	 * from onCreate.
	 */
	private ArrayList<SysParam> memoCategories;
	/**
	 * The caller's list, held by reference, so every add, remove and clear also changes the
	 * caller's list.
	 */
	private List<OrderLine> memos;
	private Order orderDish;
	private String itemName;

	/**
	 * Shows a short toast centered on screen instead of at the default position.
	 */
	private void showToast(String text) {
		Context context = getContext();
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	/**
	 * Public and nullable. If it is still null when OK is tapped, confirmMemos keeps the memos.
	 */
	public MemosChangedListener callback = null;

	public MaterialMemoDialog(Context context, Order order, List<OrderLine> memos) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// itemName is the order's dish number (kept in tableNo). It is used as each new memo's dish name
		// and as the key for the "SYL" query.
		itemName = order.getTableNo();
		orderDish = order;
		this.memos = memos;
		// Classes are queried here, before onCreate, which needs them to build the upper pager.
		memoCategories = OrderDatabase.queryMaterialClasses();
	}

	/**
	 * Edits the selected memo's amount, which refreshMemoText shows as the price.
	 */
	protected final void editPrice() {
		if (memoAdapter != null) {
			String memoName = memoAdapter.getSelectedKey();
			// An empty key means nothing is selected. removeSelectedMemo and an empty class both
			// set the key back to empty.
			if (memoName.equalsIgnoreCase("")) {
				showToast("请先选中原料再修改价格!");
				return;
			}
			OrderLine item = null;
			for (int i = 0; i < memos.size(); i++) {
				// Memos are matched by remark, trimmed and case-insensitive, against the selected
				// key. The first match wins.
				if (memos.get(i).getRemark().trim().equalsIgnoreCase(memoName)) {
					item = memos.get(i);
					break;
				}
			}
			// If no memo matches the key, no prompt is shown.
			if (item != null) {
				EditText editText = new EditText(getContext());
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// The field starts with the amount at two decimals, so 3 shows "3.00". selectAll
				// lets typing replace it.
				editText.setText(String.format("%.2f", item.getAmount()));
				editText.setFocusable(true);
				editText.selectAll();

				// The OK listener gets the field and the memo. Cancel has a null listener, so it
				// only closes the prompt.
				new AlertDialog.Builder(getContext())
						.setTitle(
								getContext()
										.getResources()
										.getString(
												R.string.ordermakememo_qnty_title))
						.setIcon(android.R.drawable.ic_dialog_info)
						.setView(editText)
						.setPositiveButton(
								getContext()
										.getResources()
										.getString(
												R.string.btn_text_ok),
								new PriceDialogOkListener(this, editText, item))
						.setNegativeButton(
								getContext().getResources().getString(
										R.string.btn_text_cancel), null).show();
				editText.requestFocus();
			}
		}
	}

	/**
	 * Adds the material at itemIndex of the current category list as a memo. If its id is already
	 * present, it only refreshes.
	 */
	public final void onItemSelected(int itemIndex) {
		// itemIndex must be a valid index into categories; any other value throws
		// IndexOutOfBoundsException.
		OrderDish memoItem = categories.get(itemIndex);
		OrderLine item = null;
		Log.d("选择加料", memoItem.getOrderId() + " " + memoItem.getDishNo());
		// There is no break, so the last matching memo is used. A memo found here is left
		// unchanged.
		for (int i = 0; i < memos.size(); i++) {
			// 通过CODE判断是否点过
			if (memos.get(i).getRemark().trim().equalsIgnoreCase(memoItem.getOrderId().trim())) {
				item = memos.get(i);
			}
		}
		if (item == null) {
			// Memos plus the order's items may reach 10 after adding. Example: 5 memos + 4 items =
			// 9 passes and becomes 10, while 6 + 4 = 10 is refused.
			if (memos.size() + orderDish.getItems().size() > 9) {
				showToast("做法加料数量之和不能大于10！");
				return;
			}

			item = new OrderLine();
			item.setDishName(itemName.trim());
			// The material's order id becomes the remark, which is the key that remove and both
			// edits match against.
			item.setRemark(memoItem.getOrderId());
			// The unit name holds the material's dish number, and refreshMemoText prints it as the
			// memo's name.
			item.setUnitName(memoItem.getDishNo());
			// The amount starts as the material's quantity, shown as the ￥ figure.
			item.setAmount(memoItem.getQuantity());
			// price holds the multiplier. 1 means none, which refreshMemoText shows without a "×"
			// part.
			item.setPrice(1);
			item.setDishCode("2");

			// Appended at the end, so the summary lists memos in the order they were chosen.
			memos.add(item);
		}
		// Needs an adapter on memoPager, which is there whenever a class with materials is
		// showing.
		memoPager.getAdapter().notifyDataSetChanged();
		refreshMemoText();
	}

	/**
	 * "SYL" loads materials for itemName and "ALL" loads every material. Any other key is treated
	 * as a material class.
	 */
	public final void onCategorySelected(String category) {
		// Keys match case-insensitively, so "syl" and "all" pick the same lists.
		if (category.equalsIgnoreCase("SYL")) {
			categories = OrderDatabase.queryMaterialsByDish(itemName);			
		} else if (category.equalsIgnoreCase("ALL")) {
			categories = OrderDatabase.queryMaterialInfos();
		} else {
			categories = OrderDatabase.queryMaterialsByCls(category);
		}
		// With no materials the pager is left without an adapter and the selection is cleared, so
		// edit, price and remove then do nothing.
		if (categories.size() == 0) {
			// An adapter that is already null is left alone, so two empty classes in a row skip
			// this block.
			if (memoAdapter != null) {
				memoAdapter.setSelectedKey("");
				memoPager.removeAllViews();
				memoAdapter = null;
				memoPager.setAdapter(memoAdapter);
			}
		} else {
			// A fresh adapter per class gets the same memos list along with the new materials.
			memoAdapter = new MemoInfoPagerAdapter(this, categories,
					memos, new MemoItemSelectListener(this));
			memoPager.setAdapter(memoAdapter);
		}
		// The class pager is told to redraw whether or not the class had materials.
		categoryAdapter.notifyDataSetChanged();
		// Points memoPager at the adapter just chosen, or at null when the class was empty.
		memoPager.setAdapter(memoAdapter);
	}

	/**
	 * Builds one ";"-terminated entry per memo. Examples: amount 3, price 1 gives "name(￥3.00);";
	 * amount 3, price 2 gives "name(￥3.00×2.00);"; amount 0, price 2 gives "name(×2.00);"; amount
	 * 0, price 1 gives "name;".
	 */
	public final void refreshMemoText() {
		OrderLine memoAdd;
		String str = "";
		for (int i = 0; i < memos.size(); i++) {
			memoAdd = memos.get(i);
			str += memoAdd.getUnitName();
			// An amount of zero or less shows no ￥ figure.
			if (memoAdd.getAmount() > 0) {
				// Exact comparison: only 1.0 counts as no multiplier, while 1.001 prints "×1.00".
				if (memoAdd.getPrice() == 1) {
					str += String.format("(￥%.2f);", memoAdd.getAmount());
				} else {
					str += String.format("(￥%.2f×%.2f);", memoAdd.getAmount(),
							memoAdd.getPrice());
				}
			} else {
				if (memoAdd.getPrice() == 1) {
					str += ";";
				} else {
					str += String.format("(×%.2f);", memoAdd.getPrice());
				}
			}
		}
		// Looked up on each call, so this works only after onCreate has set the content view.
		TextView memoTextView = (TextView) findViewById(R.id.textViewAllMakeMemo);
		memoTextView.setText(str);
	}

	public final void removeSelectedMemo() {
		if (memoAdapter != null) {
			// An empty key matches only a memo whose trimmed remark is empty.
			String memoName = memoAdapter.getSelectedKey();
			// Removes only the first match. The selection is cleared even when nothing matched.
			for (int i = 0; i < memos.size(); i++) {
				if (memos.get(i).getRemark().trim().equalsIgnoreCase(memoName)) {
					memos.remove(i);
					break;
				}
			}
			memoAdapter.setSelectedKey("");
			memoAdapter.notifyDataSetChanged();
			refreshMemoText();
		}
	}

	public final void clearMemos() {
		// The caller's list is emptied even when no pager is showing; only the redraw is skipped
		// then.
		memos.clear();
		// getChildCount is 0 while the pager has no pages built, so the summary is redrawn only
		// while materials are on screen.
		if (memoAdapter != null && memoPager.getChildCount() != 0) {
			memoAdapter.setSelectedKey("");
			memoAdapter.notifyDataSetChanged();
			refreshMemoText();
		}
	}

	/**
	 * Edits the selected memo's price field, shown as the "×" multiplier.
	 */
	public final void editQuantity() {
		if (memoAdapter != null) {
			String memoName = memoAdapter.getSelectedKey();
			if (memoName.equalsIgnoreCase("")) {
				showToast("请先选中原料再修改数量!");
				return;
			}
			OrderLine item = null;
			for (int i = 0; i < memos.size(); i++) {

				if (memos.get(i).getRemark().trim().equalsIgnoreCase(memoName)) {
					item = memos.get(i);
					break;
				}
			}
			if (item != null) {
				EditText editText = new EditText(getContext());
				editText.setInputType(InputType.TYPE_CLASS_NUMBER
						| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				// The field starts with the price at two decimals, so 2 shows "2.00".
				// QuantityDialogOkListener gets the field and the memo.
				editText.setText(String.format("%.2f", item.getPrice()));
				editText.setFocusable(true);
				editText.selectAll();

				new AlertDialog.Builder(getContext())
						.setTitle(
								getContext()
										.getResources()
										.getString(
												R.string.ordermakememo_qnty_title))
						.setIcon(android.R.drawable.ic_dialog_info)
						.setView(editText)
						.setPositiveButton(
								getContext()
										.getResources()
										.getString(
												R.string.btn_text_ok),
								new QuantityDialogOkListener(this, editText, item))
						.setNegativeButton(
								getContext().getResources().getString(
										R.string.btn_text_cancel), null).show();
				editText.requestFocus();
			}
		}
	}

	/**
	 * Memos are cleared only after a callback has received them; without a callback the list is
	 * kept. The dialog closes either way.
	 */
	public final void confirmMemos() {
		if (callback != null) {
			// The callback gets the same list object that is cleared on the next line, so it must
			// copy any entries it wants to keep.
			callback.onMemosChanged(memos);
			memos.clear();
		}
		dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_orderdish_makememo);

		categoryPager = ((ViewPager) findViewById(R.id.orderMakeTypeViewPager));
		// Built from the classes loaded in the constructor; class taps reach onCategorySelected
		// through MemoCategoryListener.
		categoryAdapter = new MaterialTypePagerAdapter(this, memoCategories,
				new MemoCategoryListener(this));
		categoryPager.setAdapter(categoryAdapter);

		// No adapter is set here; the onCategorySelected calls below attach one.
		memoPager = (ViewPager) findViewById(R.id.orderMakeMemoViewPager);

		// The remove, quantity and price buttons get their labels in code; clear and OK keep the
		// text from the layout.
		Button btnRemove = (Button) findViewById(R.id.btnOrderMakeMemoRemove);
		btnRemove.setOnClickListener(new MemoRemoveClickListener(this));
		btnRemove.setText("删除加料");
		Button btnClear = (Button) findViewById(R.id.btnOrderMakeMemoClear);
		btnClear.setOnClickListener(new MemoClearClickListener(this));
		Button btnQuantity = (Button) findViewById(R.id.btnOrderMakeMemoQnty);
		btnQuantity.setOnClickListener(new MemoQuantityClickListener(this));
		btnQuantity.setText("数量");
		Button btnPrice = (Button) findViewById(R.id.btnOrderMakeMemoHw);
		btnPrice.setOnClickListener(new MemoPriceClickListener(this));
		btnPrice.setText("价格");
		Button btnOk = (Button) findViewById(R.id.btnOrderMakeMemoOk);
		btnOk.setOnClickListener(new MemoConfirmClickListener(this));
		if (memoCategories.size() > 0) { // 做法分类为空，则没什么可选择
			// Keys are trimmed first, so a padded key such as " SYL" still takes the special case.
			onCategorySelected(memoCategories.get(0).getKey().trim());
			categoryAdapter.setSelectedPosition(0);
			if (categories.size() == 0 && memoCategories.size() > 1) { // 第一个分类没有原料时改选第二个分类
				// Only the second class is tried. If classes 0 and 1 are both empty, class 1 stays
				// selected with no materials.
				onCategorySelected(memoCategories.get(1).getKey().trim());
				categoryAdapter.setSelectedPosition(1);
			}
		}
		// Also runs when there are no categories, so the memos passed in are still shown.
		refreshMemoText();
	}
}
