/*
 * Screen that shows a bundled HTML help page in a WebView, with a close button. HelpWebViewClient
 * is set before loadUrl, so the first page load already goes through it.
 */
package com.taltetro.orderforandroidphone;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

/**
 * 帮助页面：显示随程序附带的帮助文档 (assets/helpDocument.htm)
 */
public class HelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_activity);
		((Button) findViewById(R.id.btnHelpClose)).setOnClickListener(new HelpCloseListener(this));
		WebView webView = (WebView) findViewById(R.id.webViewHelp);
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl("file:///android_asset/helpDocument.htm");
	}
}
