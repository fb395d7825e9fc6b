/*
 * Operator login dialog whose OK click hands the credential check to a LoginValidator supplied by
 * the caller. onCreate binds the inputs and loads the three toast messages from string resources.
 * When the IsAutoInputOperId parameter is "Y", it also prefills the last operator ID and moves
 * focus to the password. When data has not been downloaded (TcpInit is not "2") or the ServerIp
 * parameter equals the fixed demo address, both fields are preset to "1001", replacing any
 * remembered ID.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

public final class LoginDialog  extends Dialog {
	EditText operatorIdInput,operatorPassInput;
	CheckBox autoInputCheck;
	private Button okButton;
	LoginValidator validator;
    String emptyUserMessage,emptyPassMessage,errorMessage;
	public LoginDialog(Context context,LoginValidator val) {
		super(context);
		validator = val;
        // The no-title feature has to be requested before onCreate calls setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	/**
	 * Reuses the dialog for logout by changing its title and filling in the given operator. It
	 * looks views up by ID and writes to operatorIdInput, so it only works after show() has run
	 * onCreate; before that the field is still null.
	 */
	public final void showLogout(String oper) {
        TextView label = (TextView)findViewById(R.id.textViewLoginTitle);
		label.setText("操作员注销");
		operatorIdInput.setText(oper);
	}
	//======================================================================
	@Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        operatorIdInput = (EditText)findViewById(R.id.etLoginUser);
        operatorPassInput = (EditText)findViewById(R.id.etLoginPass);
        autoInputCheck = (CheckBox)findViewById(R.id.checkBox_lastuser_login);
        emptyUserMessage = getContext().getString(R.string.login_msg_user_null);
        emptyPassMessage = getContext().getString(R.string.login_msg_pass_null);		
        errorMessage = getContext().getString(R.string.login_msg_put_error);		
		//初始化系统参数：IsAutoInputOperId 上次输入操作员
       	if(OrderDatabase.getSysParm("IsAutoInputOperId","N").equalsIgnoreCase("Y")){
       		autoInputCheck.setChecked(true);
       		operatorIdInput.setText(OrderDatabase.getSysParm("LastOperId","").trim()); 
       		operatorPassInput.requestFocus();
       	}else{
       		autoInputCheck.setChecked(false);
       	}
        okButton = (Button)findViewById(R.id.btnLoginOk);
        okButton.setOnClickListener(new LoginOkListener(this));
        ((Button)findViewById(R.id.btnLoginCancel)).setOnClickListener(new LoginCancelListener(this));
        
        LinearLayout loginLayout = (LinearLayout)this.findViewById(R.id.LinearLayoutLogin);
		//点击其他区域，关闭键盘
		loginLayout.setOnClickListener(new LoginHideKeyboardListener(this));
   
		//未下传数据或为特定服务器地址时，用户名密码默认1001
      	if(!OrderDatabase.getSysParm("TcpInit","0").equalsIgnoreCase("2")
      			|| OrderDatabase.getSysParm("ServerIp","0").equalsIgnoreCase("demo.server.example")){
      		operatorIdInput.setText("1001"); 
      		operatorPassInput.setText("1001");   		
      	}
   }
}
