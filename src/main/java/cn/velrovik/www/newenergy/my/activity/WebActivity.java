/*
 * Shows a web page in a WebView under a navigation bar whose title and share icon are set from the
 * launching intent. setIntent packs the page URL, share data and title flags into extras, and
 * onCreate reads them back into fields and normalises the URL. onCreate then calls setWebView,
 * which configures the settings, appends the stored user id and loads the page. The share fields
 * are used both by onRightClick and by the page's JavaScript bridge, which build the same share
 * card and report results through shareListener.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebActivity extends BaseNavigationActivity {
    String newsDetailUrl;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;
    @BindView(R.id.gif)
    ImageView gif;
    /**
     * Image path relative to a fixed image host; an empty value makes the share card use the
     * launcher icon instead.
     */
    String shareImg;
    String shareLink;
    String shareDescribe;
    String title;
    /**
     * When true, the navigation title is shown with headTitle; the separate title field becomes
     * the share card title and decides whether the share icon shows.
     */
    boolean isTitle;
    String headTitle;

    /**
     * Stores every argument as an extra under the key onCreate reads back, so keys must match on
     * both sides; advertisementImgUrl ends up in shareImg.
     */
    public static void setIntent(Context context, String title, String url, String advertisementImgUrl, String shareDescribe, String shareLink, boolean isTitle, String headTitle) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("advertisementImgUrl", advertisementImgUrl);
        intent.putExtra("shareDescribe", shareDescribe);
        intent.putExtra("shareLink", shareLink);
        intent.putExtra("isTitle", isTitle);
        intent.putExtra("headTitle",headTitle);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // title and url must be present in the extras, because equals and startsWith are called on
        // them below.
        title = getIntent().getExtras().getString("title");
        newsDetailUrl = getIntent().getExtras().getString("url");
        if (!newsDetailUrl.startsWith("http")){
            newsDetailUrl = "http://"+newsDetailUrl;
        }
        shareImg = getIntent().getExtras().getString("advertisementImgUrl");
        shareLink = getIntent().getExtras().getString("shareLink");
        shareDescribe = getIntent().getExtras().getString("shareDescribe");
        isTitle = getIntent().getExtras().getBoolean("isTitle");
        headTitle = getIntent().getExtras().getString("headTitle");

        ivBack.setVisibility(View.VISIBLE);
        if (isTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            setTitle(headTitle);
        } else {
            tvTitle.setVisibility(View.INVISIBLE);
        }
        // These two page titles hide the share icon with INVISIBLE, which keeps its space in the
        // bar; every other title shows it.
        if (title.equals("示例资讯") || title.equals("关于我们")) {
            ivRight.setVisibility(View.INVISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }
        tvRight.setVisibility(View.INVISIBLE);
        ivRight.setImageResource(R.mipmap.share_black);
        // Plays the loading animation in gif; onProgressChanged hides layoutLoad once loading
        // reaches 100.
        Glide.with(BaseApplication.getContext())
                .load(R.drawable.web_load)
                .asGif()
                .into(gif);
        // Runs last, so newsDetailUrl is already normalised before the user id is appended to it.
        setWebView();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        UMImage image;
        // An empty image path falls back to the launcher icon; otherwise the path is appended to
        // the fixed image host.
        if (shareImg.isEmpty()){
            image = new UMImage(this, R.mipmap.ic_launcher);
        }else {
            image = new UMImage(this, "http://www.autoshop.example/" + shareImg);
        }

        String mshareLink = shareLink;
        UMWeb web;
        if (mshareLink != null && !mshareLink.isEmpty() ){
            if (!shareLink.startsWith("http")){
                mshareLink = "http://"+shareLink;
            }
            web = new UMWeb(mshareLink);
        }else {
            web = new UMWeb(mshareLink);
        }
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(shareDescribe);
        image.setThumb(image);

        // Offers the five listed platforms; the outcome comes back through shareListener as a
        // toast.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(shareListener).open();
    }

    /**
     * Configures zoom, layout, caching, JavaScript and DOM storage, installs the navigation and
     * progress clients and the JavaScript bridge, then loads newsDetailUrl with the user id
     * appended.
     */
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();


        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.d("webview", "densityDpi = " + mDensity);
        // Default zoom follows the screen density bucket: high, extra-high and TV use FAR, low
        // uses CLOSE, and medium or any other density uses MEDIUM; a 480 dpi screen, for example,
        // matches none of the listed constants and gets MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSettings.setAllowFileAccess(true); //支持访问文件

        // Pinch zoom stays enabled while setDisplayZoomControls(false) above hides the on-screen
        // zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // Each open fetches the page from the network, so the userId parameter and fresh content
        // always reach the server.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存的内容
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setDefaultTextEncodingName("utf-8");

        //支持JS
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true for other schemes means those navigations are dropped, because nothing in
        // this client opens them elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // only http(s) links are loaded inside the WebView
                if (url.startsWith("http:")
                        || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }
        });
        // Replaces the SINGLE_COLUMN layout set earlier, so NARROW_COLUMNS is the algorithm that
        // takes effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hides the loading overlay once progress reaches 100; nothing in this class shows
                // it again for later navigations.
                if (newProgress > 99) {
                    layoutLoad.setVisibility(View.GONE);
                }
            }
        });
        // Exposes JsObject to page script as the global client, so the page can call
        // client.goLogin() and client.shareNews().
        webView.addJavascriptInterface(new JsObject(), "client");
        String id = PreferenceUtils.getString(this, "uid");

        if (id != null && newsDetailUrl != null) {
            if (newsDetailUrl.indexOf("?") != -1){
                newsDetailUrl = newsDetailUrl + "&userId=" + id;
            }else {
                newsDetailUrl = newsDetailUrl + "?&userId=" + id;
            }

        }
        webView.loadUrl(newsDetailUrl);

    }

    /**
     * Reports each share outcome to the user with a toast; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    class JsObject {
        @JavascriptInterface
        public void goLogin() {
            // Opens the login screen on top of this page when the page script asks for it.
            Intent intent = new Intent(WebActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        @JavascriptInterface
        public void shareNews() {
            UMImage image;
            // Same card as onRightClick: an empty image path falls back to the launcher icon, and
            // a link without http gets the prefix.
            if (shareImg.isEmpty()){
                image = new UMImage(WebActivity.this, R.mipmap.ic_launcher);
            }else {
                image = new UMImage(WebActivity.this, "http://www.autoshop.example/" + shareImg);
            }

            String mshareLink = shareLink;
            UMWeb web;
            if (mshareLink != null && !mshareLink.isEmpty() ){
                if (!shareLink.startsWith("http")){
                    mshareLink = "http://"+shareLink;
                }
                web = new UMWeb(mshareLink);
            }else {
                web = new UMWeb(mshareLink);
            }
            web.setTitle(title);
            web.setThumb(image);
            web.setDescription(shareDescribe);
            image.setThumb(image);

            //桥接方法在 WebView 的线程上调用，分享面板须在主线程打开
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShareAction(WebActivity.this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                            .setCallback(shareListener).open();
                }
            });
        }
    }
}
