package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideTableKeyboardListener implements View.OnClickListener {
    final DailogCancelTable table;

    HideTableKeyboardListener(DailogCancelTable table) {
        this.table = table;
    }

    public final void onClick(View view) {

        // Uses the tapped view's window, so it works when no view has focus (touch mode).
        InputMethodManager imm = (InputMethodManager) table.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
