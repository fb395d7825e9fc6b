package com.taltetro.orderforandroidphone;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideTableKeyboardListener implements View.OnClickListener {
    final DailogCancelTable table;

    HideTableKeyboardListener(DailogCancelTable table) {
        this.table = table;
    }

    public final void onClick(View paramView) {

        // Uses the dialog's focused view, so some view must have focus when this is tapped.
        InputMethodManager imm = (InputMethodManager) table.getContext()
                .getSystemService("input_method");
        imm.hideSoftInputFromWindow(table.getCurrentFocus()
                .getWindowToken(), 0);

    }
}
