/*
 * Lets the user group the dishes of an order list into one temporary suit. addTempSuit walks the
 * list it was given: rows with changed set are counted and kept, and other "P" rows are removed.
 * The remaining rows become zero-priced "Y" children. If any children remain, a new "P" row priced
 * from the price field is inserted, the dialog closes and its TempSuitListener is told. The list
 * is edited in place, so the caller sees the result directly.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;

import java.util.ArrayList;
import java.util.Date;

public final class TempSuitDialog extends Dialog {
    private ExtApplication app;
    private TempSuitListener listener;
    private EditText priceInput;
    private EditText descInput;
    private ArrayList<Order> items;

    /**
     * Example: [changed A, B, old P, C] counts 1 changed row, turns B into a child, removes P and
     * turns C into a child. The new suit goes in at index 1, giving [A, suit, B, C].
     */
    protected final void addTempSuit() {
        //保存临时套餐
        int tempSuitIndex = 0;
        //循环检查出实际菜品的数量和临时套餐菜品、子菜品
        for (int i = 0; i < items.size(); i++) {
            Order current = items.get(i);
            //实际点过的菜品
            if (current.changed) {
                // This count of changed rows is later used as the index where the new suit row
                // goes in.
                tempSuitIndex++;
            }
            //临时套餐菜品
            else {
                if (current.getOrderNo().equalsIgnoreCase("P")) {//含有临时套餐的菜品
                    //移除
                    items.remove(current);
                    // Removal shifts later rows down one place, so i steps back to recheck the row
                    // that moved into this slot.
                    i--;
                } else {//子菜品，清空价格和送人等信息
                    current.setOrderNo("Y");
                    current.setTotal(0f);
                    current.setDiscount(0F);
                    current.setDiscount(0F);
                    current.setPaymentNo("88888");
                }
            }
        }

        //有实际点过的菜
        if (tempSuitIndex != items.size()) {
            //添加临时套餐
            Order newItem = new Order();
            // This runs only when at least one row is not changed. If every row is changed, or the
            // list is empty, the count equals the size, nothing is inserted and the dialog stays
            // open.
            newItem.setStartTime("临时套菜");
            newItem.setTableNo("88888");//桌号设置为88888
            newItem.setCustomerPhone(descInput.getText().toString().trim());//临时套菜备注
            newItem.setTotal(ImageUtils.parseFloatSafe(priceInput.getText().toString().trim())); //价格
            newItem.setOrderNo("P");//临时套菜
            // The application's table number goes into the waiter field; the table field holds
            // "88888".
            newItem.setWaiter(app.tableNo);
            newItem.setSubtotal(1F);
            newItem.setCity("0");
            newItem.setAddress("份");
            newItem.setDiscount(0F);
            newItem.setPaymentNo("");
            newItem.setTax(0F);
            newItem.setCouponCode("N");
            newItem.setPlaceName("");
            newItem.setProvince("N");
            newItem.setStatus("N");
            newItem.setMobile("");
            newItem.setCreateDate(new Date());
            newItem.setPayStatus("N");
            newItem.setBatchNo("N");
            // Inserting at the changed-row count places the suit right after the changed rows when
            // those come first in the list.
            items.add(tempSuitIndex, newItem);
            // dismiss runs before the listener, so the caller refreshes with the dialog already
            // closed.
            dismiss();
            if (listener != null) {
                listener.onTempSuitAdded();
            }
        }
    }

    public final void setListener(TempSuitListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference for addTempSuit to edit. The application context must be an
     * ExtApplication, or the cast throws.
     */
    public TempSuitDialog(Context context, ArrayList<Order> items) {
        super(context);
        this.items = items;
        app = (ExtApplication) context.getApplicationContext();
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_temp_suit);
        ((Button) findViewById(R.id.btnOk)).setOnClickListener(new ConfirmClickListener(this));
        ((Button) findViewById(R.id.btnCancel)).setOnClickListener(new TempSuitCancelClickListener(this));
        // The input fields are only set here, so addTempSuit depends on onCreate having run first.
        priceInput = ((EditText) findViewById(R.id.etTempSuitPrice));
        descInput = ((EditText) findViewById(R.id.etTempSuitDesc));

    }
}
