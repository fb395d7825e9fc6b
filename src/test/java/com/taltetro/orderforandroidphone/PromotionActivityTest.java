/*
 * Runs LauncherTestBase's shared picture-pager check for the promotion button, PromotionActivity,
 * its pager and its top bar.
 */
package com.taltetro.orderforandroidphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PromotionActivityTest extends LauncherTestBase {

	@Test
	public void pagesThroughPromotionPicturesAndTapTogglesBackBar() throws Exception {
		picturesPageAndTapTogglesBar(R.id.btnPromotion, PromotionActivity.class, R.id.promotion, R.id.toplayout);
	}
}
