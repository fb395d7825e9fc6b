/*
 * Keeps links ending in helpDocument.htm inside the help WebView by loading them itself and
 * returning true. For any other URL it returns false, so the WebView goes on loading it in the
 * usual way.
 */
package com.taltetro.orderforandroidphone;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HelpWebViewClient extends WebViewClient {
    final HelpActivity activity;

    HelpWebViewClient(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.v("shouldOverrideUrlLoading URL: ", url);
        boolean result = false;

        if (url.endsWith("helpDocument.htm")) {
            view.loadUrl(url);
            result = true;
        }

        return result;
    }
}
