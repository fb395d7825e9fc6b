/*
 * Shows one order for weight confirmation: it fills the name, subtotal and unit views from the
 * Order, lists the order's discounts through a WeightingAdapter, and hides the weight row, the
 * operator row or the list depending on the order and the app's login mode. Background work
 * reports back through dismissProgress and showMessage, which post messages to a DialogHandler
 * instead of touching views directly. SubmitThread reads weight, operator, app, socketClient and
 * dishOrder from this object when it builds its request.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.common.JniSocketClient;
import com.taltetro.orderforandroidphone.model.Order;

/**
 * Dialog to confirm a weighed dish for dishOrder. Input is checked in WeightSubmitClickListener and
 * sent to the server by SubmitThread.
 */
public final class ConfirmWeightDialog2 extends Dialog {
	public Context   context;
	/**
	 * Cast from the application context in the constructor, so the application class must be
	 * ExtApplication or construction fails with ClassCastException.
	 */
	ExtApplication   app;
	/**
	 * One client per dialog; SubmitThread opens it, sends the request and closes it.
	 */
	JniSocketClient   socketClient;
    EditText		  weightInput;
    EditText          operatorInput;
    EditText          passwordInput;
    
	Order             dishOrder;
	/**
	 * SubmitThread sends this value and, after a successful reply, stores it as the order's
	 * subtotal.
	 */
	float             weight;
	String            operator;
	String            password;
	/**
	 * May stay null; DialogHandler calls it on message 2 just before dismissing the dialog.
	 */
	public OnOrderConfirmedListener confirmListener;

	private TextView      dishNameView;
	private TextView      dishNumView;
	private TextView      unitView;
	private ListView      materialList;
	private WeightingAdapter materialAdapter;
	private Button        sureButton;
	private Button        cancelButton;

	// 新建并显示进度窗
	DialogProgress progressDialog;

	// 反馈结果
	Handler handler = new DialogHandler(this);

	public ConfirmWeightDialog2(Context context, Order dishOrder) {
		super(context);
		this.context = context;
		// Window features must be requested before any content is set, and content is only set
		// later in onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dishOrder=dishOrder;
		
        app=(ExtApplication) this.context.getApplicationContext();
        socketClient =new JniSocketClient(context);
	}

	// 关闭工作进度条
	final void dismissProgress() {
		// Message 0 makes DialogHandler dismiss progressDialog if it is set, so a worker thread
		// can end the progress display without touching views.
		handler.sendEmptyMessage(0);
	}

	// 显示信息
	final void showMessage(String msg) {
		Message m = new Message();
		// Only "msg" goes into the bundle, so the alert built for message 1 gets a null title.
		m.what = 1;
		Bundle b = new Bundle();
		b.putString("msg", msg);
		m.setData(b);
		handler.sendMessage(m);
	}

	// 显示提示信息
	final void showToast(final String text)
	{
		// Uses passwordInput's context, so this only works after onCreate has bound the views;
		// unlike showMessage it does not go through the handler.
		Toast notic = Toast.makeText(this.passwordInput.getContext(), text,
				Toast.LENGTH_SHORT);
		notic.setGravity(Gravity.CENTER, 0, 0);
		notic.show();	
	}


	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_confirm_weight_v6);

		weightInput = (EditText) this.findViewById(R.id.etWeighting);
		operatorInput = (EditText) this.findViewById(R.id.etOperator);
		passwordInput = (EditText) this.findViewById(R.id.etOperPass);
		cancelButton = (Button) this.findViewById(R.id.buttonCancel);
		sureButton = (Button) this.findViewById(R.id.buttonSure);

		this.dishNameView = (TextView) this.findViewById(R.id.tvDishName);
		this.dishNumView = (TextView) this.findViewById(R.id.tvDishNum);
		this.unitView = (TextView) this.findViewById(R.id.tvUnit);
		
		if (this.dishOrder != null) {
			this.dishNameView.setText(dishOrder.getStartTime());
			this.dishNumView.setText(String.valueOf(dishOrder.getSubtotal()));
			// Only an order whose receipt flag is "Y" (case ignored) keeps the weight label and
			// input visible; SubmitThread sets the flag to "N" after a successful confirmation, so
			// a reopened dialog hides them.
			if(!this.dishOrder.getReceiptNo().equalsIgnoreCase("Y"))
			{
				TextView text=(TextView) this.findViewById(R.id.textView4);
				text.setVisibility(View.GONE);
				weightInput.setVisibility(View.GONE);
			}
			// Prefilled with the subtotal even when the field is hidden. For example, a subtotal
			// of 2.5 shows "2.5".
			weightInput.setText(String.valueOf(dishOrder.getSubtotal()));
			this.unitView.setText(dishOrder.getAddress());
		}

		materialList = (ListView)this.findViewById(R.id.listViewMaterial); 
		materialAdapter = new WeightingAdapter(context, dishOrder); 
		materialList.setAdapter(materialAdapter); 

		LinearLayout layout=(LinearLayout)findViewById(R.id.linearLayoutComfirmWeightDialog);			
		// Tapping the dialog's background hides the soft keyboard and clears focus.
		layout.setOnClickListener(new HideInputClickListener(this));
		
		// With login mode 0 no operator is entered, so the operator row is hidden and the root
		// height shrinks by 40 dp through ImageUtils.dipToPx. This subtraction only makes sense
		// when the layout has a fixed pixel height rather than a constant such as WRAP_CONTENT.
		if(app.loginMode==0)
		{
			LinearLayout operlayout=(LinearLayout)findViewById(R.id.ly_ComfrimShowOper);
			operlayout.setVisibility(View.GONE);
			ViewGroup.LayoutParams params= layout.getLayoutParams();
			params.height=params.height-ImageUtils.dipToPx(getContext(), 40);
			layout.setLayoutParams(params);
		}
		else{		
	       if(app.rememberOperator)
	       {
	    	   // Prefills the last operator id when the app is set to remember it; otherwise the
	    	   // field starts empty.
	    	   operatorInput.setText(app.operatorId);
	       }
	       else {
	    	   operatorInput.setText("");
		   }
		}
		// With no discount entries the list section is hidden, and 200 dp is taken off the height
		// held in the layout's params object.
		if(dishOrder.getDiscounts().size()==0)
		{
			LinearLayout listlayout=(LinearLayout)findViewById(R.id.layoutListView);
			listlayout.setVisibility(View.GONE);
		    ViewGroup.LayoutParams params=layout.getLayoutParams();
		    params.height=params.height-ImageUtils.dipToPx(context, 200);
		}
		
		// 加入监听
		sureButton.setOnClickListener(new WeightSubmitClickListener(this));
		cancelButton.setOnClickListener(new WeightCancelClickListener (this));

	}
     
}
