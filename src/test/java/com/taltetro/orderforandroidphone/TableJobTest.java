/*
 * Fills the local database before each test with four tables, three table types and two areas,
 * sets the TcpInit parameter to 2 and makes 1001 the logged-in operator. Subclasses rely on these
 * rows for table numbers such as A01, A02 and B01.
 */
package com.taltetro.orderforandroidphone;

import com.taltetro.orderforandroidphone.model.DishClass;
import com.taltetro.orderforandroidphone.model.MakeMemo;
import com.taltetro.orderforandroidphone.model.OrderDatabase;
import com.taltetro.orderforandroidphone.model.OrderHeader;

import org.junit.Before;

/** The local table list as the download (56-58, 63-68) leaves it. */
public abstract class TableJobTest extends StandInServerTest {
	@Before
	public void downloadedTables() {
		// Columns go into OrderHeader by position: the table code (A01), its display name, then
		// two codes that match the type and area codes defined below.
		String[][] tables = { { "A01", "大厅1号", "01", "01" }, { "A02", "大厅2号", "01", "01" },
				{ "B01", "牡丹厅", "02", "02" }, { "B02", "贵宾厅", "03", "02" } };
		for (String[] t : tables) {
			OrderHeader table = new OrderHeader();
			table.setOrderId(t[0]);
			table.setTableNo(t[1]);
			table.setOperId(t[2]);
			table.setOperName(t[3]);
			OrderDatabase.insertTableInfo(table);
		}
		String[][] types = { { "01", "大厅" }, { "02", "包间" }, { "03", "贵宾房" } };
		for (String[] t : types) {
			MakeMemo type = new MakeMemo();
			type.setMakeId(t[0]);
			type.setMakeMemo(t[1]);
			OrderDatabase.insertTableType(type);
		}
		String[][] areas = { { "01", "一楼大厅" }, { "02", "二楼包间" } };
		for (String[] a : areas) {
			DishClass area = new DishClass();
			area.setClsNo(a[0]);
			area.setClsName(a[1]);
			OrderDatabase.insertTableArea(area);
		}
		OrderDatabase.setSysParm("TcpInit", "2");
		// Tests that check which operator sent a request expect 1001 unless they set
		// app.operatorId themselves.
		app.operatorId = "1001";
	}
}
