/*
 * Runs the shared LauncherTestBase check for picture paging and bar toggling against
 * CompanyIntroActivity, opened from the company intro button.
 */
package com.taltetro.orderforandroidphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompanyIntroActivityTest extends LauncherTestBase {

	@Test
	public void pagesThroughIntroPicturesAndTapTogglesBackBar() throws Exception {
		picturesPageAndTapTogglesBar(R.id.btnCompanyIntro, CompanyIntroActivity.class, R.id.companyIntro,
				R.id.toolbarlayout);
	}
}
