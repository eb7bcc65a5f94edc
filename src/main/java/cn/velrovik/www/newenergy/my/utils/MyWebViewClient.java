/*
 * Lets the WebView load http and https pages itself and hands any other URL to the system as an
 * ACTION_VIEW intent.
 */
package cn.velrovik.www.newenergy.my.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内链接：http(s) 留在 WebView 里打开，其他协议（tel:、mailto: 等）交给系统应用
 */
public class MyWebViewClient extends WebViewClient {

    protected Activity activity;
    protected WebView webView;

    public MyWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix test is case-sensitive, so "HTTP:" goes to the system.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // Returns true even when no app takes the intent, so the WebView never tries to load that
        // scheme itself.
        return true;
    }
}
