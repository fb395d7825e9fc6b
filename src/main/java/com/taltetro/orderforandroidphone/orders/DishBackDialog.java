/*
 * A dialog for returning part of an ordered dish: it collects quantity, operator id, password and
 * reason. Its OK listener validates them and starts SubmitBackThread. Fields are package-visible
 * because the listener classes and the thread read the inputs, dish, app and reasons, and create
 * or clear progressDialog. The thread reports back through onBackSuccess, showMessage and
 * showError, and each of these starts a further thread with this dialog.
 */
package com.taltetro.orderforandroidphone.orders;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.taltetro.orderforandroidphone.DialogProgress;
import com.taltetro.orderforandroidphone.ExtApplication;
import com.taltetro.orderforandroidphone.R;
import com.taltetro.orderforandroidphone.common.ImageUtils;
import com.taltetro.orderforandroidphone.model.Order;
import com.taltetro.orderforandroidphone.model.OrderDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public final class DishBackDialog extends Dialog
{
	ExtApplication app = null;
	ArrayList<HashMap<String, Object>> reasons = null;
	EditText reasonInput = null;
	EditText quantityInput = null;
	EditText operatorIdInput = null;
	EditText passwordInput = null;
	Order dish = null;
	/**
	 * Created by OkClickListener before the submit thread starts. SubmitBackThread dismisses it
	 * and sets it back to null.
	 */
	DialogProgress progressDialog = null;
	
	public FloatCallback listener = null;
	
	/**
	 * dish must not be null, because onCreate reads its subtotal straight away.
	 */
	public DishBackDialog(Context context, Order dish)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dish = dish;
    	app = (ExtApplication)context.getApplicationContext();
    }

    public final void onBackSuccess(){
        (new ReturnDishSuccessThread(this)).start();
    }

    public final void showMessage(String message){
        (new ToastThread(this, message)).start();
    }
    
    public final void showError(String title, String message){
        (new AlertThread(this, title, message)).start();
    }
    
    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_orderlist_dishback);
        
        quantityInput = (EditText)findViewById(R.id.editTextBackQnty);
        // A whole subtotal shows without decimals and anything else with two: 3.0 shows "3" and
        // 2.5 shows "2.50". The same text is the hint, so a cleared field still shows the maximum.
        if (dish.getSubtotal() == (int)dish.getSubtotal()) {
        	quantityInput.setText(String.format("%d", (int)dish.getSubtotal()));
        	quantityInput.setHint(String.format("%d", (int)dish.getSubtotal()));
        } else {
        	quantityInput.setText(String.format("%.2f", dish.getSubtotal()));
        	quantityInput.setHint(String.format("%.2f", dish.getSubtotal()));
        }
        operatorIdInput = (EditText)findViewById(R.id.editTextOperId);
        passwordInput = (EditText)findViewById(R.id.editTextPasswd);
        reasonInput = (EditText)findViewById(R.id.editTextBackReason);
        // The operator id is prefilled only when the app remembers the operator. Password and
        // reason always start empty.
        if (app.rememberOperator)
        	operatorIdInput.setText(app.operatorId);
        else
        	operatorIdInput.setText("");
        passwordInput.setText("");
        reasonInput.setText("");
        
        ((LinearLayout)findViewById(R.id.linearLayoutDishBackView)).setOnClickListener(new HideKeyboardListener(this));
        ((Button)findViewById(R.id.btnBackOk)).setOnClickListener(new OkClickListener(this));
        ((Button)findViewById(R.id.btnBackCancel)).setOnClickListener(new CancelClickListener(this));
        
        ListView lstvBackReason = (ListView)findViewById(R.id.listViewBackReason);
        lstvBackReason.setOnItemClickListener(new ReasonItemClickListener(this));
        
        reasons = OrderDatabase.queryReasons();
        
        // A blank first entry lets the user pick an empty reason to clear the field.
        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put("reason", "");
        reasons.add(0, item);
        // On screens 800 px wide or narrower the blank entry is dropped again and the list is
        // fixed at 120 dp, e.g. 180 px at density 1.5.
        if (app.displayMetrics.widthPixels <= 800) {
            reasons.remove(0);
            lstvBackReason.getLayoutParams().height = ImageUtils.dipToPx(app, 120);
        }
        
        // reasons backs both this adapter and ReasonItemClickListener, so a row position indexes
        // the same map.
        lstvBackReason.setAdapter(
        		new SimpleAdapter(
        				getContext(),
        				reasons,
        				R.layout.entry_order_dishback_reason,
        				new String[] { "reason", },
        				new int[] { R.id.textViewReason, }));
    }
}
