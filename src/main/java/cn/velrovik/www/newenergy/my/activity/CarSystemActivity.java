/*
 * Shows one car series as a list screen, with a header for the series name, image, fuel type and
 * life text, and guide price above the rows. loadDatas reads the "serialId" extra and runs
 * CarSerialDetailTask. It returns the task's list and posts the whole entity with sendUiMessage
 * under code 1048833. handleUiMessage then fills the header views and sets isClickOrder and
 * serialName. The order button opens LowPriceActivity only after that message has been handled,
 * and the call button asks for confirmation before opening the dialer.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseListActivity;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.my.adapter.CarSystemRvAdapter;
import cn.velrovik.www.newenergy.my.entity.CarSerialDetailEntity;
import cn.velrovik.www.newenergy.my.http.CarSerialDetailTask;
import cn.velrovik.www.newenergy.my.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CarSystemActivity extends BaseListActivity<CarSerialDetailEntity.ListBean> {

    /**
     * Read from the "serialId" extra in loadDatas and passed to the detail request.
     */
    String serialId;

    ImageView serialImgIv;
    @BindView(R.id.call_phone)
    LinearLayout callPhone;
    @BindView(R.id.submit_order)
    TextView submitOrder;
    TextView serialNameTv;
    TextView lifeTv;
    TextView guidePriceTv;
    /**
     * Set to true only in handleUiMessage, so the order button does nothing until serialName has
     * been filled from the response.
     */
    boolean isClickOrder = false;
    String serialName;
    int isActivityStyle = 0;

    /**
     * Puts the id under the same "serialId" key that loadDatas reads back.
     */
    public static void setIntent(Context context, String serialId){
        Intent intent = new Intent(context,CarSystemActivity.class);
        intent.putExtra("serialId",serialId);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_car_system;
    }

    /**
     * Left empty, so this screen attaches no empty-state view of its own.
     */
    @Override
    protected void setEmptyView(View view) {

    }

    @Override
    protected BaseListAdapter<CarSerialDetailEntity.ListBean> createAdapter() {
        return new CarSystemRvAdapter(activity);
    }

    @Override
    protected List<CarSerialDetailEntity.ListBean> loadDatas() {
        // getExtras() is dereferenced directly, so the screen must be started with an extras
        // bundle, as setIntent does.
        serialId = getIntent().getExtras().getString("serialId");
        CarSerialDetailTask task = new CarSerialDetailTask(activity,serialId);
        List<CarSerialDetailEntity.ListBean> list;
        // Both request() and success must hold; otherwise an empty list is returned and no header
        // message is sent.
        if(task.request() && task.success){
            // The entity goes to handleUiMessage for the header, while its list is returned
            // separately as the rows.
            sendUiMessage(1048833,task.entity);
            list = task.entity.getList();
        }else {
            list = new ArrayList<>();
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        isLine = false;
        super.onCreate(savedInstanceState);
        ButterKnife.bind(activity);
        // Inflated with the list's view as parent only for layout params (attach is false); it is
        // added to listManager.lineLayout at the end of onCreate.
        View titleView = LayoutInflater.from(activity).inflate(R.layout.layout_title_carsystem,listManager.getRv(),false);
        RelativeLayout relativeLayout = (RelativeLayout) titleView.findViewById(R.id.title_relativlayout);
        // Header height is 65% of screen width: on a 1080 px wide screen, 1080 * 65 / 100 = 702
        // px. Multiplying before dividing avoids losing precision to integer division.
        relativeLayout.getLayoutParams().height = ScreenUtils.getScreenWidth(activity) * 65 /100;
        // These header views are looked up in titleView by hand because they live in the inflated
        // header, not in the activity layout.
        serialNameTv = (TextView) titleView.findViewById(R.id.serialName);
        serialImgIv = (ImageView) titleView.findViewById(R.id.serialimg);
        lifeTv = (TextView) titleView.findViewById(R.id.life);
        guidePriceTv = (TextView) titleView.findViewById(R.id.guidePrice);
        listManager.lineLayout.addView(titleView);
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048833:
                CarSerialDetailEntity entity = (CarSerialDetailEntity) msg.obj;
                isClickOrder = true;
                serialName = entity.getSerialName();
                serialNameTv.setText(serialName);
                Glide.with(activity).load(entity.getSerialImg()).into(serialImgIv);
                // With only fuel type or only life present, that one is shown. With both, the text
                // is "fuel / life", so "EV" and "400" give "EV / 400". With neither, the text is
                // cleared.
                if(!isEmpty(entity.getFueltype()) && isEmpty(entity.getLife())){
                    lifeTv.setText(entity.getFueltype());
                }else if(isEmpty(entity.getFueltype()) && !isEmpty(entity.getLife())){
                    lifeTv.setText(entity.getLife());
                }else if(!isEmpty(entity.getFueltype()) && !isEmpty(entity.getLife())){
                    lifeTv.setText(entity.getFueltype() + " / " + entity.getLife());
                }else if(isEmpty(entity.getFueltype()) && isEmpty(entity.getLife())){
                    lifeTv.setText("");
                }
                guidePriceTv.setText("价格：¥" + entity.getGuidePrice());
                break;
        }
    }

    @OnClick({R.id.call_phone, R.id.submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Only the positive button dials; the negative listener does nothing itself.
                new AlertDialog(activity).builder()
                        .setTitle("拨打电话")
                        .setMsg("确定拨打客服电话010-55501234？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                call("01055501234");
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                break;
            case R.id.submit_order:
                // serialName is set only in handleUiMessage, so this guard keeps LowPriceActivity
                // from receiving it before the detail arrives.
                if(isClickOrder){
                    LowPriceActivity.setIntent(activity,serialName);
                }
                break;
        }
    }

    private void call(String phone){
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));//使用隐式intent
        // NEW_TASK starts the dialer activity in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
