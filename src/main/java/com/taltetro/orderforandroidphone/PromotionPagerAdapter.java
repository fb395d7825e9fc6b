/*
 * PagerAdapter showing one page per file in the promotion folder under extApp.imageDir. File names
 * are read and sorted once in the constructor, so page order follows the names: promotion_1.jpg
 * comes before promotion_2.jpg. Each page inflates a layout, loads the image by URI, gives it
 * PromotionRefreshListener and adds it to the pager. destroyItem removes the page again.
 */
package com.taltetro.orderforandroidphone;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;

public class PromotionPagerAdapter extends PagerAdapter {

    public ToggleCallback pageListener;
    private Context context;
    private ExtApplication extApp;
    private File promotionDir;
    private String[] fileNames;
    

    public PromotionPagerAdapter(Context context) {
        this.context = context;
        this.extApp = (ExtApplication) context.getApplicationContext();
        promotionDir = new File(extApp.imageDir + "/promotion");
        // list() returns null when the folder is missing or unreadable, so the sort is skipped in
        // that case.
        fileNames = promotionDir.list();
        if (fileNames != null){
        	Arrays.sort(fileNames);
        }
    }

    public void destroyItem(View view, int arg1, Object object) {
    	((ViewPager) view).removeView((View) object);
    }

    public int getCount() {
    	// Returns 0 if the folder has since been removed or the listing failed. Otherwise it
    	// returns the length cached at construction, even if files have changed on disk.
    	if (!promotionDir.exists() || fileNames == null) {
    		return 0;
    	}
    	return fileNames.length;
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Reporting every page as gone makes notifyDataSetChanged rebuild all pages instead of
    	// keeping them.
    	return PagerAdapter.POSITION_NONE;
    }

    /**
     * position indexes the sorted name array, so it must be below getCount().
     */
    public Object instantiateItem(View view, int position) {

    	View main = LayoutInflater.from(context).inflate(R.layout.paper_promotion, null);
    	
    	ImageView imgView = (ImageView) main.findViewById(R.id.imageView1);
        String fileName = fileNames[position];
        Log.v("图片名", fileName);
        File file = new File(promotionDir, fileName);
    	// A file deleted after listing still gets a page, only without an image.
    	if (file.exists()) {
    		Log.v("优惠图片", String.valueOf(position));
    		imgView.setImageURI(Uri.parse(extApp.imageDir + "/promotion/" + fileName));
    	}

        imgView.setOnClickListener(new PromotionRefreshListener(this));
        
        ((ViewPager) view).addView(main);

        return main;
	}

    /**
     * The page view itself is the key object returned by instantiateItem, so identity comparison
     * is enough.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
  
}
