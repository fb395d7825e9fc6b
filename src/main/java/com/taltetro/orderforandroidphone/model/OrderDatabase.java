/*
 * Keeps one shared SQLite database for a phone ordering app behind static methods. Catalogue
 * tables (dishes, specs, units, suits, make-memos, materials, tables, operators) are emptied and
 * refilled row by row, and order rows for each table number are written, edited and read back.
 * openDatabase must run first, because every other method uses the static database field it sets;
 * closeDatabase nulls that field again. Many queries choose one of three price columns from the
 * table's price type, read through getTablePriceType. Order rows and their make-memo rows are
 * linked by orderPkId, and several edits recompute a dish's addPrice from those memo rows. Model
 * objects are filled through getters whose names differ from the columns they feed, so the column
 * mapping in each method is the contract.
 */
package com.taltetro.orderforandroidphone.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and share the three fields below, so the whole process works against one
 * open database at a time.
 */
public final class OrderDatabase {
	/**
	 * Owns the connection. closeDatabase treats non-null as the sign that something is open.
	 */
	private static BookDatabaseHelper dbHelper = null;
	/**
	 * Writable handle that every query and write goes through. It is null until openDatabase
	 * succeeds, so any call before then throws a NullPointerException.
	 */
	private static SQLiteDatabase database = null;
	/**
	 * Kept for the string resource in queryMakeMemoTypes and for the Toast in addUserTable, so
	 * both need openDatabase to have run.
	 */
	private static ExtApplication application = null;

	// 菜品类别表
	public static boolean insertDishCls(TextPair rec) {
		// The pair's first value becomes clsNo and its second becomes clsName. insert returns the
		// new row id, or -1 when the row could not be written, so a result above 0 means the row
		// was stored.
		ContentValues newRow = new ContentValues();
		newRow.put("clsNo", rec.getFirst());
		newRow.put("clsName", rec.getSecond());
		return database.insert("tableDishCls", null, newRow) > 0;
	}

	/**
	 * Closes any earlier connection first, so calling this again replaces the helper rather than
	 * keeping two. Only SQLException is caught; in that case it returns false, and application and
	 * dbHelper may already hold the new values while database stays null.
	 */
	public static boolean openDatabase(ExtApplication app) {
		boolean isOK = true;
		try {
			closeDatabase();
			application = app;			
			dbHelper = new BookDatabaseHelper(application);
			database = dbHelper.getWritableDatabase();
		} catch (SQLException e) {
			isOK = false;
			Log.i("LOG", "打开数据库失败:" + e.getMessage());
		}
		return isOK;
	}

	/**
	 * Closes through the helper and clears all three fields together. A second call does nothing,
	 * because dbHelper is then null.
	 */
	public static void closeDatabase() {
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
			database = null;
			application = null;
		}
	}

	/**
	 * Selects just the named column with a LIMIT of 1. SQLite rejects an unknown column or table
	 * with an exception, which is caught and logged. A true result therefore means the column
	 * exists, even when the table has no rows.
	 */
	public static boolean columnExists(String columnName, String tableName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			cursor = database.query(tableName, new String[] { columnName },
					null, null, null, null, null, "1");
			if (cursor != null) {
				result = true;
			}
		} catch (Exception e) {
			Log.d("异常", columnName+"字段不存在");
		} finally {
			// The finally block closes the cursor on both the success path and the exception path.
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	

	/**
	 * Runs the statement text exactly as given, with no bind arguments and no result, so any
	 * values must already be in the string.
	 */
	public static void execSql(String sql) {

		database.execSQL(sql);
	}

	// 下传前补建缺少的表，已有的表及其数据（含点菜记录）不动
	public static void prepareTables() {
		// Passes the shared open handle to the helper's creation routine, so the database must
		// already be open.
		dbHelper.onCreate(database);
	}

	/**
	 * Together with commitTransaction and endTransaction, this lets callers group several of the
	 * insert and delete helpers. Each begin must be matched by exactly one of those two calls.
	 */
	public static void beginTransaction() {
		database.beginTransaction();
	}

	public static void commitTransaction() {
		// Marking the transaction successful before ending it is what keeps the work done since
		// beginTransaction; without this call, endTransaction rolls it back.
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	public static void endTransaction() {
		// Ends without marking success, so every change since beginTransaction is discarded. Use
		// it on the failure path.
		database.endTransaction();
	}

	// 系统参数

	public static void setSysParm(String keyId, String keyValue) {
		int countRow = 0;
		Cursor cursor = database.rawQuery(
				"select count(1) from tableSysParm where keyId = ? ",
				new String[] { keyId });
		// count(1) always returns exactly one row, so this loop reads that single value.
		while (cursor.moveToNext()) {
			countRow = cursor.getInt(0);
		}
		cursor.close();
		if (countRow == 0) {
			database.execSQL(
					"insert into tableSysParm(keyId,keyValue) values(?,?) ",
					new String[] { keyId, keyValue });
		} else {
			database.execSQL(
					"update tableSysParm set keyValue = ? where keyId = ? ",
					new String[] { keyValue, keyId });
		}
	}

	/**
	 * Returns defValue when no row matches. When several rows share the key, the last one read
	 * wins. A stored null keyValue is returned as null, not as defValue.
	 */
	public static String getSysParm(String keyId, String defValue) {
		String keyValue = defValue;
		Cursor cursor = database.rawQuery(
				"select keyValue from tableSysParm where keyId = ? ",
				new String[] { keyId });
		while (cursor.moveToNext()) {
			keyValue = cursor.getString(cursor.getColumnIndex("keyValue"));
		}
		cursor.close();
		return keyValue;
	}

	// 菜品表操作
	public static boolean deleteDishClasses() {
		// Deletes every row. The result is false both on failure and when the table was already
		// empty, and the same holds for the other delete helpers that compare with 0.
		return database.delete("tableDishCls", null, null) > 0;
	}

	/**
	 * Columns are fed by getters with unrelated names: dishSpec from getCategory, isMultSpec from
	 * getSpec, unitNo from getBrand, the three sale prices from getPrice, getWeight and getVolume,
	 * clsNo from getDescription, subClsNo from getShelf, and the flags from getSupplier, getSku,
	 * getTax, getImageUrl and getThumbUrl. queryDishInfo reads them back into the same getters.
	 */
	public static boolean insertDishInfo(GoodsItem goods) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", goods.getCode());
		newRow.put("dishName", goods.getName());
		// nameSpell is one of the three columns that searchDishes matches against the search key.
		newRow.put("nameSpell", goods.getUnit());
		newRow.put("dishSpec", goods.getCategory());
		newRow.put("isMultSpec", goods.getSpec());
		newRow.put("unitNo", goods.getBrand());
		newRow.put("salePrice1", goods.getPrice());
		newRow.put("salePrice2", goods.getWeight());
		newRow.put("salePrice3", goods.getVolume());
		newRow.put("vipPrice1", goods.getDiscount());
		newRow.put("vipPrice2", goods.getStock());
		newRow.put("vipPrice3", goods.getWidth());
		newRow.put("clsNo", goods.getDescription());
		newRow.put("subClsNo", goods.getShelf());
		newRow.put("suitFlag", goods.getSupplier());
		newRow.put("curFlag", goods.getSku());
		newRow.put("editnumFlag", goods.getTax());
		newRow.put("discountFlag", goods.getCreatedAt());
		// The image column is always written as an empty string.
		newRow.put("image", "");
		newRow.put("eatFlag", goods.getImageUrl());
		newRow.put("spellFlag", goods.getThumbUrl());
		return database.insert("tableDishInfo", null, newRow) > 0;
	}

	public static boolean deleteDishInfos() {
		return database.delete("tableDishInfo", null, null) > 0;
	}

	// 菜品简介
	public static boolean deleteDishIntros() {
		return database.delete("tableDishIntro", null, null) > 0;
	}
	/**
	 * The Option label becomes dishNo and its value becomes the memo text that queryDishMemo
	 * returns.
	 */
	public static boolean insertDishIntro(Option dishIntro) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", dishIntro.getLabel());
		newRow.put("memo", dishIntro.getValue());
		return database.insert("tableDishIntro", null, newRow) > 0;
	}

	// 菜品规格
	public static boolean insertDishSpec(Specification dishSpec) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", dishSpec.getName());
		newRow.put("dishSpec", dishSpec.getUnit());
		newRow.put("salePrice1", dishSpec.getLength());
		newRow.put("salePrice2", dishSpec.getWidth());
		newRow.put("salePrice3", dishSpec.getHeight());
		return database.insert("tableDishSpec", null, newRow) > 0;
	}

	public static boolean deleteDishSpecs() {
		return database.delete("tableDishSpec", null, null) > 0;
	}

	// 菜品子类
	public static boolean deleteDishSubClasses() {
		return database.delete("tableDishSubCls", null, null) > 0;
	}

	/**
	 * getName is the parent clsNo, getPhone the sub-class number and getEmail its name.
	 * querySubClasses selects these rows by clsNo.
	 */
	public static boolean insertDishSubCls(Contact dishSubCls) {
		ContentValues newRow = new ContentValues();
		newRow.put("clsNo", dishSubCls.getName());
		newRow.put("subClsNo", dishSubCls.getPhone());
		newRow.put("subClsName", dishSubCls.getEmail());
		return database.insert("tableDishSubCls", null, newRow) > 0;
	}

	// 菜品规格时价表

	public static boolean deleteDishSpecPrices() {
		return database.delete("tableDishSpecPrice", null, null) > 0;
	}

	/**
	 * The time-window queries compare dtBegin/dtEnd as text against strftime's 'YYYY-MM-DD' and
	 * timeBegin/timeEnd against 'HH:MM', so the stored values must use those zero-padded formats.
	 * weekDay is read one character per weekday, starting with Sunday.
	 */
	public static boolean insertDishSpecPrice(Sale dishSpecPrice) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", dishSpecPrice.getCode());
		newRow.put("dishSpec", dishSpecPrice.getTitle());
		newRow.put("salePrice1", dishSpecPrice.getSalePrice());
		newRow.put("salePrice2", dishSpecPrice.getMemberPrice());
		newRow.put("salePrice3", dishSpecPrice.getVipPrice());
		newRow.put("vipPrice1", dishSpecPrice.getPrice());
		newRow.put("vipPrice2", dishSpecPrice.getCostPrice());
		newRow.put("vipPrice3", dishSpecPrice.getMinPrice());
		newRow.put("dtBegin", dishSpecPrice.getStartDate());
		newRow.put("dtEnd", dishSpecPrice.getEndDate());
		newRow.put("timeBegin", dishSpecPrice.getPromoCode());
		newRow.put("timeEnd", dishSpecPrice.getSaleType());
		newRow.put("weekDay", dishSpecPrice.getSaleUnit());
		return database.insert("tableDishSpecPrice", null, newRow) > 0;
	}

	// 菜品套菜表
	public static boolean insertSuitDish(Menu suitDish) {
		ContentValues newRow = new ContentValues();
		newRow.put("suitNo", suitDish.getName());
		newRow.put("dishNo", suitDish.getCode());
		newRow.put("dishSpec", suitDish.getDescription());
		newRow.put("qnty", suitDish.getWidth());
		return database.insert("tableDishSuit", null, newRow) > 0;
	}

	public static boolean deleteSuits() {
		return database.delete("tableDishSuit", null, null) > 0;
	}

	// 菜品套菜选择表

	public static boolean deleteSuitChanges() {
		return database.delete("tableDishSuitChange", null, null) > 0;
	}

	/**
	 * Stores one substitute choice: getItemCode is the suit, getItemName the replaced dish,
	 * getItemUnit and getItemCategory the substitute dish and spec, getVipPrice its quantity and
	 * getCostPrice its extra price.
	 */
	public static boolean insertSuitChange(MenuItem suitChange) {
		ContentValues newRow = new ContentValues();
		newRow.put("suitNo", suitChange.getItemCode());
		newRow.put("dishNo", suitChange.getItemName());
		newRow.put("chgDishNo", suitChange.getItemUnit());
		newRow.put("chgDishSpec", suitChange.getItemCategory());
		newRow.put("chgDishQnty", suitChange.getVipPrice());
		newRow.put("chgAddPrice", suitChange.getCostPrice());
		return database.insert("tableDishSuitChange", null, newRow) > 0;
	}

	// 菜品规格单位表
	public static boolean insertDishUnit(Payment dishUnit) {
		// unitType is later compared with '0' and '1' in countTableItems and parsed by
		// getUnitTypeCode, so it is stored as text digits.
		ContentValues newRow = new ContentValues();
		newRow.put("unitNo", dishUnit.getName());
		newRow.put("unitName", dishUnit.getCode());
		newRow.put("unitType", dishUnit.getNote());
		newRow.put("numDefault", dishUnit.getAmount());
		return database.insert("tableDishUnit", null, newRow) > 0;
	}	
	// 菜品类别表
	public static ArrayList<String> queryDishClsNos() {
		ArrayList<String> dishClsNos = new ArrayList<String>();
		dishClsNos.clear();
		Cursor cursor = database.query("tableDishCls", new String[] { "clsNo" },
				null, null, null, null, "clsNo Asc");
		while (cursor.moveToNext()) {
			dishClsNos.add(cursor.getString(0));
		}
		cursor.close();
		return dishClsNos;
	}	
	public static boolean deleteDishUnits() {
		return database.delete("tableDishUnit", null, null) > 0;
	}	

	// 私有做法
	public static boolean insertPriMakeMemo(DishUnit priMakeMemo) {
		// Links a dish to a make-memo with a dish-specific addPrice. queryPriMakeMemos uses this
		// price in place of the general one.
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", priMakeMemo.getUnitNo());
		newRow.put("makeId", priMakeMemo.getUnitName());
		newRow.put("makeMemo", priMakeMemo.getUnitType());
		newRow.put("addPrice", priMakeMemo.getNumDefault());
		return database.insert("tablePriMakeMemo", null, newRow) > 0;
	}

	public static boolean deletePriMakeMemos() {
		return database.delete("tablePriMakeMemo", null, null) > 0;
	}

	/**
	 * Uses an inner join with tableMakeMemo, so a private entry whose makeId has no general row is
	 * dropped. Name, typeId and qtyFlag come from the general row, and addPrice from the private
	 * row.
	 */
	public static ArrayList<DishItem> queryPriMakeMemos(String dishNo) {
		ArrayList<DishItem> priMakeMemos = new ArrayList<DishItem>();

		Cursor cursor = database
				.rawQuery(
						"select a.makeId, a.makeMemo, b.addPrice, a.typeId, a.qtyFlag from tableMakeMemo a, tablePriMakeMemo b where a.makeId = b.makeId and b.dishNo = ?",
						new String[] { dishNo });
		while (cursor.moveToNext()) {
			DishItem priMakeMemo = new DishItem();
			priMakeMemo.setDishNo(cursor.getString(cursor
					.getColumnIndex("makeId")));
			priMakeMemo.setDishName(cursor.getString(cursor
					.getColumnIndex("makeMemo")));
			priMakeMemo.setPrice(cursor.getFloat(cursor
					.getColumnIndex("addPrice")));
			priMakeMemo.setUnitName(cursor.getString(cursor
					.getColumnIndex("typeId")));
			priMakeMemo.setSpec(cursor.getString(cursor
					.getColumnIndex("qtyFlag")));
			priMakeMemos.add(priMakeMemo);
		}
		cursor.close();
		return priMakeMemos;
	}
	// 做法类型表
	public static ArrayList<SysParam> queryMakeMemoTypes() {		 
		// The list always starts with a synthetic type keyed SYZF whose label comes from a string
		// resource. Stored types follow in typeId order. The synthetic entry is never written to
		// the table.
		ArrayList<SysParam> memoTypes = new ArrayList<SysParam>();
		memoTypes.clear();
		SysParam priType = new SysParam();
		priType.setKey("SYZF");
		// Uses application, which is null until openDatabase has run.
		priType.setValue(application.getString(R.string.ordermakememo_primemo));
		memoTypes.add(priType);

		Cursor cursor = database
				.rawQuery(
						"select typeId,typeName from tableMakeMemoType order by typeId asc",null);
		while (cursor.moveToNext()) {			
			SysParam memoType = new SysParam();
			memoType.setKey(cursor.getString(0));
			memoType.setValue(cursor.getString(1));
			memoTypes.add(memoType);
		}
		cursor.close();
		return memoTypes;
	}

	public static boolean deleteMakeMemoTypes() {
		return database.delete("tableMakeMemoType", null, null) > 0;
	}

	// 做法选择表
	public static boolean insertMakeMemo(DishItem makeMemo) {
		// Stored with the same field mapping that queryMakeMemos and queryPriMakeMemos read back:
		// dishNo is makeId, dishName the memo text, price the addPrice, unitName the typeId and
		// spec the qtyFlag.
		ContentValues newRow = new ContentValues();
		newRow.put("makeId", makeMemo.getDishNo());
		newRow.put("makeMemo", makeMemo.getDishName());
		newRow.put("addPrice", makeMemo.getPrice());
		newRow.put("typeId", makeMemo.getUnitName());
		newRow.put("qtyFlag", makeMemo.getSpec());
		return database.insert("tableMakeMemo", null, newRow) > 0;
	}
	public static boolean deleteMakeMemos() {
		return database.delete("tableMakeMemo", null, null) > 0;
	}

	/**
	 * Returns only the memos of the given type, in no guaranteed order.
	 */
	public static ArrayList<DishItem> queryMakeMemos(String typeId) {
		ArrayList<DishItem> makeMemos = new ArrayList<DishItem>();
		Cursor cursor = database
				.rawQuery(
						"select makeId, makeMemo, addPrice, typeId, qtyFlag from tableMakeMemo where typeId = ?",
						new String[] { typeId });
		while (cursor.moveToNext()) {
			DishItem makeMemo = new DishItem();
			makeMemo.setDishNo(cursor.getString(cursor
					.getColumnIndex("makeId")));
			makeMemo.setDishName(cursor.getString(cursor
					.getColumnIndex("makeMemo")));
			makeMemo.setPrice(cursor.getFloat(cursor
					.getColumnIndex("addPrice")));
			makeMemo.setUnitName(cursor.getString(cursor
					.getColumnIndex("typeId")));
			makeMemo.setSpec(cursor.getString(cursor
					.getColumnIndex("qtyFlag")));
			makeMemos.add(makeMemo);
		}
		cursor.close();

		return makeMemos;
	}	
	
	public static void insertEatDish(ItemDetail eatDish) {
		// getCode is the eatNo grouping key, getName the dish and getPhone its spec. loadEatDishes
		// looks rows up by eatNo. The insert result is ignored.
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", eatDish.getName());
		newRow.put("eatNo", eatDish.getCode());
		newRow.put("dishSpec", eatDish.getPhone());
		database.insert("tableEatDish", null, newRow);
	}	
	/**
	 * Appends to the caller's list rather than replacing it. The dishNo argument is matched
	 * against eatNo. Each result gets that argument as its code, the dish number as name, the spec
	 * as phone, the dish name as address and the price as a text remark. Pairs missing from
	 * tableDishInfo are dropped by the inner join.
	 */
	public static void loadEatDishes(String dishNo, List<ItemDetail> eatDishes, String tableNo) {

		// The price column follows the table's price type, and any type other than 2 or 3 falls
		// back to column 1. For example, priceId 3 selects b.salePrice3. The column name is
		// spliced into the SQL, but only ever from these three literals.
		String salePriceField = "b.salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "b.salePrice2";
		else if (iPriceID == 3)
			salePriceField = "b.salePrice3";	

		Cursor cursor = database
				.rawQuery(
						"select a.dishNo,a.dishSpec, b.dishName, "+salePriceField+" from tableDishInfo b inner join "
								+ "(select dishNo,dishSpec from tableEatDish where eatNo = ?) as a "
								+ "on a.dishNo = b.dishNo and a.dishSpec = b.dishSpec",new String[] { dishNo } );
		while (cursor.moveToNext()) {
			ItemDetail dish = new ItemDetail();
			dish.setCode(dishNo);
			dish.setName(cursor.getString(0));
			dish.setPhone(cursor.getString(1));
			dish.setAddress(cursor.getString(2));
			dish.setRemark(String.valueOf(cursor.getFloat(3)));
			eatDishes.add(dish);
		}
		cursor.close();
	}
	public static void deleteEatDishes() {
		database.delete("tableEatDish", null, null);
	}
	
	public static boolean insertMakeMemoType(SysParam memoType) {
		ContentValues newRow = new ContentValues();
		newRow.put("typeId", memoType.getKey());
		newRow.put("typeName", memoType.getValue());
		return database.insert("tableMakeMemoType", null, newRow) > 0;
	}
	
	// 菜品套菜操作

	// 根据套菜号查套菜，返回套菜明细列表

	public static ArrayList<Menu> querySuitDishes(String dishNo,String tableNo) {
		String salePriceField = "salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "salePrice2";
		else if (iPriceID == 3)
			salePriceField = "salePrice3";
		ArrayList<Menu> suitItems = new ArrayList<Menu>();

		String sqlQuery = "select a.suitNo, a.dishNo, a.dishSpec, a.qnty, b.dishName, b.price, c.unitName "
				+ "from tableDishSuit a "
				+ " inner join( "
				+ "  select dishNo, dishName, dishSpec, unitNo, "+salePriceField+" as price from tableDishInfo e "
				+ "  union all "
				+ "     select e.dishNo as dishNo, e.dishName as dishName, "
				+ "     \tf.dishSpec as dishSpec, e.unitNo as unitNo, f.salePrice1 as price "
				+ "\t\tfrom tableDishInfo e, tableDishSpec f where e.dishNo = f.dishNo "
				+" ) as b "
				+ " on a.dishNo = b.dishNo and a.dishSpec = b.dishSpec "
				+ "left join "
				+ "tableDishUnit c"
				+ " on c.unitNo = b.unitNo "
				+ " where a.suitNo = ?";		
		Cursor cursor = database.rawQuery(sqlQuery,
				new String[] { dishNo });
		while (cursor.moveToNext()) { 
			// Menu fields reused: code is the component dish, name the suit, imageUrl the dish
			// name, description the spec, width the quantity per suit, depth the unit price and
			// link the unit name.
			Menu suitItem = new Menu();
			suitItem.setCode(cursor.getString(cursor
					.getColumnIndex("dishNo")));
			suitItem.setName(cursor.getString(cursor
					.getColumnIndex("suitNo")));
			suitItem.setImageUrl(cursor.getString(cursor
					.getColumnIndex("dishName")));
			suitItem.setDescription(cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			suitItem.setWidth(cursor.getFloat(cursor
					.getColumnIndex("qnty")));
			suitItem.setDepth(cursor.getFloat(cursor
					.getColumnIndex("price")));
			String dishUnit = cursor.getString(cursor
					.getColumnIndex("unitName"));
			// A missing or empty unit name falls back to the fixed default unit literal, so
			// callers always get text.
			if(dishUnit != null  && !dishUnit.equals(""))
				suitItem.setLink(dishUnit);
			else
				suitItem.setLink("份");
			suitItems.add(suitItem);
		}
		cursor.close();
		return suitItems;
	}

	// 根据套菜号查套菜换菜，返回换菜列表
	public static ArrayList<MenuItem> querySuitChanges(String dishNo,String tableNo) {
		String salePriceField = "b.salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "b.salePrice2";
		else if (iPriceID == 3)
			salePriceField = "b.salePrice3";
		
		ArrayList<MenuItem> suitChanges = new ArrayList<MenuItem>();
		String sqlQuery = "select a.suitNo, a.dishNo, a.chgDishNo, a.chgDishSpec, a.chgDishQnty, a.chgAddPrice, b.dishName, "+salePriceField+" as price, c.unitName "
				+ "from tableDishSuitChange a "
				+ " inner join tableDishInfo b"
				+ " on a.chgDishNo = b.dishNo "
				+	" left join"
				+" tableDishUnit c" 
				+	" on c.unitNo = b.unitNo "
				+" where a.suitNo = ?";		
		Cursor cursor = database.rawQuery(sqlQuery,
				new String[] { dishNo });
		while (cursor.moveToNext()) { 
			MenuItem suitChange = new MenuItem();
			suitChange.setItemName(cursor.getString(cursor
					.getColumnIndex("dishNo")));
			suitChange.setItemCode(cursor.getString(cursor
					.getColumnIndex("suitNo")));
			suitChange.setItemUnit(cursor.getString(cursor
					.getColumnIndex("chgDishNo")));
			suitChange.setImageUrl(cursor.getString(cursor
					.getColumnIndex("dishName")));
			suitChange.setItemCategory(cursor.getString(cursor
					.getColumnIndex("chgDishSpec")));
			suitChange.setUnitPrice(cursor.getFloat(cursor
					.getColumnIndex("price")));
			suitChange.setVipPrice(cursor.getFloat(cursor
					.getColumnIndex("chgDishQnty")));
			suitChange.setCostPrice(cursor.getFloat(cursor
					.getColumnIndex("chgAddPrice")));
			String dishUnit = cursor.getString(cursor
					.getColumnIndex("unitName"));		
			
			// Same default unit literal as querySuitDishes when the unit is missing or empty.
			if(dishUnit != null  && !dishUnit.equals(""))
				suitChange.setRemark(dishUnit);
			else
				suitChange.setRemark("份");
			suitChanges.add(suitChange);
		}
		cursor.close();
		return suitChanges;

	}
	

	/**
	 * Stores a present rule. fillDishPresents reads the same columns back into the same Shop
	 * fields, and dateBegin/dateEnd are compared there as 'YYYY-MM-DD' text.
	 */
	public static boolean insertDishPresent(Shop dishPresent) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", dishPresent.getName());
		newRow.put("dishSpec", dishPresent.getAddress());
		newRow.put("presentDishNo", dishPresent.getPhone());
		newRow.put("presentDishSpec", dishPresent.getContact());
		newRow.put("dishBase", dishPresent.getLatitude());
		newRow.put("presentDishNum", dishPresent.getLongitude());
		newRow.put("dateBegin", dishPresent.getCode());
		newRow.put("dateEnd", dishPresent.getLogo());
		return database.insert("tableDishPresent", null, newRow) > 0;
	}
	// 菜品特征表
	
	public static boolean deleteDishFeatures() {
		return database.delete("tableDishFeature", null, null) > 0;
	}

	public static boolean insertDishFeature(String dishNo) {
		ContentValues newRow = new ContentValues();
		// The column is written as dishNO. SQLite column names are case-insensitive, so this is
		// the same column that the queries read as dishNo.
		newRow.put("dishNO", dishNo);
		return database.insert("tableDishFeature", null, newRow) > 0;
	}
	// 畅销菜品表
	

	public static boolean deleteDishSalables() {
		return database.delete("tableDishSalable", null, null) > 0;
	}	
	
	public static boolean insertDishSalable(String dishNo) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNO", dishNo);
		return database.insert("tableDishSalable", null, newRow) > 0;
	}
	public static boolean deleteDishPresents() {
		return database.delete("tableDishPresent", null, null) > 0;
	}

	public static boolean clearDishWarnInfo() {
		// Runs in its own transaction. On an exception it ends without success, so nothing is
		// deleted and the result is false. An already empty table still gives true, unlike the
		// plain delete helpers.
		database.beginTransaction();
		boolean okStatus = true;
		try {
			database.delete("tableDishWarnInfo", null, null);
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			database.endTransaction();
			okStatus = false;
			Log.v("删除沽清菜品表", "删除沽清菜品失败");
		}
		return okStatus;
	}

	// 插入沽清菜品
	public static void insertDishWarnInfos(ArrayList<Coupon> warnDishes) {
		// Inserts all rows in one transaction. An exception rolls the whole batch back with no
		// signal to the caller. A row that insert rejects returns -1 without throwing, so it is
		// skipped while the rest are still committed.
		database.beginTransaction();
		try {
			for (int i = 0; i < warnDishes.size(); i++) {
				Coupon warnDish = warnDishes.get(i);

				ContentValues newRow = new ContentValues();
				newRow.put("dishNo", warnDish.getName());
				newRow.put("dishSpec", warnDish.getCode());
				newRow.put("dishQnty", warnDish.getValue());
				database.insert("tableDishWarnInfo", null, newRow);
			}
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			database.endTransaction();
		}
	}

	// 时价菜品：开始日期 <= 今天 <= 结束日期，当前时间在时段内，且当天星期在 weekDay 中标为 Y
	
	public static ArrayList<HashMap<String, Object>> queryTimedSpecialDishes() {
		ArrayList<HashMap<String, Object>> dishes = new ArrayList<HashMap<String, Object>>();
		dishes.clear();	
		Cursor cursor = database.rawQuery("select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName,b.unitType, a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
						+ "from tableDishInfo a "
						+ "left join tableDishUnit b on a.unitNo = b.unitNo "
						+ "where a.dishNO in (select dishNo from tableDishSpecPrice"
						+ " where dtBegin <= strftime('%Y-%m-%d',datetime('now','localtime'))"
						+ " and  dtEnd  >= strftime('%Y-%m-%d',datetime('now','localtime'))"
						+ " and timeBegin <= strftime('%H:%M',datetime('now','localtime')) "
						+ " and timeEnd   >= strftime('%H:%M',datetime('now','localtime')) "
						+ " and substr(weekDay, strftime('%w',datetime('now','localtime'))+1,1) = 'Y' )"
						+ " order by a.dishNo asc", null);		
		while (cursor.moveToNext()) {
			HashMap<String, Object> dish = new HashMap<String, Object>();
			dish.put("dishNo", cursor.getString(cursor
					.getColumnIndex("dishNo")));
			dish.put("dishName", cursor.getString(cursor
					.getColumnIndex("dishName")));
			dish.put("isMultSpec", cursor.getString(cursor
					.getColumnIndex("isMultSpec")));
			dish.put("dishSpec", cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dish.put("unitNo", cursor.getString(cursor
					.getColumnIndex("unitNo")));

			String dishUnitName = cursor.getString(cursor
								.getColumnIndex("unitName"));
			// Only a null unit name gets the default literal here; an empty name is kept as it is.
			if(dishUnitName == null)
				dishUnitName = "份";
			dish.put("unitName", dishUnitName);
			dish.put("unitType", cursor.getString(cursor
					.getColumnIndex("unitType")));			
			// Timed specials carry no sub-class, so subClsNo is set empty to keep the same map
			// keys as queryDishesByClass.
			dish.put("subClsNo", "");
			dish.put("salePrice1", cursor.getFloat(cursor
					.getColumnIndex("salePrice1")));
			dish.put("salePrice2", cursor.getFloat(cursor
					.getColumnIndex("salePrice2")));
			dish.put("salePrice3", cursor.getFloat(cursor
					.getColumnIndex("salePrice3")));
			dish.put("suitFlag", cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			dish.put("curFlag", cursor.getString(cursor
					.getColumnIndex("curFlag")));
			dish.put("editnumFlag", cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			dish.put("eatFlag", cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			dish.put("spellFlag", cursor.getString(cursor
					.getColumnIndex("spellFlag")));
			
			dishes.add(dish);
		}
		cursor.close();

		return dishes;
	}

	// 当前时段内有效的最低时价
	public static float getTimedSalePrice(String dishNo,String dishSpec,String tableNo) {
		String salePriceField = "salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "salePrice2";
		else if (iPriceID == 3)
			salePriceField = "salePrice3";
		float dishPrice = 0.00f;
		String sqlQuery = "select ifnull(min( "+salePriceField+" ),0) as salePrice from tableDishSpecPrice "
				+ " where dtBegin <= strftime('%Y-%m-%d',datetime('now','localtime')) "
				+ " and dtEnd     >= strftime('%Y-%m-%d',datetime('now','localtime')) "
				+ " and timeBegin <= strftime('%H:%M',datetime('now','localtime')) "
				+ " and timeEnd   >= strftime('%H:%M',datetime('now','localtime')) "
				+ " and substr(weekDay, strftime('%w',datetime('now','localtime'))+1,1) = 'Y' "
				+ " and dishNo = ? and dishSpec = ? ";
		
		Cursor cursor = database.rawQuery(sqlQuery,
				new String[] { dishNo,dishSpec });
		while (cursor.moveToNext()) {
			dishPrice = cursor.getFloat(0);
		}
		cursor.close();
		return dishPrice;
	}
		
	/**
	 * Same as getTimedSalePrice, but takes the minimum across every spec of the dish.
	 */
	public static float getTimedSalePriceAnySpec(String dishNo,String tableNo) {
		String salePriceField = "salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "salePrice2";
		else if (iPriceID == 3)
			salePriceField = "salePrice3";
		float dishPrice = 0.00f;
		String sqlQuery = "select ifnull(min( "+salePriceField+" ),0) as salePrice from tableDishSpecPrice "
				+ " where dtBegin <= strftime('%Y-%m-%d',datetime('now','localtime')) "
				+ " and dtEnd     >= strftime('%Y-%m-%d',datetime('now','localtime')) "
				+ " and timeBegin <= strftime('%H:%M',datetime('now','localtime')) "
				+ " and timeEnd   >= strftime('%H:%M',datetime('now','localtime')) "
				+ " and substr(weekDay, strftime('%w',datetime('now','localtime'))+1,1) = 'Y' "
				+ " and dishNo = ? ";
		
		Cursor cursor = database.rawQuery(sqlQuery,
				new String[] { dishNo });
		while (cursor.moveToNext()) {
			dishPrice = cursor.getFloat(0);
		}
		cursor.close();
		return dishPrice;
	}

	// 点菜表操作
	public static boolean deleteOrderDish(Order orderDish, boolean seaFlag) {
		if (!seaFlag)
			database.beginTransaction();

		// 套菜主菜
		if (orderDish.getOrderNo().equals("P")) {

			// 套菜移除检查
			int minPkId = 0;
			// The smallest later pkId on this table that is not a suit component marks where this
			// header's components end, and 0 means no such row follows. Example: header 10,
			// components 11 and 12, next dish 13 gives minPkId 13, so rows 11 and 12 are removed.
			Cursor cursor = database.rawQuery(
					"select ifnull(min(pkId),0) as pkId from tableOrderDish"
							+ " where pkId > ? and tableNo = ?"
							+ " and suitFlag != 'Y'",
					new String[] { String.valueOf(orderDish.getOrderId()),orderDish.getWaiter()});
			if (cursor.moveToNext()) {// 只有一个结果
				minPkId = cursor.getInt(0);
			}
			cursor.close();
			
			if (minPkId == 0) {// 当为0的时候，肯定要移除所有的套菜菜品

				// 移除套菜做法表
				database.execSQL(
						"delete from tableOrderMakeMemo where orderPkId in"
								+ " (select pkId from tableOrderDish where pkId > ? and tableNo = ? and suitFlag = 'Y')",
						new String[] { String.valueOf(orderDish.getOrderId()),orderDish.getWaiter() });

				// 移除套菜菜品
				database.execSQL("delete from tableOrderDish where pkId = ?",
						new String[] { String.valueOf(orderDish.getOrderId()) });

				// 移除套菜明细
				database.execSQL(
						"delete from tableOrderDish where pkId > ? and tableNo = ? and suitFlag = 'Y'",
						new String[] { String.valueOf(orderDish.getOrderId()),orderDish.getWaiter() });
			} else {// 后面还有非套菜明细的菜品，只移除到该菜品之前的套菜明细
				// 移除套菜做法表
				database.execSQL(
						"delete from tableOrderMakeMemo where orderPkId in"
								+ " (select pkId from tableOrderDish where pkId > ? and pkId < ? and tableNo = ? and suitFlag = 'Y')",
						new String[] { String.valueOf(orderDish.getOrderId()),String.valueOf(minPkId),orderDish.getWaiter() });

				// 移除套菜点菜
				database.execSQL("delete from tableOrderDish where pkId = ?",
						new String[] { String.valueOf(orderDish.getOrderId()) });

				// Removes only the components strictly between the header and minPkId, leaving the
				// rows of any later suit untouched.
				database.execSQL(
						"delete from tableOrderDish where pkId > ? and pkId < ? and tableNo = ? and suitFlag = 'Y'",
						new String[] { String.valueOf(orderDish.getOrderId()),String.valueOf(minPkId),orderDish.getWaiter() });
			}
		} else {
			// 移除点菜做法
			database.execSQL(
					"delete from tableOrderMakeMemo where orderPkId = ?",
					new String[] { String.valueOf(orderDish.getOrderId()) });

			// 移除点菜
			database.execSQL("delete from tableOrderDish where pkId = ?",
					new String[] { String.valueOf(orderDish.getOrderId()) });
		}
		if (!seaFlag) {
			database.setTransactionSuccessful();
			database.endTransaction();
		}

		return true;
	}
	public static boolean updateOrderPresent(Order orderDish) {
		// getCouponCode is written to presentFlag and getPlaceName to presentOperId. The result is
		// false when no row has that pkId.
		ContentValues cv = new ContentValues();
		cv.put("presentFlag", orderDish.getCouponCode());
		cv.put("presentOperId", orderDish.getPlaceName());
		return database.update("tableOrderDish", cv, "pkId = ?",
				new String[] { String.valueOf(orderDish.getOrderId()) }) > 0;
	}

	public static boolean updateSuitAddPrice(Order orderDish) {
		// Writes getTax into suitAddPrice. execSQL reports no row count, so true is returned even
		// when the pkId does not exist; only an exception gives false.
		boolean okStatus = true;
		float suitPrice = orderDish.getTax();
		int suitId = orderDish.getOrderId();
		Object[] params = { suitPrice, suitId };
		try {
			database.execSQL("update tableOrderDish set suitAddPrice = ?"
					+ " where pkId = ?", params);
		} catch (Exception e) {
			okStatus = false;
		}
		return okStatus;
	}
	public static boolean updateOrderDishAddPrice(int orderPkId) {
		// Sets the dish's addPrice to the sum of qnty × addPrice over all of its make-memos, or 0
		// when it has none. Example: memos (2, 1.5) and (1, 3) give 6.
		boolean okStatus = true;	
		Object[] params = { orderPkId, orderPkId };
		try {			
			database.execSQL("update tableOrderDish set addPrice = (select ifnull(sum(qnty * addPrice),0) from tableOrderMakeMemo where orderPkId=?) " +
					"where pkId = ?", params);
		}  catch (Exception e) {
			okStatus = false;
		}
		return okStatus;
	}
	public static boolean updateOrderDishQnty(Order orderdish) {
		boolean okStatus = true;
		// getSubtotal holds the quantity and is written to dishQnty. The result is false when no
		// row matched.
		ContentValues cv = new ContentValues();
		cv.put("dishQnty", orderdish.getSubtotal());
		okStatus = database.update("tableOrderDish", cv, "pkId = ?",
				new String[] { String.valueOf(orderdish.getOrderId()) }) > 0;

		return okStatus;
	}
	public static boolean updateOrderSalePrice(Order orderDish) {
		boolean okStatus = true;
		// getTotal is written to salePrice and getComment to curFlagChange, which
		// loadOrderDishesForTable reads back through setComment.
		ContentValues cv = new ContentValues();
		cv.put("salePrice", orderDish.getTotal());	
		cv.put("curFlagChange", orderDish.getComment());			
		okStatus = database.update("tableOrderDish", cv, "pkId = ?",
				new String[] { String.valueOf(orderDish.getOrderId()) }) > 0;
		
		return okStatus;
	}
	public static boolean updateOrderMakeMemo(int orderPkId, OrderLine makeMemo) {
		boolean okStatus = true;
		// The array follows the placeholders in order: unitName is the memo text, the price field
		// the qnty, amount the addPrice, dishCode the chType, then orderPkId and remark (the
		// makeId) for the WHERE. The dish's addPrice is not recomputed until
		// updateOrderDishAddPrice runs.
		Object[] params = { makeMemo.getUnitName(),
				makeMemo.price, makeMemo.amount, makeMemo.getDishCode(), orderPkId, makeMemo.getRemark()};
		try {			
			database.execSQL("update tableOrderMakeMemo set makeMemo = ?, qnty = ?, addPrice = ?, chType = ?"
					+ " where orderPkId = ? and makeId = ? ", params);
		}   catch (Exception e) {
			okStatus = false;
		}
		return okStatus;
	}
	public static boolean insertOrderMakeMemo(int orderPkId, String dishNo, OrderLine makeMemo) {
		boolean okStatus = true;
		// Uses the same OrderLine mapping as loadOrderMakeMemos, with dishNo taken from the
		// argument. This method does not refresh the dish's addPrice total.
		Object[] params = { orderPkId,dishNo, makeMemo.getRemark(),
				makeMemo.getUnitName(), makeMemo.price, makeMemo.amount, makeMemo.getDishCode() };
		try {
			database.execSQL(
					"insert into tableOrderMakeMemo(orderPkId, dishNo, makeId, makeMemo, qnty, addPrice, chType)  values (?,?,?,?,?,?,?)", params);			
		} catch (Exception e) {
			okStatus = false;
		}

		return okStatus;
	}	
	public static boolean replaceNormalMakeMemos(int orderPkId,ArrayList<OrderLine> makeMemos) {
		// Replaces only the chType '1' memos of the dish, keeping the '2' ones, then recomputes
		// addPrice over all remaining memos. It has no transaction of its own; wrap it with
		// beginTransaction/commitTransaction when the delete and inserts must stand or fall
		// together.
		boolean okStatus = true;
		try {
			database.execSQL(
					"delete from tableOrderMakeMemo where orderPkId = ? and chType = ?", new Object[]{orderPkId,"1"});
						
			// A null list simply clears the chType '1' memos before the total is recomputed.
			if (makeMemos != null) {
					for (int i = 0; i < makeMemos.size(); i++) {
						OrderLine makeMemo = makeMemos.get(i);					
						// Here dishNo comes from each line's getDishName, matching the field that
						// loadOrderMakeMemos fills from dishNo.
						Object[] params = { orderPkId,makeMemo.getDishName(), makeMemo.getRemark(),
								makeMemo.getUnitName(), makeMemo.price, makeMemo.amount, makeMemo.getDishCode() };
						database.execSQL(
								"insert into tableOrderMakeMemo(orderPkId, dishNo, makeId, makeMemo, qnty, addPrice, chType)  values (?,?,?,?,?,?,?)", params);									
					}
				}
			database.execSQL(
					"update tableOrderDish set  addPrice = (select ifnull(sum(qnty * addPrice),0) from tableOrderMakeMemo where orderPkId=?) " +
					"where pkId = ?", new Object[]{orderPkId,orderPkId});	
		} catch (Exception e) {
			okStatus = false;
		}

		return okStatus;
	}
	/**
	 * Same as replaceNormalMakeMemos, applied to the chType '2' memos.
	 */
	public static boolean replaceSuitMakeMemos(int orderPkId,List<OrderLine> makeMemos) {
		Object[] params;
		boolean okStatus = true;
		try {
			database.execSQL(
					"delete from tableOrderMakeMemo where orderPkId = ? and chType = ?", new Object[]{orderPkId,"2"});						
			if (makeMemos != null) {
				for (OrderLine makeMemo : makeMemos) {					
					params = new Object[]{ orderPkId,makeMemo.getDishName(), makeMemo.getRemark(),
							makeMemo.getUnitName(), makeMemo.price, makeMemo.amount, makeMemo.getDishCode() };
					database.execSQL(
							"insert into tableOrderMakeMemo(orderPkId, dishNo, makeId, makeMemo, qnty, addPrice, chType)  values (?,?,?,?,?,?,?)", params);									
				}
				}
			database.execSQL(
					"update tableOrderDish set  addPrice = (select ifnull(sum(qnty * addPrice),0) from tableOrderMakeMemo where orderPkId=?) " +
					"where pkId = ?", new Object[]{orderPkId,orderPkId});
		} catch (Exception e) {
			okStatus = false;
		}

		return okStatus;
	}
	
	/**
	 * Returns one map per extra spec of the dish, holding the three prices as floats.
	 */
	public static ArrayList<HashMap<String, Object>> queryDishSpecs(
			String dishNo) {
		ArrayList<HashMap<String, Object>> dishSpecs = new ArrayList<HashMap<String, Object>>();
		dishSpecs.clear();	
		Cursor cursor = database
				.rawQuery(
						"select dishNo,dishSpec,salePrice1,salePrice2,salePrice3 from tableDishSpec where dishNo = ?",
						new String[] { dishNo });		
		while (cursor.moveToNext()) {
			HashMap<String, Object> dishSpec = new HashMap<String, Object>();
			dishSpec.put("dishNo", cursor.getString(0));
			dishSpec.put("dishSpec", cursor.getString(1));
			
			dishSpec.put("salePrice1",cursor.getFloat(2));
			dishSpec.put("salePrice2",cursor.getFloat(3));
			dishSpec.put("salePrice3",cursor.getFloat(4));	
			
			// Adds salePrice1 formatted with the default locale to two decimals after a fixed
			// currency sign, so 12.5 shows as the sign followed by 12.50.
			dishSpec.put("strSalePrice1",String.format("￥%.2f", cursor.getFloat(2)));		
			dishSpecs.add(dishSpec);
		}
		cursor.close();
		return dishSpecs;
	}
	
	/**
	 * Returns null when the dish is missing, and the first row's name when several specs exist.
	 */
	public static String queryDishName(String dishNo){
		Cursor cursor = database
				.rawQuery(
						"select dishName from tableDishInfo where dishNo = ?",
						new String[] { dishNo });
		String dishName = null;
		if (cursor.moveToNext()) {
			dishName = cursor.getString(0);
		}
		cursor.close();
		return dishName;
	}
	
	/**
	 * Returns an empty string rather than null when the dish has no intro row.
	 */
	public static String queryDishMemo(String dishNo){
		Cursor cursor = database
				.rawQuery(
						"select memo from tableDishIntro where dishNo = ?",
						new String[] { dishNo });
		String memo = "";
		if (cursor.moveToNext()) {
			memo = cursor.getString(0);
		}
		cursor.close();
		return memo;
	}

	/**
	 * Returns null both when the dish is missing and when its unit is not found, because of the
	 * left join.
	 */
	public static String queryUnitName(String dishNo){
		Cursor cursor = database
				.rawQuery(
						"select b.unitName from tableDishInfo a left join tableDishUnit b on a.unitNo = b.unitNo where a.dishNo = ?",
						new String[] { dishNo });
		String unitName = null;
		if (cursor.moveToNext()) {
			unitName = cursor.getString(0);
		}
		cursor.close();
		return unitName;
	}
	
	/**
	 * Returns the first suit that contains the dish as a component, or null when none does.
	 */
	public static String querySuitNo(String dishNo){
		Cursor cursor = database
				.rawQuery(
						"select suitNo from tableDishSuit where dishNo = ?",
						new String[] { dishNo });
		String suitNo = null;
		if (cursor.moveToNext()) {
			suitNo = cursor.getString(0);
		}
		cursor.close();
		return suitNo;
	}
	/**
	 * Returns null when the dish is missing, and the first row's flag otherwise.
	 */
	public static String queryDishSuitFlag(String dishNo){
		Cursor cursor = database
				.rawQuery(
						"select suitFlag from tableDishInfo where dishNo = ?",
						new String[] { dishNo });
		String suitFlag = null;
		if (cursor.moveToNext()) {
			suitFlag = cursor.getString(0);
		}
		cursor.close();
		return suitFlag;
	}	

	/**
	 * Reads vipPrice1 for the exact dish and spec, or 0 when no row matches.
	 */
	public static float queryVipPrice(String dishNo, String dishSpec) {
		Cursor cursor = database
				.rawQuery(
						"select vipPrice1 from tableDishInfo where dishNo = ? and dishSpec = ?",
						new String[] { dishNo, dishSpec });
		float vipPrice = 0.0f;
		if (cursor.moveToNext()) {
			vipPrice = cursor.getFloat(cursor.getColumnIndex("vipPrice1"));
		}
		cursor.close();
		return vipPrice;
	}

	/**
	 * The key is passed to LIKE unchanged, so the caller supplies any wildcards; for example
	 * '%ab%' matches "ab" anywhere, while a bare key matches only whole values. eatFlag != 'E'
	 * also drops rows whose eatFlag is NULL. At most 100 rows come back, in no set order.
	 */
	public static ArrayList<HashMap<String, Object>> searchDishes(String key) {

		ArrayList<HashMap<String, Object>> dishes = new ArrayList<HashMap<String, Object>>();
		dishes.clear();
		Cursor cursor = database
				.rawQuery(
						"select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName,b.unitType, a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
								+ "from tableDishInfo a "
								+ "left join tableDishUnit b on a.unitNo = b.unitNo "	
								+ "where a.eatFlag != 'E' "
								+ "and (a.dishNo like ? or a.dishName like ? or a.nameSpell like ?) "
								+ "limit 100 offset 0", new String[] { key, key, key });
		while (cursor.moveToNext()) {
			HashMap<String, Object> dish = new HashMap<String, Object>();
			dish.put("dishNo", cursor.getString(cursor
					.getColumnIndex("dishNo")));
			dish.put("dishName", cursor.getString(cursor
					.getColumnIndex("dishName")));
			dish.put("isMultSpec", cursor.getString(cursor
					.getColumnIndex("isMultSpec")));
			dish.put("dishSpec", cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dish.put("unitNo", cursor.getString(cursor
					.getColumnIndex("unitNo")));
			
			String dishUnitName = cursor.getString(cursor
					.getColumnIndex("unitName"));
			if(dishUnitName == null)
				dishUnitName = "份";			
			dish.put("unitName", dishUnitName);
			
			dish.put("unitType", cursor.getString(cursor
					.getColumnIndex("unitType")));
			dish.put("salePrice1", cursor.getFloat(cursor
					.getColumnIndex("salePrice1")));
			dish.put("salePrice2", cursor.getFloat(cursor
					.getColumnIndex("salePrice2")));
			dish.put("salePrice3", cursor.getFloat(cursor
					.getColumnIndex("salePrice3")));
			dish.put("suitFlag", cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			dish.put("curFlag", cursor.getString(cursor
					.getColumnIndex("curFlag")));
			dish.put("editnumFlag", cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			dish.put("eatFlag", cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			dish.put("spellFlag", cursor.getString(cursor
					.getColumnIndex("spellFlag")));
			dishes.add(dish);
		}
		cursor.close();
		return dishes;
	}
	
	// chType 为 1 的做法放入 makeMemos1，为 2 的放入 makeMemos2
	public static void loadOrderMakeMemos(int orderPkId,ArrayList<OrderLine> makeMemos1,List<OrderLine> makeMemos2) {
		Cursor cursor = null;
		try {
			makeMemos1.clear();
			makeMemos2.clear();		
			cursor = database
					.rawQuery(
							"select pkId,orderPkId,dishNo,makeId,makeMemo,qnty,addPrice,chType from tableOrderMakeMemo where orderPkId = ?",
							new String[] { String.valueOf(orderPkId) });
			while (cursor.moveToNext()) {							
				String chType = cursor.getString(cursor.getColumnIndex("chType"));							
				OrderLine makememo = new OrderLine();
				makememo.lineNo = cursor.getInt(cursor.getColumnIndex("pkId"));
				makememo.qty = cursor.getInt(cursor
						.getColumnIndex("orderPkId"));
				makememo.setDishName(cursor.getString(cursor
						.getColumnIndex("dishNo")));
				makememo.setRemark(cursor.getString(cursor
						.getColumnIndex("makeId")));
				makememo.setUnitName(cursor.getString(cursor
						.getColumnIndex("makeMemo")));
				makememo.price =cursor.getFloat(cursor
						.getColumnIndex("qnty"));
				makememo.amount =cursor.getFloat(cursor
						.getColumnIndex("addPrice"));
				makememo.setDishCode(chType);			
				if("2".equalsIgnoreCase(chType))
						makeMemos2.add(makememo);				
				else if("1".equalsIgnoreCase(chType))
					makeMemos1.add(makememo);
			}
			cursor.close();

		} catch (Exception e) {
			
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	public static float sumDishQnty(String tableNo, String dishNo) {
		// Sums dishQnty for the dish on the table, suit headers and components included, and
		// returns 0 when there are no rows.
		float sumDish = 0.0f;
		Cursor cursor = database
				.rawQuery(
						"select ifnull(sum(dishQnty),0) from tableOrderDish where tableNo = ? and dishNo = ?",
						new String[] { tableNo, dishNo });
		
		while (cursor.moveToNext()) {
			sumDish = cursor.getFloat(0);
		}
		cursor.close();

		return sumDish;
	}
	
	public static float sumSeatDishQnty(String tableNo, String dishNo) {
		// Like sumDishQnty, but skips rows whose seatFlag is 'B'; because != is false for NULL,
		// rows without a seatFlag are skipped too. The sum is built in Java.
		float sumDish = 0.0f;
		Cursor cursor = database
				.rawQuery(
						"select dishQnty from tableOrderDish where seatFlag != 'B' and tableNo = ? and dishNo = ?",
						new String[] { tableNo, dishNo });
		
		while (cursor.moveToNext()) {
			
			sumDish += cursor.getFloat(cursor
					.getColumnIndex("dishQnty"));
		}
		cursor.close();

		return sumDish;
	}
	
	/**
	 * One entry per tableDishInfo row, so a dish number stored on several rows appears several
	 * times.
	 */
	public static ArrayList<String> queryAllDishNos() {
		ArrayList<String> dishNos = new ArrayList<String>();
		Cursor cursor = database.rawQuery(
				"select dishNo from tableDishInfo", null);
		while (cursor.moveToNext()) {
			dishNos.add(cursor.getString(0));
		}
		cursor.close();
		return dishNos;
	}

	// 加套菜
	public static boolean insertSuitOrder(String tableNo,
			HashMap<String, Object> dishAdd, float qnty, float tmpPrice,
			ArrayList<Menu> suitItems) throws Exception {

		try {
			// dishAdd must hold dishNo, dishName, dishSpec, specialPriceFlag and the price key for
			// the table's type; a missing key makes toString throw.
			String dishNo = dishAdd.get("dishNo").toString();
			int iPriceID = getTablePriceType(tableNo);
			database.beginTransaction();		
			Order newOrderMain = new Order();			
			newOrderMain.setWaiter(tableNo);
			newOrderMain.setTableNo(dishNo);
			newOrderMain.setStartTime(dishAdd.get("dishName").toString());
			newOrderMain.setCustomerPhone(dishAdd.get("dishSpec").toString());
			newOrderMain.setSubtotal(qnty);
			
			// 价格:如果送了价格使用送的价格，否则使用传过来的价格
			if (iPriceID == 1)
				newOrderMain.setTotal(tmpPrice > 0 ? tmpPrice : Float.parseFloat(dishAdd.get("salePrice1").toString()));
			else if (iPriceID == 2)
				newOrderMain.setTotal(tmpPrice > 0 ? tmpPrice : Float.parseFloat(dishAdd.get("salePrice2").toString()));
			else if (iPriceID == 3)
				newOrderMain.setTotal(tmpPrice > 0 ? tmpPrice : Float.parseFloat(dishAdd.get("salePrice3").toString()));
			
			newOrderMain.setDiscount(0.00f);

			// 设定套菜标志
			newOrderMain.setOrderNo("P");
			newOrderMain.setPaymentNo("");
			
			// 设定套菜加价
			newOrderMain.setTax(0.00f);

			// 赠送标志
			newOrderMain.setCouponCode("N");
			newOrderMain.setPlaceName("");

			// 挂单标志
			newOrderMain.setStatus("N");
			newOrderMain.setMobile("");		
			newOrderMain.setCreateDate(new Date());
			newOrderMain.setDeliveryStatus(dishAdd.get("specialPriceFlag").toString());
			newOrderMain.setPayStatus("N");
			boolean isOK = OrderDatabase.insertOrderDish(newOrderMain);
			if (!isOK) {
				throw new Exception("增加套菜记录失败！");
			}
			// 写入成功后再写套菜明细
			Order newOrderDetail = new Order();
			newOrderDetail.setCreateDate(new Date());
			// 插入套菜明细
			for (int i = 0; i < suitItems.size(); i++) {
				Menu record = suitItems.get(i);

				newOrderDetail.setWaiter(tableNo);
				newOrderDetail.setTableNo(record.getCode());

				newOrderDetail.setStartTime(record.getImageUrl());
				newOrderDetail.setCustomerPhone(record.getDescription());

				// Component quantity is the per-suit quantity times the number of suits: 2 per
				// suit × 3 suits = 6.
				newOrderDetail.setSubtotal(record.getWidth() * qnty);
				newOrderDetail
						.setTotal(record.getDepth());
				
						
				newOrderDetail.setDiscount(0.00f);
				// 设定套菜标志

				newOrderDetail.setOrderNo("Y");
				newOrderDetail.setPaymentNo(dishNo);
				// 设定套菜加价
				float detailQnty = newOrderDetail.getSubtotal();
				// The component's extra price is getHeight times its quantity: 1.5 × 6 = 9.
				newOrderDetail.setTax(record.getHeight() * detailQnty);

				// 赠送标志
				newOrderDetail.setCouponCode("N");
				newOrderDetail.setPlaceName("");

				// 挂单标志
				newOrderDetail.setStatus("N");
				newOrderDetail.setMobile("");
				newOrderDetail.setPayStatus("N");
				isOK = OrderDatabase.insertOrderDish(newOrderDetail);
				if (!isOK) {
					throw new Exception("增加套菜明细失败！");
				}
			}
			database.setTransactionSuccessful();
			database.endTransaction();

		} catch (Exception e) {
			database.endTransaction();
			throw e;
		}
		return true;
	}

	public static boolean insertOrderDish(Order orderDish) {
		// Reverse of the mapping in readOrderDish: getWaiter is the tableNo, getTableNo the
		// dishNo, getCustomerPhone the spec, getSubtotal the quantity, getTotal the salePrice,
		// getDiscount the addPrice, getOrderNo the suitFlag, getPaymentNo the suitNo and getTax
		// the suitAddPrice. getCreateDate must be non-null.
		ContentValues newRow = new ContentValues();
		newRow.put("tableNo", orderDish.getWaiter());
		newRow.put("dishNo", orderDish.getTableNo());
		newRow.put("dishSpec", orderDish.getCustomerPhone());
		newRow.put("dishQnty", orderDish.getSubtotal());
		newRow.put("salePrice", orderDish.getTotal());
		newRow.put("addPrice", orderDish.getDiscount());
		newRow.put("suitFlag", orderDish.getOrderNo());
		newRow.put("suitNo", orderDish.getPaymentNo());
		newRow.put("suitAddPrice", orderDish.getTax());
		newRow.put("presentFlag", orderDish.getCouponCode());
		newRow.put("presentOperId", orderDish.getPlaceName());
		newRow.put("suspendFlag", orderDish.getStatus());		
		newRow.put("operId", orderDish.getMobile());	
		// operDate is stored as epoch milliseconds and read back with new Date(long).
		newRow.put("operDate", orderDish.getCreateDate().getTime());	
		newRow.put("specialPriceFlag", orderDish.getDeliveryStatus());	
		newRow.put("seatFlag", orderDish.getPayStatus());	
		newRow.put("seatDishNo", orderDish.getCashier());	
		newRow.put("fkSuit", orderDish.getTotalCount());
		// fkEat is matched against the parent row's pkId when loadOrderDishesForDish expands
		// detail rows.
		newRow.put("fkEat", orderDish.getSerialNo());		
		return (database.insert("tableOrderDish", null, newRow) > 0);
	}
	
	// 赠菜

	public static int fillDishPresents(String dishNo, String dishSpec,Shop dishPresent) {
		// Copies every present rule active today into the same Shop, so with several matches the
		// last row read is what stays. Returns the match count; with 0 the Shop is left untouched.
		int count = 0;
		Cursor cursor = database
				.rawQuery(
						"select * from tableDishPresent where dishNo = ? and dishSpec = ? and dateBegin <= strftime('%Y-%m-%d',datetime('now','localtime')) and dateEnd >= strftime('%Y-%m-%d',datetime('now','localtime'))",
						new String[] { dishNo, dishSpec });
		while (cursor.moveToNext()) {
			count++;
			dishPresent.setName(cursor.getString(cursor.getColumnIndex("dishNo")));
			dishPresent.setAddress(cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dishPresent.setPhone(cursor.getString(cursor
					.getColumnIndex("presentDishNo")));
			dishPresent.setContact(cursor.getString(cursor
					.getColumnIndex("presentDishSpec")));
			dishPresent.setLatitude(cursor.getFloat(cursor
					.getColumnIndex("dishBase")));
			dishPresent.setLongitude(cursor.getFloat(cursor
					.getColumnIndex("presentDishNum")));
			dishPresent.setCode(cursor.getString(cursor
					.getColumnIndex("dateBegin")));
			dishPresent.setLogo(cursor.getString(cursor
					.getColumnIndex("dateEnd")));			
		}
		cursor.close();
		return count;
	}

	/**
	 * Expects a cursor with every column named here, so the select lists in loadOrderDishesForDish
	 * must keep them. For each row it also runs a second query that loads the make-memos into
	 * getItems (chType 1) and getLines (chType 2).
	 */
	private static Order readOrderDish(Cursor cursor) {
		Order dishdetail = new Order();

		dishdetail.setOrderId(cursor.getInt(cursor.getColumnIndex("pkId")));
		dishdetail.setWaiter(cursor.getString(cursor.getColumnIndex("tableNo")));
		dishdetail.setTableNo(cursor.getString(cursor.getColumnIndex("dishNo")));

		dishdetail
				.setStartTime(cursor.getString(cursor.getColumnIndex("dishName")));
		dishdetail.setCustomerPhone(cursor.getString(cursor
				.getColumnIndex("dishSpec")));

		dishdetail.setOrderNo(cursor.getString(cursor.getColumnIndex("suitFlag")));
		dishdetail.setPaymentNo(cursor.getString(cursor.getColumnIndex("suitNo")));		
		dishdetail.setTax(cursor.getFloat(cursor.getColumnIndex("suitAddPrice")));
		dishdetail.setCouponCode(cursor.getString(cursor.getColumnIndex("presentFlag")));		
		dishdetail.setPlaceName(cursor.getString(cursor
				.getColumnIndex("presentOperId")));
		dishdetail.setStatus(cursor.getString(cursor
				.getColumnIndex("suspendFlag")));
	
		dishdetail.setEndTime(cursor.getString(cursor.getColumnIndex("unitNo")));
		dishdetail.setAddress(cursor.getString(cursor
				.getColumnIndex("unitName")));
		// An empty or missing unit name becomes the default unit literal.
		if(dishdetail.getAddress() == null || dishdetail.getAddress().equals("")){
			dishdetail.setAddress("份");			
		}
		dishdetail.setCity(cursor.getString(cursor
				.getColumnIndex("unitType")));
		dishdetail.setProvince(cursor.getString(cursor
				.getColumnIndex("curFlag")));	
		dishdetail.setMemberName(cursor.getString(cursor
				.getColumnIndex("editnumFlag")));		
		dishdetail.setSubtotal(cursor.getFloat(cursor
				.getColumnIndex("dishQnty")));
		dishdetail.setTotal(cursor.getFloat(cursor
				.getColumnIndex("salePrice")));
		dishdetail.setDiscount(cursor.getFloat(cursor
				.getColumnIndex("addPrice")));
		dishdetail.setMobile(cursor.getString(cursor
				.getColumnIndex("operId")));
		Date operDate = new Date(
				cursor.getLong(cursor.getColumnIndex("operDate")));
		dishdetail.setCreateDate(operDate);	
		dishdetail.setPayStatus(cursor.getString(cursor
				.getColumnIndex("seatFlag")));
		dishdetail.setCashier(cursor.getString(cursor
				.getColumnIndex("seatDishNo")));		
		loadOrderMakeMemos(dishdetail.getOrderId(), dishdetail.getItems(),
				dishdetail.getLines());
		return dishdetail;
	}

	/**
	 * Reads the table's price column for the exact dish and spec, and returns 0 when no row
	 * matches.
	 */
	public static float getDishSalePrice(String dishNo, String dishSpec,String tableNo) {
		float dishPrice = 0.00f;
		String salePriceField = "salePrice1";
		int iPriceID = getTablePriceType(tableNo);
		if (iPriceID == 2)
			salePriceField = "salePrice2";
		else if (iPriceID == 3)
			salePriceField = "salePrice3";

		Cursor cursor = database.rawQuery("select " + salePriceField
				+ " from tableDishInfo where dishNo = ? and dishSpec =?",
				new String[] { dishNo, dishSpec });
		if (cursor.moveToNext()) {
			dishPrice = cursor.getFloat(0);
		}
		cursor.close();
		return dishPrice;
	}

	
	
	/**
	 * Appends the dish's rows for the table. Then, for each row whose seatFlag is E or A, inserts
	 * its detail rows (same table, seatDishNo equal to the parent's dishNo, fkEat equal to the
	 * parent's pkId) directly after it. Because the loop reads the size anew, inserted details are
	 * visited too, and one flagged E or A has its own details expanded. getPayStatus must be
	 * non-null.
	 */
	public static void loadOrderDishesForDish(String strTableNo, String strDishNo,
			ArrayList<Order> orderdishes) {
		Order orderdish;
		Cursor cursor = database
				.rawQuery(
						"select a.pkId, a.tableNo, a.dishNo, a.dishSpec, a.dishQnty, a.salePrice, a.addPrice, a.suitFlag, a.suitNo, a.suitAddPrice,  "
								+ "a.presentFlag, a.presentOperId, a.suspendFlag,  a.operId, a.operDate,  c.unitName,c.unitType, "
								+ "b.dishName, b.unitNo, b.curFlag, b.editnumFlag, "
								+ " a.seatFlag, a.seatDishNo "
								+ " from tableOrderDish a "
								+ " inner join tableDishInfo b on a.dishNo = b.dishNo "
						        + " left join tableDishUnit c on b.unitNo = c.unitNo "
								+ "where a.tableNo = ? and a.dishNo = ?"
								, new String[] {
								strTableNo, strDishNo });
		while (cursor.moveToNext()) {
			orderdish = readOrderDish(cursor);
			orderdishes.add(orderdish);
		}
		cursor.close();

		for (int i = 0; i < orderdishes.size(); i++) {
			Order dish = orderdishes.get(i);
			// seatFlag 为 E 或 A 的菜品，把其明细菜品插在它后面
			if (dish.getPayStatus().equalsIgnoreCase("E")
					|| dish.getPayStatus().equalsIgnoreCase("A")) {
				int j = 0;
				Cursor cursor1 = database
						.rawQuery(
								"select a.pkId, a.tableNo, a.dishNo, a.dishSpec, a.dishQnty, a.salePrice, a.addPrice, a.suitFlag, a.suitNo, a.suitAddPrice,  "
										+ "a.presentFlag, a.presentOperId, a.suspendFlag,  a.operId, a.operDate,  c.unitName,c.unitType, "
										+ "b.dishName, b.unitNo, b.curFlag, b.editnumFlag, "
										+ " a.seatFlag, a.seatDishNo "
										+ " from tableOrderDish a "
										+ " inner join tableDishInfo b on a.dishNo = b.dishNo "
								        + " left join tableDishUnit c on b.unitNo = c.unitNo "
										+ "where a.tableNo = ? and a.seatDishNo = ? and a.fkEat = ?",
										new String[] { strTableNo, dish.getTableNo(),String.valueOf(dish.getOrderId()) });
				while (cursor1.moveToNext()) {
					Order detailDish = readOrderDish(cursor1);
					// Inserting at i+1+j keeps the details in cursor order behind the parent. For
					// example, a parent at 0 with two details puts them at 1 and 2. When that
					// index is past the end, the row is appended instead.
					if ((i + j + 1) < orderdishes.size()) {
						orderdishes.add(i + 1 + j, detailDish);
					} else {
						orderdishes.add(detailDish);
					}
					j++;
				}

				cursor1.close();
			}
		}
	}

	/**
	 * Reads the fields directly rather than through readOrderDish, because this select adds
	 * curFlagChange, specialPriceFlag, eatFlag and spellFlag but omits unitType, so setCity is
	 * never filled here. The inner join drops rows whose dishNo is missing from tableDishInfo, and
	 * no ORDER BY is given.
	 */
	public static void loadOrderDishesForTable(String tableId,
			ArrayList<Order> orderdishes) {
		Cursor cursor = database
				.rawQuery(
						"select a.pkId, a.tableNo, a.dishNo, a.dishSpec, a.dishQnty, a.salePrice, a.addPrice,  "
								+ "a.suitFlag, a.suitNo, a.suitAddPrice,  "
								+ "a.presentFlag, a.presentOperId, a.suspendFlag,a.curFlagChange,  "
								+ "a.operId, a.operDate, a.specialPriceFlag, "
								+ " a.seatFlag, a.seatDishNo , c.unitName, "
								+ "b.dishName, b.unitNo, b.curFlag, b.editnumFlag,  "
								+ "b.eatFlag, b.spellFlag "
								+ " from tableOrderDish a "
								+ " inner join tableDishInfo b on a.dishNo = b.dishNo "
						        + " left join tableDishUnit c on b.unitNo = c.unitNo "
								+ " where a.tableNo = ?", new String[] { tableId });
		while (cursor.moveToNext()) {

			Order orderdish = new Order();

			// 点菜记录信息
			
			orderdish.setOrderId(cursor.getInt(cursor
					.getColumnIndex("pkId")));
			orderdish.setWaiter(cursor.getString(cursor
					.getColumnIndex("tableNo")));
			
			// 菜品基本信息
			orderdish.setTableNo(cursor.getString(cursor
					.getColumnIndex("dishNo")));

			orderdish.setStartTime(cursor.getString(cursor
					.getColumnIndex("dishName")));
			orderdish.setCustomerPhone(cursor.getString(cursor
					.getColumnIndex("dishSpec")));



			// 套菜信息
			orderdish.setOrderNo(cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			orderdish.setPaymentNo(cursor.getString(cursor
					.getColumnIndex("suitNo")));
			orderdish.setTax(cursor.getFloat(cursor
					.getColumnIndex("suitAddPrice")));
			
			// 赠送标志/赠送操作员工号/挂单标志
			orderdish.setCouponCode(cursor.getString(cursor
					.getColumnIndex("presentFlag")));
			orderdish.setPlaceName(cursor.getString(cursor
					.getColumnIndex("presentOperId")));
			orderdish.setStatus(cursor.getString(cursor
					.getColumnIndex("suspendFlag")));

						
			// 时价
			orderdish.setComment(cursor.getString(cursor.getColumnIndex("curFlagChange")));

			
			// 规格单位表对象
			orderdish.setEndTime(cursor.getString(cursor
					.getColumnIndex("unitNo")));
			orderdish.setAddress(cursor.getString(cursor
					.getColumnIndex("unitName")));
			if(orderdish.getAddress() == null || orderdish.getAddress().equals("")){
				orderdish.setAddress("份");			
			}
			orderdish.setProvince(cursor.getString(cursor
					.getColumnIndex("curFlag")));	
			orderdish.setMemberName(cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			
			orderdish.setSubtotal(cursor.getFloat(cursor
					.getColumnIndex("dishQnty")));
			orderdish.setTotal(cursor.getFloat(cursor
					.getColumnIndex("salePrice")));
			orderdish.setDiscount(cursor.getFloat(cursor
					.getColumnIndex("addPrice")));
			// 操作员/日期时间
			orderdish.setMobile(cursor.getString(cursor
					.getColumnIndex("operId")));

			Date operDate = new Date(
					cursor.getLong(cursor.getColumnIndex("operDate")));
			orderdish.setCreateDate(operDate);		

			
			orderdish.setDeliveryStatus(cursor.getString(cursor
					.getColumnIndex("specialPriceFlag")));			
			
			orderdish.setPayStatus(cursor.getString(cursor
					.getColumnIndex("seatFlag")));
			orderdish.setCashier(cursor.getString(cursor
					.getColumnIndex("seatDishNo")));
			orderdish.setBatchNo(cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			orderdish.setPayMethod(cursor.getString(cursor
					.getColumnIndex("spellFlag")));
			
			// 加载做法
			loadOrderMakeMemos(orderdish.getOrderId(), orderdish.getItems(),orderdish.getLines());
			
			orderdishes.add(orderdish);

		}
		cursor.close();
	}

	
	/**
	 * Prepares an unsaved single-dish order line with quantity 1 and the price for the table's
	 * type, which insertOrderDish can then write. It uses the GoodsItem mapping of queryDishInfo:
	 * getCategory is the spec, getBarcode the unitType, getOrigin the unit name and getSku the
	 * curFlag.
	 */
	public static void fillOrderDish(Order orderDish, String tableId,GoodsItem dishInfo) {
		int iPriceID = getTablePriceType(tableId);

		orderDish.setWaiter(tableId);
		orderDish.setTableNo(dishInfo.getCode());
		orderDish.setStartTime(dishInfo.getName());
		orderDish.setCustomerPhone(dishInfo.getCategory());

		orderDish.setSubtotal(1.0f);
		// 按桌台价格类型取价
		if (iPriceID == 1)
			orderDish.setTotal(dishInfo.getPrice());
		else if (iPriceID == 2)
			orderDish.setTotal(dishInfo.getWeight());
		else if (iPriceID == 3)
			orderDish.setTotal(dishInfo.getVolume());

		
		orderDish.setCity(dishInfo.getBarcode());

		orderDish.setDiscount(0.00f);

		orderDish.setAddress(dishInfo.getOrigin());

		// 设定套菜标志
		orderDish.setOrderNo("N");
		orderDish.setPaymentNo("");
		// 设定套菜加价
		orderDish.setTax(0.00f);

		// 赠送标志
		orderDish.setCouponCode("N");
		orderDish.setPlaceName("");
	

		orderDish.setProvince(dishInfo.getSku());
		// 挂单标志
		orderDish.setStatus("N");
		orderDish.setMobile("");
		orderDish.setCreateDate(new Date());

		orderDish.setPayStatus("N");
	}
	
	/**
	 * Same as fillOrderDish, starting from a dish map such as those from queryDishesByClass or
	 * searchDishes. Every key read must be present and non-null or toString throws. Unlike
	 * fillOrderDish, it clears the cashier and sets no unit name.
	 */
	public static void fillOrderDishFromMap(Order orderDish,String tableId,HashMap<String, Object> dishInfo) {
		int iPriceID = getTablePriceType(tableId);

		orderDish.setWaiter(tableId);
		orderDish.setTableNo(dishInfo.get("dishNo").toString().trim());
		orderDish.setStartTime(dishInfo.get("dishName").toString().trim());
		orderDish.setCustomerPhone(dishInfo.get("dishSpec").toString().trim());

		orderDish.setSubtotal(1.0f);
		// 按桌台价格类型取价
		if (iPriceID == 1)
			orderDish.setTotal(Float.parseFloat(dishInfo.get("salePrice1").toString()));
		else if (iPriceID == 2)
			orderDish.setTotal(Float.parseFloat(dishInfo.get("salePrice2").toString()));
		else if (iPriceID == 3)
			orderDish.setTotal(Float.parseFloat(dishInfo.get("salePrice3").toString()));

		orderDish.setDiscount(0.00f);
		Log.v("unitType", dishInfo.get("unitType").toString().trim());
		orderDish.setCity(dishInfo.get("unitType").toString().trim());

		// 设定套菜标志
		orderDish.setOrderNo("N");
		orderDish.setPaymentNo("");
		// 设定套菜加价
		orderDish.setTax(0.00f);

		// 赠送标志
		orderDish.setCouponCode("N");
		orderDish.setPlaceName("");
	
		orderDish.setProvince(dishInfo.get("curFlag").toString().trim());

		// 挂单标志
		orderDish.setStatus("N");
		orderDish.setMobile("");

		// 写入日期
		orderDish.setCreateDate(new Date());

		orderDish.setCashier("");
		orderDish.setPayStatus("N");
	}

	/**
	 * Counts a table's items while skipping suit headers. Dishes whose unit type is '1' add their
	 * quantities, dishes with unit type '0' add one per row whatever the quantity, and dishes with
	 * any other or no unit add nothing. Example: 3 of a type-1 dish plus two rows of a type-0 dish
	 * give 5.
	 */
	public static int countTableItems(String tableId) {
		int iCount = 0;
		Cursor cursor = database
				.rawQuery(
						"select sum(t.qnty) as cnt "
								+ "from (select ifnull(sum(c.dishQnty),0) as qnty   "
								+ "from tableDishInfo a, tableDishUnit b, tableOrderDish c "
								+ "where a.unitNo = b.unitNo "
								+ " and a.dishNo = c.dishNo  "
								+ " and b.unitType = '1'   "
								+ " and c.tableNo = ? and c.suitFlag != 'P' "
								+ " union all "
								+ "select count(1) as qnty "
								+ "from tableDishInfo a, tableDishUnit b, tableOrderDish c "
								+ "where a.unitNo = b.unitNo "
								+ " and a.dishNo = c.dishNo  "
								+ " and b.unitType = '0'  "
								+ " and c.tableNo = ? " + " and c.suitFlag != 'P') as t",
						new String[] { tableId,tableId });
		while (cursor.moveToNext()) {
			iCount = cursor.getInt(0);
		}
		cursor.close();
		return iCount;
	}

	/**
	 * Returns true whatever the insert does.
	 */
	public static boolean insertMaterialDish(String dishNo, String materialNo) {
		ContentValues newRow = new ContentValues();
		newRow.put("dishNo", dishNo);
		newRow.put("materialNo", materialNo);
		database.insert("tableMaterialDish", null, newRow);
		return true;
	}
	public static void insertMaterialInfo(OrderDish material) {
		// The getter mapping matches queryMaterialsByDish: getOrderId is the materialNo, getDishNo
		// the name, getDishName the clsNo, getDishSpec the unitNo, getQuantity the addPrice and
		// getRemark the weightFlag.
		ContentValues newRow = new ContentValues();
		newRow.put("materialNo", material.getOrderId());
		newRow.put("materialName", material.getDishNo());
		newRow.put("clsNo", material.getDishName());
		newRow.put("unitNo", material.getDishSpec());
		newRow.put("addPrice", material.getQuantity());
		newRow.put("weightFlag", material.getRemark());
		database.insert("tableMaterialInfo", null, newRow);
	}
	public static void insertMaterialClass(SysParam materialCls) {
		ContentValues newRow = new ContentValues();
		newRow.put("clsNo", materialCls.getKey());
		newRow.put("clsName", materialCls.getValue());
		database.insert("tableMaterialCls", null, newRow);
		
	}
	
	// 桌位表操作
	public static boolean insertTableArea(DishClass tableArea) {
		ContentValues newRow = new ContentValues();
		newRow.put("areaNo", tableArea.getClsNo());
		newRow.put("areaName", tableArea.getClsName());
		return database.insert("tableTableArea", null, newRow) > 0;
	}
	public static boolean deleteTableAreas() {
		return database.delete("tableTableArea", null, null) > 0;
	}
	public static boolean insertTableType(MakeMemo tableType) {
		// priceId comes from getTypeId; getTablePriceType reads it back through each table's
		// typeNo.
		ContentValues newRow = new ContentValues();
		newRow.put("typeNo", tableType.getMakeId());
		newRow.put("typeName", tableType.getMakeMemo());
		newRow.put("priceId", tableType.getTypeId());

		return database.insert("tableTableType", null, newRow) > 0;
	}
	public static boolean deleteTableTypes() {
		return database.delete("tableTableType", null, null) > 0;
	}
	public static boolean insertTableInfo(OrderHeader tableInfo) {
		// getOrderId is the tableNo and getTableNo the table name, the same mapping the table
		// queries below read back.
		ContentValues newRow = new ContentValues();
		newRow.put("tableNo", tableInfo.getOrderId());
		newRow.put("tableName", tableInfo.getTableNo());
		newRow.put("pplatn", tableInfo.getPersonCount());
		newRow.put("typeNo", tableInfo.getOperId());
		newRow.put("areaNo", tableInfo.getOperName());
		newRow.put("kind", tableInfo.getOperDate());

		return (database.insert("tableTableInfo", null, newRow) > 0);
	}	
	public static boolean deleteTableInfos() {
		return database.delete("tableTableInfo", null, null) > 0;
	}
	
	public static boolean deleteTableOrders(String tableNo) {
		// Deletes the table's memos before its order rows, because the memos are found through
		// those rows. Both deletes share one transaction and roll back together on failure.
		boolean okStatus = true;
		database.beginTransaction();
		try {			
			database.execSQL(
					"delete from tableOrderMakeMemo where orderPkId in"
							+ " (select pkId from tableOrderDish where tableNo = ?)",
					new String[] { tableNo });			
			database.execSQL("delete from tableOrderDish where tableNo = ?",
					new String[] { tableNo });
			database.setTransactionSuccessful();
			database.endTransaction();
		} catch (Exception e) {
			database.endTransaction();
			okStatus = false;
		}

		return okStatus;
	}


	/**
	 * Adds the table number only once. A repeat shows a Toast instead, which needs application set
	 * by openDatabase.
	 */
	public static void addUserTable(String newTable) {
		int iCount = 0;
		Cursor cursor = database.rawQuery(
				"select count(tableNo) as cnt from tableUserTable where tableNo = ?",
				new String[] { newTable });
		while (cursor.moveToNext()) {
			iCount = cursor.getInt(0);
		}
		cursor.close();
		if (iCount == 0) {
			ContentValues newRow = new ContentValues();
			newRow.put("tableNo", newTable);
			database.insert("tableUserTable", null, newRow);
		} else {
			Toast.makeText(application, "你已经选了该桌台", 100)
					.show();
		}
	}

	/**
	 * Deletes the entry by the table number held at nIndex and removes it from the passed list,
	 * returning that same list. nIndex must be a valid index.
	 */
	public static ArrayList<OrderHeader> removeUserTable(
			ArrayList<OrderHeader> currentTables, int nIndex) {

		String tableNo = currentTables.get(nIndex).getOrderId();
		database.delete("tableUserTable", "tableNo=?", new String[] { tableNo });
		currentTables.remove(nIndex);
		return currentTables;

	}

	/**
	 * Returns the tables listed in tableUserTable that also have a tableTableInfo row; entries
	 * without info are left out.
	 */
	public static ArrayList<OrderHeader> queryOccupiedTables() {
		ArrayList<OrderHeader> readTables = new ArrayList<OrderHeader>();
		Cursor cursor = database
				.rawQuery(
						"select tableNo, tableName, pplatn, typeNo, areaNo, kind from tableTableInfo "
								+ "where exists"
								+ "(select 1 from tableUserTable "
								+ "where tableUserTable.tableNo = tableTableInfo.tableNo)",
						new String[] {});
		while (cursor.moveToNext()) {
			OrderHeader tableOrder = new OrderHeader();

			tableOrder.setOrderId(cursor.getString(cursor.getColumnIndex("tableNo")));
			tableOrder.setTableNo(cursor.getString(cursor.getColumnIndex("tableName")));
			tableOrder.setPersonCount(cursor.getInt(cursor.getColumnIndex("pplatn")));
			tableOrder.setOperId(cursor.getString(cursor.getColumnIndex("typeNo")));
			tableOrder.setOperName(cursor.getString(cursor.getColumnIndex("areaNo")));
			tableOrder.setOperDate(cursor.getString(cursor.getColumnIndex("kind")));			
			readTables.add(tableOrder);
		}
		cursor.close();
		return readTables;
	}

	/**
	 * Only the table number is filled in; the other OrderHeader fields stay unset.
	 */
	public static ArrayList<OrderHeader> queryUserTables() {
		ArrayList<OrderHeader> readTables = new ArrayList<OrderHeader>();
		Cursor cursor = database.rawQuery("select tableNo from tableUserTable",
				new String[] {});
		while (cursor.moveToNext()) {
			OrderHeader tableOrder = new OrderHeader();
			tableOrder.setOrderId(cursor.getString(cursor.getColumnIndex("tableNo")));
			
			readTables.add(tableOrder);
		}
		cursor.close();
		return readTables;
	}
	

	public static ArrayList<DishClass> queryTableAreas() {
		ArrayList<DishClass> tableAreas = new ArrayList<DishClass>();
		Cursor cursor = database.rawQuery(
				"select areaNo, areaName from tableTableArea", null);
		while (cursor.moveToNext()) {
			DishClass tableArea = new DishClass();
			tableArea.setClsNo(cursor.getString(cursor.getColumnIndex("areaNo")));
			tableArea.setClsName(cursor.getString(cursor.getColumnIndex("areaName")));

			tableAreas.add(tableArea);
		}
		cursor.close();
		return tableAreas;
	}

	/**
	 * Returns each type with its priceId, which is the value getTablePriceType resolves for tables
	 * of that type.
	 */
	public static ArrayList<MakeMemo> queryTableTypes() {
		ArrayList<MakeMemo> tableTypes = new ArrayList<MakeMemo>();
		Cursor cursor = database.rawQuery(
				"select typeNo,typeName,priceId from tableTableType", null);
		while (cursor.moveToNext()) {
			MakeMemo tableType = new MakeMemo();
			tableType.setMakeId(cursor.getString(cursor.getColumnIndex("typeNo")));
			tableType.setMakeMemo(cursor.getString(cursor.getColumnIndex("typeName")));
			tableType.setTypeId(cursor.getString(cursor.getColumnIndex("priceId")));

			tableTypes.add(tableType);
		}
		cursor.close();
		return tableTypes;
	}
	/**
	 * Uses the same field mapping as queryOccupiedTables, filtered by typeNo.
	 */
	public static ArrayList<OrderHeader> queryTablesByType(String tableOrderType) {
		ArrayList<OrderHeader> readTables = new ArrayList<OrderHeader>();
		Cursor cursor = database
				.rawQuery(
						"select tableNo, tableName, pplatn, typeNo, areaNo, kind from tableTableInfo "
								+ "where typeNo = ?", new String[] { tableOrderType });
		while (cursor.moveToNext()) {
			OrderHeader tableOrder = new OrderHeader();

			tableOrder.setOrderId(cursor.getString(cursor.getColumnIndex("tableNo")));
			tableOrder.setTableNo(cursor.getString(cursor.getColumnIndex("tableName")));
			tableOrder.setPersonCount(cursor.getInt(cursor.getColumnIndex("pplatn")));
			tableOrder.setOperId(cursor.getString(cursor.getColumnIndex("typeNo")));
			tableOrder.setOperName(cursor.getString(cursor.getColumnIndex("areaNo")));
			tableOrder.setOperDate(cursor.getString(cursor.getColumnIndex("kind")));
		
			readTables.add(tableOrder);
		}
		cursor.close();
		return readTables;
	}

	/**
	 * Same mapping again, filtered by areaNo.
	 */
	public static ArrayList<OrderHeader> queryTablesByArea(String tableArea) {
		ArrayList<OrderHeader> readTables = new ArrayList<OrderHeader>();
		Cursor cursor = database
				.rawQuery(
						"select tableNo, tableName, pplatn, typeNo, areaNo, kind from tableTableInfo "
								+ "where areaNo = ?", new String[] { tableArea });
		while (cursor.moveToNext()) {
			OrderHeader tableOrder = new OrderHeader();

			tableOrder.setOrderId(cursor.getString(cursor.getColumnIndex("tableNo")));
			tableOrder.setTableNo(cursor.getString(cursor.getColumnIndex("tableName")));
			tableOrder.setPersonCount(cursor.getInt(cursor.getColumnIndex("pplatn")));
			tableOrder.setOperId(cursor.getString(cursor.getColumnIndex("typeNo")));
			tableOrder.setOperName(cursor.getString(cursor.getColumnIndex("areaNo")));
			tableOrder.setOperDate(cursor.getString(cursor.getColumnIndex("kind")));
		
			readTables.add(tableOrder);
		}
		cursor.close();
		return readTables;
	}

	/**
	 * Returns null when the table number is unknown.
	 */
	public static OrderHeader queryTable(String tableNo) {
		OrderHeader tableOrder = null;
		Cursor cursor = database
				.rawQuery(
						"select tableNo, tableName, pplatn, typeNo, areaNo, kind from tableTableInfo "
								+ "where tableNo = ?", new String[] { tableNo });
		if (cursor.moveToNext()) {
			tableOrder = new OrderHeader();

			tableOrder.setOrderId(cursor.getString(cursor.getColumnIndex("tableNo")));
			tableOrder.setTableNo(cursor.getString(cursor.getColumnIndex("tableName")));
			tableOrder.setPersonCount(cursor.getInt(cursor.getColumnIndex("pplatn")));
			tableOrder.setOperId(cursor.getString(cursor.getColumnIndex("typeNo")));
			tableOrder.setOperName(cursor.getString(cursor.getColumnIndex("areaNo")));
			tableOrder.setOperDate(cursor.getString(cursor.getColumnIndex("kind")));
		}
		cursor.close();
		return tableOrder;
	}

	/**
	 * Defaults to 1 for a null table number or an unknown table. Callers treat 2 and 3 specially
	 * and mostly fall back to column 1 otherwise, but insertSuitOrder, fillOrderDish and
	 * fillOrderDishFromMap set a price only for 1, 2 or 3.
	 */
	public static int getTablePriceType(String tableNo) {
		int priceId = 1;
		if (tableNo != null && tableNo != "") {
			Cursor cursor = database
					.rawQuery("select b.priceId from"
							+ " tableTableInfo a"
							+ " left join tableTableType b  on a.typeNo = b.typeNo"
							+ " where a.tableNo = ?",new String[] { tableNo });
			if (cursor.moveToNext()) {
				priceId = cursor.getInt(0);
			}
			cursor.close();
		}
		return priceId;
	}

	/**
	 * Never returns null: an unknown code gives an empty GoodsItem. When several rows share the
	 * dishNo, the first is used.
	 */
	public static GoodsItem queryDishInfo(String code) {
		GoodsItem dishInfo = new GoodsItem();
		Cursor cursor = database.rawQuery(
				"select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName, b.unitType,"
						+ "a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
						+ " from tableDishInfo a"
						+ " left join tableDishUnit b on a.unitNo = b.unitNo   where a.dishNo = ?",
				new String[] { code });
		if (cursor.moveToNext()) {
			dishInfo.setCode(cursor.getString(0));

			dishInfo.setName(cursor.getString(1));
						
			dishInfo.setCategory(cursor.getString(2));			
			dishInfo.setSpec(cursor.getString(3));
			dishInfo.setBrand(cursor.getString(4));
			dishInfo.setOrigin(cursor.getString(5));
			dishInfo.setBarcode(cursor.getString(6));

			dishInfo.setPrice(cursor.getFloat(7));
			dishInfo.setWeight(cursor.getFloat(8));
			dishInfo.setVolume(cursor.getFloat(9));


			dishInfo.setSupplier(cursor.getString(10));		
			dishInfo.setSku(cursor.getString(11));			
			dishInfo.setTax(cursor.getString(12));
			dishInfo.setImageUrl(cursor.getString(13));
			dishInfo.setThumbUrl(cursor.getString(14));
		}
		cursor.close();
		return dishInfo;
	}

	// 可拼菜品（spellFlag 为 Y），多规格菜品按规格展开，排除指定的菜品规格
	public static List<GoodsItem> querySpellDishes(String dishNo, String dishSpec) {
		List<GoodsItem> dishes = new ArrayList<GoodsItem>();
		Cursor cursor = database.rawQuery(
				"select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName, b.unitType,a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag, c.dishSpec as cdishSpec, c.salePrice1 as csalePrice1, c.salePrice2 as csalePrice2, c.salePrice3 as csalePrice3 from tableDishInfo a left join tableDishSpec c on a.dishNo = c.dishNo left join tableDishUnit b  on a.unitNo = b.unitNo where a.spellFlag = 'Y' ",
				null);
		while (cursor.moveToNext()) {
			GoodsItem dishInfo = new GoodsItem();
			dishInfo.setCode(cursor.getString(cursor.getColumnIndex("dishNo")));
			dishInfo.setName(cursor.getString(cursor.getColumnIndex("dishName")));
			dishInfo.setCategory(cursor.getString(cursor.getColumnIndex("dishSpec")));
			dishInfo.setSpec(cursor.getString(cursor.getColumnIndex("isMultSpec")));
			dishInfo.setBrand(cursor.getString(cursor.getColumnIndex("unitNo")));
			dishInfo.setOrigin(cursor.getString(cursor.getColumnIndex("unitName")));
			dishInfo.setBarcode(cursor.getString(cursor.getColumnIndex("unitType")));
			dishInfo.setPrice(cursor.getFloat(cursor.getColumnIndex("salePrice1")));
			dishInfo.setWeight(cursor.getFloat(cursor.getColumnIndex("salePrice2")));
			dishInfo.setVolume(cursor.getFloat(cursor.getColumnIndex("salePrice3")));
			dishInfo.setSupplier(cursor.getString(cursor.getColumnIndex("suitFlag")));
			dishInfo.setSku(cursor.getString(cursor.getColumnIndex("curFlag")));
			dishInfo.setTax(cursor.getString(cursor.getColumnIndex("editnumFlag")));
			dishInfo.setImageUrl(cursor.getString(cursor.getColumnIndex("eatFlag")));
			dishInfo.setThumbUrl(cursor.getString(cursor.getColumnIndex("spellFlag")));
			if (dishInfo.getSpec().equalsIgnoreCase("Y")) {
				dishInfo.setCategory(cursor.getString(cursor.getColumnIndex("cdishSpec")));
				dishInfo.setPrice(cursor.getFloat(cursor.getColumnIndex("csalePrice1")));
				dishInfo.setWeight(cursor.getFloat(cursor.getColumnIndex("csalePrice2")));
				dishInfo.setVolume(cursor.getFloat(cursor.getColumnIndex("csalePrice3")));
			}
			if (dishInfo.getCode().equalsIgnoreCase(dishNo)
					&& dishInfo.getCategory().equalsIgnoreCase(dishSpec)) {
				continue;
			}
			dishes.add(dishInfo);
		}
		cursor.close();
		return dishes;
	}

	/**
	 * 畅销菜品
	 */
	private static ArrayList<HashMap<String, Object>> querySalableDishes() {
		ArrayList<HashMap<String, Object>> dishes = new ArrayList<HashMap<String, Object>>();
		dishes.clear();	
		Cursor cursor = database.rawQuery("select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName,b.unitType, a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
						+ "from tableDishInfo a "
						+ "left join tableDishUnit b on a.unitNo = b.unitNo "
						+ "where a.dishNO in (select dishNo from tableDishSalable) "
						+ "order by a.dishNo asc", null);		
		while (cursor.moveToNext()) {
			HashMap<String, Object> dish = new HashMap<String, Object>();
			dish.put("dishNo", cursor.getString(cursor
					.getColumnIndex("dishNo")));
			dish.put("dishName", cursor.getString(cursor
					.getColumnIndex("dishName")));
			dish.put("isMultSpec", cursor.getString(cursor
					.getColumnIndex("isMultSpec")));
			dish.put("dishSpec", cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dish.put("unitNo", cursor.getString(cursor
					.getColumnIndex("unitNo")));

			String dishUnitName = cursor.getString(cursor
					.getColumnIndex("unitName"));
			if(dishUnitName == null)
				dishUnitName = "份";			
			dish.put("unitName", dishUnitName);
			dish.put("unitType", cursor.getString(cursor
					.getColumnIndex("unitType")));						
			dish.put("subClsNo", "");
			dish.put("salePrice1", cursor.getFloat(cursor
					.getColumnIndex("salePrice1")));
			dish.put("salePrice2", cursor.getFloat(cursor
					.getColumnIndex("salePrice2")));
			dish.put("salePrice3", cursor.getFloat(cursor
					.getColumnIndex("salePrice3")));
			dish.put("suitFlag", cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			dish.put("curFlag", cursor.getString(cursor
					.getColumnIndex("curFlag")));
			dish.put("editnumFlag", cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			dish.put("eatFlag", cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			dish.put("spellFlag", cursor.getString(cursor
					.getColumnIndex("spellFlag")));			
			dishes.add(dish);
		}
		cursor.close();
		return dishes;
	}

	/**
	 * 特色菜品
	 */
	private static ArrayList<HashMap<String, Object>> queryFeatureDishes() {
		ArrayList<HashMap<String, Object>> dishes = new ArrayList<HashMap<String, Object>>();
		dishes.clear();	
		Cursor cursor = database.rawQuery("select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, b.unitName,b.unitType, a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
						+ "from tableDishInfo a "
						+ "left join tableDishUnit b on a.unitNo = b.unitNo "
						+ "where a.dishNO in (select dishNo from tableDishFeature) "
						+ "order by a.dishNo asc", null);		
		while (cursor.moveToNext()) {
			HashMap<String, Object> dish = new HashMap<String, Object>();
			dish.put("dishNo", cursor.getString(cursor
					.getColumnIndex("dishNo")));
			dish.put("dishName", cursor.getString(cursor
					.getColumnIndex("dishName")));
			dish.put("isMultSpec", cursor.getString(cursor
					.getColumnIndex("isMultSpec")));
			dish.put("dishSpec", cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dish.put("unitNo", cursor.getString(cursor
					.getColumnIndex("unitNo")));

			String dishUnitName = cursor.getString(cursor
					.getColumnIndex("unitName"));
			if(dishUnitName == null)
				dishUnitName = "份";			
			dish.put("unitName", dishUnitName);
			dish.put("unitType", cursor.getString(cursor
					.getColumnIndex("unitType")));						
			dish.put("subClsNo", "");
			dish.put("salePrice1", cursor.getFloat(cursor
					.getColumnIndex("salePrice1")));
			dish.put("salePrice2", cursor.getFloat(cursor
					.getColumnIndex("salePrice2")));
			dish.put("salePrice3", cursor.getFloat(cursor
					.getColumnIndex("salePrice3")));
			dish.put("suitFlag", cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			dish.put("curFlag", cursor.getString(cursor
					.getColumnIndex("curFlag")));
			dish.put("editnumFlag", cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			dish.put("eatFlag", cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			dish.put("spellFlag", cursor.getString(cursor
					.getColumnIndex("spellFlag")));			
			dishes.add(dish);
		}
		cursor.close();
		return dishes;
	}

	/**
	 * Each map is a level-1 node whose dishsList starts as null and is filled by queryDishMenu.
	 */
	private static ArrayList<HashMap<String, Object>> querySubClasses(String clsNo) {
		ArrayList<HashMap<String, Object>> subClasses = new ArrayList<HashMap<String, Object>>();
		subClasses.clear();
		Cursor cursor = database.query("tableDishSubCls", new String[] {
				"subClsNo", "subClsName" }, "clsNo = ?", new String[] { clsNo },
				null, null, "subClsNo Asc");
		while (cursor.moveToNext()) {
			HashMap<String, Object> subCls = new HashMap<String, Object>();
			subCls.put("level", 1);
			subCls.put("subClsNo", cursor.getString(0));
			subCls.put("subClsName", cursor.getString(1));
			subCls.put("dishsList", null);
			subClasses.add(subCls);
		}
		cursor.close();
		return subClasses;
	}
	/**
	 * 菜品分类菜单
	 */
	
	public static ArrayList<HashMap<String, Object>> queryDishMenu() {
		HashMap<String, Object> ae_dish = null;
		ArrayList<HashMap<String, Object>> dishClasses = new ArrayList<HashMap<String, Object>>();
		dishClasses.clear();

		// 读取特价菜
		String tmpFlag = getSysParm("clsDishSpecPri", "1");
		if (tmpFlag.equalsIgnoreCase("1")) {
			ArrayList<HashMap<String, Object>> timedSpecials = new ArrayList<HashMap<String, Object>>();
			timedSpecials.clear();
			ae_dish = new HashMap<String, Object>();
			ae_dish.put("level", 0);
			// The bracketed clsNo values mark pseudo classes; they must match the skip test in the
			// loop below.
			ae_dish.put("clsNo", "[^^]");
			ae_dish.put("clsName", "今日特价");
			ae_dish.put("subClsList", timedSpecials);
			ae_dish.put("dishsList", null);
			
			dishClasses.add(ae_dish);
		}

		// 读取特色菜

		tmpFlag = getSysParm("clsDishFeature", "1");
		if (tmpFlag.equalsIgnoreCase("1")) {
			ArrayList<HashMap<String, Object>> featureDishes = queryFeatureDishes();
			if (featureDishes.size() > 0) {
				ArrayList<HashMap<String, Object>> recommendCls = new ArrayList<HashMap<String, Object>>();
				recommendCls.clear();

				ae_dish = new HashMap<String, Object>();
				ae_dish.put("level", 0);
				ae_dish.put("clsNo", "[**]");
				ae_dish.put("clsName", "特色菜品");		
				ae_dish.put("subClsList", recommendCls);
				ae_dish.put("dishsList", featureDishes);
				
				dishClasses.add(ae_dish);
			}			
		}
		// 畅销菜品标志
		tmpFlag = getSysParm("clsDishSaleable", "1");
		if (tmpFlag.equalsIgnoreCase("1")) {
			ArrayList<HashMap<String, Object>> salableDishes = querySalableDishes();
			if (salableDishes.size() > 0) {
				ArrayList<HashMap<String, Object>> saleableCls = new ArrayList<HashMap<String, Object>>();
				saleableCls.clear();

				ae_dish = new HashMap<String, Object>();
				ae_dish.put("level", 0);
				ae_dish.put("clsNo", "[--]");
				ae_dish.put("clsName", "畅销菜品");
				ae_dish.put("subClsList", saleableCls);
				ae_dish.put("dishsList", salableDishes);
				
				dishClasses.add(ae_dish);
			}	
		}
		// 读取所有的顶类分类

		Cursor cursor = database.query("tableDishCls", new String[] { "clsNo",
				"clsName" }, null, null, null, null, "clsNo Asc");
		while (cursor.moveToNext()) {
			ae_dish = new HashMap<String, Object>();
			ae_dish.put("level", 0);
			ae_dish.put("clsNo", cursor.getString(0));
			ae_dish.put("clsName", cursor.getString(1));
			ae_dish.put("subClsList", null);
			ae_dish.put("dishsList", null);
			
			dishClasses.add(ae_dish);
		}
		cursor.close();
		
		// 存入子类
		for (int i = 0; i < dishClasses.size(); i++) {
			ae_dish = dishClasses.get(i);
			String dishClsNo = ae_dish.get("clsNo").toString();
			
			// Pseudo classes already carry their lists, so the sub-class and dish loading is
			// skipped for them.
			if (dishClsNo.equalsIgnoreCase("[^^]") || dishClsNo.equalsIgnoreCase("[**]") || dishClsNo.equalsIgnoreCase("[--]"))
				continue;
			// 加载中类信息
			ArrayList<HashMap<String, Object>> subClasses = querySubClasses(dishClsNo);
			ae_dish.put("subClsList", subClasses);
			// 加载该大类的全部菜品
			ArrayList<HashMap<String, Object>> tmpDishItems = queryDishesByClass(dishClsNo);
			ae_dish.put("dishsList", tmpDishItems);
			// 加载有中类菜品信息
			for (int j = 0; j < subClasses.size(); j++) {
				ArrayList<HashMap<String, Object>> orderDishes = new ArrayList<HashMap<String, Object>>();
				orderDishes.clear();
				HashMap<String, Object> ae_subcls = subClasses.get(j);					
				for (int k = 0; k < tmpDishItems.size(); k++) {					
					HashMap<String, Object> ae_subdish = tmpDishItems.get(k);
					if (ae_subdish.get("subClsNo").toString().equalsIgnoreCase(ae_subcls.get("subClsNo").toString())) {
						orderDishes.add(ae_subdish);
					}
				}
				ae_subcls.put("dishsList", orderDishes);
			}				
		}

		return dishClasses;
	}

	/**
	 * 按菜品类别的所有菜品
	 */
	private static ArrayList<HashMap<String, Object>> queryDishesByClass(String clsNo) {
		ArrayList<HashMap<String, Object>> dishes = new ArrayList<HashMap<String, Object>>();
		dishes.clear();
		
		Cursor cursor;
		
		if (clsNo == null) {
			StringBuilder sbQuery = new StringBuilder(
					"select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, a.subClsNo, b.unitName, b.unitType,"
							+ "a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
							+ " from tableDishInfo a"
							+ " left join tableDishUnit b on a.unitNo = b.unitNo ");			
			sbQuery.append(" where a.eatFlag != 'E' order by a.dishNo asc");
			cursor = database.rawQuery(sbQuery.toString(),
					null);
		} else {
			StringBuilder sbQuery = new StringBuilder(
					"select a.dishNo, a.dishName, a.dishSpec, a.isMultSpec, a.unitNo, a.subClsNo, b.unitName, b.unitType,"
							+ "a.salePrice1, a.salePrice2, a.salePrice3, a.suitFlag, a.curFlag, a.editnumFlag, a.eatFlag, a.spellFlag "
							+ " from tableDishInfo a"
							+ " left join tableDishUnit b on a.unitNo = b.unitNo ");			
			sbQuery.append(" where a.clsNo = ? and a.eatFlag != 'E' order by a.dishNo asc");
			cursor = database.rawQuery(sbQuery.toString(),
					new String[] { clsNo });
		}

		while (cursor.moveToNext()) {
			HashMap<String, Object> dish = new HashMap<String, Object>();
			dish.put("dishNo", cursor.getString(cursor
					.getColumnIndex("dishNo")));
			dish.put("dishName", cursor.getString(cursor
					.getColumnIndex("dishName")));
			dish.put("isMultSpec", cursor.getString(cursor
					.getColumnIndex("isMultSpec")));
			dish.put("dishSpec", cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dish.put("unitNo", cursor.getString(cursor
					.getColumnIndex("unitNo")));
			
			String dishUnitName = cursor.getString(cursor
					.getColumnIndex("unitName"));
			if(dishUnitName == null)
				dishUnitName = "份";			
			dish.put("unitName", dishUnitName);
			
			dish.put("unitType", cursor.getString(cursor
					.getColumnIndex("unitType")));			
			dish.put("subClsNo", cursor.getString(cursor
					.getColumnIndex("subClsNo")));		
			dish.put("salePrice1", cursor.getFloat(cursor
					.getColumnIndex("salePrice1")));
			dish.put("salePrice2", cursor.getFloat(cursor
					.getColumnIndex("salePrice2")));
			dish.put("salePrice3", cursor.getFloat(cursor
					.getColumnIndex("salePrice3")));
			dish.put("suitFlag", cursor.getString(cursor
					.getColumnIndex("suitFlag")));
			dish.put("curFlag", cursor.getString(cursor
					.getColumnIndex("curFlag")));
			dish.put("editnumFlag", cursor.getString(cursor
					.getColumnIndex("editnumFlag")));
			dish.put("eatFlag", cursor.getString(cursor
					.getColumnIndex("eatFlag")));
			dish.put("spellFlag", cursor.getString(cursor
					.getColumnIndex("spellFlag")));
			dishes.add(dish);
		}
		cursor.close();
		return dishes;
	}
	
	/**
	 * Returns -1 when no unit row exists; otherwise returns the unitType text parsed by
	 * ImageUtils.parseIntSafe.
	 */
	public static int getUnitTypeCode(String unitNo) {
		int retCode = -1;
		Cursor cursor = database.rawQuery(
				"select unitType from tableDishUnit where unitNo = ?",
				new String[] { unitNo });
		if (cursor.moveToNext()) {						
			retCode = ImageUtils.parseIntSafe(cursor.getString(cursor
					.getColumnIndex("unitType")));					
		}
		cursor.close();
		return retCode;
	}

	/**
	 * Returns the first matching row, closing the cursor before returning, or null when none
	 * matches.
	 */
	public static Coupon queryDishWarnInfo(String dishNo, String dishSpec) {
		Cursor cursor = database
				.rawQuery(
						"select * from tableDishWarnInfo where dishNo = ? and dishSpec = ?",
						new String[] { dishNo, dishSpec });
		Coupon dishWarnInfo = new Coupon();

		while (cursor.moveToNext()) {

			dishWarnInfo.setName(cursor.getString(cursor
					.getColumnIndex("dishNo")));
			Log.v("getDishWarnNum", dishWarnInfo.getName());
			dishWarnInfo.setCode(cursor.getString(cursor
					.getColumnIndex("dishSpec")));
			dishWarnInfo.setValue(cursor.getFloat(cursor
					.getColumnIndex("dishQnty")));
			cursor.close();
			return dishWarnInfo;
		}
		cursor.close();
		return null;
	}
	
	/**
	 * Returns the largest pkId among rows matching table, dish, spec and quantity, or 0 when none
	 * match. insertOrderDish returns only a boolean, so this is how the id of the row just written
	 * can be found.
	 */
	public static int findOrderDishPkId(Order orderdish) {
		int pkId = 0;
		Cursor cursor = database
				.rawQuery(
						"select ifnull(max(pkId),0) from tableOrderDish "
								+ " where tableNo = ? and dishNo = ? and dishSpec = ? and dishQnty = ?",
						new String[] { orderdish.getWaiter(), orderdish.getTableNo(), orderdish.getCustomerPhone(), String.valueOf(orderdish.getSubtotal()) });
		while (cursor.moveToNext()) {
			pkId = cursor.getInt(0);
		}
		cursor.close();
		return pkId;
	}

	public static boolean deleteReasons() {
		return database.delete("tableReason", null, null) > 0;
		
	}
	
	public static boolean insertReason(Reason dishReason) {
		ContentValues newRow = new ContentValues();
		newRow.put("reason", dishReason.getReason());
		newRow.put("rsType", dishReason.getRsType());
		return database.insert("tableReason", null, newRow) > 0;
	}
	/**
	 * Returns only the reason text, trimmed and ordered by rsType; a null reason makes trim throw.
	 */
	public static ArrayList<HashMap<String, Object>> queryReasons() {
		ArrayList<HashMap<String, Object>> rsList = new ArrayList<HashMap<String, Object>>();		
		Cursor cursor = database.rawQuery(
						"select reason from tableReason order by rsType asc", null);
		while (cursor.moveToNext()) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put(
					"reason",
					cursor.getString(cursor.getColumnIndex("reason")).trim());
			rsList.add(item);
		}
		cursor.close();
		return rsList;
	}
	
	/**
	 * Uses the same OrderDish mapping as queryMaterialsByCls, but covers every material.
	 */
	public static ArrayList<OrderDish> queryMaterialInfos() {
		ArrayList<OrderDish> materialInfos = new ArrayList<OrderDish>();
		Cursor cursor = database.rawQuery(
				"select materialNo, materialName, clsNo, unitNo, addPrice, weightFlag  from tableMaterialInfo",
				null);
		while (cursor.moveToNext()) {
			OrderDish infoItem = new OrderDish();
			infoItem.setOrderId(
					cursor.getString(cursor
							.getColumnIndex("materialNo")
					));
			infoItem.setDishNo(
					cursor.getString(cursor
							.getColumnIndex("materialName")));
			infoItem.setQuantity(
					cursor.getFloat(cursor
							.getColumnIndex("addPrice")));
			infoItem.setDishName(
					cursor.getString(cursor
							.getColumnIndex("clsNo")));
			infoItem.setRemark(
					cursor.getString(cursor
							.getColumnIndex("weightFlag")));

			materialInfos.add(infoItem);
		}
		cursor.close();
		return materialInfos;
	}	

	public static void deleteMaterialClasses() {
		database.delete("tableMaterialCls", null, null);
	}

	public static void deleteMaterialInfos() {
		database.delete("tableMaterialInfo", null, null);
		}

	public static void deleteMaterialDishes() {
		database.delete("tableMaterialDish", null, null);
		}
	/**
	 * The list always starts with two synthetic entries keyed SYL and ALL that are not stored,
	 * followed by the stored classes in clsNo order.
	 */
	public static ArrayList<SysParam> queryMaterialClasses() {
		ArrayList<SysParam> matClses = new ArrayList<SysParam>();
		SysParam sysParam = new SysParam();
		sysParam.setKey("SYL");
		sysParam.setValue("私有料");
		matClses.add(sysParam);
		
		sysParam = new SysParam();
		sysParam.setKey("ALL");
		sysParam.setValue("所有料");
		matClses.add(sysParam);
		
		Cursor cursor = database
				.rawQuery(
						"select clsNo,clsName from tableMaterialCls order by clsNo asc",null);
		while (cursor.moveToNext()) {			
			sysParam = new SysParam();
			sysParam.setKey(cursor.getString(0));
			sysParam.setValue(cursor.getString(1));
			matClses.add(sysParam);
		}
		cursor.close();
		return matClses;
	}
	
	public static ArrayList<OrderDish> queryMaterialsByCls(String clsNo) {
		ArrayList<OrderDish> materials = new ArrayList<OrderDish>();
		Cursor cursor = database
				.rawQuery(
						"select materialNo, materialName, clsNo, unitNo, addPrice, weightFlag  from tableMaterialInfo where clsNo = ?",
						new String[] { clsNo });
		while (cursor.moveToNext()) {
			OrderDish material = new OrderDish();
			
			material.setOrderId(cursor.getString(cursor
								.getColumnIndex("materialNo")));
			
			material.setDishNo(cursor.getString(cursor
								.getColumnIndex("materialName")));
			material.setQuantity(cursor.getFloat(cursor
					.getColumnIndex("addPrice")));
			material.setDishName(cursor.getString(cursor
					.getColumnIndex("clsNo")));
			material.setRemark(cursor.getString(cursor
					.getColumnIndex("weightFlag")));

			materials.add(material);
		}
		cursor.close();
		return materials;
	}
	
	/**
	 * Returns the materials linked to the dish. Unlike the other material queries, it also fills
	 * dishSpec with the unitNo.
	 */
	public static ArrayList<OrderDish> queryMaterialsByDish(String dishNo) {
		ArrayList<OrderDish> materials = new ArrayList<OrderDish>();
		Cursor cursor = database
				.rawQuery(
						"select a.materialNo, a.materialName, a.clsNo, a.unitNo, a.addPrice, a.weightFlag from tableMaterialInfo a, tableMaterialDish b where a.materialNo = b.materialNo and b.dishNo = ?",
						new String[] { dishNo });

		while (cursor.moveToNext()) {
			OrderDish dishMaterial = new OrderDish();
			dishMaterial.setOrderId(cursor.getString(cursor
								.getColumnIndex("materialNo")));
			
			dishMaterial.setDishNo(cursor.getString(cursor
								.getColumnIndex("materialName")));
			dishMaterial.setQuantity(cursor.getFloat(cursor
					.getColumnIndex("addPrice")));
			dishMaterial.setDishName(cursor.getString(cursor
					.getColumnIndex("clsNo")));
			dishMaterial.setRemark(cursor.getString(cursor
					.getColumnIndex("weightFlag")));
			
			dishMaterial.setDishSpec(cursor.getString(cursor
					.getColumnIndex("unitNo")));

			materials.add(dishMaterial);
		}
		cursor.close();
		return materials;
	}
	
	/**
	 * Clears every table's order rows and memos in two separate deletes, with no transaction.
	 */
	public static void deleteOrderDishes() {
		database.delete("tableOrderDish", null, null);
		database.delete("tableOrderMakeMemo", null, null);
	}

	// 操作员及权限
	public static boolean deleteOperators() {
		return database.delete("tableOperator", null, null) > 0;
	}

	public static boolean deleteOperPurviews() {
		return database.delete("tableOperPurview", null, null) > 0;
	}

	public static boolean insertOperator(Operator operator) {
		// The password is stored exactly as given, and checkOperator compares against it directly.
		ContentValues newRow = new ContentValues();
		newRow.put("operId", operator.getOperId());
		newRow.put("operName", operator.getOperName());
		newRow.put("operPass", operator.getOperPass());
		return database.insert("tableOperator", null, newRow) > 0;
	}

	/**
	 * True when a row has exactly this operator id and password.
	 */
	public static boolean checkOperator(String operId, String operPass) {
		int countRow = 0;
		Cursor cursor = database.rawQuery(
				"select count(1) from tableOperator where operId = ? and operPass = ?",
				new String[] { operId, operPass });
		while (cursor.moveToNext()) {
			countRow = cursor.getInt(0);
		}
		cursor.close();
		return countRow > 0;
	}

	public static boolean insertOperPurview(String operId, String purview) {
		ContentValues newRow = new ContentValues();
		newRow.put("operId", operId);
		newRow.put("purview", purview);
		return database.insert("tableOperPurview", null, newRow) > 0;
	}

	/**
	 * True when the operator holds the named purview.
	 */
	public static boolean hasPurview(String operId, String purview) {
		Cursor cursor = database.rawQuery(
				"select count(1) from tableOperPurview where operId = ? and purview = ?",
				new String[] { operId, purview });
		int countRow = cursor.moveToNext() ? cursor.getInt(0) : 0;
		cursor.close();
		return countRow > 0;
	}

	/**
	 * True when a tableTableInfo row has this table number.
	 */
	public static boolean tableExists(String tableNo) {
		boolean result = false;
		Cursor cursor = database
				.rawQuery(
						"select count(1) from tableTableInfo where tableNo = ?",
						new String[] { tableNo });
		while (cursor.moveToNext()) {
			result = (cursor.getInt(0)>0);
		}
		cursor.close();
		return result;
	}


}
