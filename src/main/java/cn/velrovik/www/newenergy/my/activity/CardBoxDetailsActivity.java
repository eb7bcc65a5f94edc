/*
 * Shows the details of one visit card. onCreate reads the card id and display name from the
 * extras, titles the screen with the name and posts background message 1048832. The background
 * handler reads the stored token and runs FindVisitCardByIdTask. It forwards either the entity
 * under 1048833 or the server message under 1048832 to the UI handler. The UI handler shows the
 * message as a toast, or fills the image and text fields and wires the call row to a confirmation
 * dialog that dials the card's telephone.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.entity.CarBoxDetailsEntity;
import cn.velrovik.www.newenergy.my.http.FindVisitCardByIdTask;

public class CardBoxDetailsActivity extends BaseNavigationActivity {

    /**
     * Extra keys shared by setIntent and onCreate; both sides must use the same keys for the id
     * and title to arrive.
     */
    private static final String ID = "visitCardId";
    private static final String NAME = "nameShow";
    @BindView(R.id.visitCardHeadUrl)
    ImageView visitCardHeadUrl;
    @BindView(R.id.telephone)
    TextView telephone;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.positionName)
    TextView positionName;
    @BindView(R.id.departmentName)
    TextView departmentName;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.mailboxNumber)
    TextView mailboxNumber;
    @BindView(R.id.detailedAddress)
    TextView detailedAddress;
    @BindView(R.id.call_phont_tab)
    LinearLayout callPhontTab;
    String id;
    String title;
    /**
     * Created on the first successful response and reused for any later ones.
     */
    GlideImageLoaderStrategy imageLoader;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_card_box_details;
    }

    public static void setIntent(Context context, String id, String name) {
        Intent intent = new Intent(context, CardBoxDetailsActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(NAME, name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        // getExtras() is used without a check, so the activity must be started with extras, as
        // setIntent does.
        id = intent.getExtras().getString(ID);
        title = intent.getExtras().getString(NAME);
        tvTitle.setText(title);
        // Starts loading; the fields stay empty until the background handler's result reaches
        // handleUiMessage.
        sendBackgroundMessage(1048832);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // Read for every background message, before the switch on its code.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                FindVisitCardByIdTask findVisitCardByIdTask = new FindVisitCardByIdTask(activity, token,id);
                // If request() itself returns false, no UI message is sent, so neither a toast nor
                // data appears.
                if (findVisitCardByIdTask.request()) {
                    if (findVisitCardByIdTask.success) {
                        sendUiMessage(1048833, findVisitCardByIdTask.entity);
                    } else sendUiMessage(1048832, findVisitCardByIdTask.msg);
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what){
            case 1048832:
                // For this code msg.obj is the task's message string, shown as-is.
                ToastUtils.show((String)msg.obj);
                break;
            case 1048833:
                final CarBoxDetailsEntity entity = (CarBoxDetailsEntity) msg.obj;
                if(imageLoader == null)
                    imageLoader = new GlideImageLoaderStrategy();
                // The image URL is the fixed host plus the entity's relative path. It is drawn as
                // a circle with a white border of width 2, and R.mipmap.head_pic is passed along
                // as well.
                imageLoader.loadCircleBorderImage("http://api.sample-host.example/" + entity.getVisitCardHeadUrl(),
                        R.mipmap.head_pic,visitCardHeadUrl,2,getResources().getColor(R.color.white));
                telephone.setText(entity.getTelephone());
                name.setText(entity.getName());
                positionName.setText(entity.getPositionName());
                departmentName.setText(entity.getDepartmentName());
                companyName.setText(entity.getCompanyName());
                mailboxNumber.setText(entity.getMailboxNumber());
                detailedAddress.setText(entity.getDetailedAddress());
                // This class sets the row's listener only after data arrives; entity is final so
                // the nested listeners can read its name and telephone.
                callPhontTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(activity).builder()
                                .setTitle("提示")
                                .setMsg("是否给"+entity.getName()+"打电话？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Opens the dialer prefilled with the card's number rather
                                        // than placing the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+entity.getTelephone()));// 拨号:
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                    }
                });

                break;
        }
    }
}
