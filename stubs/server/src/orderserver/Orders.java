// A stand-in for the restaurant's order server, for development and tests: the dishes placed on tables.
package orderserver;

import static orderserver.Tables.arg;
import static orderserver.Tables.no;
import static orderserver.Tables.yes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The order commands: placing an order (90-93), downloading a table's placed dishes (94-98) and
 * working on them (07, 78-86). The dishes live in {@link Tables}; handlers run under its lock.
 */
final class Orders {

    /** An order being sent on one connection, from 90 to 93. */
    static final class Pending {
        String tableNo = "";
        int dishCount;
        int lineCount;
        int lines;
        final List<Tables.Dish> dishes = new ArrayList<>();
        /** The first fault found in 90-92, refused by 93. */
        String error;
    }

    private final Tables tables;

    Orders(Tables tables) {
        this.tables = tables;
    }

    void register(Map<String, OrderServer.Handler> handlers) {
        tables.put(handlers, "90", this::beginOrder);
        tables.put(handlers, "91", this::orderDish);
        tables.put(handlers, "92", this::orderLine);
        tables.put(handlers, "93", this::commitOrder);
        tables.put(handlers, "94", this::openPlaced);
        tables.put(handlers, "95", this::placedDish);
        tables.put(handlers, "96", this::placedLine);
        tables.put(handlers, "97", this::placedMaterial);
        tables.put(handlers, "98", (s, c, code, a) -> {
            s.placed = null;
            s.dish = null;
            return OrderServer.text(code, "Y");
        });
        tables.put(handlers, "07", this::returnDish);
        tables.put(handlers, "78", this::confirmWeight);
        tables.put(handlers, "79", this::transferDish);
        tables.put(handlers, "80", this::present);
        tables.put(handlers, "81", (s, c, code, a) -> speedUp(code, a[0], arg(a, 1), arg(a, 2)));
        tables.put(handlers, "82", (s, c, code, a) -> speedUp(code, a[0], null, null));
        tables.put(handlers, "83", (s, c, code, a) -> callUp(code, a[0], arg(a, 1), arg(a, 2)));
        tables.put(handlers, "84", (s, c, code, a) -> callUp(code, a[0], null, null));
        tables.put(handlers, "85", this::serve);
        tables.put(handlers, "86", this::discount);
    }

    /** Why the dish line cannot be worked on, or null when the open table has it. */
    private String check(String tableNo, String orderId, String dishNo) {
        String reason = tables.notOpen(tableNo);
        if (reason != null) {
            return reason;
        }
        Tables.Dish d = dish(tableNo, orderId);
        return d == null || !d.dishNo.equals(dishNo) ? "桌台" + tableNo + "没有菜品记录" + orderId : null;
    }

    private Tables.Dish dish(String tableNo, String orderId) {
        return tables.findDish(tables.tables.get(tableNo), orderId);
    }

    // ---------------------------------------------------------------- 90-93: placing an order
    // 90 code 2, args: tableNo, dishCount, lineCount, operId -> 90 Y <msg> | 90 N <reason> (the
    //    app sends its rows after either; 93 refuses then)
    // 91 code 0, args (19): row, appOrderId, (not read), dishNo, dishSpec, qty, price, addPrice,
    //    suitFlag N/P/Y, operId, suitAddPrice, presentFlag N/Y/A, unitName, suspendFlag N/Y, memo,
    //    (not read x4) -> 91 row appOrderId (echo; a fault found here is refused by 93)
    // 92 code 0, a line of the dish 91 sent last, args: lineId, appOrderId, code, name, (not
    //    read), qty, price, type 1|2 -> 92 lineId (echo)
    // 93 code 2, no args -> 93 Y <msg> | 93 N <reason> (no 90 before, unknown dish number, a line
    //    before any dish, counts unlike 90's, unknown or free table); on Y the dishes
    //    are on the table with new order ids (95's), a set-meal part takes the suitNo of the
    //    parent before it; a dish sold by a unit of [units] type 2 or with weigh materials (97)
    //    waits for its weight (78)

    private byte[] beginOrder(OrderServer.Session s, int c, String code, String[] a) {
        Orders.Pending p = new Orders.Pending();
        p.tableNo = arg(a, 0);
        try {
            p.dishCount = Integer.parseInt(arg(a, 1));
            p.lineCount = Integer.parseInt(arg(a, 2));
        } catch (NumberFormatException e) {
            p.error = "落单单头的数量错误";
        }
        s.pending = p;
        String reason = tables.notOpen(p.tableNo);
        return reason == null ? yes(code, "请发送点菜记录") : no(code, reason);
    }

    private byte[] orderDish(OrderServer.Session s, int c, String code, String[] a) {
        Orders.Pending p = s.pending;
        if (p == null) {
            return no(code, "没有落单单头");
        }
        Tables.Dish d = new Tables.Dish();
        d.dishNo = arg(a, 3);
        d.spec = arg(a, 4);
        d.qty = Tables.number(arg(a, 5));
        d.price = Tables.number(arg(a, 6));
        d.addPrice = Tables.number(arg(a, 7));
        d.suitFlag = arg(a, 8).isEmpty() ? "N" : arg(a, 8);
        d.suitAddPrice = Tables.number(arg(a, 10));
        d.presentFlag = arg(a, 11).isEmpty() ? "N" : arg(a, 11);
        d.unitName = arg(a, 12);
        d.suspendFlag = arg(a, 13).equals("Y") ? "Y" : "N";
        d.memo = arg(a, 14).equals("null") ? "" : arg(a, 14);
        if (p.error == null && !tables.describe(d)) {
            p.error = "菜品" + d.dishNo + "不存在";
        }
        if (p.error == null && (Float.isNaN(d.qty) || Float.isNaN(d.price) || Float.isNaN(d.addPrice)
                || Float.isNaN(d.suitAddPrice) || d.qty <= 0)) {
            p.error = "点菜记录(行" + arg(a, 0) + ")的数量或价格错误";
        }
        if (d.suitFlag.equals("P")) {
            d.suitNo = d.dishNo;
        } else if (d.suitFlag.equals("Y") && !p.dishes.isEmpty()) {
            d.suitNo = p.dishes.get(p.dishes.size() - 1).suitNo;
        }
        p.dishes.add(d);
        return OrderServer.text(code, arg(a, 0), arg(a, 1));
    }

    private byte[] orderLine(OrderServer.Session s, int c, String code, String[] a) {
        Orders.Pending p = s.pending;
        if (p == null) {
            return no(code, "没有落单单头");
        }
        Tables.Dish d = p.dishes.isEmpty() ? null : p.dishes.get(p.dishes.size() - 1);
        Tables.Line line = new Tables.Line();
        line.code = arg(a, 2);
        line.name = arg(a, 3);
        line.qty = Tables.number(arg(a, 5));
        line.price = Tables.number(arg(a, 6));
        line.type = arg(a, 7);
        if (d == null) {
            if (p.error == null) {
                p.error = "做法记录" + arg(a, 0) + "前没有点菜记录";
            }
        } else {
            d.lines.add(line);
        }
        p.lines++;
        return OrderServer.text(code, arg(a, 0));
    }

    private byte[] commitOrder(OrderServer.Session s, int c, String code, String[] a) {
        Orders.Pending p = s.pending;
        s.pending = null;
        if (p == null) {
            return no(code, "没有待落单的菜品");
        }
        if (p.error != null) {
            return no(code, p.error);
        }
        String reason = tables.notOpen(p.tableNo);
        if (reason != null) {
            return no(code, reason + "，不能落单");
        }
        if (p.dishes.size() != p.dishCount || p.lines != p.lineCount) {
            return no(code, "收到" + p.dishes.size() + "个菜品、" + p.lines + "条做法，单头为"
                    + p.dishCount + "个菜品、" + p.lineCount + "条做法");
        }
        Tables.Table t = tables.tables.get(p.tableNo);
        for (Tables.Dish d : p.dishes) {
            d.orderId = tables.nextOrderId();
            t.dishes.add(d);
        }
        t.prePrinted = false;
        return yes(code, "落单成功，共" + p.dishes.size() + "个菜品");
    }

    // ---------------------------------------------------------------- 94-98: the placed dishes
    // 94 code 2, arg: tableNo -> 94 dishCount lineCount weighCount | 94 N <reason> (unknown
    //    table); a free table has 0 0 0; takes a snapshot of the table's dishes
    // 95 code 0, arg: dish index -> 95 orderId dishNo dishName dishSpec unitNo unitName qty price
    //    addPrice suitFlag suitNo presentFlag suspendFlag statusText lineCount weighFlag memo
    //    weighCount detailFlag weighValue (21 fields); statusText 已落单 / 已催菜 / 已<hungAlias> /
    //    已划菜; weighFlag Y = waits for 78; detailFlag Y = weighCount > 0; weighValue the weight
    //    78 confirmed ("" before); a dish lists its weigh materials until 78 confirmed it
    // 96 code 0, arg: line index k within the dish 95 sent last -> 96 orderId code name qty price
    //    type (1 practice, 2 extra)
    // 97 code 0, arg: material index k within that dish -> 97 orderId materialNo materialName
    //    unitName weight (edition ending in V6: 97 orderId materialNo materialNo materialName
    //    unitName); weight is weighValue ("" while the dish waits)
    // 98 code 0, arg: dishes read -> 98 Y

    private byte[] openPlaced(OrderServer.Session s, int c, String code, String[] a) {
        Tables.Table t = tables.tables.get(arg(a, 0));
        if (t == null) {
            return no(code, "桌台" + arg(a, 0) + "不存在");
        }
        s.placed = new ArrayList<>(t.dishes);
        s.dish = null;
        int lines = 0;
        int weigh = 0;
        for (Tables.Dish d : s.placed) {
            lines += d.lines.size();
            weigh += tables.materials(d).size();
        }
        return OrderServer.text(code, String.valueOf(s.placed.size()), String.valueOf(lines), String.valueOf(weigh));
    }

    private static int index(String[] a, int size) {
        try {
            int i = Integer.parseInt(arg(a, 0));
            return i >= 0 && i < size ? i : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private byte[] placedDish(OrderServer.Session s, int c, String code, String[] a) {
        int i = s.placed == null ? -1 : index(a, s.placed.size());
        if (i < 0) {
            return no(code, "no dish " + arg(a, 0));
        }
        Tables.Dish d = s.placed.get(i);
        s.dish = d;
        return OrderServer.reply(code, tables.record(d));
    }

    private byte[] placedLine(OrderServer.Session s, int c, String code, String[] a) {
        int k = s.dish == null ? -1 : index(a, s.dish.lines.size());
        if (k < 0) {
            return no(code, "no line " + arg(a, 0));
        }
        Tables.Line l = s.dish.lines.get(k);
        return OrderServer.text(code, String.valueOf(s.dish.orderId), l.code, l.name, Tables.qty(l.qty),
                Tables.money(l.price), l.type);
    }

    private byte[] placedMaterial(OrderServer.Session s, int c, String code, String[] a) {
        List<String[]> list = s.dish == null ? new ArrayList<>() : tables.materials(s.dish);
        int k = index(a, list.size());
        if (k < 0) {
            return no(code, "no material " + arg(a, 0));
        }
        String[] m = list.get(k);
        String id = String.valueOf(s.dish.orderId);
        if (tables.data.setting("edition", "").endsWith("V6")) {
            return OrderServer.text(code, id, m[0], m[0], m[1], m[2]);
        }
        return OrderServer.text(code, id, m[0], m[1], m[2], s.dish.weighValue);
    }

    // ---------------------------------------------------------------- 07, 78, 79: quantities
    // 07 return a dish, code 2, args: tableNo, orderId, dishNo, qty the app shows, returnQty,
    //    reason, operId, password -> 07 Y <msg> | 07 N <reason> (unknown or free table, no such
    //    dish line on it, operator/password not in [operators], returnQty <= 0 or more than the
    //    server's placed qty); a set-meal parent's parts shrink with it; a line at 0 is dropped
    // 78 confirm weight, code 2, args: operId, tableNo or device, orderId, weight, n, details
    //    -> 78 Y <msg> | 78 N <reason> (no dish line with that orderId on any table, dish not
    //    waiting for its weight, weight <= 0); the dish then has qty = weight, weighFlag N and no
    //    weigh materials (97)
    // 79 transfer, code 2, args: fromTable, orderId/dishNo/qty, toTable, operId, printFlag
    //    -> 79 Y <msg> | 79 N <reason> (from or to table unknown or free, same table, no such
    //    dish line, qty <= 0 or more than placed); the qty (with a parent's parts) moves to toTable

    private byte[] returnDish(OrderServer.Session s, int c, String code, String[] a) {
        String reason = check(arg(a, 0), arg(a, 1), arg(a, 2));
        if (reason != null) {
            return no(code, reason);
        }
        List<String[]> op = tables.data.table("operators").select(new String[] {"operPass"}, "operId", arg(a, 6));
        if (op.isEmpty() || !op.get(0)[0].equals(arg(a, 7))) {
            return no(code, "操作员或密码错误");
        }
        Tables.Table t = tables.tables.get(arg(a, 0));
        Tables.Dish d = dish(arg(a, 0), arg(a, 1));
        float q = Tables.number(arg(a, 4));
        if (Float.isNaN(q) || q <= 0) {
            return no(code, "退菜数量错误");
        }
        if (q > d.qty + 0.0001f) {
            return no(code, "退菜数量" + Tables.qty(q) + "超过已点数量" + Tables.qty(d.qty));
        }
        Tables.reduce(t, d, q);
        return yes(code, d.name + "退菜" + Tables.qty(q) + "成功");
    }

    private byte[] confirmWeight(OrderServer.Session s, int c, String code, String[] a) {
        Tables.Dish d = null;
        for (Tables.Table t : tables.tables.values()) {
            d = d != null ? d : tables.findDish(t, arg(a, 2));
        }
        if (d == null) {
            return no(code, "菜品记录" + arg(a, 2) + "不存在");
        }
        if (!d.weighFlag.equals("Y")) {
            return no(code, d.name + "不需要称重或已确认称重");
        }
        float w = Tables.number(arg(a, 3));
        if (Float.isNaN(w) || w <= 0) {
            return no(code, "称重数量错误");
        }
        d.qty = w;
        d.weighValue = Tables.qty(w);
        d.weighFlag = "N";
        return yes(code, d.name + "称重" + d.weighValue + d.unitName);
    }

    private byte[] transferDish(OrderServer.Session s, int c, String code, String[] a) {
        String from = arg(a, 0);
        String to = arg(a, 2);
        String[] item = arg(a, 1).split("/", -1);
        if (item.length < 3) {
            return no(code, "转菜记录格式错误");
        }
        String reason = check(from, item[0], item[1]);
        if (reason == null && from.equals(to)) {
            reason = "不能转到本桌";
        }
        if (reason == null && tables.notOpen(to) != null) {
            reason = tables.notOpen(to) + "，不能转菜";
        }
        if (reason != null) {
            return no(code, reason);
        }
        Tables.Table src = tables.tables.get(from);
        Tables.Table dst = tables.tables.get(to);
        Tables.Dish d = dish(from, item[0]);
        float q = Tables.number(item[2]);
        if (Float.isNaN(q) || q <= 0 || q > d.qty + 0.0001f) {
            return no(code, "转菜数量" + item[2] + "错误，已点数量" + Tables.qty(d.qty));
        }
        float ratio = q / d.qty;
        for (Tables.Dish x : Tables.withParts(src, d)) {
            if (ratio >= 0.9999f) {
                src.dishes.remove(x);
                dst.dishes.add(x);
            } else {
                Tables.Dish moved = x.copy(x.qty * ratio);
                moved.orderId = tables.nextOrderId();
                x.qty -= moved.qty;
                dst.dishes.add(moved);
            }
        }
        return yes(code, d.name + "已转到" + to);
    }

    // ---------------------------------------------------------------- 80-86: dish states
    // 80 present, code 2, args: tableNo, orderId, dishNo, Y (present) | N (cancel), operId
    //    -> 80 Y <msg> | 80 N <reason> (no such line, already presented / not presented)
    // 81 speed up one, args: tableNo, orderId, dishNo, operId; 82 speed up all, args: tableNo,
    //    operId -> Y <msg> | N <reason> (no such line, dish served or held; 82: no dish to speed)
    // 83 call up one held dish (with a parent's parts), args as 81; 84 call up all, args as 82
    //    -> Y <msg> | N <reason> (no such line, dish not held; 84: no held dish)
    // 85 serve, args as 81 -> 85 Y <msg> | 85 N <reason> (no such line, set-meal parent, dish
    //    held or already served)
    // 86 whole-order discount, args: tableNo, d (percent paid, 0 < d < 100), operId -> 86 Y <msg>
    //    | 86 N <reason> (unknown or free table, no placed dish, d out of range); the bill (03)
    //    takes (100-d)% off the dishes with discountFlag Y
    // All: unknown or free table refused.

    private byte[] present(OrderServer.Session s, int c, String code, String[] a) {
        String reason = check(arg(a, 0), arg(a, 1), arg(a, 2));
        if (reason != null) {
            return no(code, reason);
        }
        Tables.Dish d = dish(arg(a, 0), arg(a, 1));
        String want = arg(a, 3);
        if (want.equals("Y") && d.presentFlag.equals("Y")) {
            return no(code, d.name + "已赠送");
        }
        if (want.equals("N") && !d.presentFlag.equals("Y")) {
            return no(code, d.name + "未赠送");
        }
        if (!want.equals("Y") && !want.equals("N")) {
            return no(code, "赠送标志错误：" + want);
        }
        d.presentFlag = want;
        return yes(code, d.name + (want.equals("Y") ? "已赠送" : "已取消赠送"));
    }

    private byte[] speedUp(String code, String tableNo, String orderId, String dishNo) {
        String reason = orderId == null ? tables.notOpen(tableNo) : check(tableNo, orderId, dishNo);
        if (reason != null) {
            return no(code, reason);
        }
        if (orderId != null) {
            Tables.Dish d = dish(tableNo, orderId);
            if (d.served || d.suspendFlag.equals("Y")) {
                return no(code, d.name + tables.statusText(d) + "，不能催菜");
            }
            d.speeded = true;
            return yes(code, d.name + "已催菜");
        }
        int n = 0;
        for (Tables.Dish d : tables.tables.get(tableNo).dishes) {
            if (!d.served && !d.suspendFlag.equals("Y")) {
                d.speeded = true;
                n++;
            }
        }
        return n == 0 ? no(code, "桌台" + tableNo + "没有可催的菜品") : yes(code, "已催" + n + "个菜品");
    }

    private byte[] callUp(String code, String tableNo, String orderId, String dishNo) {
        String reason = orderId == null ? tables.notOpen(tableNo) : check(tableNo, orderId, dishNo);
        if (reason != null) {
            return no(code, reason);
        }
        Tables.Table t = tables.tables.get(tableNo);
        List<Tables.Dish> list = orderId == null ? t.dishes : Tables.withParts(t, dish(tableNo, orderId));
        int n = 0;
        for (Tables.Dish d : list) {
            if (d.suspendFlag.equals("Y")) {
                d.suspendFlag = "N";
                n++;
            }
        }
        if (n == 0) {
            return no(code, orderId == null ? "桌台" + tableNo + "没有" + tables.hungAlias() + "的菜品"
                    : list.get(0).name + "未" + tables.hungAlias());
        }
        return yes(code, "已" + tables.data.setting("callAlias", "叫起") + n + "个菜品");
    }

    private byte[] serve(OrderServer.Session s, int c, String code, String[] a) {
        String reason = check(arg(a, 0), arg(a, 1), arg(a, 2));
        if (reason != null) {
            return no(code, reason);
        }
        Tables.Dish d = dish(arg(a, 0), arg(a, 1));
        if (d.suitFlag.equals("P")) {
            return no(code, "主套菜品不能出品");
        }
        if (d.served || d.suspendFlag.equals("Y")) {
            return no(code, d.name + tables.statusText(d) + "，不能出品");
        }
        d.served = true;
        return yes(code, d.name + "已划菜");
    }

    private byte[] discount(OrderServer.Session s, int c, String code, String[] a) {
        String reason = tables.notOpen(arg(a, 0));
        if (reason != null) {
            return no(code, reason);
        }
        Tables.Table t = tables.tables.get(arg(a, 0));
        float d = Tables.number(arg(a, 1));
        if (t.dishes.isEmpty()) {
            return no(code, "桌台" + t.no + "没有已点菜品");
        }
        if (Float.isNaN(d) || d <= 0 || d >= 100) {
            return no(code, "折扣率" + arg(a, 1) + "错误，应大于0小于100");
        }
        t.discount = d;
        return yes(code, "整单折扣" + Tables.qty(d) + "%");
    }
}
