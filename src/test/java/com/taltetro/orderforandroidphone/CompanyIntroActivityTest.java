package com.taltetro.orderforandroidphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyIntroActivityTest extends LauncherTestBase {

	@Test
	public void pagesThroughIntroPicturesAndTapTogglesBackBar() throws Exception {
		start();
		tap(launcher.findViewById(R.id.btnCompanyIntro));
		CompanyIntroActivity intro = Robolectric.buildActivity(CompanyIntroActivity.class, nextStarted()).setup().get();
		ViewPager pager = (ViewPager) intro.findViewById(R.id.companyIntro);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());

		ImageView picture = (ImageView) pager.getChildAt(0).findViewById(R.id.imageView1);
		assertNotNull(picture.getDrawable());
		View bar = intro.findViewById(R.id.toolbarlayout);
		picture.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		picture.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		intro.findViewById(R.id.btnBack).performClick();
		assertTrue(intro.isFinishing());
	}
}
