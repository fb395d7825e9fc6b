/*
 * Compound view for an order memo entry. It inflates its layout and keeps handles on the frame,
 * the content area and two text views. Callers can set the memo text and the price/quantity text
 * and switch the frame highlight. On touch release the tag is parsed as an integer, and a
 * non-negative value goes to the listener's onItemChanged, so callers set a numeric tag and assign
 * the listener before use.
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

public class ExtOrderMakeMemoInfoView extends LinearLayout {
	private FrameLayout frameView;
	private LinearLayout contentView;
	private TextView memoText;
	private TextView priceQtyText;
	public ExtOrderMakeMemoInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 把布局填充到本控件中
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_order_makememo_info, this);
		frameView = (FrameLayout)findViewById(R.id.frameLayoutViewOrderMakeMemo);
		contentView = (LinearLayout)findViewById(R.id.linearLayoutViewOrderMakeMemo);
		memoText = (TextView)findViewById(R.id.textViewMakeMemoInfo);
		priceQtyText = (TextView)findViewById(R.id.textViewMakePriQty);
	}
	
	public final void setFrameHighlight(boolean blue) {
		// True paints the frame blue and false resets it to light gray, so the same call both sets
		// and clears the highlight.
		if(blue){
			this.frameView.setBackgroundColor(Color.BLUE);
		}else{
			this.frameView.setBackgroundColor(Color.LTGRAY);
		}
	}
	
	public final void highlightContent() {
		this.contentView.setBackgroundColor( Color.rgb(255, 140, 0));
	}
	
	public final void setMemoText(String text)
	{
		this.memoText.setText(text);
	}
	
	public final void setPriceQtyText(String text)
	{
		this.priceQtyText.setText(text);
	}
	
	/**
	 * 处理Item事件接口
	 * 
	 */
	public OnItemChangedListener listener;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.v("onTouchEvent",  "事件 getAction():" + String.valueOf(event.getAction()) );
		if(event.getAction() == MotionEvent.ACTION_UP){
			int index = Integer.parseInt(getTag().toString());
			if(index >= 0){
				listener.onItemChanged(index);
			}
		}  
		// Returning true consumes every event, which is what lets the later ACTION_UP arrive here.
		return true;
	}
}
