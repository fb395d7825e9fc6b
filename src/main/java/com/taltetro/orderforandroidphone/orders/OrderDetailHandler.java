/*
 * Handles messages for the order detail screen by msg.what. Code 1 shows a non-cancelable error
 * alert with msg.obj's text. Code 0 shows a non-cancelable message whose OK goes through
 * BackToMainOkListener. Code 3 replaces the activity's order list with the ArrayList in msg.obj
 * and refreshes the screen. Each of these hides the progress dialog, and every code still reaches
 * Handler's own handleMessage.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;

final class OrderDetailHandler
        extends Handler {
    final OrderDetailActivity activity;

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                activity.hideProgress();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setTitle("程序异常")
                        .setMessage(msg.obj.toString())
                        .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), null);
                AlertDialog dialog = builder.create();
                // With cancelable off, back and outside taps don't close the alert; only OK does.
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 0: {
                activity.hideProgress();
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity)
                        .setMessage(msg.obj.toString())
                        .setPositiveButton(activity.getResources().getString(R.string.btn_text_ok), new BackToMainOkListener(this));
                AlertDialog dialog = builder.create();
                dialog.setCancelable(false);
                dialog.show();
                break;
            }
            case 3: {
                // For code 3, msg.obj must be an ArrayList, or this cast throws
                // ClassCastException.
                ArrayList orders = (ArrayList) msg.obj;
                activity.orderItems.clear();
                if (orders.size() > 0) {
                    activity.orderItems.addAll(orders);
                    // The incoming list is emptied after copying, so the sender's list is left
                    // empty.
                    orders.clear();
                }
                OrderDatabase.loadOrderDishesForTable(activity.app.tableNo, activity.orderItems);
                // Promotions, row numbers and the total are computed after the database step, so
                // they cover the whole list. The selection is reset to row 0 before
                // notifyDataSetChanged redraws.
                activity.applyPromotions();
                activity.renumberRows();
                activity.adapter.setSelectedPosition(0);
                activity.adapter.notifyDataSetChanged();
                activity.updateTotal();
                activity.hideProgress();
                break;
            }
        }
        super.handleMessage(msg);
    }

    OrderDetailHandler(OrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
