/*
 * Holds the six text views of one bill row and switches the row between two layouts. One is a
 * single free-text line in textView; the other is five columns for row, dish name, quantity, price
 * and money. The show methods set visibility, gravity, size and boldness on every call, because
 * recycled rows keep whatever a previous row set. MyBillAdapter fills the view fields after
 * construction, so they must be set before any method runs.
 */
package com.taltetro.orderforandroidphone;

import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class MyBillRowHolder {
    final MyBillAdapter adapter;

    MyBillRowHolder(MyBillAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 隐藏几个列
     */
    private void hideColumns() {
        // textView is left alone here; each caller makes it visible itself.
        rowView.setVisibility(View.GONE);
        dishNameView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
        qtyView.setVisibility(View.GONE);
        moneyView.setVisibility(View.GONE);
    }

    /**
     * 显示几个列
     */
    public void showColumns() {
        textView.setVisibility(View.GONE);
        rowView.setVisibility(View.VISIBLE);
        dishNameView.setVisibility(View.VISIBLE);
        priceView.setVisibility(View.VISIBLE);
        qtyView.setVisibility(View.VISIBLE);
        moneyView.setVisibility(View.VISIBLE);
    }

    /**
     * 居中显示文本
     */
    public void showCentered(String text) {
        hideColumns();
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        TextPaint paint = textView.getPaint();
        // Fake bold is set on the view's paint, which the row keeps, so showLeft must set it back
        // to false or a recycled row stays bold.
        paint.setFakeBoldText(true);
    }

    /**
     * 清空所有内容
     */
    public void clearAll() {
        // Only text is emptied; visibility, gravity, size and boldness stay as the last show call
        // left them.
        textView.setText("");
        rowView.setText("");
        dishNameView.setText("");
        priceView.setText("");
        qtyView.setText("");
        moneyView.setText("");
    }

    /**
     * 靠左显示
     */
    public void showLeft(String text) {
        hideColumns();
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(13);
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(false);
    }

    /**
     * 靠右显示
     */
    public void showRight(String text) {
        hideColumns();
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.setGravity(Gravity.RIGHT);
        textView.setTextSize(15);
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);
    }

    public TextView textView;
    public TextView rowView;
    public TextView dishNameView;
    public TextView qtyView;
    public TextView priceView;
    public TextView moneyView;
}
