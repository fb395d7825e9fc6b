/*
 * Writes a result string delivered to this TextResultListener into DailogCancelTable's tableNoEdit
 * field, replacing its current text.
 */
package com.taltetro.orderforandroidphone;

final class TextSetterListener implements TextResultListener {
    final DailogCancelTable table;

    TextSetterListener(DailogCancelTable table) {
        this.table = table;
    }

    public final void onResult(String result) {
        table.tableNoEdit.setText(result);
    }
}
