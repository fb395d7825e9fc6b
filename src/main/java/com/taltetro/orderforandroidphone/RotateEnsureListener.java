/*
 * Checks the rotate dialog's input and, if it passes, sends the rotate request and applies its
 * result. The target table must be non-empty and must differ from the current table. In login mode
 * 1, the operator id and password must be non-empty and pass OrderDatabase.checkOperator;
 * otherwise app.operatorId is used with an empty password. Each failed check shows a centred toast
 * and leaves the dialog open. After a successful request, the order's subtotal is reduced by
 * rotateCount and rotateListener, if set, is notified.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class RotateEnsureListener implements View.OnClickListener {
    final DialogRotateDish dialog;

    /**
     * 构造方法
     *
     * @param dialog 转菜对话框
     */
    RotateEnsureListener(DialogRotateDish dialog) {
        this.dialog = dialog;
    }

    /**
    * 确定按钮点击事件(校验输入并发送转菜请求)
    *
    * @param view 视图
    */
    @Override
    public final void onClick(View view) {
        boolean flag = false;

        // 判断是否未输入桌台号,或输入为当前桌台号
        this.dialog.tableNo = this.dialog.tableNoEdit.getText().toString().trim();
        // An empty table number only makes the field focusable. No message is shown and nothing is
        // sent.
        if (this.dialog.tableNo.equals(""))
            this.dialog.tableNoEdit.setFocusable(true);
        else if (this.dialog.tableNo.equals(this.dialog.currentTableNo)) {
            Toast localToast = Toast.makeText(this.dialog.tableNoEdit.getContext(), "桌台号不能选择与自己相同的桌台!", Toast.LENGTH_SHORT);
            localToast.setGravity(Gravity.CENTER, 0, 0);
            localToast.show();
        } else {
            // 是否验证操作员
            if (this.dialog.app.loginMode == 1) {
                this.dialog.operId = this.dialog.operIdEdit.getText().toString().trim();
                this.dialog.operPasswd = this.dialog.operPasswdEdit.getText().toString().trim();
                if (this.dialog.operId.equals("")) {
                    Toast localToast = Toast.makeText(this.dialog.tableNoEdit.getContext(), "请输入操作员!", Toast.LENGTH_SHORT);
                    localToast.setGravity(Gravity.CENTER, 0, 0);
                    localToast.show();
                } else if (this.dialog.operPasswd.equals("")) {
                    Toast localToast = Toast.makeText(this.dialog.operPasswdEdit.getContext(), "请输入密码!", Toast.LENGTH_SHORT);
                    localToast.setGravity(Gravity.CENTER, 0, 0);
                    localToast.show();
                } else {
                    Log.v("用户名密码", this.dialog.operId);
                    // 验证用户名，密码
                    if (!OrderDatabase.checkOperator(this.dialog.operId, this.dialog.operPasswd)) {
                        Toast localToast = Toast.makeText(this.dialog.operPasswdEdit.getContext(),
                                "操作员或密码输入错误!", Toast.LENGTH_SHORT);
                        localToast.setGravity(Gravity.CENTER, 0, 0);
                        localToast.show();
                    } else {
                        flag = true;
                        // A passing check stores the operator id application-wide, so the next
                        // dialog prefills it when rememberOperator is on.
                        this.dialog.app.operatorId = this.dialog.operId;
                    }
                }
            } else {
                this.dialog.operId = this.dialog.app.operatorId;
                this.dialog.operPasswd = "";
                flag = true;
            }

            if (flag) {
                // The form is closed before the request, which runs synchronously on the click's
                // thread. Any failure alert appears without the form, and a retry means opening
                // the dialog again.
                this.dialog.dismiss();
                if (this.dialog.sendRotateRequest()) {
                    // rotateCount holds the whole subtotal, so after a success the subtotal
                    // becomes 0; for example, 3 − 3 = 0.
                    this.dialog.orderInfo.setSubtotal(this.dialog.orderInfo.getSubtotal() - this.dialog.rotateCount);
                    if (this.dialog.rotateListener != null)
                        this.dialog.rotateListener.onRotateDone();
                }
            }
        }
    }
}
