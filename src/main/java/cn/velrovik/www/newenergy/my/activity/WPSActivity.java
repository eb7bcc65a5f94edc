/*
 * Shows a fixed external web page in a WebView, with the back button and title shown and the
 * right-side icon and text hidden.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;

public class WPSActivity extends BaseNavigationActivity {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_wps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定控件
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);//显示左侧BACK
        ivRight.setVisibility(View.INVISIBLE);//隐藏右上角ICON
        tvTitle.setVisibility(View.VISIBLE);//显示中间标题
        tvRight.setVisibility(View.GONE);    //隐藏右侧TextView
        setTitle("WPS官网");
        webView.loadUrl("http://mo.wps.cn/office-for-android/index.html");
    }

}
