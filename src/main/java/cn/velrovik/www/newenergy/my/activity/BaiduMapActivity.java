package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;

/**
 * Stand-in for the Baidu map page (the Baidu map SDK can't be had here): a plain page that shows
 * the company name and the coordinates the map would be centred on. Started as the real page was,
 * through setIntent(context, latitude, longitude, companyName).
 */
public class BaiduMapActivity extends BaseNavigationActivity {

    public static void setIntent(Context context, String latitude, String longitude, String companyName) {
        Intent intent = new Intent(context, BaiduMapActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.putExtra("companyName", companyName);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("公司位置");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.map_company)).setText(intent.getStringExtra("companyName"));
        ((TextView) findViewById(R.id.map_location)).setText(
                "纬度 " + intent.getStringExtra("latitude") + "，经度 " + intent.getStringExtra("longitude"));
    }
}
