/*
 * Pages through a dish list in a ViewPager, one full-size image per page. Each page is inflated on
 * demand, loads dishNo plus ".jpg" from the app image folder or the default image, and shows an
 * alert text instead when the bitmap cannot be decoded or exceeds 2048 pixels on a side.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager drop and rebuild
 * the pages it holds.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class DishBigImagePagerAdapter extends PagerAdapter {

	private ArrayList<HashMap<String,Object>> dishes = null;
    private Activity activity;

    public DishBigImagePagerAdapter(Activity activity, ArrayList<HashMap<String,Object>> dishes) {
       this.activity = activity;
       this.dishes = dishes;
    }

    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public final int getCount() {
    	return dishes == null ? 0 : dishes.size();
    }
    
    public final int getItemPosition(Object object) {
    	return POSITION_NONE;
    }

    public final Object instantiateItem(View container, int position) {
        View bigImageView = null;
        
        try {
        	bigImageView = activity.getLayoutInflater().inflate(R.layout.paper_order_bigimage_dishinfo,null);
        	ImageView imageView = (ImageView)bigImageView.findViewById(R.id.imageViewOfDish);
        	
            // If reading the dish fails, the outer catch logs it and the page is still added as
            // inflated.
            String dishNo = dishes.get(position).get("dishNo").toString().trim();
            ExtApplication app = (ExtApplication)activity.getApplicationContext();
            String filename = dishNo + ".jpg";
            Log.v("菜品大图", filename);
            File imageFile = new File(app.imageDir, filename);
            
            // 如果文件不存在，显示默认的图片
            if(!imageFile.exists())
            	imageFile = new File(app.imageDir, "defaultdishimage.jpg");
            
            Bitmap resizeBitmap = null;
            FileInputStream fis = null;
        	try {
        		fis = new FileInputStream(imageFile);
        		// For a file stream, available() gives the remaining bytes, here the file size,
        		// which sizes the decoder's temporary buffer.
        		int size = fis.available(); 
        		BitmapFactory.Options options = new BitmapFactory.Options();
        		options.inDither = false;
        		// These flags let the system free the pixel data and decode again from the file
        		// descriptor when memory runs short.
        		options.inPurgeable = true;
        		options.inInputShareable = true;
        		options.inTempStorage = new byte[size];
        		resizeBitmap= BitmapFactory.decodeFileDescriptor(fis.getFD(), null, options); 
        		
        		if(resizeBitmap != null){
					// Bitmaps over 2048 pixels wide or high are recycled and dropped, so the alert
					// shows instead.
					if(resizeBitmap.getWidth() > 2048 || resizeBitmap.getHeight() > 2048){
						// 图片超出大小限制，回收
						if(resizeBitmap != null && !resizeBitmap.isRecycled()){
							resizeBitmap.recycle(); 
				            System.gc(); 
						} 
						resizeBitmap = null;
					}
				}
        	} catch(IOException e) {
        		Log.d("获取大图片size失败", e.getMessage());
        	} finally {
    			if (fis != null) {
    				try {
    					fis.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    		}
            TextView alertView = (TextView)bigImageView.findViewById(R.id.textViewAlert);
            // A null bitmap means the file could not be read or decoded, or it was too large.
            if(resizeBitmap == null){
            	alertView.setVisibility(View.VISIBLE); 
            }else{
            	imageView.setImageBitmap(resizeBitmap);
            	alertView.setVisibility(View.GONE);
            }
        }catch(Exception e){
        	Log.d("加载大图异常", e.getMessage());
        }
        
        ((ViewPager) container).addView(bigImageView);
        return bigImageView;
    }

    public final boolean isViewFromObject(View container, Object object) {
        // Each page is its own key: instantiateItem returns the same view it added.
        return container == (View) object;
    }
    
}
