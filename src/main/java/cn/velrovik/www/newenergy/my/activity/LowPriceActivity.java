/*
 * Collects a low-price inquiry for a car style passed in through setIntent, then sends it with
 * FloorPriceTask on the background thread. Both cities are picked in SelectorCityActivity, and the
 * chosen value comes back as a ChooseLocationEntity event. isbuy records which row was tapped, so
 * the event lands in the right field. A successful submit toasts and closes the page, a failed one
 * toasts and stays, and when request() returns false nothing is shown.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.http.FloorPriceTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：低价咨询页面
 */
public class LowPriceActivity extends BaseNavigationActivity {
    @BindView(R.id.carStyleName)
    TextView carStyleNameTV;
    /**
     * Taken from the "name" extra in onCreate and sent as the car style in the inquiry.
     */
    String carStyleName;
    @BindView(R.id.cardCity)
    TextView cardCityTV;
    @BindView(R.id.buyCarCity)
    TextView buyCarCityTV;
    /**
     * Both cities are set only by onEvent, so submit refuses to send until each row has received a
     * selection.
     */
    String cardCity;
    String buyCarCity;
    @BindView(R.id.userName)
    EditText userNameET;
    @BindView(R.id.mobileNumber)
    EditText mobileNumberET;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.buyCarCityLayout)
    LinearLayout buyCarCityLayout;
    @BindView(R.id.cardCityLayout)
    LinearLayout cardCityLayout;
    /**
     * Set by the last city row tapped and read when the selection event returns; it defaults to
     * the buy-city row.
     */
    boolean isbuy = true;

    /**
     * Starts this page with the car style name as the "name" extra, which onCreate reads.
     */
    public static void setIntent(Context context, String name) {
        Intent intent = new Intent(context, LowPriceActivity.class);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_low_price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        setTitle("低价咨询");
        carStyleName = getIntent().getExtras().getString("name");
        carStyleNameTV.setText(carStyleName);
    }

    /**
     * 后台
     */
    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 0x100100:
                FloorPriceTask floorPriceTask = new FloorPriceTask(activity, carStyleName, cardCity, buyCarCity, getValue(userNameET), getValue(mobileNumberET));
                // true from request() with success false shows the retry message and keeps the
                // page open; false from request() shows nothing.
                if (floorPriceTask.request()) {
                    if (floorPriceTask.success) {
                        sendUiMessage(0x100100, "提交成功");
                    } else {
                        sendUiMessage(0x100101, "数据异常 请稍后再试");
                    }
                }
                break;
        }
    }

    /**
     * 显示信息
     */
    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 0x100100://显示信息 关闭页面
                ToastUtils.show((String) msg.obj);
                finish();
                break;
            case 0x100101://显示信息
                ToastUtils.show((String) msg.obj);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseLocationEntity value) {
        // Whatever isbuy holds when the event arrives decides the target. After tapping the
        // plate-city row, for example, the chosen name fills cardCity.
        if (isbuy) {
            buyCarCity = value.getName();
            buyCarCityTV.setText(value.getName());
        } else {
            cardCity = value.getName();
            cardCityTV.setText(value.getName());
        }
    }

    @OnClick({R.id.submit, R.id.buyCarCityLayout, R.id.cardCityLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Checks run in screen order and stop at the first missing value. The phone number
                // is only checked for emptiness here, not against a pattern.
                if (isEmpty(cardCity)) {
                    ToastUtils.show("请选择上牌城市");
                } else if (isEmpty(buyCarCity)) {
                    ToastUtils.show("请选择购车城市");
                } else if (isEmpty(userNameET)) {
                    ToastUtils.show("请输入姓名");
                } else if (isEmpty(mobileNumberET)) {
                    ToastUtils.show("请输入电话号");
                } else {
                    sendBackgroundMessage(0x100100);
                }
                break;
            case R.id.buyCarCityLayout:
                isbuy = true;
                // Passes the current label so the picker can show the existing choice.
                SelectorCityActivity.setIntent(activity, buyCarCityTV.getText().toString());
                break;
            case R.id.cardCityLayout:
                isbuy = false;
                SelectorCityActivity.setIntent(activity, cardCityTV.getText().toString());
                break;
        }
    }
}
