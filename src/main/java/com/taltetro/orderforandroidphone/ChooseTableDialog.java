/*
 * Lets the user pick a table in two steps: a top pager of table types or areas, then a lower pager
 * of the tables in the chosen category. The constructor loads types and areas from OrderDatabase
 * and may put a shared '**' entry first. onCreate wires both pagers, the radio group and the
 * buttons. A category pick reaches loadTables through ChooseTableCallback, and selectTable records
 * the tapped table's order id in selectedCode. confirmSelection then hands that code to textSetter
 * before dismissing. onCreate must run before loadTables or selectTable, since both use the views
 * it looks up.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.MakeMemo;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;

import java.util.ArrayList;

public final class ChooseTableDialog extends Dialog {
	/**
	 * Name handed to each new table adapter as its selected name. It is set from outside through
	 * setFilter and is carried over from the previous adapter on every non-empty reload.
	 */
	private String filterText = "";
	private RadioGroup radioGroup;
	TablePagerAdapter typeAdapter;// 桌台类别选择面板适配器
	private TableListPagerAdapter tableAdapter;// 桌台列表面板适配器
	private TextView selectedLabel;// 显示当前选中的桌台
	RadioButton typeRadio;
	RadioButton areaRadio;
	private Button okButton;
	private Button cancelButton;

	ViewPager typePager = null;// 桌台类型选择分页控件
	private ViewPager tablePager = null;// 桌台选择分页控件
	private ArrayList<MakeMemo> types = null;// 桌台类别
	private ArrayList<DishClass> areas = null;// 区域
	private ArrayList<OrderHeader> tables = null;

	String selectedCode = "";// 当前选中的桌台代码
	public TextResultListener textSetter = null;// 选择后处理事件对象

	public ChooseTableDialog(Context context, boolean noCommonTables) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 不使用标题栏
		types = OrderDatabase.queryTableTypes();
		areas = OrderDatabase.queryTableAreas();
		// Unless disabled, a '**' entry is inserted at index 0 of both lists so each pager shows
		// it first. loadTables treats '**' as the occupied-table list in either mode.
		if (!noCommonTables) {
			MakeMemo commonType = new MakeMemo();
			commonType.setMakeId("**");
			commonType.setMakeMemo("常用桌台");
			DishClass commonArea = new DishClass();
			commonArea.setClsNo("**");
			commonArea.setClsName("常用桌台");
			this.types.add(0, commonType);
			this.areas.add(0, commonArea);
		}
	}

	// 切换按类型或按区域显示后重新加载类别面板
	final void changeQueryType(QueryType type) {
		Log.v("选择桌台类别显示方式", type.toString());
		this.typeAdapter.setMode(type);
		// Old pages are cleared and firstPage is set before the adapter is set again, so the
		// pager rebuilds its pages for the new mode.
		this.typePager.removeAllViews();
		this.typeAdapter.firstPage = true;
		this.typePager.setAdapter(this.typeAdapter);
	}

	// 把选中的桌台代码交给回调后关闭对话框
	final void confirmSelection() {
		// A null or empty code, or a missing textSetter, skips the callback, but the dialog is
		// still dismissed, so OK always closes it.
		if (this.selectedCode != null && !this.selectedCode.equals("") && this.textSetter != null) {
			this.textSetter.onResult(this.selectedCode);
		}
		dismiss();
	}

	public final void selectTable(int position) {
		// position must be a valid index into the currently loaded tables.
		OrderHeader table = this.tables.get(position);
		Log.v("选择桌台", table.getOrderId() + " " + table.getTableNo());
		// The order id, not the table number, is what confirmSelection later passes on. The label
		// shows both; for example, table A3 with order 1001 reads 桌台：A3 [1001].
		this.selectedCode = table.getOrderId();
		this.selectedLabel.setText("桌台：" + table.getTableNo() + " ["
				+ table.getOrderId() + "]");
		// Asks the current table adapter to redraw its pages now that the selection has changed.
		this.tablePager.getAdapter().notifyDataSetChanged();
	}

	public final void setFilter(String filter) {
		this.filterText = filter;
	}

	public final void loadTables(String code, QueryType type) {
		Log.v("选择桌台类型或区域  重新显示桌台列表：", code);
		// ** loads occupied tables whatever the query type; otherwise the code is a type or an
		// area, depending on type.
		if (code.equalsIgnoreCase("**")) {
			this.tables = OrderDatabase.queryOccupiedTables();
		} else if (type == QueryType.TYPE) {
			this.tables = OrderDatabase.queryTablesByType(code);
		} else {
			this.tables = OrderDatabase.queryTablesByArea(code);
		}
		Log.v("桌台列表：", String.valueOf(this.tables.size()));
		// 如果查询不到桌台，则清空桌台列表面板控件
		if (this.tables.size() == 0) {
			// With no adapter yet there is nothing on the pager to clear. Otherwise the selected
			// name is reset and the old pages are removed, while the old adapter stays set.
			if (this.tableAdapter != null) {
				this.tableAdapter.setSelectedName("");
				this.tablePager.removeAllViews();
			}
		} else {
			if (this.tableAdapter != null)// 保留原适配器中选中的名称
				this.filterText = this.tableAdapter.getSelectedName();
			// A fresh adapter is built for every non-empty result, with a
			// PickerItemListenerAdapter that routes item events back to this dialog.
			this.tableAdapter = new TableListPagerAdapter(this,
					this.tables, new PickerItemListenerAdapter(this));
			this.tableAdapter.setSelectedName(this.filterText);
			// Old pages are removed before the new adapter is set, and the pager then returns to
			// its first page.
			this.tablePager.removeAllViews();
			this.tablePager.setAdapter(this.tableAdapter);
			this.tablePager.setCurrentItem(0);
		}

	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choose_table);
		// 桌类选择水平分页
		this.typePager = ((ViewPager) findViewById(R.id.ChooseTableTypePager));
		// 桌台选择水平分页
		this.tablePager = ((ViewPager) findViewById(R.id.ChooseTableListPager));
		this.radioGroup = ((RadioGroup) findViewById(R.id.ChooseTableRaioGrounp));
		this.typeRadio = ((RadioButton) findViewById(R.id.ChooseTableRaioType));
		this.areaRadio = ((RadioButton) findViewById(R.id.ChooseTableRaioArea));
		this.selectedLabel = ((TextView) findViewById(R.id.textViewSelectedTable));
		this.okButton = ((Button) findViewById(R.id.btnChooseTableOK));
		this.cancelButton = ((Button) findViewById(R.id.btnChooseTableCancel));
		// The type adapter receives both lists and shows one of them according to its mode.
		// ChooseTableCallback routes its picks to loadTables.
		this.typeAdapter = new TablePagerAdapter(this,
					this.types, this.areas,
					new ChooseTableCallback(this));
		this.typePager.setAdapter(this.typeAdapter);
		this.typePager.setCurrentItem(0);

		// RadioModeListener handles switching between type and area, OK goes to
		// ChooseTableOkListener and Cancel to DialogDismissListener.
		this.radioGroup
				.setOnCheckedChangeListener(new RadioModeListener(this));
		this.okButton.setOnClickListener(new ChooseTableOkListener(this));
		this.cancelButton.setOnClickListener(new DialogDismissListener(this));
	}
}
