/*
 * Full-screen pager of promotion images. onCreate sets window flags before the layout, wires the
 * back button to PromotionCloseListener, and attaches a PromotionPagerAdapter to the ViewPager. It
 * then registers PromotionToggleCallback as the adapter's pageListener and shows topLayout when
 * there are no images.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

public class PromotionActivity extends Activity  {

	private ViewPager pager;
	private Button backButton;
	private PromotionPagerAdapter pagerAdapter;

	FrameLayout topLayout;
	boolean enabled = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//关闭状态栏   
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        //关闭标题栏   
        requestWindowFeature(Window.FEATURE_NO_TITLE);			
		
		setContentView(R.layout.promotion_activity);

	    topLayout = (FrameLayout) findViewById(R.id.toplayout);

		backButton = (Button) findViewById(R.id.btnBack);
		
		backButton.setOnClickListener(new PromotionCloseListener(this));
	   
		pager = (ViewPager) this.findViewById(R.id.promotion);
		pagerAdapter = new PromotionPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        
        // The listener is assigned after setAdapter, directly on the adapter's public field.
        pagerAdapter.pageListener = new PromotionToggleCallback(this);
        
        // With zero pages topLayout is made visible. Otherwise it keeps the visibility set in the
        // layout file.
        if (pagerAdapter.getCount() == 0) {
        	topLayout.setVisibility(View.VISIBLE);
        }
	}
		
}
