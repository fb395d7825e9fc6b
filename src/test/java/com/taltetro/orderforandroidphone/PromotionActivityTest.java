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
public class PromotionActivityTest extends LauncherTestBase {

	@Test
	public void pagesThroughPromotionPicturesAndTapTogglesBackBar() throws Exception {
		start();
		tap(launcher.findViewById(R.id.btnPromotion));
		PromotionActivity promotion = Robolectric.buildActivity(PromotionActivity.class, nextStarted()).setup().get();
		ViewPager pager = (ViewPager) promotion.findViewById(R.id.promotion);
		assertEquals(2, pager.getAdapter().getCount());
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());

		ImageView picture = (ImageView) pager.getChildAt(0).findViewById(R.id.imageView1);
		assertNotNull(picture.getDrawable());
		View bar = promotion.findViewById(R.id.toplayout);
		picture.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		picture.performClick();
		assertEquals(View.GONE, bar.getVisibility());
		promotion.findViewById(R.id.btnBack).performClick();
		assertTrue(promotion.isFinishing());
	}
}
