/*
 * Image view that shows a table's state as a background drawable and overlays up to five strings
 * drawn in onDraw. Callers set the state code, text size and texts, and the view paints them at
 * fixed fractions of its height. clearTexts empties every string and resets the background. A
 * touch release on a view with a numeric, non-negative tag is reported to the listener as a click
 * with that index.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ExtTableStateInfo extends ImageView {
	private String topText = "";
	private String cornerText = "";
	private String middleText = "";
	private String lowerText = "";
	private String bottomText = "";
	/**
	 * Stays 0 until setTextSize is called; it is passed straight to Paint.setTextSize at draw
	 * time.
	 */
	private int textSize;

	public ExtTableStateInfo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void clearTexts() {
		this.topText = "";
		this.cornerText = "";
		this.middleText = "";
		this.lowerText = "";
		this.bottomText = "";
		setBackgroundResource(R.color.color_whilte);
	}

	public final void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public final void setTopText(String text) {
		this.topText = text;
	}

	// 按餐台状态设置背景图
	public final void setStateImage(int tableStateCode) {
		// Codes 1 to 5 each map to their own drawable; 0 and any other value share the same
		// fallback drawable.
		switch (tableStateCode) {
		case 0:
			setBackgroundResource(R.drawable.tablestate8);
			break;
		case 1:
			setBackgroundResource(R.drawable.tablestate1);
			break;
		case 2:
			setBackgroundResource(R.drawable.tablestate2);
			break;
		case 3:
			setBackgroundResource(R.drawable.tablestate3);
			break;
		case 4:
			setBackgroundResource(R.drawable.tablestate4);
			break;
		case 5:
			setBackgroundResource(R.drawable.tablestate5);
			break;
		default:
			setBackgroundResource(R.drawable.tablestate8);
			break;
		}
	}

	public final void setCornerText(String text) {
		this.cornerText = text;
	}

	public final void setMiddleText(String text) {
		this.middleText = text;
	}

	public final void setLowerText(String text) {
		this.lowerText = text;
	}

	public final void setBottomText(String text) {
		this.bottomText = text;
	}

	/**
	 * 重新画文字内容
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getWidth();
		int height = this.getHeight();
		// 创建画笔
		Paint p = new Paint();
		p.setAntiAlias(true);// 去除齿锯
		p.setTextSize(this.textSize);// 字体大小
		p.setColor(Color.BLACK);
		// -------------------------------------------------------------------------------------------
		// 画上的文字
		p.setTextAlign(Paint.Align.CENTER);// 居中
		// Baselines sit at 1/8, 3/8, 5/8 and 6/8 of the height, all centred at width/2; for a
		// 160-pixel-high view that is y = 20, 60, 100 and 120.
		canvas.drawText(topText, width / 2, height / 8, p);
		// -------------------------------------------------------------------------------------------
		// 画中上的文字
		canvas.drawText(middleText, width / 2, height * 3 / 8, p);
		// 画中下的文字
		canvas.drawText(lowerText, width / 2, height * 5 / 8, p);
		// 画下方文字
		p.setColor(Color.BLUE);
		canvas.drawText(bottomText, width / 2, height * 6 / 8, p);
		// -------------------------------------------------------------------------------------------
		// 画右上角的文字
		p.setColor(Color.RED);
		p.setTextAlign(Paint.Align.RIGHT);// 右对齐
		// With RIGHT alignment the x value is the text's right edge, so the corner text ends 9
		// pixels in from the right border, on the same baseline as the top text.
		canvas.drawText(cornerText, width - 9, height / 8, p);
	}

	/**
	 * 处理Item事件接口
	 * 
	 */
	public OnItemClickListener listener;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.v("onTouchEvent", "事件 getAction():" + String.valueOf(event.getAction()));
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A view with no tag ignores the release; otherwise the tag must parse as an integer.
			if (getTag() != null) {
				int index = Integer.parseInt(getTag().toString());
				if (index >= 0) {
					listener.onItemClick(index);
				}
			}
		}
		return true;
	}
}
