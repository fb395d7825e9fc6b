/*
 * Title-less dialog with a title line, a message line and a progress bar scaled 0 to 100. Its
 * views are looked up in onCreate, which first runs on show() or create(), so every setter must
 * wait until then or it dereferences a null field.
 */
package com.taltetro.orderforandroidphone;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogProgress extends Dialog {
	private TextView titleText;
	private TextView messageText;
	private ProgressBar progressBar;
	
	public DialogProgress(Context context) {
		super(context);
		// Has to be requested before any content is set, and onCreate sets the content later.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Log.v("DialogProgress:", "DialogProgress new");
	}
	
	public final void hideProgressBar() {
		progressBar.setVisibility(View.INVISIBLE);
	}
	
	public final void setProgressValue(int val) {
		progressBar.setProgress(val);
	}
	
	public final void setTitleText(String text) {
		titleText.setText(text);
	}
	
	public final void setMessageText(String text) {
		messageText.setText(text);
	}
	
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.progress_dialog);
		Log.v("DialogProgress:", "DialogProgress onCreate");

    	titleText = (TextView)this.findViewById(R.id.prog_tv_title);
    	messageText = (TextView)this.findViewById(R.id.prog_tv_msg);
    	
    	progressBar = (ProgressBar)this.findViewById(R.id.prog_progressBar);
    	// With this maximum, setProgressValue takes values from 0 to 100.
    	progressBar.setMax(100);
    }	
}
