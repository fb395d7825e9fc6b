/*
 * Screen listing other apps. The back button is given a close listener, and each row passed to
 * onRowClicked carries a tag whose integer value picks one fixed web address to open.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.taltetro.orderforandroidphone.common.ImageUtils;

public class MoreAppActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_app);
		Button backButton = (Button)findViewById(R.id.btnBack);
		backButton.setOnClickListener(new MoreAppCloseListener(this));
	}
 
	public void onRowClicked(View row){
		String sTag = (String) row.getTag();
		// Tags 0 to 4 each open one link through an ACTION_VIEW intent, handled by whatever app
		// accepts it; any other parsed value falls to default and does nothing.
		switch (ImageUtils.parseIntSafe(sTag)) {
		case 0:
        	Uri su0 = Uri.parse("http://www.vendor.example/product/androidls.aspx");
			startActivity(new Intent(Intent.ACTION_VIEW, su0));
			break;
		case 1:
        	Uri su1 = Uri.parse("http://www.vendor.example/product/lbzs.aspx");
			startActivity(new Intent(Intent.ACTION_VIEW, su1));
			break;
		case 2:
        	Uri su2 = Uri.parse("https://itunes.apple.com/cn/app/ku-guan-zhu-shou/id620276507?mt=8");
			startActivity(new Intent(Intent.ACTION_VIEW, su2));
			break;
		case 3:
        	Uri sui = Uri.parse("https://itunes.apple.com/cn/app/jin-nang/id633401737?mt=8");
			startActivity(new Intent(Intent.ACTION_VIEW, sui));
			break;
		case 4:
        	Uri surl = Uri.parse("http://www.vendor.example/product/iPhone.aspx");
			startActivity(new Intent(Intent.ACTION_VIEW, surl));
			break;
		default:
			break;
		}
	}
}
