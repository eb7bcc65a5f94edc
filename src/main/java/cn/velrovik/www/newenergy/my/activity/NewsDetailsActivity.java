/*
 * Shows one news article in a WebView and lets the user share it. The article id comes from the
 * launching intent; on every resume a worker thread fetches the details and share image, then
 * posts the result to handleUiMessage on the UI thread, which stores the share fields, enables the
 * share and next-article buttons and calls setWebView. setWebView loads the detail page with the
 * user id appended and registers a JavaScript bridge for login, sharing and image viewing. It also
 * tracks whether the page has moved to a comment list, so that back returns to the article instead
 * of closing the screen.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.NewsDetailsEntity;
import cn.velrovik.www.newenergy.my.http.NewsDetailsTask;
import cn.velrovik.www.newenergy.my.utils.AndroidBug5497Workaround;
import cn.velrovik.www.newenergy.my.utils.MyWebViewClient;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * 功能：新闻详情
 */
public class NewsDetailsActivity extends BaseNavigationActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.vNavigation)
    RelativeLayout vNavigation;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.gif)
    ImageView gif;
    @BindView(R.id.read_tab)
    ImageView readTab;
    @BindView(R.id.layout_load)
    FrameLayout layoutLoad;

    /**
     * Starts as the intent title, then is replaced by the fetched entity title, which both share
     * paths use.
     */
    String title;
    /**
     * Article to fetch; the read tab replaces it with the next article's id before refetching.
     */
    String id;
    String userId;  //用户id
    /**
     * True while the WebView shows a comment list; back then reloads the article instead of
     * leaving.
     */
    boolean isList = false;
    /**
     * Request code that onActivityResult answers with a confirmation dialog when the result is
     * RESULT_OK.
     */
    public static final int GO_DIALOG = 0;
    String newsDetailUrl;//新闻详情链接
    String shareDescribe;//分享的文案
    String shareLink;//分享链接
    String shareImg;//分享的图片
    String source;
    /**
     * Written by the fetch thread and read by the share button; when null, the launcher icon is
     * shared instead.
     */
    Bitmap bitmap = null;

    /**
     * Image URLs reported by the page through readImageUrl, in call order with duplicates kept,
     * and handed whole to the image viewer.
     */
    private ArrayList<String> listimg = new ArrayList<String>();

    /**
     * Extras "title" and "id" are the keys onCreate reads back, so both must be supplied.
     */
    public static void setIntent(Context context, String title, String id) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_news_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any bound view is touched below.
        ButterKnife.bind(this);

        //获取传入的参数
        title = getIntent().getExtras().getString("title");
        id = getIntent().getExtras().getString("id");

        AndroidBug5497Workaround.assistActivity(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.INVISIBLE);

        ivTitle.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.share_black);
        // Share stays disabled until handleUiMessage has the share fields it reads.
        ivRight.setClickable(false);
        Glide.with(BaseApplication.getContext()).load(R.drawable.web_load).asGif().into(gif);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read and refetched on every resume, so coming back from login reloads the page with
        // the new uid.
        userId = PreferenceUtils.getString(NewsDetailsActivity.this, "uid");
        setHttp();
        // Hidden until setWebView shows it at the end of a load.
        readTab.setVisibility(View.GONE);
    }

    private void setHttp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request runs on this worker thread, not the UI thread.
                final NewsDetailsTask task = new NewsDetailsTask(NewsDetailsActivity.this, id);
                // When request() returns false, nothing is posted and the screen keeps its current
                // state.
                if (task.request()) {
                    if (task.success) {
                        // The share image is fetched here before posting, so the share click
                        // handler only reads the field.
                        bitmap = BitmapUtils.getBitmap(activity, "http://www.news-app.example/" + task.entity.getShareImg());
                        sendUiMessage(1048833, task.entity);
                    } else {
                        sendUiMessage(1048832, task.msg);
                    }
                }
            }
        }).start();
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                final NewsDetailsEntity entity = (NewsDetailsEntity) msg.obj;
                // Captured now so the read tab opens the article after this one, even if later
                // loads change the fields.
                final String newsId = String.valueOf(entity.getNextNewsId());
                final String title = entity.getTitle();
                // The local title shadows the field, so the field is set explicitly for the share
                // code.
                NewsDetailsActivity.this.title = title;
                shareDescribe = entity.getShareDescribe();
                shareLink = entity.getShareLink();
                newsDetailUrl = entity.getNewsDetailUrl();
                shareImg = entity.getShareImg();
                source = entity.getSource();
                ivRight.setClickable(true);
                setWebView();
                readTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loads the next article in place: swap the id, refetch, and show the
                        // loading overlay until progress passes 60.
                        id = newsId;
                        setHttp();
                        layoutLoad.setVisibility(View.VISIBLE);
                    }
                });
                ivRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMImage images;
                        if (bitmap != null) {
                            images = new UMImage(activity, bitmap);
                        } else {
                            images = new UMImage(activity, R.mipmap.ic_launcher);
                        }
                        String mshareLink = shareLink;
                        UMWeb web;
                        if (mshareLink != null && !mshareLink.isEmpty()) {
                            if (!shareLink.startsWith("http")) {
                                mshareLink = "http://" + shareLink;
                            }
                            web = new UMWeb(mshareLink);
                        } else {
                            web = new UMWeb(mshareLink);
                        }
                        // With source X and title Y the shared title reads "【X】Y".
                        web.setTitle("【"+source+"】"+title);
                        web.setThumb(images);
                        web.setDescription(shareDescribe);
                        images.setThumb(images);
                        new ShareAction(NewsDetailsActivity.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                        SHARE_MEDIA.SINA)
                                .setCallback(shareListener)
                                .open();
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Shared by the share button and the page bridge; it only reports the outcome by toast, and
     * start is ignored.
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
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs every activity result forwarded here to deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GO_DIALOG:
                if (resultCode == RESULT_OK) {
                    new AlertDialog(this).builder()
                            .setTitle("提示")
                            .setMsg("信息填写成功，很快会有销售与你联系！")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    private void setWebView() {
        // Bare host paths get a scheme so loadUrl treats them as web addresses.
        if (!newsDetailUrl.startsWith("http")) {
            newsDetailUrl = "http://" + newsDetailUrl;
        }
        WebSettings webSettings = webView.getSettings();
        //根据分辨率大小设置默认缩放
        int mDensity;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.densityDpi;
        Log.d("NewsDetails", "densityDpi = " + mDensity);
        // Picks a default zoom from screen density; for example 320 dpi (XHIGH) gives FAR, while
        // densities with no branch, such as 480, fall to MEDIUM.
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
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);
        // Overridden later by NARROW_COLUMNS once the clients are set.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDisplayZoomControls(false);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //设置文本显示大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //支持本地存储
        webSettings.setDomStorageEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Mixed content is allowed only on API 21 and up, where setMixedContentMode exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置是否从安全域名访问非安全域名资源
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        JsObject jsObject = new JsObject();
        // Page scripts reach JsObject's annotated methods under the name "client"; it is added
        // before loadUrl so the loaded page can call them.
        webView.addJavascriptInterface(jsObject, "client");
        String url = newsDetailUrl;
        // Appends the user id as a query parameter: "p?a=1" becomes "p?a=1&userId=7", and "p"
        // becomes "p?&userId=7".
        if (userId != null && newsDetailUrl != null) {
            if (newsDetailUrl.indexOf("?") != -1) {
                url = newsDetailUrl + "&userId=" + userId;
            } else {
                url = newsDetailUrl + "?&userId=" + userId;
            }
        }
        Log.w("网页连接", url);
        webView.loadUrl(url);
        // Returning false lets the WebView load http and https links itself; any other scheme
        // returns true, so the WebView does not load it after the parent client has seen it.
        webView.setWebViewClient(new MyWebViewClient(activity, webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                super.shouldOverrideUrlLoading(view, url);
                boolean isLoad = true;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    isLoad = false;
                    Log.w("urlllll", url);

                    // Following a comment-list link switches back handling to reload the article.
                    if (url.contains("commentList")) {
                        isList = true;
                        readTab.setVisibility(View.GONE);
                    }
                }
                return isLoad;

            }
        });
        // Final layout algorithm for this WebView, replacing the NORMAL set above.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The overlay is hidden once loading passes 60 percent rather than waiting for
                // completion.
                if (newProgress > 60) {
                    layoutLoad.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, final String url, String message, JsResult result) {
                new AlertDialog(NewsDetailsActivity.this.activity).builder()
                        .setTitle("提示")
                        .setMsg(message)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                // Confirming at once unblocks the page script, and returning true suppresses the
                // WebView's own alert.
                result.confirm();
                return true;
            }
        });
        // Runs on every call, including from back, so each reload starts as the article page with
        // the read tab visible.
        isList = false;
        readTab.setVisibility(View.VISIBLE);

    }

    /**
     * Bridge exposed to page JavaScript; its methods run on a WebView thread, not the UI thread.
     */
    class JsObject {

        @JavascriptInterface
        public void goLogin() {
            Intent intent = new Intent(NewsDetailsActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void shareNews() {
            UMImage images;
            // Unlike the share button, this path loads the image by URL under the fixed host, or
            // uses the launcher icon when shareImg is empty.
            if (shareImg == null || shareImg.isEmpty()) {
                images = new UMImage(NewsDetailsActivity.this, R.mipmap.ic_launcher);
            } else {
                images = new UMImage(NewsDetailsActivity.this, "http://www.news-app.example/" + shareImg);
            }
            String mshareLink = shareLink;
            UMWeb web;
            if (mshareLink != null && !mshareLink.isEmpty()) {
                if (!shareLink.startsWith("http")) {
                    mshareLink = "http://" + shareLink;
                }
                web = new UMWeb(mshareLink);
            } else {
                web = new UMWeb(mshareLink);
            }
            // Uses the plain title, without the source prefix the share button adds.
            web.setTitle(title);
            web.setThumb(images);
            web.setDescription(shareDescribe);
            images.setThumb(images);
            //桥接方法在 WebView 的线程上调用，分享面板须在主线程打开
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShareAction(NewsDetailsActivity.this)
                            .withMedia(web)
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                    SHARE_MEDIA.SINA)
                            .setCallback(shareListener)
                            .open();
                }
            });

        }

        @JavascriptInterface
        public void openImage(String clickimg) {
            // Opens the viewer at the clicked image with every URL collected so far.
            ShowImgActivity.setIntent(activity, clickimg, listimg);
        }

        @JavascriptInterface
        public void readImageUrl(String img) {
            // The page reports each image URL here before openImage can show them.
            listimg.add(img);

        }
    }

    @Override
    protected void onBackClick() {
        // On a comment list, back reloads the article with the overlay shown; otherwise the base
        // class handles it.
        if (isList) {
            layoutLoad.setVisibility(View.VISIBLE);
            setWebView();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key is handled here, true is returned to consume it; all other keys go to
        // the base class.
        boolean isRun = true;
        if (isList && keyCode == KeyEvent.KEYCODE_BACK) {
            setWebView();
            layoutLoad.setVisibility(View.VISIBLE);
        } else {
            isRun = super.onKeyDown(keyCode, event);
        }
        return isRun;
    }

}
