/*
 * Moves an ordered dish to another table. The dialog collects the target table, an optional
 * operator id and password, and a kitchen-print choice; RotateEnsureListener checks them and calls
 * sendRotateRequest. That method sends a tab-separated request with code "79" over JniSocketClient
 * and checks the tab-separated reply. State is shared through package-visible fields: the
 * listeners write tableNo, operId, operPasswd and printFlag, and onCreate sets rotateCount to the
 * order's whole subtotal, so the full remaining quantity is moved. OpenTableChooseListener and
 * TableNoCallback fill the table field from a table picker, and rotateListener is told when a
 * request succeeds.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketBuffer;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import org.apache.http.util.EncodingUtils;

/**
 * <p><b>类名：</b>DialogRotateDish</p>
 * <p><b>类说明：</b>转菜操作对话框</p>
 *
 */
public final class DialogRotateDish extends Dialog {
    ExtApplication app;
    EditText tableNoEdit;// 桌台号编辑框
    EditText operIdEdit;// 操作员Id编辑框
    EditText operPasswdEdit;// 操作员密码编辑框

    private Button openTableButton;// 开台按钮
    private Button ensureButton;// 确定按钮
    private Button cancelButton;// 取消按钮

    private RadioGroup printStrategyGroup;//选择是否厨房打印策略分组
    RadioButton printYesButton;//厨房打印
    RadioButton printNoButton;//厨房不打印

    String tableNo;
    String operId;
    String operPasswd;
    /**
     * This is captured from app.tableNo when the dialog is constructed. It is sent as the source
     * table, and RotateEnsureListener refuses it as a target.
     */
    String currentTableNo;
    /**
     * This stays 0 until onCreate copies the order's subtotal into it. RotateEnsureListener
     * subtracts it from the subtotal after a success.
     */
    float rotateCount = 0;//转菜数量
    /**
     * 1 means kitchen print and 0 means no print; PrintStrategyCheckListener sets it. If the user
     * never touches the radio group, 0 is sent.
     */
    int printFlag = 0;//是否厨房打印标志
    private int unitType; // 计量类型代码

    public OnRotateDoneListener rotateListener = null;
    public Order orderInfo;
    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param orderInfo 菜单订单信息
     */
    public DialogRotateDish(Context context, Order orderInfo) {
        super(context);
        this.context = context;
        this.app = ((ExtApplication) context.getApplicationContext());
        this.orderInfo = orderInfo;
        Log.v("转菜最大数量", String.valueOf(orderInfo.getSubtotal()));
        this.currentTableNo = this.app.tableNo;
    }

    /**
     * 提醒信息
     *
     * @param message 提示消息
     */
    private void showToast(String message) {
        Toast toast = Toast.makeText(this.context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * error提醒信息
     *
     * @param titleStr 提示对话框标题
     * @param messageStr 提示对话框内容
     */
    private void showAlert(String titleStr, String messageStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleStr).setMessage(messageStr).setCancelable(true).setPositiveButton("确定", new RotateAlertOkListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * 转菜请求
     *
     * @return 转菜请求成功返回true;失败返回false
     */
    final boolean sendRotateRequest() {
        StringBuffer sb = new StringBuffer();
        JniSocketClient socketClient = new JniSocketClient(this.context);

        boolean flag = false;
        try {
            if (!socketClient.Open()) {
                showAlert("提示", "连接服务失败!");
                return flag;
            }
            // Request body, tab-separated: current table, "orderId/orderTable/count", target
            // table, operator id, print flag. Example: current "A1", order 105 on "A1", count 2.0,
            // target "B3", operator "op7", flag 1 give "A1\t105/A1/2.0\tB3\top7\t1"; the float
            // count is appended in Java's default form, so it ends in ".0".
            sb.append(this.currentTableNo).append("\t");
            sb.append(this.orderInfo.getOrderId()).append("/").append(this.orderInfo.getTableNo()).append("/").append(this.rotateCount).append("\t");
            sb.append(this.tableNo).append("\t");
            sb.append(this.operId).append("\t");
            sb.append(this.printFlag);

            Log.v("sendMsg:", sb.toString());
            JniSocketBuffer buffer = socketClient.SockComm(2, "79", sb.toString(), 2);


            // A dataLength of -1 is the only transport failure checked here. The socket is closed
            // before the toast, and the finally block then finds it disconnected.
            if (buffer.dataLength == -1) {
                socketClient.Close();
                showToast(" 转菜请求失败！");
                return flag;
            }
            String recv = EncodingUtils.getString(buffer.dataArray, "UTF-8");

            // A valid reply has at least three tab fields, and the first is "79" (case ignored).
            // Anything shorter or with another code is treated as malformed.
            String[] fields = ImageUtils.splitTabFields(recv);
            if ((fields.length < 3) || (!fields[0].equalsIgnoreCase("79"))) {
                socketClient.Close();
                showToast("转菜请求返回数据(格式)错误！");
                return flag;
            }

            // Any second field other than exactly "Y" is a refusal, and the third field holds the
            // reason shown to the user. For example, "79\tN\treason" shows an alert ending in
            // "reason".
            if (!fields[1].equals("Y")) {
                socketClient.Close();
                showAlert("转菜失败", "转菜失败！\n" + fields[2]);
                return flag;
            }
            // After the success alert, control leaves the try, runs the finally close, and returns
            // true.
            showAlert("温馨提示", "转菜成功");
        } catch (Exception e) {
            // Any exception, including one thrown inside SockComm or by the split, becomes an
            // alert and a false result. A null exception message gives an alert with no body.
            showAlert("程序异常", e.getMessage());
            flag = false;
            return flag;
        } finally {
            // This closes the socket on the success and exception paths; the early-failure paths
            // have already closed it themselves.
            if (socketClient.isConnected()) {
                socketClient.Close();
            }
        }
        return true;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去除消息头
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_rotate_dish);

        this.tableNoEdit = ((EditText) findViewById(R.id.etTableNo));
        // The whole current subtotal becomes the amount to move; the dialog has no field for a
        // partial count.
        this.rotateCount = this.orderInfo.getSubtotal();

        this.operIdEdit = ((EditText) findViewById(R.id.etOperId));
        this.operPasswdEdit = ((EditText) findViewById(R.id.etOperPasswd));

        this.openTableButton = ((Button) findViewById(R.id.btnOpenTalbeChoose));
        this.cancelButton = ((Button) findViewById(R.id.btnCancelTable));
        this.ensureButton = ((Button) findViewById(R.id.btnEnsure));

        LinearLayout rotateLayout = ((LinearLayout) findViewById(R.id.linearLayouRotateDishDialog));

        // Tapping the dialog's background hides the soft keyboard.
        rotateLayout.setOnClickListener(new RotateDishKeyboardListener(this));

        //计量类型代码
        this.unitType = OrderDatabase.getUnitTypeCode(this.orderInfo.getEndTime().trim());
        Log.v("dishNo", this.orderInfo.getEndTime());
        Log.v("iUnitType", String.valueOf(this.unitType));

        //0：非验证模式，1：验证模式
        if (this.app.loginMode == 0) {
            LinearLayout operLayout = (LinearLayout) findViewById(R.id.linerLoyoutShowOper);
            ViewGroup.LayoutParams operLayoutParams = operLayout.getLayoutParams();

            operLayout.setVisibility(View.GONE);
            operLayoutParams.height = 0;
            operLayout.setLayoutParams(operLayoutParams);

            ViewGroup.LayoutParams layoutParams = rotateLayout.getLayoutParams();

            layoutParams.height -= ImageUtils.dipToPx(getContext(), 40.0F);

            rotateLayout.setLayoutParams(layoutParams);
        } else {
            this.operIdEdit = ((EditText) findViewById(R.id.etOperId));
            this.operPasswdEdit = ((EditText) findViewById(R.id.etOperPasswd));

            if (this.app.rememberOperator)
                this.operIdEdit.setText(this.app.operatorId);
            else {
                this.operIdEdit.setText("");
            }
        }

        this.openTableButton.setOnClickListener(new OpenTableChooseListener(this));
        this.cancelButton.setOnClickListener(new RotateCancelListener(this));
        this.ensureButton.setOnClickListener(new RotateEnsureListener(this));

        this.printStrategyGroup = ((RadioGroup) findViewById(R.id.KitchenPrintStrateRadioGroup));
        this.printYesButton = ((RadioButton) findViewById(R.id.RadioKitchenPrintStrateYes));
        this.printNoButton = ((RadioButton) findViewById(R.id.RadioKitchenPrintStrateNo));

        // Each radio change rewrites printFlag through PrintStrategyCheckListener; the listener is
        // attached only after the buttons are looked up, because it reads their ids.
        this.printStrategyGroup.setOnCheckedChangeListener(new PrintStrategyCheckListener(this));
    }
}
