package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.ToastUtils;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-in for the Baidu map page (the Baidu map SDK can't be had here): a plain page that shows
 * the company name and the coordinates the map would be centred on. Started as the real page was,
 * through setIntent(context, latitude, longitude, companyName). Its "路线" action plans driving
 * routes from the device's last known position (LocationManager) to the company: the great-circle
 * (haversine) distance times a detour factor, timed at an average speed, one route per factor and
 * speed. It hands them to ChooseLineActivity and shows the route that list posts back.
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
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("路线");
        setTitle("公司位置");
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.map_company)).setText(intent.getStringExtra("companyName"));
        ((TextView) findViewById(R.id.map_location)).setText(
                "纬度 " + intent.getStringExtra("latitude") + "，经度 " + intent.getStringExtra("longitude"));
    }

    /**
     * 规划从当前位置到公司的驾车路线，交给路线列表选择
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        Location from = lastKnownLocation();
        if (from == null) {
            ToastUtils.show("无法获取当前位置");
            return;
        }
        Intent intent = getIntent();
        ChooseLineActivity.setIntent(this, planRoutes(from.getLatitude(), from.getLongitude(),
                Double.parseDouble(intent.getStringExtra("latitude")), Double.parseDouble(intent.getStringExtra("longitude"))));
    }

    /**
     * 设备最近一次的位置，没有时为null
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    /**
     * 两点间球面距离乘绕行系数为路程，按平均车速算用时
     */
    private static ArrayList<RouteLine> planRoutes(double fromLat, double fromLng, double toLat, double toLng) {
        double a = Math.pow(Math.sin(Math.toRadians(toLat - fromLat) / 2), 2)
                + Math.cos(Math.toRadians(fromLat)) * Math.cos(Math.toRadians(toLat))
                * Math.pow(Math.sin(Math.toRadians(toLng - fromLng) / 2), 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
        String[] titles = {"时间最短", "距离最短"};
        double[] detours = {1.4, 1.2};
        double[] kmPerHour = {60, 35};
        ArrayList<RouteLine> routes = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            RouteLine line = new RouteLine();
            line.setTitle(titles[i]);
            line.setDistance((int) Math.round(metres * detours[i]));
            line.setDuration((int) Math.round(line.getDistance() * 3.6 / kmPerHour[i]));
            routes.add(line);
        }
        return routes;
    }

    /**
     * 路线列表选中的路线
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RouteLine line) {
        ((TextView) findViewById(R.id.map_route)).setText(String.format("已选路线：%s  %.1f公里  约%d分钟",
                line.getTitle(), line.getDistance() / 1000f, (line.getDuration() + 59) / 60));
    }
}
