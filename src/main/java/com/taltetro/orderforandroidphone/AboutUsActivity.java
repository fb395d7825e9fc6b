/*
 * Shows a fixed about screen in full screen with no title bar: a back button wired to a close
 * listener, the version name taken from the shared application object, and fixed contact strings
 * in the remaining text views.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class AboutUsActivity extends Activity {
	ExtApplication application;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags and the no-title request are set before setContentView, because
        // requestWindowFeature throws once content has been added.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The cast only works when ExtApplication is the application class declared for the app;
        // otherwise it throws ClassCastException.
        application = (ExtApplication)this.getApplicationContext();
        this.setContentView(R.layout.about_us_activity);
        
        ((Button)this.findViewById(R.id.btnAboutUsBack)).setOnClickListener(new AboutUsCloseListener(this));
        
        TextView tv = (TextView)this.findViewById(R.id.tv_aboutus_version);
        tv.setText(application.versionName);
        
        tv = (TextView)this.findViewById(R.id.tvCompanyName);
        tv.setText("示例企业");
        
        tv = (TextView)this.findViewById(R.id.tvPostalCode);
        tv.setText("000000");
        
        tv = (TextView)this.findViewById(R.id.tvTelePhone);
        tv.setText("000-00000001");
        
        tv = (TextView)this.findViewById(R.id.tvFax);
        tv.setText("000-00000002");
        
        tv = (TextView)this.findViewById(R.id.tvCompanyNet);
        tv.setText("www.vendor.example");
	}

}
