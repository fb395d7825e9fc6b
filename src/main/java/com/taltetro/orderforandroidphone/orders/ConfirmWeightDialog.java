/*
 * Weight-confirmation dialog for one order line, bound to the line's Order. It shows the line,
 * reads a weight and, in login mode 1, operator credentials, then either opens a
 * MaterialInfoDialog or shows a blocking progress dialog and starts a WorkerThread.
 * requestToServer sends command "78" over the socket client, parses the reply and, on success,
 * updates the Order. Background code never touches views directly: it posts to the handler, where
 * message 0 dismisses the progress dialog, 1 shows an alert, and 2 runs the listener and dismisses
 * this dialog. onConfirm fills operatorName, operatorPassword and weight, which requestToServer
 * later reads; onCreate must have bound the views before onConfirm runs.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Category;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.apache.http.util.EncodingUtils;

/**
 * 称重确认对话框
 */
public final class ConfirmWeightDialog extends Dialog{
    
    /**
     * Bound in onCreate and read by onConfirm; it is prefilled with the order's current subtotal.
     */
    EditText weightEdit;
    
    /**
     * Read only when app.loginMode is 1; in mode 0 their row is collapsed in onCreate.
     */
    EditText operatorIdEdit;
    EditText operatorPassEdit;
    
    private Button confirmButton;
    private Button cancelButton;
    
    private TextView orderNoView;
    private TextView specView;
    private TextView dishNameView;
    private TextView dishNumView;

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * Called after the weight has been confirmed
     */
    public SimpleCallback listener;

    /**
     * operatorName
     */
    String operatorName;

    /**
     * operatorPassword
     */
    String operatorPassword;

    /**
     * Weight we're confirming
     */
    float weight;

    /**
     * ExtApplication
     */
    ExtApplication app;

    /**
     * Order to modify
     */
    Order orderItem;

    /**
     * Status dialog
     */
    DialogProgress progressDialog;

    /**
     * Handler
     */
    Handler handler = new ConfirmDialogHandler(this);

    /**
     * Socket client
     */
    JniSocketClient socketClient;

    public ConfirmWeightDialog(Context context, Order order) {
        super(context);
        this.context = context;
        // Window features must be requested before content is set, and setContentView happens
        // later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.orderItem = order;
        // The application object supplies shared settings read here: loginMode, versionCode,
        // operatorId, rememberOperator and tableNo.
        app = (ExtApplication) context.getApplicationContext();
        // A single client is kept per dialog; requestToServer opens it for each request and closes
        // it afterwards.
        socketClient = new JniSocketClient(context);
        Log.v("DialogConfirmWeight:", "DialogConfirmWeight new");
    }

    final void showVerifyAndSubmit() {
        // Non-cancelable, so the user cannot act on the dialog until handler message 0 dismisses
        // it.
        progressDialog = new DialogProgress(getContext());
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setTitleText("操作提示");
        progressDialog.setMessageText("请稍后......");
        progressDialog.hideProgressBar();

        // The network work runs off the UI thread, so the progress dialog stays responsive.
        new WorkerThread(this).start();
    }

    /**
     * Checks the operator (if required) and the entered weight, then submits.
     */
    static void onConfirm(ConfirmWeightDialog dialog) {
        // In mode 1 the operator must type credentials; otherwise the stored app.operatorId is
        // sent with an empty password.
        if (dialog.app.loginMode == 1) {
            dialog.operatorName = dialog.operatorIdEdit.getText().toString().trim();
            dialog.operatorPassword = dialog.operatorPassEdit.getText().toString().trim();
            // Empty input after trimming shows a centred toast and returns, so nothing is
            // submitted.
            if (dialog.operatorName.equals("")) {
                dialog.operatorIdEdit.setFocusable(true);
                Toast toast = Toast.makeText(dialog.operatorIdEdit.getContext(), "请输入操作员！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            if (dialog.operatorPassword.equals("")) {
                dialog.operatorPassEdit.setFocusable(true);
                Toast toast = Toast.makeText(dialog.operatorPassEdit.getContext(), "请输入密码！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            Log.v("用户名密码", dialog.operatorName);
            // Credentials are checked against the local OrderDatabase before any network call.
            if (!OrderDatabase.checkOperator(dialog.operatorName, dialog.operatorPassword)) {
                Toast toast = Toast.makeText(dialog.operatorPassEdit.getContext(), "操作员或密码输入错误!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            // Storing the name lets onCreate prefill it next time when rememberOperator is set.
            dialog.app.operatorId = dialog.operatorName;
        } else {
            dialog.operatorName = dialog.app.operatorId;
            dialog.operatorPassword = "";
        }
        // A parsed weight of zero or less only raises an alert; the dialog stays open for
        // correction.
        if (ImageUtils.parseFloatSafe(dialog.weightEdit.getText().toString().trim()) <= 0.0) {
            dialog.showAlert("提示", "请输入称重！");
        } else {
            dialog.weight = ImageUtils.parseFloatSafe(dialog.weightEdit.getText().toString());
            // && binds tighter than ||, so the test is (version 5 and receipt flag "Y") or
            // (version 6 and at least one discount). For example, version 6 with two discounts
            // opens the material dialog, while version 6 with none submits directly.
            if (dialog.app.versionCode == 5 && dialog.orderItem.getReceiptNo().equals("Y")
                    || dialog.app.versionCode == 6 && dialog.orderItem.getDiscounts().size() > 0) {
                MaterialInfoDialog optionDialog = new MaterialInfoDialog(dialog.getContext(), dialog.orderItem);
                // The material dialog reports back through a forwarder that holds this dialog.
                optionDialog.confirmListener = new DialogCallbackForwarder(dialog);
                optionDialog.show();
            } else {
                dialog.showVerifyAndSubmit();
            }
        }
    }

    /**
     * 发送消息给主线程
     * @param msg
     */
    final void sendMessage(String msg) {
        // Message 1 is handled on the thread that built the dialog, because the handler was
        // created there; only the "msg" key is filled.
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * 提示消息
     * @param title
     * @param message
     */
    final void showAlert(String title,String message) {
        // Builds an alert that can be cancelled; it is called from onConfirm on the UI thread and
        // from handler message 1.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title).setMessage(message)
                .setCancelable(true)
                .setPositiveButton("确定", new WeightAlertOkClickListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Dismiss progress dialog
     */
    final void dismissProgress() {
        // The dismissal goes through the handler because this is called from the background
        // request.
        handler.sendEmptyMessage(0);
    }

    /**
     * Sends the weight confirmation (command "78") to the server; runs on a worker thread.
     */
    static void requestToServer(ConfirmWeightDialog dialog) {
        // Set only after a "Y" reply; the finally block uses it to decide whether to send message
        // 2.
        boolean confirmed = false;
        Log.v("requestToServer jniSock.Open()：", "打开连接!");
        StringBuilder builder = new StringBuilder();
        try {
            // If opening fails, the request returns early; the finally block still runs, but with
            // no connection there is nothing to close.
            if (!dialog.socketClient.Open()) {
                dialog.dismissProgress();
                dialog.sendMessage("连接服务失败!");
                Log.v("requestToServer", "连接服务失败!");
                return;
            }
            // fields are tab separated, details as code|name|weight*
            builder.append(dialog.operatorName).append("\t");
            // Example payload: operator A01, table 5, order 123, weight 1.5 and two discounts with
            // comment "Y" give A01\t5\t123\t1.5\t2\tC1|N1|1.5*C2|N2|1.5*. The discount count is
            // always sent, but the detail list only when the comment is "Y".
            builder.append(dialog.app.tableNo).append("\t");
            builder.append(dialog.orderItem.getOrderId()).append("\t");
            builder.append(String.valueOf(dialog.weight)).append("\t");
            builder.append(dialog.orderItem.getDiscounts().size()).append("\t");
            if (dialog.orderItem.getComment().equals("Y")) {
                for (Category detail : dialog.orderItem.getDiscounts()) {
                    builder.append(detail.getCode()).append("|").append(detail.getName()).append("|")
                            .append(dialog.weight).append("*");
                }
            }
            JniSocketBuffer buffer = dialog.socketClient.SockComm(2, "78", builder.toString(), 3);
            Log.v("requestToServer sendMsg:", builder.toString());
            // A null buffer or an empty body counts as a failed request.
            if (buffer == null || buffer.dataLength <= 0) {
                dialog.dismissProgress();
                dialog.sendMessage("菜品称重确认请求失败！");
                return;
            }
            // The reply is decoded as UTF-8 and split on tabs; it needs at least three fields,
            // with "78" first, "Y" in the second on success, and a reason in the third otherwise.
            String result = EncodingUtils.getString(buffer.dataArray, "UTF-8");
            Log.v("openTableToServer Recv:", result);
            String[] fields = ImageUtils.splitTabFields(result);
            if (fields.length < 3 || !fields[0].equals("78")) {
                dialog.dismissProgress();
                dialog.sendMessage("菜品称重确认返回数据(格式)错误！");
                return;
            }
            // Closing here on the normal path means the finally check finds no open connection to
            // close.
            dialog.socketClient.Close();
            dialog.dismissProgress();
            if (!fields[1].equals("Y")) {
                dialog.sendMessage("菜品称重确认失败！\n" + fields[2]);
            } else {
                confirmed = true;
                dialog.sendMessage("菜品称重确认成功！");
                // On success the local order is updated to match: receipt flag "N", subtotal set
                // to the confirmed weight and discounts cleared. A later onConfirm therefore skips
                // the material dialog under both the version 5 and the version 6 rules.
                dialog.orderItem.setReceiptNo("N");
                dialog.orderItem.setSubtotal(dialog.weight);
                dialog.orderItem.getDiscounts().clear();
                // Message 2 (sent once, in finally) runs the listener and then dismisses this dialog.
            }
        } catch (Exception e) {
            // Any exception, including one from parsing, ends up in the alert with its class and
            // message.
            dialog.dismissProgress();
            dialog.sendMessage("程序异常！\n" + e.getClass() + "\n" + e.getMessage());
        } finally {
            // Closes a connection left open by an early return, such as a malformed reply.
            if (dialog.socketClient.isConnected()) {
                dialog.socketClient.Close();
            }
            if (confirmed) {
                // This is sent after messages 0 and 1, and the handler processes them in order, so
                // the success alert is queued before the listener runs and the dialog is
                // dismissed.
                dialog.handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.dialog_confirm_weight);
        Log.v("dialog_confirm_weight:", "dialog_confirm_weight onCreate");

        weightEdit = (EditText) findViewById(R.id.txtConfrimNum);
        operatorIdEdit = (EditText) findViewById(R.id.txtConfrimWeightOperId);
        operatorPassEdit = (EditText) findViewById(R.id.txtConfrimWeightOperPass);

        confirmButton = (Button) findViewById(R.id.btnConfirmWeight);
        cancelButton = (Button) findViewById(R.id.btnConfirmCancel);

        orderNoView = (TextView) findViewById(R.id.tv_confrimweight_no);
        specView = (TextView) findViewById(R.id.tv_confrimweight_spec);
        dishNameView = (TextView) findViewById(R.id.tv_confrimweight_dishname);
        dishNumView = (TextView) findViewById(R.id.tv_confrimweight_dishnum);

        if(orderItem != null) {
            orderNoView.setText(orderItem.getTableNo());
            specView.setText(orderItem.getAddress());
            dishNameView.setText(orderItem.getStartTime());
            dishNumView.setText(String.valueOf(orderItem.getSubtotal()));
            // Prefilling means that confirming without editing submits the existing subtotal.
            weightEdit.setText(String.valueOf(orderItem.getSubtotal()));
        }

        LinearLayout backView = (LinearLayout) findViewById(R.id.linearLayoutComfirmWeightDialog);
        backView.setOnClickListener(new HideKeyboardClickListener(this));

        // Mode 0 collapses the operator row and shrinks the container by 35 dp converted to
        // pixels, so no blank gap is left.
        if (app.loginMode == 0) {
            // hide operator fields
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ly_ComfrimShowOper);
            ViewGroup.LayoutParams param = linearLayout.getLayoutParams();
            linearLayout.setVisibility(View.GONE);
            param.height = 0;
            linearLayout.setLayoutParams(param);
            ViewGroup.LayoutParams param2 = backView.getLayoutParams();
            param2.height -= ImageUtils.dipToPx(getContext(), 35.0F);
            backView.setLayoutParams(param2);
        } else {
            if(app.rememberOperator) {
                operatorIdEdit.setText(app.operatorId);
            } else {
                operatorIdEdit.setText("");
            }
        }
        confirmButton.setOnClickListener(new WeightConfirmClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));

        // Version 5 always allows weight entry; otherwise entry is allowed only when the receipt
        // flag is "Y", and TYPE_NULL blocks keyboard input.
        if(app.versionCode == 5) {
            weightEdit.setFocusable(true);
        } else {
            if(orderItem.getReceiptNo().equalsIgnoreCase("Y")) {
                weightEdit.setFocusable(true);
            } else {
                weightEdit.setInputType(InputType.TYPE_NULL);
            }
        }

    }
}
