// A stand-in for the restaurant's order server, for development and tests: this reads its data file.
package orderserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's data file: UTF-8 text in sections. A line "[name]" starts a section; its first
 * line after that names the columns, tab-separated; every further line is one row of
 * tab-separated values (empty values allowed). Blank lines and lines starting with "#" are
 * skipped. The section [settings] has the columns "key" and "value".
 */
final class DataFile {

    /** One section: its column names and its rows, each row as long as the column list. */
    static final class Table {
        final String name;
        final List<String> columns;
        final List<String[]> rows = new ArrayList<>();

        Table(String name, List<String> columns) {
            this.name = name;
            this.columns = Collections.unmodifiableList(columns);
        }

        int column(String column) {
            int i = columns.indexOf(column);
            if (i < 0) {
                throw new IllegalArgumentException("section [" + name + "] has no column " + column);
            }
            return i;
        }

        /**
         * The rows whose column filterColumn equals filterValue (all rows when filterColumn is
         * null), each cut down to the named columns in the order given.
         */
        List<String[]> select(String[] wanted, String filterColumn, String filterValue) {
            int[] idx = new int[wanted.length];
            for (int i = 0; i < wanted.length; i++) {
                idx[i] = column(wanted[i]);
            }
            int filter = filterColumn == null ? -1 : column(filterColumn);
            List<String[]> out = new ArrayList<>();
            for (String[] row : rows) {
                if (filter >= 0 && !row[filter].equals(filterValue)) {
                    continue;
                }
                String[] picked = new String[idx.length];
                for (int i = 0; i < idx.length; i++) {
                    picked[i] = row[idx[i]];
                }
                out.add(picked);
            }
            return out;
        }

        List<String> values(String column) {
            int c = column(column);
            List<String> out = new ArrayList<>();
            for (String[] row : rows) {
                out.add(row[c]);
            }
            return out;
        }
    }

    private final Map<String, Table> tables = new LinkedHashMap<>();

    static DataFile load(Path file) throws IOException {
        DataFile data = new DataFile();
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        Table current = null;
        String pendingName = null;
        for (int n = 0; n < lines.size(); n++) {
            String line = lines.get(n);
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.trim().endsWith("]")) {
                pendingName = line.trim().substring(1, line.trim().length() - 1);
                continue;
            }
            String[] fields = line.split("\t", -1);
            if (pendingName != null) {
                current = new Table(pendingName, new ArrayList<>(Arrays.asList(fields)));
                data.tables.put(current.name, current);
                pendingName = null;
            } else if (fields.length != current.columns.size()) {
                throw new IllegalArgumentException(file.getFileName() + ":" + (n + 1) + ": section ["
                        + current.name + "] has " + current.columns.size()
                        + " columns but this row has " + fields.length);
            } else {
                current.rows.add(fields);
            }
        }
        return data;
    }

    Table table(String name) {
        Table t = tables.get(name);
        if (t == null) {
            throw new IllegalArgumentException("the data file has no section [" + name + "]");
        }
        return t;
    }

    /** The value of a row of [settings], or def when there is none. */
    String setting(String key, String def) {
        Table t = tables.get("settings");
        if (t == null) {
            return def;
        }
        int k = t.column("key");
        int v = t.column("value");
        for (String[] row : t.rows) {
            if (row[k].equals(key)) {
                return row[v];
            }
        }
        return def;
    }
}
