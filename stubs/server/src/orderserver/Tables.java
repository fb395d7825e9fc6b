// A stand-in for the restaurant's order server, for development and tests: table states, bills, members.
package orderserver;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's state: every table of [tables], free or open, with the dishes placed on it. It
 * answers the table commands (06, 70-76), the bill (03-05, 7A) and the member query (77); the
 * order commands are in {@link Orders}. Every handler runs under this object's lock.
 */
final class Tables {

    /** The app's dish code of a temporary set meal (orders/TempSuitDialog). */
    static final String TEMP_SUIT = "88888";

    /** A practice (type "1") or extra (type "2") of a placed dish. */
    static final class Line {
        String code = "";
        String name = "";
        String type = "";
        float qty;
        float price;
    }

    /** A placed dish line, as 91 sent it and 95 sends it back. */
    static final class Dish implements Cloneable {
        int orderId;
        String dishNo = "";
        String name = "";
        String spec = "";
        String unitNo = "";
        String unitName = "";
        float qty;
        float price;
        /** Surcharge of the practices and extras, for the whole line. */
        float addPrice;
        float suitAddPrice;
        /** N, P (set-meal parent), Y (set-meal part). */
        String suitFlag = "N";
        String suitNo = "";
        /** N, Y (presented), A (automatic gift). */
        String presentFlag = "N";
        /** Y = held, waiting to be called up. */
        String suspendFlag = "N";
        String memo = "";
        boolean speeded;
        boolean served;
        /** Y = the dish waits for its weight to be confirmed (78). */
        String weighFlag = "N";
        /** The confirmed weight, "" before 78. */
        String weighValue = "";
        List<Line> lines = new ArrayList<>();

        /** The same dish with another quantity; the order id is set by the caller. */
        Dish copy(float quantity) {
            try {
                Dish d = (Dish) clone();
                d.qty = quantity;
                d.lines = new ArrayList<>(lines);
                return d;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One table of [tables] and its state. */
    static final class Table {
        final String no;
        final String name;
        final String typeNo;
        final String areaNo;
        final int seats;
        boolean open;
        int guests;
        String billNo = "";
        /** The main table of its merge group, "" when not merged. */
        String main = "";
        LocalDateTime openedAt;
        boolean prePrinted;
        /** Whole-order discount (86): the percent of the price paid, 100 = none. */
        float discount = 100;
        final List<Dish> dishes = new ArrayList<>();

        Table(String no, String name, String typeNo, String areaNo, int seats) {
            this.no = no;
            this.name = name;
            this.typeNo = typeNo;
            this.areaNo = areaNo;
            this.seats = seats;
        }
    }

    private static final DateTimeFormatter OPEN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter BILL_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    final DataFile data;
    final Map<String, Table> tables = new LinkedHashMap<>();
    private int nextOrderId = 1;
    private int nextBill = 1;

    Tables(DataFile data) {
        this.data = data;
        for (String[] row : data.table("tables").select(
                new String[] {"tableNo", "tableName", "typeNo", "areaNo", "pplatn"}, null, null)) {
            tables.put(row[0], new Table(row[0], row[1], row[2], row[3], Integer.parseInt(row[4])));
        }
    }

    /** Puts the handler into the dispatch map, run under this object's lock. */
    void put(Map<String, OrderServer.Handler> handlers, String code, OrderServer.Handler h) {
        handlers.put(code, (s, c, k, a) -> {
            synchronized (this) {
                return h.handle(s, c, k, a);
            }
        });
    }

    void register(Map<String, OrderServer.Handler> handlers) {
        put(handlers, "06", this::openTable);
        put(handlers, "70", this::modifyTable);
        put(handlers, "71", this::cancelTable);
        put(handlers, "72", this::mergeTables);
        put(handlers, "73", this::changeTable);
        put(handlers, "74", this::openStates);
        put(handlers, "75", (s, c, code, a) -> row(code, s.stateRows, a));
        put(handlers, "76", (s, c, code, a) -> {
            s.stateRows = null;
            return OrderServer.text(code, "Y");
        });
        put(handlers, "03", this::openBill);
        put(handlers, "04", (s, c, code, a) -> row(code, s.billRows, a));
        put(handlers, "05", (s, c, code, a) -> {
            s.billRows = null;
            return OrderServer.text(code, "Y");
        });
        put(handlers, "7A", this::print);
        put(handlers, "77", this::queryMember);
    }

    // ---------------------------------------------------------------- helpers

    static String arg(String[] a, int i) {
        return i < a.length ? a[i].trim() : "";
    }

    static byte[] yes(String code, String msg) {
        return OrderServer.text(code, "Y", msg);
    }

    static byte[] no(String code, String reason) {
        return OrderServer.text(code, "N", reason);
    }

    static float number(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    static String money(float f) {
        return String.format("%.2f", f);
    }

    static String qty(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.format("%.2f", f);
    }

    /** Row i of a list the session opened, with the code in front. */
    private static byte[] row(String code, List<String[]> rows, String[] a) {
        int i;
        try {
            i = Integer.parseInt(arg(a, 0));
        } catch (NumberFormatException e) {
            return no(code, "bad row " + arg(a, 0));
        }
        if (rows == null || i < 0 || i >= rows.size()) {
            return no(code, "no row " + i);
        }
        return OrderServer.reply(code, rows.get(i));
    }

    /** Why the table cannot be worked on as an open table, or null when it can. */
    String notOpen(String tableNo) {
        Table t = tables.get(tableNo);
        if (t == null) {
            return "桌台" + tableNo + "不存在";
        }
        return t.open ? null : "桌台" + tableNo + "未开台";
    }

    Dish findDish(Table t, String orderId) {
        for (Dish d : t.dishes) {
            if (String.valueOf(d.orderId).equals(orderId)) {
                return d;
            }
        }
        return null;
    }

    int nextOrderId() {
        return nextOrderId++;
    }

    private void open(Table t, int guests) {
        t.open = true;
        t.guests = guests;
        t.openedAt = LocalDateTime.now();
        t.billNo = t.openedAt.format(BILL_DAY) + String.format("%04d", nextBill++);
    }

    /** Frees the table; a merge group left with one table is no group any more. */
    private void free(Table t) {
        t.open = false;
        t.guests = 0;
        t.billNo = "";
        t.main = "";
        t.openedAt = null;
        t.prePrinted = false;
        t.discount = 100;
        t.dishes.clear();
        for (Table m : tables.values()) {
            if (!m.main.isEmpty() && group(m).size() < 2) {
                m.main = "";
            }
        }
    }

    /** The open tables of the table's merge group (the table alone when not merged). */
    List<Table> group(Table t) {
        List<Table> out = new ArrayList<>();
        for (Table m : tables.values()) {
            if (m == t || !t.main.isEmpty() && m.open && m.main.equals(t.main)) {
                out.add(m);
            }
        }
        return out;
    }

    private String dishColumn(String dishNo, String column) {
        List<String[]> rows = data.table("dishes").select(new String[] {column}, "dishNo", dishNo);
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    /** Fills name, unit and weigh flag of a dish from [dishes] and [units]; false when unknown. */
    boolean describe(Dish d) {
        if (d.dishNo.equals(TEMP_SUIT)) {
            d.name = "临时套菜";
            return true;
        }
        String name = dishColumn(d.dishNo, "dishName");
        if (name == null) {
            return false;
        }
        d.name = name;
        d.unitNo = dishColumn(d.dishNo, "unitNo");
        List<String[]> unit = data.table("units").select(new String[] {"unitName", "unitType"},
                "unitNo", d.unitNo);
        if (!unit.isEmpty()) {
            if (d.unitName.isEmpty()) {
                d.unitName = unit.get(0)[0];
            }
            // a dish sold by a unit of type 2 (by weight) waits for its weight (78)
            d.weighFlag = unit.get(0)[1].equals("2") ? "Y" : "N";
        }
        if (!weighMaterials(d.dishNo).isEmpty()) {
            d.weighFlag = "Y";
        }
        return true;
    }

    /** materialNo, name, unit name of the dish's [materialDishes] whose [materials] weightFlag is Y. */
    List<String[]> weighMaterials(String dishNo) {
        List<String[]> out = new ArrayList<>();
        for (String[] link : data.table("materialDishes").select(new String[] {"materialNo"}, "dishNo", dishNo)) {
            for (String[] m : data.table("materials").select(
                    new String[] {"materialNo", "materialName", "unitNo", "weightFlag"}, "materialNo", link[0])) {
                if (m[3].equals("Y")) {
                    List<String[]> unit = data.table("units").select(new String[] {"unitName"}, "unitNo", m[2]);
                    out.add(new String[] {m[0], m[1], unit.isEmpty() ? "" : unit.get(0)[0]});
                }
            }
        }
        return out;
    }

    /** The weigh materials 97 lists for a placed dish: none once its weight is confirmed. */
    List<String[]> materials(Dish d) {
        return d.weighFlag.equals("Y") ? weighMaterials(d.dishNo) : new ArrayList<>();
    }

    String hungAlias() {
        return data.setting("hungAlias", "挂起");
    }

    String statusText(Dish d) {
        return d.served ? "已划菜" : d.suspendFlag.equals("Y") ? "已" + hungAlias()
                : d.speeded ? "已催菜" : "已落单";
    }

    /** The fields of the dish's 95 reply after the code. */
    String[] record(Dish d) {
        int weigh = materials(d).size();
        return new String[] {String.valueOf(d.orderId), d.dishNo, d.name, d.spec, d.unitNo, d.unitName,
            qty(d.qty), money(d.price), money(d.addPrice), d.suitFlag, d.suitNo, d.presentFlag, d.suspendFlag,
            statusText(d), String.valueOf(d.lines.size()), d.weighFlag, d.memo, String.valueOf(weigh),
            weigh > 0 ? "Y" : "N", d.weighValue};
    }

    /** The dish line and the set-meal parts (Y) after it when it is a set-meal parent (P). */
    static List<Dish> withParts(Table t, Dish d) {
        List<Dish> out = new ArrayList<>();
        out.add(d);
        if (d.suitFlag.equals("P")) {
            for (int i = t.dishes.indexOf(d) + 1; i < t.dishes.size() && t.dishes.get(i).suitFlag.equals("Y"); i++) {
                out.add(t.dishes.get(i));
            }
        }
        return out;
    }

    /** Takes q off the dish line (a parent's parts in proportion); drops lines left at 0. */
    static void reduce(Table t, Dish d, float q) {
        float ratio = q / d.qty;
        for (Dish x : withParts(t, d)) {
            x.qty -= x.qty * ratio;
            if (x.qty <= 0.0001f) {
                t.dishes.remove(x);
            }
        }
    }

    /** The dish's price at the table's price level (its spec's price when [specs] has one). */
    private float price(Table t, String dishNo, String spec) {
        List<String[]> type = data.table("tableTypes").select(new String[] {"priceId"}, "typeNo", t.typeNo);
        String column = "salePrice" + (type.isEmpty() ? "1" : type.get(0)[0]);
        for (String[] row : data.table("specs").select(new String[] {"dishSpec", column}, "dishNo", dishNo)) {
            if (row[0].equals(spec)) {
                return number(row[1]);
            }
        }
        String p = dishColumn(dishNo, column);
        return p == null ? 0 : number(p);
    }

    // ---------------------------------------------------------------- for tests in this JVM

    private Table known(String tableNo) {
        Table t = tables.get(tableNo);
        if (t == null) {
            throw new IllegalArgumentException("unknown table " + tableNo);
        }
        return t;
    }

    synchronized void openTable(String tableNo, int guests) {
        Table t = known(tableNo);
        if (t.open) {
            throw new IllegalStateException("table " + tableNo + " is open");
        }
        open(t, guests);
    }

    /** Places a dish on the table (opening it for one guest when free); returns its order id. */
    synchronized int placeDish(String tableNo, String dishNo, String dishSpec, float qnty, boolean held) {
        Table t = known(tableNo);
        Dish d = new Dish();
        d.dishNo = dishNo;
        d.spec = dishSpec;
        d.qty = qnty;
        d.suspendFlag = held ? "Y" : "N";
        if (!describe(d)) {
            throw new IllegalArgumentException("unknown dish " + dishNo);
        }
        if (!t.open) {
            open(t, 1);
        }
        d.price = price(t, dishNo, dishSpec);
        d.orderId = nextOrderId();
        t.dishes.add(d);
        return d.orderId;
    }

    synchronized boolean isTableOpen(String tableNo) {
        return known(tableNo).open;
    }

    synchronized int tableGuests(String tableNo) {
        return known(tableNo).guests;
    }

    /** The line's placed quantity, -1 when the table has no such line. */
    synchronized float placedQty(String tableNo, int orderId) {
        Dish d = findDish(known(tableNo), String.valueOf(orderId));
        return d == null ? -1 : d.qty;
    }

    synchronized float tableDiscount(String tableNo) {
        return known(tableNo).discount;
    }

    /** The table's dish lines, each as its 95 reply without the code (tab-separated). */
    synchronized List<String> tableLines(String tableNo) {
        List<String> out = new ArrayList<>();
        for (Dish d : known(tableNo).dishes) {
            out.add(String.join("\t", record(d)));
        }
        return out;
    }

    /** Takes qnty off a placed dish line as another device's return (07) would. */
    synchronized void returnDish(String tableNo, int orderId, float qnty) {
        Table t = known(tableNo);
        Dish d = findDish(t, String.valueOf(orderId));
        if (d == null) {
            throw new IllegalArgumentException("no dish line " + orderId + " on " + tableNo);
        }
        reduce(t, d, Math.min(qnty, d.qty));
    }

    // ---------------------------------------------------------------- 06, 70-73: tables
    // 06 open table, code 2, args: tableNo, guests, waitNo, memo, operId
    //    -> 06 Y <msg> | 06 N <reason> (unknown table, table already open, bad guest count)
    // 70 modify an open table, same args -> 70 Y <msg> | 70 N <reason> (unknown or free table)
    // 71 cancel table, args: tableNo, operId -> 71 Y <msg> | 71 N <reason> (unknown or free table,
    //    table with placed dishes); the table becomes free
    // 72 merge, args: mainTable, otherTable, operId -> 72 Y <msg> | 72 N <reason> (same table,
    //    unknown or free table, otherTable already merged); both then show mainTable in 75's memo
    // 73 change table, args: fromTable, toTable, operId -> 73 Y <msg> | 73 N <reason> (same table,
    //    unknown table, fromTable free, toTable open); guests, dishes and bill move to toTable

    private byte[] openTable(OrderServer.Session s, int c, String code, String[] a) {
        String no = arg(a, 0);
        Table t = tables.get(no);
        if (t == null) {
            return no(code, "桌台" + no + "不存在");
        }
        if (t.open) {
            return no(code, "桌台" + no + "已开台");
        }
        int guests;
        try {
            guests = Integer.parseInt(arg(a, 1));
        } catch (NumberFormatException e) {
            return no(code, "人数错误：" + arg(a, 1));
        }
        open(t, guests);
        return yes(code, "桌台" + no + "开台成功，单号" + t.billNo);
    }

    private byte[] modifyTable(OrderServer.Session s, int c, String code, String[] a) {
        String no = arg(a, 0);
        String reason = notOpen(no);
        if (reason != null) {
            return no(code, reason);
        }
        int guests;
        try {
            guests = Integer.parseInt(arg(a, 1));
        } catch (NumberFormatException e) {
            return no(code, "人数错误：" + arg(a, 1));
        }
        tables.get(no).guests = guests;
        return yes(code, "桌台" + no + "已修改");
    }

    private byte[] cancelTable(OrderServer.Session s, int c, String code, String[] a) {
        String no = arg(a, 0);
        String reason = notOpen(no);
        if (reason != null) {
            return no(code, reason);
        }
        Table t = tables.get(no);
        if (!t.dishes.isEmpty()) {
            return no(code, "桌台" + no + "已点菜，不能消台");
        }
        free(t);
        return yes(code, "桌台" + no + "已消台");
    }

    private byte[] mergeTables(OrderServer.Session s, int c, String code, String[] a) {
        String no1 = arg(a, 0);
        String no2 = arg(a, 1);
        if (no1.equals(no2)) {
            return no(code, "不能与同一桌台并台");
        }
        String reason = notOpen(no1);
        if (reason == null) {
            reason = notOpen(no2);
        }
        if (reason != null) {
            return no(code, reason + "，不能并台");
        }
        Table t1 = tables.get(no1);
        Table t2 = tables.get(no2);
        if (!t2.main.isEmpty()) {
            return no(code, "桌台" + no2 + "已并台(主桌" + t2.main + ")");
        }
        if (t1.main.isEmpty()) {
            t1.main = t1.no;
        }
        t2.main = t1.main;
        return yes(code, "桌台" + no2 + "已并入" + t1.main);
    }

    private byte[] changeTable(OrderServer.Session s, int c, String code, String[] a) {
        String no1 = arg(a, 0);
        String no2 = arg(a, 1);
        if (no1.equals(no2)) {
            return no(code, "不能转到同一桌台");
        }
        String reason = notOpen(no1);
        if (reason != null) {
            return no(code, reason);
        }
        Table to = tables.get(no2);
        if (to == null) {
            return no(code, "桌台" + no2 + "不存在");
        }
        if (to.open) {
            return no(code, "桌台" + no2 + "已开台，不能转台");
        }
        Table from = tables.get(no1);
        to.open = true;
        to.guests = from.guests;
        to.billNo = from.billNo;
        to.openedAt = from.openedAt;
        to.prePrinted = from.prePrinted;
        to.discount = from.discount;
        to.dishes.addAll(from.dishes);
        String oldMain = from.main;
        String newMain = oldMain.equals(no1) ? no2 : oldMain;
        for (Table m : tables.values()) {
            if (!oldMain.isEmpty() && m.main.equals(oldMain)) {
                m.main = newMain;
            }
        }
        to.main = newMain;
        from.main = "";
        free(from);
        return yes(code, "桌台" + no1 + "已转到" + no2);
    }

    // ---------------------------------------------------------------- 74-76: table states
    // 74 code 2, no args -> 74 <count>; takes a snapshot of every table of [tables]
    // 75 code 0, arg: row index -> 75 tableNo tableName guests state usedTime openTime typeNo
    //    areaNo billNo mainTable; state 1 free, 2 open, 3 open with placed dishes, 4 bill
    //    pre-printed; usedTime "h:m" since opening; openTime "yyyy-MM-dd HH:mm"; a free table has
    //    its seats (pplatn) as guests and empty times and billNo; mainTable "" unless merged (the main table shows its own number)
    // 76 code 0, arg: rows read -> 76 Y

    private byte[] openStates(OrderServer.Session s, int c, String code, String[] a) {
        List<String[]> rows = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Table t : tables.values()) {
            String state = !t.open ? "1" : t.prePrinted ? "4" : t.dishes.isEmpty() ? "2" : "3";
            String used = "";
            String opened = "";
            if (t.open) {
                long minutes = Duration.between(t.openedAt, now).toMinutes();
                used = minutes / 60 + ":" + minutes % 60;
                opened = t.openedAt.format(OPEN_TIME);
            }
            rows.add(new String[] {t.no, t.name, String.valueOf(t.open ? t.guests : t.seats), state, used, opened,
                t.typeNo, t.areaNo, t.billNo, t.main});
        }
        s.stateRows = rows;
        return OrderServer.text(code, String.valueOf(rows.size()));
    }

    // ---------------------------------------------------------------- 03-05, 7A: the bill
    // 03 code 2, arg: tableNo -> 03 <count> | 03 N <reason> (unknown or free table); builds the
    //    bill of the table's merge group from the placed dishes
    // 04 code 0, arg: row index -> 04 <tag> [fields]; rows in order:
    //    HC companyName; HD 桌台：no name[,no name..] / 人数：n; HD 单号：billNo / 开台：openTime;
    //    SL "" (a one-field row shows as text, not as the dashed line); HT 行 菜品 数量 单价 金额; DI row name(spec)[赠] qty price amount per dish;
    //    SL ""; FL 消费合计：x; [FL 整单折扣：-x when 86 set one: (100-d)% of the dishes with
    //    discountFlag Y];
    //    [FL 服务费(r%)：x when [serviceCharges] has the table type]; FA 应付金额：x
    //    amount = qty*price + addPrice + suitAddPrice (a set-meal part Y: addPrice + suitAddPrice;
    //    presented Y/A: 0)
    // 05 code 0, arg: rows read -> 05 Y
    // 7A code 1, args: fn, tableNo, operId; fn 2 pre-print (the table shows state 4), fn 3 settle
    //    (every table of the merge group becomes free) -> 7A Y <msg> | 7A N <reason> (unknown or
    //    free table, fn 2 without placed dishes, fn 3 with a dish waiting for its weight, other fn)

    private byte[] openBill(OrderServer.Session s, int c, String code, String[] a) {
        String no = arg(a, 0);
        String reason = notOpen(no);
        if (reason != null) {
            return no(code, reason + "，没有账单");
        }
        Table t = tables.get(no);
        List<Table> group = group(t);
        List<String[]> rows = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        int guests = 0;
        for (Table m : group) {
            names.append(names.length() == 0 ? "" : ",").append(m.no).append(' ').append(m.name);
            guests += m.guests;
        }
        rows.add(new String[] {"HC", data.setting("companyName", "")});
        rows.add(new String[] {"HD", "桌台：" + names, "人数：" + guests});
        rows.add(new String[] {"HD", "单号：" + t.billNo, "开台：" + t.openedAt.format(OPEN_TIME)});
        rows.add(new String[] {"SL", ""});
        rows.add(new String[] {"HT", "行", "菜品", "数量", "单价", "金额"});
        float total = 0;
        float off = 0;
        int n = 0;
        for (Table m : group) {
            float discountable = 0;
            for (Dish d : m.dishes) {
                boolean present = d.presentFlag.equals("Y") || d.presentFlag.equals("A");
                float amount = present ? 0
                        : (d.suitFlag.equals("Y") ? 0 : d.qty * d.price) + d.addPrice + d.suitAddPrice;
                String name = d.name + (d.spec.isEmpty() ? "" : "(" + d.spec + ")") + (present ? "[赠]" : "");
                rows.add(new String[] {"DI", String.valueOf(++n), name, qty(d.qty), money(d.price), money(amount)});
                total += amount;
                if ("Y".equals(dishColumn(d.dishNo, "discountFlag"))) {
                    discountable += amount;
                }
            }
            off += discountable * (100 - m.discount) / 100;
        }
        rows.add(new String[] {"SL", ""});
        rows.add(new String[] {"FL", "消费合计：" + money(total)});
        float due = total;
        if (off > 0) {
            rows.add(new String[] {"FL", "整单折扣：-" + money(off)});
            due -= off;
        }
        float rate = serviceRate(t.typeNo);
        if (rate > 0) {
            float charge = due * rate / 100;
            rows.add(new String[] {"FL", "服务费(" + qty(rate) + "%)：" + money(charge)});
            due += charge;
        }
        rows.add(new String[] {"FA", "应付金额：" + money(due)});
        s.billRows = rows;
        return OrderServer.text(code, String.valueOf(rows.size()));
    }

    private float serviceRate(String typeNo) {
        List<String[]> rows = data.table("serviceCharges").select(new String[] {"rate"}, "typeNo", typeNo);
        return rows.isEmpty() ? 0 : number(rows.get(0)[0]);
    }

    private byte[] print(OrderServer.Session s, int c, String code, String[] a) {
        String fn = arg(a, 0);
        String no = arg(a, 1);
        String reason = notOpen(no);
        if (reason != null) {
            return no(code, reason);
        }
        Table t = tables.get(no);
        List<Table> group = group(t);
        if (fn.equals("2")) {
            boolean any = false;
            for (Table m : group) {
                any |= !m.dishes.isEmpty();
            }
            if (!any) {
                return no(code, "桌台" + no + "没有已点菜品");
            }
            for (Table m : group) {
                m.prePrinted = true;
            }
            return yes(code, "账单已预打");
        }
        if (fn.equals("3")) {
            for (Table m : group) {
                for (Dish d : m.dishes) {
                    if (d.weighFlag.equals("Y")) {
                        return no(code, d.name + "尚未确认称重，不能结账");
                    }
                }
            }
            for (Table m : group) {
                free(m);
            }
            return yes(code, "桌台" + no + "已结账");
        }
        return no(code, "不支持的打印功能" + fn);
    }

    // ---------------------------------------------------------------- 77: members
    // 77 code 2, args: operId, Y|N (Y = the allied shops' members too), cond1, cond2; each
    //    non-empty cond must equal the member's cardNo or phone (both given: the same member)
    //    -> 77 Y cardNo name phone state level balance points discount validTo (11 fields; the
    //    app shows all but state) | 77 N <reason> (no such member, no condition)

    private byte[] queryMember(OrderServer.Session s, int c, String code, String[] a) {
        boolean union = arg(a, 1).equals("Y");
        String cond1 = arg(a, 2);
        String cond2 = arg(a, 3);
        if (cond1.isEmpty() && cond2.isEmpty()) {
            return no(code, "请输入查询条件");
        }
        String[] columns = {"cardNo", "name", "phone", "state", "level", "balance", "points",
            "discount", "validTo", "allied"};
        for (String[] m : data.table("members").select(columns, null, null)) {
            if (!union && m[9].equals("Y")) {
                continue;
            }
            if ((cond1.isEmpty() || cond1.equals(m[0]) || cond1.equals(m[2]))
                    && (cond2.isEmpty() || cond2.equals(m[0]) || cond2.equals(m[2]))) {
                return OrderServer.text(code, "Y", m[0], m[1], m[2], m[3], m[4], m[5], m[6], m[7], m[8]);
            }
        }
        return no(code, "没有找到会员" + (cond1.isEmpty() ? cond2 : cond1));
    }
}
