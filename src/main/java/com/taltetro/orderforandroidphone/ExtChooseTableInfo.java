/*
 * Compound view that inflates a table-choice layout into itself, then lets callers set its info
 * text and recolour its outer frame or inner content area. When a touch is released, it reads the
 * view's tag as an integer index and passes it to the public listener. The tag must therefore be a
 * numeric string, and the listener must be set, before the user can lift a finger on the view.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExtChooseTableInfo extends LinearLayout {
	private FrameLayout frameView;
	private LinearLayout contentView;
	private TextView infoText;
	public ExtChooseTableInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 把布局填充到本控件中
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_choose_tableinfo, this);
		frameView = (FrameLayout)findViewById(R.id.frameLayoutViewChooseTable);
		contentView = (LinearLayout)findViewById(R.id.linearLayoutViewChooseTable);
		infoText = (TextView)findViewById(R.id.textViewChooseTableInfo);
	}
	
	public final void highlightFrame() {
		this.frameView.setBackgroundColor(Color.BLUE);
	}
	
	public final void setInfoText(String text)
	{
		infoText.setText(text);
	}
	
	
	public final void highlightContent() {
		this.contentView.setBackgroundColor( Color.rgb(2552, 140, 0));
	}
	
	/**
	 * 处理Item事件接口
	 * 
	 */
	public OnItemSelectedListener listener;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.v("onTouchEvent",  "事件 getAction():" + String.valueOf(event.getAction()) );
		// Only the release reports a selection; other actions still return true so this view keeps
		// receiving the gesture up to ACTION_UP.
		if(event.getAction() == MotionEvent.ACTION_UP){
			int index = Integer.parseInt(getTag().toString());
			if(index >= 0){
				listener.onItemSelected(index);
			}
		}  
		return true;
	}
}
