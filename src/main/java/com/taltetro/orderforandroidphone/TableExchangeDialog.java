/*
 * Dialog that asks the server to exchange or merge two tables, depending on the TableOperation
 * passed in. onCreate binds the two table inputs and their chooser buttons, and the operator row
 * unless login mode is 0. It then wires the OK listener, which validates the input and starts a
 * worker thread. The worker and the UI share this object's fields: the trimmed input copied into
 * tableNo1, tableNo2 and operatorId, the socket client, and the progress dialog. Worker threads
 * never touch views directly; they call dismissProgress and showMessage, which queue messages on
 * the handler for the dialog's thread.
 */
package com.taltetro.orderforandroidphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketClient;

//转台/并台对话框
public final class TableExchangeDialog extends Dialog {
//======================================================================	
    EditText tableNo1Input,tableNo2Input;
    /**
     * Written by ExchangeOkListener before a worker thread starts, and read by that thread to
     * build the request.
     */
    String tableNo1,tableNo2,operatorId,operatorPass;
    private TextView tableNo1Label,tableNo2Label;
    private Button okButton,cancelButton,chooseTableNo1Button,chooseTableNo2Button;
    /**
     * Optional; it receives onFinished only after a successful server reply, just before the
     * dialog closes.
     */
    public TableActionListener listener=null;
    /**
     * These stay null in login mode 0, because onCreate looks them up only in the other branch;
     * ExchangeOkListener reads them only in mode 1.
     */
    EditText operatorIdInput = null, operatorPassInput = null;
    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the dialog; that is where the worker threads' messages run.
     */
    Handler handler = new TableDialogHandler(this);
    TableOperation operation;
    /**
     * A new instance is created for each OK click, and message 0 dismisses whichever one is
     * current.
     */
    DialogProgress progressDialog;
    ExtApplication application;
    /**
     * One client per dialog; each worker thread run opens it and closes it again.
     */
    JniSocketClient socketClient;
//======================================================================	
    public TableExchangeDialog(Context context,TableOperation operation) {
        super(context);
        socketClient = new JniSocketClient(context);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        application = (ExtApplication)context.getApplicationContext();
        this.operation = operation;
    }	
//======================================================================	
    //界面初始化
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_table);
        tableNo1Input = (EditText)findViewById(R.id.txtExchangeTableNo1);
        tableNo2Input = (EditText)findViewById(R.id.txtExchangeTableNo2);
        tableNo1Label = (TextView)findViewById(R.id.tvExchangeTableNo1);
        tableNo2Label = (TextView)findViewById(R.id.tvExchangeTableNo2);
        chooseTableNo1Button = (Button)findViewById(R.id.btnExTableChoose1);
        chooseTableNo2Button = (Button)findViewById(R.id.btnExTableChoose2);
        okButton = (Button)findViewById(R.id.btnExchangeTableOK);
        cancelButton = (Button)findViewById(R.id.btnExchangeTableCancel);
        LinearLayout mRecordingLayout = (LinearLayout)this.findViewById(R.id.linearLayoutExchangeDialog);
        //点击其他区域，关闭键盘
        mRecordingLayout.setOnClickListener(new HideKeyboardListener(this));
        // The first table defaults to the application's current table.
        tableNo1Input.setText(application.tableNo);
        //登录模式为0时不需要录入工号密码行
        if (application.loginMode == 0){
            LinearLayout operRow = (LinearLayout)findViewById(R.id.layoutExchangeOperRow);
            LayoutParams rowParam = operRow.getLayoutParams();
            operRow.setVisibility(View.GONE);
            rowParam.height = 0;
            operRow.setLayoutParams(rowParam);
            LayoutParams layParam = mRecordingLayout.getLayoutParams();
            layParam.height -= ImageUtils.dipToPx(getContext(),35);
            mRecordingLayout.setLayoutParams(layParam);
        }else{ 
            operatorIdInput = (EditText)findViewById(R.id.txtExchangeOperId);
            operatorPassInput = (EditText)findViewById(R.id.txtExchangeOperPass);
            //初始化上次使用的操作员
            if (application.rememberOperator){
                operatorIdInput.setText(application.operatorId);
            }else{
                operatorIdInput.setText("");   
            }
        }
        //根据转台或并台显示不同界面
        if (this.operation == TableOperation.Exchange){
            //转台
            okButton.setText("转台");
            tableNo1Label.setText("原桌号：");
            tableNo2Label.setText("转入桌：");
        }else{
            //并台
            okButton.setText("并台");
            tableNo1Label.setText("主桌号：");
            tableNo2Label.setText("并入桌：");
        }
        // Each chooser writes its pick back into the matching input through its own callback.
        chooseTableNo1Button.setOnClickListener(new TableNo1ChooseListener(this));
        chooseTableNo2Button.setOnClickListener(new TableNo2ChooseListener(this));        
        okButton.setOnClickListener(new ExchangeOkListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }    
//======================================================================	
    //关闭进度条对话框
     final void dismissProgress(){
         handler.sendEmptyMessage(0);
     }
 //==========================================================================	
     //显示异常信息 
     final void showMessage(String msg){
         Message msg1 = new Message();
         msg1.what = 1; 
         Bundle bd1 = new Bundle();
         bd1.putString("msg", msg);
         msg1.setData(bd1);
         handler.sendMessage(msg1);
     }
//======================================================================	
     //弹出对话框显示操作结果
     final void showAlert(String title,String msg){
         AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());  
         builder.setTitle(title)  
                .setMessage(msg)  
                .setCancelable(true) //是否按返回键取消  
                .setPositiveButton("确定",  
                        new DialogCancelListener(this));  
         AlertDialog alert = builder.create();  
         alert.show();
    }	
//======================================================================	
}
