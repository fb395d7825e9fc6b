package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltetro.orderforandroidphone.R;

/**
 * Row that flips its chosen state when pressed and reports it when the finger lifts; a cancelled
 * press (a parent taking the gesture over) flips it back.
 */
public class ExteatinfoView extends LinearLayout {

	private TextView nameView;
	private TextView specView;
	private TextView priceView;
	private LinearLayout infoLayout;
	private boolean chosen;
	
	private ToggleListener listener;//值改变监听器

	public ExteatinfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.view_eat, this);
		infoLayout = (LinearLayout) findViewById(R.id.linearLayoutEatInfo);
		nameView = (TextView) findViewById(R.id.textViewName);
		specView = (TextView) findViewById(R.id.textViewSpec);
		priceView = (TextView) findViewById(R.id.textViewNumPrice);
		
		
	}

	public final void setListener(ToggleListener l) {
	        this.listener = l;
	}
	
	public final void setName(String name){
		nameView.setText(name);
	}
		
	/**
	 * 设置反相高亮显示
	 * 
	 * @param selected
	 */
	public final void setHighlighted(boolean selected) {
		if (selected){
			infoLayout.setBackgroundColor(Color.rgb(255, 140, 0));
		}else{
			infoLayout.setBackgroundColor(Color.WHITE);		
		}
	}
	
	public final void setSpec(String spec){
		specView.setText(spec);

	}

	/**
	 * Changes the state only. setHighlighted changes the colour only, so callers keep both in
	 * step.
	 */
	public final void setChosen(boolean flag){
		this.chosen = flag;
	}
	
	public final void setPrice(String  price){
		priceView.setText(price);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
			// The state is toggled on press, so the listener on lift already sees the new value;
			// a cancel toggles it back, as no lift will report it.
			if(event.getAction()==MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_CANCEL){
				chosen = !chosen;
				if (chosen){
					infoLayout.setBackgroundColor(Color.rgb(255, 140, 0));
				}else{
					infoLayout.setBackgroundColor(Color.WHITE);		
				}
	        }
			if(event.getAction()==MotionEvent.ACTION_UP){
	            if (listener != null){
	                    listener.onToggled(this, chosen);
	                }
	        }
	        // Consuming DOWN is what makes the later UP arrive here.
	        return true;
	}
	
}
