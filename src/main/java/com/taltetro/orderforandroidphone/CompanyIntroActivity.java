/*
 * Full-screen picture browser. A ViewPager pages through images that CompyPagerAdapter reads from
 * storage, and a toolbar holds a back button that closes the screen.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

public class CompanyIntroActivity extends Activity{
	private Button backButton;
	private ViewPager viewPager;
	private CompyPagerAdapter adapter;
	FrameLayout toolbarLayout;
	boolean toolbarHidden = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.companyintro_activity);
		
		toolbarLayout = (FrameLayout)this.findViewById(R.id.toolbarlayout);
		
		backButton = (Button)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new CompanyIntroCloseListener(this));
		
		viewPager = (ViewPager)this.findViewById(R.id.companyIntro);
		adapter = new CompyPagerAdapter(this);
		viewPager.setAdapter(adapter);
		// The toggle listener is stored in the adapter's public field only after setAdapter has
		// run.
		adapter.pageListener = new CompanyIntroToggleListener(this);
		
		// With no images there is nothing to page through, so the toolbar is shown at once and the
		// back button stays reachable. Otherwise the toolbar keeps the visibility the layout gives
		// it.
		if (adapter.getCount() == 0) {
			toolbarLayout.setVisibility(FrameLayout.VISIBLE);
		}
	}

	
}
