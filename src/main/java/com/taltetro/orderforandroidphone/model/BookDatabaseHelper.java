/*
 * Builds and keeps the app's local SQLite database through SQLiteOpenHelper. onCreate issues one
 * CREATE TABLE for each of thirty tables and skips any that already exist, and it seeds one row in
 * tableSysParm and one in tableOperator when those tables are new. onUpgrade drops all thirty
 * tables and calls onCreate again, so any version change rebuilds the schema empty apart from the
 * two seed rows. tableExists is the shared guard, a case-insensitive lookup in sqlite_master. The
 * helper opens the file lazily, so these callbacks run on the first getReadableDatabase or
 * getWritableDatabase call, not when the helper is constructed.
 */
package com.taltetro.orderforandroidphone.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Package-private, so only classes in this model package can construct the helper and reach the
 * database through it.
 */
final class BookDatabaseHelper extends SQLiteOpenHelper {
	
	BookDatabaseHelper(Context context) {
		// Fixed file name, default cursor factory and schema version 1; raising this version
		// number is what makes SQLiteOpenHelper run onUpgrade on an existing file, which here
		// discards every stored row.
		super(context, "siss.book.db", null, 1);
	}

	private static boolean tableExists(SQLiteDatabase db, String tableName) {
		// Binds the name as a parameter and lowers both sides, so a request for tableSysParm also
		// matches a stored TABLESYSPARM; only entries of type table count, so an index or view
		// with that name does not.
		Cursor cursor = db.rawQuery("select [sql] from sqlite_master" + " where [type] = 'table' and lower(name) = ?", new String[] {tableName.toLowerCase()});
		// The answer is whether at least one row came back; the cursor is closed before returning,
		// so no cursor stays open after each check.
		boolean isExists = cursor.moveToNext();
		cursor.close();
		return isExists;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// SQLiteOpenHelper calls this when the file has no schema version yet, and onUpgrade below
		// calls it too; it runs inside the helper's transaction, so a failing statement rolls back
		// every table created before it.
		Log.v("TAG", "SQLiteDatabase onCreate");
		// Each table is created only when tableExists finds none by that name, so a rerun on a
		// database that still has some tables adds just the missing ones and leaves existing rows
		// alone.
		if (!tableExists(db, "tableSysParm")) {
			// SQLite stores varchar(n) and char(n) as TEXT without enforcing n, and gives
			// decimal(p,s) NUMERIC affinity without fixing the scale, so these sizes limit nothing
			// that inserts store.
			db.execSQL("create table tableSysParm ("
					+ "keyId varchar(30), "
					+ "keyValue varchar(128), "
					+ "iPad char(1) default('N'), "
					+ "primary key (keyId))");
			//初始化TcpInit参数记录
			ContentValues cValue = new ContentValues();
			// The TcpInit row is written only in the branch that just created the table, so an
			// existing value is never reset; it sets iPad to Y explicitly, overriding the column
			// default N.
			cValue.put("keyId", "TcpInit");
			cValue.put("keyValue", "0");
			cValue.put("iPad", "Y");
			// insert returns the new rowid, or -1 on failure instead of throwing; the result is
			// discarded here.
			db.insert("tableSysParm", null, cValue);
		} 		
		if (!tableExists(db, "tableDishCls")) {
			db.execSQL("create table tableDishCls ("
					+ "clsNo varchar(4), "
					+ "clsName varchar(30), "
					+ "primary key (clsNo))");
		} 
		if (!tableExists(db, "tableDishSubCls")) {
			db.execSQL("create table tableDishSubCls ("
					+ "clsNo varchar(4), "
					+ "subClsNo varchar(4), "
					+ "subClsName varchar(30), "
					+ "primary key (clsNo, subClsNo))");
		} 
		// dishNo is the only key, so each dish has one row holding a single dishSpec beside three
		// sale and three VIP price columns; several specs for one dish fit in tableDishSpec, whose
		// key is dishNo plus dishSpec.
		if (!tableExists(db, "tableDishInfo")) {
			db.execSQL("create table tableDishInfo ("
					+ "dishNo varchar(8), "
					+ "dishName varchar(30), "
					+ "nameSpell varchar(15), "
					+ "dishSpec varchar(20), "
					+ "isMultSpec char(1), "
					+ "unitNo varchar(4), "
					+ "salePrice1 decimal(15,2), "
					+ "salePrice2 decimal(15,2), "
					+ "salePrice3 decimal(15,2), "
					+ "vipPrice1 decimal(15,2), " 
					+ "vipPrice2 decimal(15,2), "					
					+ "vipPrice3 decimal(15,2),"
					+ "clsNo varchar(2), "
					+ "subClsNo varchar(4), "
					+ "suitFlag char(1), "
					+ "curFlag char(1), "
					+ "editnumFlag char(1), "
					+ "discountFlag char(1), "
					+ "image varchar(20), "
					+ "eatFlag char(1), "
					+ "spellFlag char(1), "
					+ "primary key (dishNo))");
		} 
		if (!tableExists(db, "tableDishSpec")) {
			db.execSQL("create table tableDishSpec ("
					+ "dishNo varchar(8), "				
					+ "dishSpec varchar(24), "
					+ "salePrice1 decimal(15,2), "
					+ "salePrice2 decimal(15,2),"
					+ "salePrice3 decimal(15,2), "
					+ "primary key (dishNo,dishSpec))");
		} 
		if (!tableExists(db, "tableDishUnit")) {
			db.execSQL("create table tableDishUnit ("
					+ "unitNo varchar(4), "
					+ "unitName varchar(6), "
					+ "unitType char(1), "
					+ "numDefault decimal(8,2), "
					+ "primary key (unitNo))");
		} 	
		// Keyed only by an autoincrement pkId, so one suitNo and dishNo pair may appear any number
		// of times, unlike tableDishSuitChange below, whose composite key rejects a second row
		// with the same suitNo, dishNo and chgDishNo.
		if (!tableExists(db, "tableDishSuit")) {
			db.execSQL("create table tableDishSuit ("
					+ "pkId integer primary key autoincrement, "
					+ "suitNo varchar(8) not null, "
					+ "dishNo varchar(8) not null, "
					+ "dishSpec varchar(20), "
					+ "qnty decimal(10,2) )");
		}	
		if (!tableExists(db, "tableDishSuitChange")) {
			db.execSQL("create table tableDishSuitChange ("
					+ "suitNo varchar(8) not null, "
					+ "dishNo varchar(8) not null, "
					+ "chgDishNo varchar(8) not null, "
					+ "chgDishSpec varchar(20) , "
					+ " chgDishQnty decimal(10,2), "
					+ "chgAddPrice decimal(10,2), "
					+ "primary key (suitNo, dishNo, chgDishNo) )");
		}	
		if (!tableExists(db, "tableMakeMemoType")) {
			db.execSQL("create table tableMakeMemoType ("
					+ "typeId varchar(2), "
					+ "typeName varchar(20), "
					+ "primary key (typeId))");
		}
		if (!tableExists(db, "tableMakeMemo")) {
			db.execSQL("create table tableMakeMemo ("
					+ "makeId varchar(4), "
					+ "makeMemo varchar(50), "
					+ "addPrice decimal (8, 2), "
					+ "typeId varchar(2), "
					+ "qtyFlag char(1), "
					+ "primary key (makeId))");
		}	
		if (!tableExists(db, "tablePriMakeMemo")) {
			db.execSQL("create table tablePriMakeMemo ("
					+ "dishNo varchar(8), "
					+ "makeId varchar(4), "
					+ "makeMemo varchar(50), "
					+ "addPrice decimal(8, 2), "
					+ "primary key (dishNo, makeId))");
		}	
		// The autoincrement pkId is the only key, so identical reason texts can be stored more
		// than once.
		if (!tableExists(db, "tableReason")) {
			db.execSQL("create table tableReason ("
					+ "pkId integer primary key autoincrement, "
					+ "reason varchar(50), "
					+ "rsType varchar(20))");
		}
		if (!tableExists(db, "tableDishIntro")) {
			db.execSQL("create table tableDishIntro ("
					+ "dishNo varchar(8), "
					+ "memo varchar(2048), "
					+ "primary key (dishNo))");
		}	
		
		// Each row gets an autoincrement pkId; fkSuit and fkEat are NOT NULL with default 0, so an
		// insert that omits them stores 0, while an explicit null makes the insert fail.
		if (!tableExists(db, "tableOrderDish")) {
			db.execSQL("create table tableOrderDish ("
					+ "pkId integer primary key autoincrement, "
					+ "tableNo varchar(4),      "     
					+ "dishNo varchar(8) not null, "
					+ "dishSpec varchar(20),    "   
					+ "dishQnty decimal(15,2),  "
					+ "salePrice decimal(15,2), "
					+ "addPrice decimal(15,2),  " 
					+ "suitFlag char(1),        "  
					+ "suitNo   varchar(8),     " 
					+ "suitAddPrice decimal(15,2), "
					+ "presentFlag char(1),     " 
					+ "presentOperId varchar(6),"
					+ "suspendFlag char(1),     " 
					+ "curFlagChange char(1),   " 
					+ "operId   varchar(6),     "
					+ "operDate datetime ,"
					+ "specialPriceFlag char(1),"
					+ "seatFlag char(1), "
					+ "seatDishNo varchar(10),"
					+ "fkSuit integer default(0) not null, "
					+ "fkEat  integer default(0) not null)");
		} 
		// No foreign keys are declared anywhere in this schema, so keeping orderPkId and dishNo
		// consistent with other tables' rows is left to the code that writes them.
		if (!tableExists(db, "tableOrderMakeMemo")) {
			db.execSQL("create table tableOrderMakeMemo ("
					+ "pkId integer primary key autoincrement, "
					+ "orderPkId integer not null, "
					+ "dishNo varchar(8) not null, "
					+ "makeId varchar(4),          "         
					+ "makeMemo varchar(50),       "      
					+ "qnty     decimal(10,2),     "    
					+ "addPrice decimal(10,2), "
					+ "chType char(1))");
		} 
		// The single-column key lets each dishNo appear at most once; adding the same dishNo again
		// violates the primary key.
		if (!tableExists(db, "tableDishSalable")) {
			db.execSQL("create table tableDishSalable ("				
					+ "dishNo varchar(8) not null, "
					+ "primary key (dishNo) )");
		}
		if (!tableExists(db, "tableDishFeature")) {
			db.execSQL("create table tableDishFeature ("				
					+ "dishNo varchar(8) not null, "
					+ "primary key (dishNo) )");
		}	
		if (!tableExists(db, "tableTableInfo")) {
			db.execSQL("create table tableTableInfo ("				
					+ "tableNo   varchar(4) not null, "
					+ "tableName varchar(12),  " 
					+ "pplatn integer, "
					+ "typeNo varchar(2),  "  
					+ "areaNo varchar(2),  " 
					+ "kind   char(1), "
					+ " primary key (tableNo) )");
		}
		if (!tableExists(db, "tableTableType")) {
			db.execSQL("create table tableTableType ("				
					+ "typeNo   varchar(2) not null, "
					+ "typeName varchar(16),  " 
					+ "priceId  varchar(1),   "
					+ "primary key (typeNo) )");
		}
		if (!tableExists(db, "tableTableArea")) {
			db.execSQL("create table tableTableArea ("				
					+ "areaNo   varchar(2) not null, "
					+ "areaName varchar(16), "
					+ "primary key (areaNo) )");
		}
		if (!tableExists(db, "tableOperator")) {
			db.execSQL("create table tableOperator ("				
					+ "operId   varchar(6) not null, "
					+ "operName varchar(20),  "
					+ "operPass varchar(10), "
					+ " primary key (operId) )");
			// Positional insert with no column list, so it relies on the operId, operName,
			// operPass column order declared just above; it seeds one operator row only when the
			// table is new.
			db.execSQL("insert into tableOperator values ('1001','服务员','1001')");		
		}
		if (!tableExists(db, "tableOperPurview")) {
			db.execSQL("create table tableOperPurview ("				
					+ "operId varchar(6)  not null, "
					+ "purview varchar(4) not null, "
					+ "primary key (operId, purview) )");
		}	
		
		// The autoincrement pkId allows several price rows for the same dishNo and dishSpec; the
		// date, time and weekDay bounds are stored as varchar text, not as date types.
		if (!tableExists(db, "tableDishSpecPrice")) {
			db.execSQL("create table tableDishSpecPrice (" 
					+ "pkId integer primary key autoincrement,"
					+ "dishNo varchar(8) not null, "         
					+ "dishSpec varchar(20),       " 
					+ "salePrice1 decimal(15,2),   "   
					+ "salePrice2 decimal(15,2),   "  
					+ "salePrice3 decimal(15,2),   "   
					+ "vipPrice1 decimal(15,2),     "     
					+ "vipPrice2 decimal(15,2),     "     
					+ "vipPrice3 decimal(15,2),     "     
					+ "dtBegin varchar(10),        "        
					+ "dtEnd   varchar(10),        "        
					+ "timeBegin varchar(8),       "       
					+ "timeEnd   varchar(8),       "       
					+ "weekDay   varchar(7) )      "); 
		}
		
		// Both key columns are NOT NULL, so every row needs a non-null dishSpec as well as a
		// dishNo.
		if (!tableExists(db, "tableDishWarnInfo")) {
			db.execSQL("create table tableDishWarnInfo(" 
					+ "dishNo   varchar(20) not null,  "
					+ "dishSpec varchar(10) not null,  "
					+ "dishQnty decimal(15,2),         "
					+ "primary key (dishNo, dishSpec)) ");
		}	
		
		if (!tableExists(db, "tableDishPresent")) {
			db.execSQL("create table tableDishPresent (" 
					+ "flowId integer primary key autoincrement,"
					+ "dishNo varchar(20) not null,"
					+ "dishSpec varchar(10)," 
					+ "presentDishNo varchar(20) not null,"
					+ "presentDishSpec varchar(10)," 
					+ "dishBase decimal(15, 2)," 
					+ "presentDishNum  decimal(15, 2),"
					+ "dateBegin varchar(20)," 
					+ "dateEnd varchar(20))"); 

		}	
		
		
		if (!tableExists(db, "tableMaterialCls")) {
			db.execSQL("create table tableMaterialCls("
					+ "clsNo varchar(2), "
					+ "clsName varchar(20), "
					+ "primary key (clsNo))");
		}
		if (!tableExists(db, "tableMaterialInfo")) {
			db.execSQL("create table tableMaterialInfo("
					+ "materialNo varchar(8), "
					+ "materialName varchar(30), "
					+ "clsNo varchar(2), "
					+ "unitNo varchar(10), "
					+ "addPrice decimal(15,2),"
					+ "weightFlag char(1), "
					+ "primary key (materialNo))");			
		}
		if (!tableExists(db, "tableMaterialDish")) {
			db.execSQL("create table tableMaterialDish ("
					+ "dishNo varchar(8), "				
					+ "materialNo varchar(8), "
					+ "primary key (dishNo, materialNo))");
		}
		// Keyed only by an autoincrement pkId, so the same eatNo, dishNo and dishSpec can recur.
		if (!tableExists(db, "tableEatDish")) {
			db.execSQL("create table tableEatDish (pkId integer primary key autoincrement,"				
					+ " eatNo varchar(10), "
					+ " dishNo varchar(10), "
					+ " dishSpec varchar(24))");
		}		
		
		//用户桌号表
		db.execSQL("create table if not exists tableUserTable("
				+"pkId integer primary key autoincrement, "
				+"tableNo varchar(4) not null)"
				);		
		
	}
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Both version arguments are ignored, so every upgrade takes this same path: all thirty
		// tables, order rows included, are dropped in turn, and no declared foreign keys make
		// their order matter.
		db.execSQL("DROP TABLE IF EXISTS tableSysParm");
		db.execSQL("DROP TABLE IF EXISTS tableDishCls");
		db.execSQL("DROP TABLE IF EXISTS tableDishSubCls");
		db.execSQL("DROP TABLE IF EXISTS tableDishInfo");
		db.execSQL("DROP TABLE IF EXISTS tableDishSpec");
		db.execSQL("DROP TABLE IF EXISTS tableDishUnit");
		db.execSQL("DROP TABLE IF EXISTS tableDishSuit");
		db.execSQL("DROP TABLE IF EXISTS tableDishSuitChange");
		db.execSQL("DROP TABLE IF EXISTS tableMakeMemoType");
		db.execSQL("DROP TABLE IF EXISTS tableMakeMemo");
		db.execSQL("DROP TABLE IF EXISTS tablePriMakeMemo");
		db.execSQL("DROP TABLE IF EXISTS tableReason");
		db.execSQL("DROP TABLE IF EXISTS tableDishIntro");
		db.execSQL("DROP TABLE IF EXISTS tableOrderDish");
		db.execSQL("DROP TABLE IF EXISTS tableOrderMakeMemo");
		db.execSQL("DROP TABLE IF EXISTS tableDishSalable");
		db.execSQL("DROP TABLE IF EXISTS tableDishFeature");
		db.execSQL("DROP TABLE IF EXISTS tableTableInfo");
		db.execSQL("DROP TABLE IF EXISTS tableTableType");
		db.execSQL("DROP TABLE IF EXISTS tableTableArea");
		db.execSQL("DROP TABLE IF EXISTS tableOperator");
		db.execSQL("DROP TABLE IF EXISTS tableOperPurview");
		db.execSQL("DROP TABLE IF EXISTS tableDishSpecPrice");
		db.execSQL("DROP TABLE IF EXISTS tableDishWarnInfo");
		db.execSQL("DROP TABLE IF EXISTS tableDishPresent");
		db.execSQL("DROP TABLE IF EXISTS tableEatDish");
		db.execSQL("DROP TABLE IF EXISTS tableMaterialCls");
		db.execSQL("DROP TABLE IF EXISTS tableMaterialInfo");
		db.execSQL("DROP TABLE IF EXISTS tableMaterialDish");
		db.execSQL("DROP TABLE IF EXISTS tableUserTable");
		
		// Rebuilds the schema in the same upgrade transaction; since every table was just dropped,
		// each tableExists check returns false, so every table is created and both seed rows are
		// inserted again.
		onCreate(db);
	}

}
