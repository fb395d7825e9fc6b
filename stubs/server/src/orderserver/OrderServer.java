// A stand-in for the restaurant's order server, for development and tests.
package orderserver;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens on 127.0.0.1 and answers the app's commands from the data file orderserver.dat and the
 * pictures under images/ in its data folder.
 *
 * <p>Framing, request: int32 big-endian cmdCode; int32 n1, n1 bytes command code (ASCII, e.g.
 * "01"); int32 n2, n2 bytes argument ("\t" + tab-separated arguments, UTF-8; may be empty).
 * Reply: int32 n, n bytes. One reply per request. Text replies are tab-separated UTF-8 fields,
 * the first one the command code; block replies are the code, "\t" and the payload bytes.
 *
 * <p>Each connection keeps its own state (see {@link Session}); the tables and the dishes placed on
 * them are shared by all connections (see {@link Tables}). Commands are added by putting a
 * {@link Handler} into the dispatch map in the constructor.
 */
public final class OrderServer {

    /** Most lists follow one pattern: open (count), row i (fields), end (echo). */
    static final class ListCommand {
        final String open;
        final String row;
        final String end;
        final String section;
        final String[] columns;
        /** When not null, open's first argument picks the rows whose column has that value. */
        final String filterColumn;

        ListCommand(String open, String row, String end, String section, String filterColumn,
                String... columns) {
            this.open = open;
            this.row = row;
            this.end = end;
            this.section = section;
            this.filterColumn = filterColumn;
            this.columns = columns;
        }
    }

    /** Column order of a dish row ("14"): the app reads fields 1..20 by position. */
    static final String[] DISH_COLUMNS = {"dishNo", "dishName", "nameSpell", "dishSpec",
        "isMultSpec", "unitNo", "salePrice1", "salePrice2", "salePrice3", "clsNo", "subClsNo",
        "suitFlag", "curFlag", "editnumFlag", "discountFlag", "vipPrice1", "vipPrice2",
        "vipPrice3", "eatFlag", "spellFlag"};

    static final ListCommand[] LISTS = {
        new ListCommand("10", "11", "12", "classes", null, "clsNo", "clsName"),
        new ListCommand("A4", "A5", "A6", "subClasses", null, "clsNo", "subClsNo", "subClsName"),
        new ListCommand("13", "14", "15", "dishes", "clsNo", DISH_COLUMNS),
        new ListCommand("39", "40", "41", "specs", null,
                "dishNo", "dishSpec", "salePrice1", "salePrice2", "salePrice3"),
        new ListCommand("20", "21", "22", "units", null,
                "unitNo", "unitName", "unitType", "numDefault"),
        new ListCommand("42", "43", "44", "suits", null, "suitNo", "dishNo", "dishSpec", "qnty"),
        new ListCommand("A1", "A2", "A3", "suitChanges", null,
                "suitNo", "dishNo", "chgDishNo", "chgDishSpec", "chgDishQnty", "chgAddPrice"),
        new ListCommand("B1", "B2", "B3", "eatDishes", null, "eatNo", "dishNo", "dishSpec"),
        new ListCommand("B4", "B5", "B6", "materialClasses", null, "clsNo", "clsName"),
        new ListCommand("B7", "B8", "B9", "materials", null,
                "materialNo", "materialName", "clsNo", "unitNo", "addPrice", "weightFlag"),
        new ListCommand("BA", "BB", "BC", "materialDishes", null, "dishNo", "materialNo"),
        new ListCommand("23", "24", "25", "makeMemoTypes", null, "typeId", "typeName"),
        new ListCommand("26", "27", "28", "makeMemos", null,
                "makeId", "makeMemo", "addPrice", "typeId", "qtyFlag"),
        new ListCommand("29", "30", "31", "dishMakeMemos", null,
                "dishNo", "makeId", "makeMemo", "addPrice"),
        new ListCommand("32", "33", "34", "reasons", null, "reason", "rsType"),
        new ListCommand("50", "51", "52", "featureDishes", null, "dishNo"),
        new ListCommand("53", "54", "55", "saleableDishes", null, "dishNo"),
        new ListCommand("C2", "C3", "C4", "timedPrices", null,
                "flowId", "dishNo", "dishSpec", "salePrice1", "salePrice2", "salePrice3",
                "dtBegin", "dtEnd", "timeBegin", "timeEnd", "weekDay",
                "vipPrice1", "vipPrice2", "vipPrice3"),
        new ListCommand("C5", "C6", "C7", "presents", null,
                "dishNo", "dishSpec", "presentDishNo", "presentDishSpec", "dishBase",
                "presentDishNum", "dateBegin", "dateEnd"),
        new ListCommand("63", "64", "65", "tableTypes", null, "typeNo", "typeName", "priceId"),
        new ListCommand("66", "67", "68", "areas", null, "areaNo", "areaName"),
        new ListCommand("56", "57", "58", "tables", null,
                "tableNo", "tableName", "pplatn", "typeNo", "areaNo", "kind"),
        new ListCommand("60", "61", "62", "operators", null, "operId", "operName", "operPass"),
        new ListCommand("45", "46", "47", "purviews", null, "operId", "purview"),
        new ListCommand("87", "88", "89", "soldOut", null, "dishNo", "dishSpec", "qnty"),
    };

    /** Bytes of a dish description sent per "37" reply at most. */
    static final int TEXT_CHUNK = 64;
    private static final int MAX_REQUEST_PART = 1 << 20;

    /** What one connection remembers between requests. */
    static final class Session {
        /** The list the last open command opened, and its rows. */
        ListCommand openList;
        List<String[]> openRows;
        /** The dish descriptions "35" opened. */
        List<String[]> introRows;
        /** UTF-8 bytes "dishNo\tmemo" of the description the last "36" selected. */
        byte[] intro;
        /** Block command (E2, E6, E9, EC) -> bytes of the file its info command selected. */
        final Map<String, byte[]> files = new HashMap<>();
        /** Rows of the table states (74) and of the bill (03) the session opened. */
        List<String[]> stateRows;
        List<String[]> billRows;
        /** The placed dishes 94 listed, and the one 95 sent last (96/97 read its lines). */
        List<Tables.Dish> placed;
        Tables.Dish dish;
        /** The order 90 began. */
        Orders.Pending pending;
    }

    /** Answers one request. args: the argument text split on tabs (at least one, maybe ""). */
    interface Handler {
        byte[] handle(Session session, int cmdCode, String code, String[] args) throws IOException;
    }

    private final Path dataDir;
    private final DataFile data;
    private final int blockSize;
    private final Tables tables;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final Map<String, String> lastArgs = new ConcurrentHashMap<>();
    private volatile ServerSocket serverSocket;

    public OrderServer(Path dataDir) {
        this.dataDir = dataDir;
        try {
            this.data = DataFile.load(dataDir.resolve("orderserver.dat"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.blockSize = Integer.parseInt(data.setting("blockSize", "1024"));
        if (blockSize <= 0) {
            throw new IllegalArgumentException("blockSize must be positive");
        }

        handlers.put("01", this::register);
        handlers.put("09", (s, c, code, a) -> text(code, data.setting("companyName", "")));
        handlers.put("C0", (s, c, code, a) -> text(code, data.setting("featureFlags", "1111"),
                data.setting("edition", ""), data.setting("callAlias", ""),
                data.setting("hungAlias", "")));
        for (ListCommand list : LISTS) {
            handlers.put(list.open, (s, c, code, a) -> openList(s, list, a));
            handlers.put(list.row, (s, c, code, a) -> listRow(s, list, a));
            handlers.put(list.end, (s, c, code, a) -> {
                s.openList = null;
                s.openRows = null;
                return text(code);
            });
        }
        handlers.put("35", this::openIntros);
        handlers.put("36", this::selectIntro);
        handlers.put("37", this::introChunk);
        handlers.put("38", (s, c, code, a) -> {
            s.introRows = null;
            s.intro = null;
            return text(code);
        });

        handlers.put("E1", (s, c, code, a) -> fileInfo(s, code, "E2",
                dishImage(a.length > 1 ? a[1] : "")));
        handlers.put("E4", (s, c, code, a) -> fileInfo(s, code, "E6",
                imageFile(data.setting("welcomeImage", ""))));
        handlers.put("E7", (s, c, code, a) -> pictureList(code, "companyIntro"));
        handlers.put("E8", (s, c, code, a) -> fileInfo(s, code, "E9",
                listedPicture("companyIntro", "companyintro", a[0])));
        handlers.put("EA", (s, c, code, a) -> pictureList(code, "promotions"));
        handlers.put("EB", (s, c, code, a) -> fileInfo(s, code, "EC",
                listedPicture("promotions", "promotion", a[0])));
        for (String blockCode : new String[] {"E2", "E6", "E9", "EC"}) {
            handlers.put(blockCode, this::fileBlock);
        }

        tables = new Tables(data);
        tables.register(handlers);
        new Orders(tables).register(handlers);
    }

    // For tests in this JVM: set up and read the tables' state as another device would.

    /** Opens a free table with no dishes. */
    public void openTable(String tableNo, int guests) {
        tables.openTable(tableNo, guests);
    }

    /** Places a dish on a table (opening it for one guest when free), returns the dish line's id. */
    public int placeDish(String tableNo, String dishNo, String dishSpec, float qnty) {
        return tables.placeDish(tableNo, dishNo, dishSpec, qnty, false);
    }

    /** The same, held (suspendFlag Y) when held is true. */
    public int placeDish(String tableNo, String dishNo, String dishSpec, float qnty, boolean held) {
        return tables.placeDish(tableNo, dishNo, dishSpec, qnty, held);
    }

    /** Takes qnty off a placed dish line, as a return from another device would. */
    public void returnDish(String tableNo, int orderId, float qnty) {
        tables.returnDish(tableNo, orderId, qnty);
    }

    public boolean isTableOpen(String tableNo) {
        return tables.isTableOpen(tableNo);
    }

    public int tableGuests(String tableNo) {
        return tables.tableGuests(tableNo);
    }

    /** The placed quantity of a dish line, -1 when the table has no such line. */
    public float placedQty(String tableNo, int orderId) {
        return tables.placedQty(tableNo, orderId);
    }

    /** The whole-order discount (86): percent of the price paid, 100 = none. */
    public float tableDiscount(String tableNo) {
        return tables.tableDiscount(tableNo);
    }

    /** The table's dish lines, each its 95 reply without the leading "95\t". */
    public List<String> tableLines(String tableNo) {
        return tables.tableLines(tableNo);
    }

    /** The argument text (without the leading tab) of the last request with this code, or null. */
    public String lastRequest(String code) {
        return lastArgs.get(code);
    }

    /** Binds 127.0.0.1:port (0 = any free port), serves in the background, returns the port. */
    public int start(int port) {
        try {
            ServerSocket ss = new ServerSocket();
            ss.setReuseAddress(true);
            ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
            serverSocket = ss;
            Thread acceptor = new Thread(() -> acceptLoop(ss), "orderserver-accept");
            acceptor.setDaemon(true);
            acceptor.start();
            return ss.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the listening socket and every open connection. */
    public void stop() {
        ServerSocket ss = serverSocket;
        serverSocket = null;
        if (ss != null) {
            try {
                ss.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        for (Socket socket : clients) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
        clients.clear();
    }

    /** args: port [dataDir, default "stubs/server"]. */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: OrderServer <port> [dataDir, default stubs/server]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        OrderServer server = new OrderServer(dir);
        int bound = server.start(port);
        System.out.println("order server stand-in listening on 127.0.0.1:" + bound);
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- connections and framing

    private void acceptLoop(ServerSocket ss) {
        while (!ss.isClosed()) {
            Socket socket;
            try {
                socket = ss.accept();
            } catch (IOException e) {
                return;
            }
            clients.add(socket);
            Thread t = new Thread(() -> serve(socket), "orderserver-" + socket.getPort());
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket socket) {
        Session session = new Session();
        try (Socket s = socket;
                DataInputStream in = new DataInputStream(
                        new BufferedInputStream(s.getInputStream()));
                DataOutputStream out = new DataOutputStream(
                        new BufferedOutputStream(s.getOutputStream()))) {
            s.setTcpNoDelay(true);
            while (true) {
                int cmdCode;
                try {
                    cmdCode = in.readInt();
                } catch (EOFException e) {
                    return;
                }
                String code = new String(readPart(in), StandardCharsets.UTF_8).trim();
                byte[] arg = readPart(in);
                byte[] reply = dispatch(session, cmdCode, code, arg);
                out.writeInt(reply.length);
                out.write(reply);
                out.flush();
            }
        } catch (IOException e) {
            // the client went away or stop() closed the socket
        } finally {
            clients.remove(socket);
        }
    }

    private static byte[] readPart(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0 || n > MAX_REQUEST_PART) {
            throw new IOException("bad length " + n);
        }
        byte[] b = new byte[n];
        in.readFully(b);
        return b;
    }

    /** Splits the argument bytes ("\t" + args, or "\t", or empty) and runs the handler. */
    byte[] dispatch(Session session, int cmdCode, String code, byte[] argBytes) {
        String argText = new String(argBytes, StandardCharsets.UTF_8);
        if (argText.startsWith("\t")) {
            argText = argText.substring(1);
        }
        lastArgs.put(code, argText);
        String[] args = argText.split("\t", -1);
        Handler h = handlers.get(code);
        byte[] reply;
        try {
            reply = h == null ? text(code, "N", "unknown command")
                    : h.handle(session, cmdCode, code, args);
        } catch (RuntimeException | IOException e) {
            reply = text(code, "N", String.valueOf(e.getMessage()));
        }
        return reply;
    }

    static byte[] text(String... fields) {
        return String.join("\t", fields).getBytes(StandardCharsets.UTF_8);
    }

    /** The code followed by the fields. */
    static byte[] reply(String code, String[] fields) {
        String[] out = new String[fields.length + 1];
        out[0] = code;
        System.arraycopy(fields, 0, out, 1, fields.length);
        return text(out);
    }

    static byte[] block(String code, byte[] payload, int offset, int length) {
        byte[] out = new byte[3 + length];
        out[0] = (byte) code.charAt(0);
        out[1] = (byte) code.charAt(1);
        out[2] = '\t';
        System.arraycopy(payload, offset, out, 3, length);
        return out;
    }

    private static int index(String arg) {
        try {
            return Integer.parseInt(arg.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("bad number: " + arg);
        }
    }

    // ---------------------------------------------------------------- registration

    private byte[] register(Session s, int cmdCode, String code, String[] a) {
        String operatorId = a[0];
        if (!operatorId.isEmpty()
                && !data.table("operators").values("operId").contains(operatorId)) {
            return text(code, "N", "操作员 " + operatorId + " 不存在");
        }
        return text(code, "Y", data.setting("serverVersion", "1.1.06"));
    }

    // ---------------------------------------------------------------- lists

    private byte[] openList(Session s, ListCommand list, String[] a) {
        String filterValue = list.filterColumn == null ? null : a[0];
        s.openList = list;
        s.openRows = data.table(list.section).select(list.columns, list.filterColumn, filterValue);
        return text(list.open, String.valueOf(s.openRows.size()));
    }

    private byte[] listRow(Session s, ListCommand list, String[] a) {
        if (s.openList != list) {
            return text(list.row, "N", "list " + list.open + " is not open");
        }
        int i = index(a[0]);
        if (i < 0 || i >= s.openRows.size()) {
            return text(list.row, "N", "no row " + i);
        }
        return reply(list.row, s.openRows.get(i));
    }

    // ---------------------------------------------------------------- dish descriptions

    private byte[] openIntros(Session s, int cmdCode, String code, String[] a) {
        s.introRows = data.table("intros").select(new String[] {"dishNo", "memo"}, null, null);
        s.intro = null;
        return text(code, String.valueOf(s.introRows.size()));
    }

    private byte[] selectIntro(Session s, int cmdCode, String code, String[] a) {
        if (s.introRows == null) {
            return text(code, "N", "list 35 is not open");
        }
        int i = index(a[0]);
        if (i < 0 || i >= s.introRows.size()) {
            return text(code, "N", "no row " + i);
        }
        String[] row = s.introRows.get(i);
        s.intro = (row[0] + "\t" + row[1]).getBytes(StandardCharsets.UTF_8);
        return text(code, String.valueOf(s.intro.length));
    }

    /** The next at most TEXT_CHUNK bytes from the offset, cut before a UTF-8 continuation byte. */
    private byte[] introChunk(Session s, int cmdCode, String code, String[] a) {
        int offset = index(a[0]);
        if (s.intro == null || offset < 0 || offset >= s.intro.length) {
            return text(code, "N", "no text at offset " + offset);
        }
        int end = Math.min(s.intro.length, offset + TEXT_CHUNK);
        while (end < s.intro.length && end > offset + 1 && (s.intro[end] & 0xC0) == 0x80) {
            end--;
        }
        return block(code, s.intro, offset, end - offset);
    }

    // ---------------------------------------------------------------- pictures

    private Path imageFile(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return dataDir.resolve("images").resolve(name);
    }

    /** The picture named for a dish number (or "defaultdishimage") in [dishImages]. */
    private Path dishImage(String dishNo) {
        List<String[]> rows = data.table("dishImages").select(new String[] {"file"}, "dishNo", dishNo);
        return rows.isEmpty() ? null : imageFile(rows.get(0)[0]);
    }

    /** images/folder/name.jpg, for a name listed in the section only. */
    private Path listedPicture(String section, String folder, String name) {
        if (!data.table(section).values("name").contains(name)) {
            return null;
        }
        return dataDir.resolve("images").resolve(folder).resolve(name + ".jpg");
    }

    private byte[] pictureList(String code, String section) {
        List<String> fields = new ArrayList<>();
        List<String> names = data.table(section).values("name");
        fields.add(code);
        fields.add(String.valueOf(names.size()));
        fields.addAll(names);
        return text(fields.toArray(new String[0]));
    }

    /** code\tmd5\thexLength\tblockSize; selects the file for blockCode ("\t0" when none). */
    private byte[] fileInfo(Session s, String code, String blockCode, Path file) throws IOException {
        byte[] bytes = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        if (bytes == null || bytes.length == 0) {
            s.files.remove(blockCode);
            return text(code, "", "0", String.valueOf(blockSize));
        }
        s.files.put(blockCode, bytes);
        return text(code, md5Hex(bytes), Integer.toHexString(bytes.length),
                String.valueOf(blockSize));
    }

    /** Block i of the selected file: blockSize bytes, the last one exactly the remainder. */
    private byte[] fileBlock(Session s, int cmdCode, String code, String[] a) {
        byte[] bytes = s.files.get(code);
        int i = index(a[0]);
        if (bytes == null) {
            return text(code, "N", "no file selected");
        }
        long start = (long) i * blockSize;
        if (i < 0 || start >= bytes.length) {
            return text(code, "N", "no block " + i);
        }
        int len = (int) Math.min(blockSize, bytes.length - start);
        return block(code, bytes, (int) start, len);
    }

    static String md5Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
