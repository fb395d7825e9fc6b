/*
 * Validates the table dialog's input when OK is pressed and, if every check passes, starts the
 * background exchange or merge. The checks run in a fixed order: both table numbers present and
 * different, operator credentials when login mode is 1, both tables present in the local database,
 * and the TcpInit parameter equal to "2". The first failure shows a centered toast or an alert and
 * returns. Each value read is written back into the owner's fields, which the worker thread reads
 * later, so all of them are set before the thread starts.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.model.OrderDatabase;

final class ExchangeOkListener implements View.OnClickListener{
	final TableExchangeDialog owner;
	ExchangeOkListener(TableExchangeDialog owner){this.owner = owner;}
	public final void onClick(View v) {
		//原桌
		//获取输入框
		Toast toast;
		// Both numbers are trimmed before any check, so input made only of spaces counts as empty.
		owner.tableNo1 = owner.tableNo1Input.getText().toString().trim();
		owner.tableNo2 = owner.tableNo2Input.getText().toString().trim();
		// An empty number only moves focus to its box, with no message, and the first box is
		// checked before the second.
		if (owner.tableNo1.equals("")){
			owner.tableNo1Input.requestFocus();
			return;
		}else if (owner.tableNo2.equals("")){
			owner.tableNo2Input.requestFocus();
			return;
		}else if (owner.tableNo1.equals(owner.tableNo2)){
			toast = Toast.makeText(owner.tableNo1Input.getContext(), "桌台号不能相同!", Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);  
			toast.show();
			return;
		}else if (owner.application.loginMode==1) {
			owner.operatorId = owner.operatorIdInput.getText().toString().trim();
			owner.operatorPass = owner.operatorPassInput.getText().toString().trim();
			if (owner.operatorId.equals("")){
				toast = Toast.makeText(owner.operatorIdInput.getContext(), "请输入操作员!", Toast.LENGTH_SHORT);  
				toast.setGravity(Gravity.CENTER, 0, 0);  
				toast.show();
				return;
			}
			if (owner.operatorPass.equals("")){
				toast = Toast.makeText(owner.operatorPassInput.getContext(), "请输入密码!", Toast.LENGTH_SHORT);  
				toast.setGravity(Gravity.CENTER, 0, 0);  
				toast.show();
				return;
			}
			Log.v("用户名密码", owner.operatorId);
			if (!OrderDatabase.checkOperator(owner.operatorId, owner.operatorPass)) {
				toast = Toast.makeText(owner.operatorPassInput.getContext(), "操作员或密码输入错误!", Toast.LENGTH_SHORT);  
				toast.setGravity(Gravity.CENTER, 0, 0);  
				toast.show();
				return;
			}
			// A verified operator becomes the application-wide operator, and onCreate prefills
			// that ID when rememberOperator is set.
			owner.application.operatorId = owner.operatorId;
		}else{
			//取全局变量的操作员工号
			owner.operatorId = owner.application.operatorId;
			owner.operatorPass = "";
		}
		//检查桌台是否存在
		if(!OrderDatabase.tableExists(owner.tableNo1)){
			toast = Toast.makeText(owner.tableNo1Input.getContext(), "桌台号["+ owner.tableNo1 + "]不存在！", Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);  
			toast.show();
			return;
		}else if(!OrderDatabase.tableExists(owner.tableNo2)){
			toast = Toast.makeText(owner.tableNo2Input.getContext(), "桌台号["+ owner.tableNo2 + "]不存在！", Toast.LENGTH_SHORT);  
			toast.setGravity(Gravity.CENTER, 0, 0);  
			toast.show();
			return;
		//检查初始化是否已执行
    	}else if (!OrderDatabase.getSysParm("TcpInit", "0").equals("2")){
    		owner.showAlert("提示", "您好！\n您尚未下传过菜品数据！\n不能请求服务执行操作！");
    		return;
    	}
		//显示处理进度
		owner.progressDialog = new DialogProgress(owner.getContext());
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.show();
		owner.progressDialog.setTitleText("操作提示");
		owner.progressDialog.setMessageText("请稍后......");
		owner.progressDialog.hideProgressBar();
		//启动转台或并台多线程处理操作
		if (owner.operation == TableOperation.Exchange){
			//转台
		    new ExchangeTableThread(owner).start();
		}else{
			//并台
		    new MergeTableThread(owner).start();
		}
	}
}
