/*
 * Draws an image inside a thin grey border, with up to four extras on top: a yellow label strip at
 * the bottom, a flag bitmap in the top-right corner, an oval count badge above the label, and
 * outlined member text at the top left. All layout geometry is worked out once, on the first
 * onDraw, from the view size, text size and margin, so the setters that change these must run
 * before the view is first drawn. Touches are turned into single or double clicks on the owning
 * activity through the shared TapGuard count, ClickDispatchThread and ClickGuard.
 */
package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.taltetro.orderforandroidphone.OrderMainActivity;
import com.taltetro.orderforandroidphone.R;

//带边框的ImageView
public class BorderImageView extends ImageView{

	private String label = "";
	private String badgeText = "";
	private String memberText = "";
	private boolean showMember = false;
	private boolean showSpecFlag = false;
	private boolean showBadge = false;
	private boolean showLabel = true;
	private int textSize = 16;
	private int memberTextSize = 0;
	private int marginDp = 0;
	
	private float textHeight = 0;
	private float charWidth = 0;
	private int marginPx = 0;	
	
	public OrderMainActivity activity = null;
	
	Rect bounds = null;
	Rect labelRect = null;
	Bitmap flagBitmap = null;
	Rect flagSrcRect = null;
	Rect flagDstRect = null;
	RectF badgeRect = null;
	Paint paint = null;
	
	public final void hideLabel(){
		this.showLabel = false;
	}
	
	/**
	 * The badge is shown from the first call on and nothing here hides it again; a whole value
	 * drops its decimals, so 3.0 shows "3" and 2.5 shows "2.5".
	 */
	public final void setBadgeCount(float count){
		this.showBadge = true;
		if (count == (int)count){
			this.badgeText = String.valueOf((int)count);
		}else{
			this.badgeText = String.valueOf(count);
		}
	}
	
	public final void setMemberTextSize(int size){
		memberTextSize = size;
	}
	
	public final void setTextSizeAndMargin(int textSize, int marginDp){
		this.textSize = textSize;
		this.marginDp = marginDp;
	}
	
	public final void setLabel(String label){
		this.label = label;
	}
	
	public final void setShowSpecFlag(boolean show){
		showSpecFlag = show;
	}
	
	/**
	 * A level of zero or less hides the member text; otherwise the value follows a fixed prefix,
	 * so 2.0 gives "...2" and 1.5 gives "...1.5".
	 */
	public final void setMemberLevel(float levelId){
		if(levelId>0){
			showMember = true;
			if (levelId == (int)levelId){
				this.memberText = "会员:" + String.valueOf((int)levelId);
			}else{
				this.memberText = "会员:" + String.valueOf(levelId);
			}	
		}else{
			showMember = false;
		}
		
	}
	
	public BorderImageView(Context context) {		
		super(context);
	}
	public BorderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override   
	public void onDraw(Canvas canvas) 
	{  
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();

		// Runs only on the first draw, so width, height, text size and margin are fixed from then
		// on, and later calls to setTextSizeAndMargin or a resize do not move anything.
		if (paint == null){
			w = getWidth();
			h = getHeight();
			paint = new Paint();
	        bounds = new Rect(0,0,w,h);
	        // The border rectangle is pulled in by one pixel on the right and bottom so the stroke
	        // there falls inside the view.
	        bounds.bottom--;
	        bounds.right--;
	        float fontSize = textSize;
	        if (paint == null){
	        	paint = new Paint();
	        }
	        paint.setTextSize(fontSize);
	        
	        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
	        // Line height is rounded up, so ascent -15.2 and descent 3.9 give ceil(19.1) = 20.
	        textHeight = (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	        marginPx = ImageUtils.dipToPx(getContext(), marginDp);   
	        labelRect = new Rect(0,h-((int)textHeight+marginPx),w,h);
	        charWidth = paint.measureText("A");
	        // The badge oval sits directly above the label strip at the right edge, four character
	        // widths wide; with w=200, charWidth=9, textHeight=20 and marginPx=4 it spans x
	        // 164..200 and y h-48..h-24.
	        badgeRect = new RectF(w-4*charWidth,h-2*textHeight-2*marginPx,w,h-textHeight-marginPx);
	        // The flag is loaded only if setShowSpecFlag(true) came before the first draw, and it
	        // is scaled into a 48 by 48 pixel box at the top-right.
	        if (showSpecFlag && flagBitmap == null){
	        	flagBitmap = Bitmap.createBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.specflag1));
	        	flagSrcRect = new Rect(0,0,flagBitmap.getWidth(),flagBitmap.getHeight()); 
	            flagDstRect = new Rect(w-48,0,w,48);      
	        }
		}
		
		// The paint is reset on every pass because the member-text section leaves stroke width,
		// style and alignment changed from the previous pass.
		paint.reset();
		paint.setColor(0xFFCCCCCC);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(bounds, paint);
        paint.setAntiAlias(true);
        if (showLabel){
        	paint.setColor(0xB0FFFF00);
        	paint.setStyle(Paint.Style.FILL);
        	canvas.drawRect(labelRect, paint);
        	paint.setColor(0xFF000000);
        	paint.setTextSize(textSize);
        	paint.setLinearText(true);
        	paint.setFakeBoldText(false);
        	paint.setTextAlign(Paint.Align.CENTER);
        	// The label is centred horizontally, with its baseline one margin above the bottom
        	// edge.
        	canvas.drawText(label, w/2, h-marginPx, paint); 
        }
        
        if (showSpecFlag && flagBitmap!=null){
        	
            canvas.drawBitmap(flagBitmap, flagSrcRect, flagDstRect, paint);
        }
        if (showBadge){
        	paint.setColor(0xA0FFFF00);
            canvas.drawOval(badgeRect, paint);
            paint.setColor(0xFF000000);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The badge text is centred on the oval's centre x (w - 2*charWidth), with its
            // baseline one margin above the oval's bottom.
            canvas.drawText(badgeText, w-2*charWidth, h-textHeight-marginPx*2, paint); 

        }
        // The member text is drawn twice in the same place, first as a 2 px grey stroke and then
        // as a white fill, which gives white letters with a grey outline; memberTextSize starts at
        // 0, so setMemberTextSize must be called for the text to have a size.
        if (showMember){
            paint.reset();
            paint.setColor(Color.GRAY);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(2);//设置笔刷宽度为2
            
            paint.setStyle(Paint.Style.STROKE);
            
            paint.setFakeBoldText(false);
        	paint.setSubpixelText(true);
        	paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(memberTextSize);
            // The offsets are in sp, so the text's position scales with the user's font-size
            // setting.
            float left = ImageUtils.spToPx(getContext(), 6);
            float top = ImageUtils.spToPx(getContext(), 18);
 
            canvas.drawText(memberText, left, top, paint ); 
            
            //填充字体
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(memberText, left, top, paint ); 

        }
	}

	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Every touch is consumed by returning true, so this view always receives the ACTION_UP;
		// without an activity, touches are swallowed and ignored.
		if(activity!=null){

			Log.v("onTouchEvent", "事件 getAction():"+ String.valueOf(event.getAction()));
					
			if (event.getAction() == MotionEvent.ACTION_UP && activity.active){
				// 第一次点击延时派发单击, 第二次点击立即处理双击
				if (!TapGuard.isWithinTapWindow()){
					TapGuard.clickCount = 0;
				}
				TapGuard.clickCount++;
				
				if (TapGuard.clickCount==1){
					// The thread dispatches a single click only if no second tap has raised the
					// count by the time it wakes; a third tap in the same window matches neither
					// branch and does nothing.
					new ClickDispatchThread(this).start();
				}else if (TapGuard.clickCount==2){
					// The view's tag must hold the item position as an integer string, or parseInt
					// throws here.
					int pos = Integer.parseInt(getTag().toString());
					if (!ClickGuard.isRepeatClick()){
						activity.handleDishDoubleClick(pos);
					}
				}
			}
		
		}		
		return true;
	}
	
	
}
