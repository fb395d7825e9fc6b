/*
 * Draws a rounded-corner image with a drop-shadow frame. Each setImage override turns its input
 * into a Bitmap stored in the image field and redraws, instead of handing the picture to
 * ImageView. On every draw, the frame is painted first; if an image is set, it is then scaled,
 * masked into a rounded rectangle on an offscreen bitmap, and drawn over the frame at the top-left
 * corner.
 */
package com.taltetro.orderforandroidphone.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

//带圆角的image 

public class extImageView extends ImageView {
    /**
     * The picture used by onDraw; while it is null, only the frame is drawn.
     */
    Bitmap image = null;
    Paint   paint  = null ;
    public extImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public extImageView(Context context) {
        super(context);

        initPaint();
    }

    /**
     * The shared paint casts a 5 px dark-grey shadow offset 3 px right and down, and uses SRC_IN
     * compositing for the frame.
     */
    private void initPaint() {
         paint = new Paint() ;
        paint.setAntiAlias(true);
        paint.setShadowLayer(5, 3, 3, Color.DKGRAY) ;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Reads the stream to its end in 1 KB chunks and leaves closing the stream to the caller.
     */
    private static byte[] readStream(FileInputStream inStream) throws IOException {        
        byte[] buffer = new byte[1024];        
        int len = -1;        
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();       
        while ((len = inStream.read(buffer)) != -1){        
            outStream.write(buffer, 0, len);        
        }     
        byte[] data = outStream.toByteArray();      
        outStream.close();      
        return data;      
    } 
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        int w = this.getWidth();
        int h = this.getHeight();     
        // The frame is inset 1 px at the top-left and 5 px at the bottom-right, with 8 px corners;
        // a 100 by 80 view gives (1, 1, 95, 75).
        canvas.drawRoundRect(new RectF(1,
                                        1,
                                        w - 5,
                                        h - 5),
                                        8,
                                        8,
                                        this.paint);
        if (image != null){
            // The image is scaled to one pixel less than the view in each direction, and a new
            // ARGB bitmap of that size is allocated on every draw.
            Bitmap scaled = BitmapUtil.scaleBitmap(this.image, w-1, h-1);
            Bitmap output = Bitmap.createBitmap(scaled.getWidth(), scaled
                    .getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasbg = new Canvas(output);
            Paint paintbg = new Paint();    
            Rect rect = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());    
            RectF rectf = new RectF(rect);    
            paintbg.setAntiAlias(true);    
                              
            // The offscreen bitmap starts fully transparent and an opaque rounded rectangle is
            // painted as a mask; drawing the picture with SRC_IN then keeps its pixels only inside
            // that mask, so the 8 px corners stay transparent.
            canvasbg.drawARGB(0, 0, 0, 0);    
            paintbg.setColor(0xff424242);  
            
            canvasbg.drawRoundRect(rectf, 8, 8, paintbg);    
       
            paintbg.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));    
            canvasbg.drawBitmap(scaled, rect, rect, paintbg);    
            canvas.drawBitmap(output, 0, 0,null);
        }else{
            // With no image, the paint turns white, and the frame drawn on the next pass uses that
            // colour.
            paint.setColor(Color.WHITE);
        }
      
        canvas.restore();
        
    }

 
    @Override
    public void setImageBitmap(Bitmap bm) {
        Log.v("TAG","setImageBitmap");
        this.image = bm;
        invalidate();
    }
    
    @Override public void setImageDrawable(Drawable drawable) {
        Log.v("TAG","setImageDrawable");
       this.image = BitmapUtil.drawableToBitmap(drawable);
       invalidate();
    } 
    @Override public void setImageResource(int resId) {
        Log.v("TAG","setImageResource");
        this.image = BitmapUtil.drawableToBitmap(this.getResources().getDrawable(resId))  ;
        invalidate();
    } 
    /**
     * Reads the file at the URI's path. Any failure, such as a missing file or undecodable data,
     * is logged and clears the image, so only the frame is drawn.
     */
    @Override public void setImageURI(Uri uri) {
         try {
             FileInputStream fs = new FileInputStream( uri.getPath());
            byte[] imageByte = readStream(fs);      
             this.image = BitmapFactory.decodeByteArray(imageByte,0, imageByte.length);        
             fs.close();    
             Log.v("TAG","setImageUri:"+uri.getPath());
         } catch (Exception e) {
             Log.v("Exception",e.toString());
             this.image = null ;
         }    
         invalidate();
    } 
}
