/*
 * Handles the login OK button. It ignores repeated clicks, requires a trimmed user and password
 * that are not empty, and asks the dialog's validator to accept them; on any failure it shows a
 * centered toast and keeps the dialog open. After a successful check it saves the remember flag,
 * plus the operator ID when that flag is set, and then closes the dialog.
 */
package com.taltetro.orderforandroidphone;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.common.ClickGuard;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class LoginOkListener implements View.OnClickListener{
	final LoginDialog owner;
	LoginOkListener(LoginDialog owner){this.owner = owner;}
	public final void onClick(View v) {
    	//防止重复点击
    	if (ClickGuard.isRepeatClick()) return;

        String loginUser = owner.operatorIdInput.getText().toString().trim();
        String loginPass = owner.operatorPassInput.getText().toString().trim();
        //判断输入是否为空
        if (loginUser == null || loginUser.trim().equals("")){
            Toast toast = Toast.makeText(owner.operatorIdInput.getContext(), owner.emptyUserMessage, Toast.LENGTH_SHORT);  
            toast.setGravity(Gravity.CENTER, 0, 0);  
            toast.show();
            return;
        }
        if (loginPass == null || loginPass.trim().equals("")){
            Toast toast = Toast.makeText(owner.operatorPassInput.getContext(), owner.emptyPassMessage, Toast.LENGTH_SHORT);  
            toast.setGravity(Gravity.CENTER, 0, 0);  
            toast.show();
            return;
        }
        //判断输入是否有错
        if (!owner.validator.validate(loginUser, loginPass)){
            Toast toast = Toast.makeText(owner.operatorPassInput.getContext(), owner.errorMessage, Toast.LENGTH_SHORT);  
            toast.setGravity(Gravity.CENTER, 0, 0);  
            toast.show();
            return;
        }
        //记住上次输入的操作员
       	if(owner.autoInputCheck.isChecked()){
       		OrderDatabase.setSysParm("IsAutoInputOperId", "Y");
       		OrderDatabase.setSysParm("LastOperId", loginUser);
	     }else{
       		OrderDatabase.setSysParm("IsAutoInputOperId", "N");
	     }
        owner.dismiss();
	}
}
