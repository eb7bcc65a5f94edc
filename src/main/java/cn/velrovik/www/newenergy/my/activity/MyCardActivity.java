/*
 * Loads, shows, edits and saves the user's business card. onCreate hides both card views and posts
 * a fetch. The background handler runs FindVisitCardTask, SaveVisitCardTask or UpPhotoTask and
 * reports to handleUiMessage, which shows the card, opens the form, shows a toast or refreshes the
 * form avatar. A gallery pick updates headUrl through an upload, and an area event updates the
 * three area IDs; all of them are sent with the form on save. A successful save fetches the card
 * again, and showCard switches back to display mode.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.util.BitmapUtils;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.entity.FindVisitCardEntity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity1;
import cn.velrovik.www.newenergy.my.http.FindVisitCardTask;
import cn.velrovik.www.newenergy.my.http.SaveVisitCardTask;
import cn.velrovik.www.newenergy.my.http.UpPhotoTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的名片：有名片时显示名片（右上角分享），没有时（code -3）直接编辑；编辑后保存到服务器
 */
public class MyCardActivity extends BaseNavigationActivity {

    /**
     * Matched in onActivityResult to recognise the result of the gallery pick.
     */
    private static final int REQUEST_PHOTO = 1;
    /**
     * Prefix joined to the relative avatar path in headUrl before loading.
     */
    private static final String HOST = "http://api.evapp.example/";

    @BindView(R.id.edit_card)
    CardView editCard;
    @BindView(R.id.show_card)
    CardView showCard;
    @BindView(R.id.headpic_edit)
    ImageView headpicEdit;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.telephone_edit)
    EditText telephoneEdit;
    @BindView(R.id.companyname_edit)
    EditText companynameEdit;
    @BindView(R.id.departmentname_edit)
    EditText departmentnameEdit;
    @BindView(R.id.positionname_edit)
    EditText positionnameEdit;
    @BindView(R.id.mailboxnumber_edit)
    EditText mailboxnumberEdit;
    @BindView(R.id.city_edit)
    TextView cityEdit;
    @BindView(R.id.detailedaddres_edit)
    EditText detailedaddresEdit;
    @BindView(R.id.isjoincardsquare)
    LinearLayout isjoincardsquare;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.headpic_show)
    ImageView headpicShow;
    @BindView(R.id.name_show)
    TextView nameShow;
    @BindView(R.id.eidt)
    ImageView eidt;
    @BindView(R.id.positionname_show)
    TextView positionnameShow;
    @BindView(R.id.telephone_show)
    TextView telephoneShow;
    @BindView(R.id.companyname_show)
    TextView companynameShow;
    @BindView(R.id.mailboxnumber_show)
    TextView mailboxnumberShow;
    @BindView(R.id.detailedaddres_show)
    TextView detailedaddresShow;
    @BindView(R.id.show_title)
    TextView showTitle;
    @BindView(R.id.white)
    View white;

    /**
     * The saved card, handed to ShareImageActivity; null until the server has one.
     */
    FindVisitCardEntity entity;
    /**
     * Relative avatar path. It is empty until a card loads or an upload succeeds, and it is sent
     * unchanged on save.
     */
    String headUrl = "";
    /**
     * These area IDs come from the loaded card or from the area event, stay null if neither has
     * happened, and are sent on save.
     */
    String provinceId;
    String cityId;
    String countyId;
    GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();

    @Override
    protected int findLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvRight.setVisibility(View.GONE);
        tvTitle.setText("我的名片");
        ivRight.setImageResource(R.mipmap.share_black);
        // The square switch starts selected, so a new card is sent with "1" unless the user clears
        // it.
        isjoincardsquare.setSelected(true);
        // Both card views stay hidden until the fetch decides between display and form.
        showCard.setVisibility(View.GONE);
        editCard.setVisibility(View.GONE);
        sendBackgroundMessage(1048832);
    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        // The token is read again for every message, so it follows the current login.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        switch (msg.what) {
            case 1048832:
                FindVisitCardTask findTask = new FindVisitCardTask(activity, token);
                if (findTask.request()) {
                    if (findTask.success) {
                        sendUiMessage(1048833, findTask.entity);
                    } else if (findTask.code.equals("-3")) {
                        // No card yet: straight to the form.
                        sendUiMessage(1048834);
                    } else {
                        // Other failures only show a toast, so on first load both card views stay
                        // hidden.
                        sendUiMessage(1048832, findTask.msg);
                    }
                }
                break;
            case 1048835:
                // The square switch is sent as "1" or "0", and the stored ID is sent alongside the
                // token.
                SaveVisitCardTask saveTask = new SaveVisitCardTask(activity, token, getValue(nameEdit), getValue(telephoneEdit),
                        getValue(companynameEdit), getValue(positionnameEdit), getValue(departmentnameEdit),
                        getValue(mailboxnumberEdit), headUrl, PreferenceUtils.getString(BaseApplication.getContext(), PreferenceConstants.ID),
                        provinceId, cityId, countyId, getValue(detailedaddresEdit), isjoincardsquare.isSelected() ? "1" : "0");
                if (saveTask.request()) {
                    // The server message is shown whether the save succeeded or not.
                    sendUiMessage(1048832, saveTask.msg);
                    if (saveTask.success) {
                        // IS_MAKE_CARD "1" records that a card now exists; the follow-up fetch
                        // goes through showCard, which hides the form.
                        PreferenceUtils.setString(BaseApplication.getContext(), PreferenceConstants.IS_MAKE_CARD, "1");
                        sendBackgroundMessage(1048832);
                    }
                }
                break;
            case 1048836:
                // readImage turns the picked URI into string image data; null means the image
                // could not be read.
                String imgData = BitmapUtils.readImage(activity, (Uri) msg.obj);
                if (imgData == null) {
                    sendUiMessage(1048832, "图片读取失败");
                    break;
                }
                UpPhotoTask upTask = new UpPhotoTask(activity, imgData, "1", token);
                if (upTask.request()) {
                    if (upTask.success) {
                        // On success the task's code field holds the uploaded path, which becomes
                        // headUrl for the preview and for the next save.
                        headUrl = upTask.code;
                        sendUiMessage(1048837);
                    } else {
                        sendUiMessage(1048832, upTask.msg);
                    }
                }
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        switch (msg.what) {
            case 1048832:
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                showCard((FindVisitCardEntity) msg.obj);
                break;
            case 1048834:
                showTitle.setText("完善名片");
                editCard.setVisibility(View.VISIBLE);
                break;
            case 1048837:
                // Only the form avatar changes here; the display avatar updates on the next fetch.
                imageLoader.loadCircleBorderImage(HOST + headUrl, R.mipmap.card_headpic, headpicEdit, 2, getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Shows the saved card and fills the form with it for the next edit.
     */
    private void showCard(FindVisitCardEntity card) {
        entity = card;
        // Copying headUrl and the area IDs means a save without a new photo or area sends the
        // existing values again.
        headUrl = card.getVisitCardHeadUrl();
        provinceId = card.getProvinceId();
        cityId = card.getCityId();
        countyId = card.getCountyId();
        nameShow.setText(card.getName());
        // Department and position share one line; for example "Sales" and "Manager" show as "Sales
        // | Manager".
        positionnameShow.setText(card.getDepartmentName() + " | " + card.getPositionName());
        telephoneShow.setText(card.getTelephone());
        companynameShow.setText(card.getCompanyName());
        mailboxnumberShow.setText(card.getMailboxNumber());
        // Province, city and county names joined together, used both for the displayed address and
        // for the form's area field.
        String city = card.getProvinceName() + card.getCityName() + card.getCountyName();
        detailedaddresShow.setText(city + card.getDetailedAddress());
        imageLoader.loadCircleBorderImage(HOST + headUrl, R.mipmap.card_headpic, headpicShow, 2, getResources().getColor(R.color.white));
        // The form avatar is loaded too, so the form matches the card when editing starts.
        imageLoader.loadCircleBorderImage(HOST + headUrl, R.mipmap.card_headpic, headpicEdit, 2, getResources().getColor(R.color.white));

        nameEdit.setText(card.getName());
        telephoneEdit.setText(card.getTelephone());
        companynameEdit.setText(card.getCompanyName());
        departmentnameEdit.setText(card.getDepartmentName());
        positionnameEdit.setText(card.getPositionName());
        mailboxnumberEdit.setText(card.getMailboxNumber());
        cityEdit.setText(city);
        detailedaddresEdit.setText(card.getDetailedAddress());
        // Only "1" selects the switch; any other value, null included, clears it.
        isjoincardsquare.setSelected("1".equals(card.getIsJoinCardSquare()));

        showTitle.setText("我的名片");
        showCard.setVisibility(View.VISIBLE);
        editCard.setVisibility(View.GONE);
        // Sharing becomes possible only once a card exists, which matches the entity check in
        // onRightClick.
        ivRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI is ignored; the URI is read and uploaded off
        // the UI thread.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            sendBackgroundMessage(1048836, data.getData());
        }
    }

    /**
     * 省市区三级选择的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseCityEntity1 area) {
        // The IDs are stored even when null, replacing earlier choices.
        provinceId = area.id1;
        cityId = area.id2;
        countyId = area.id3;
        StringBuilder name = new StringBuilder();
        // Null names are skipped, so a null name3 shows just name1 followed by name2.
        for (String part : new String[]{area.name1, area.name2, area.name3}) {
            if (part != null) {
                name.append(part);
            }
        }
        cityEdit.setText(name);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Before any card has loaded, the share action does nothing.
        if (entity != null) {
            ShareImageActivity.setIntent(activity, entity);
        }
    }

    @OnClick({R.id.headpic_edit, R.id.city_edit, R.id.isjoincardsquare, R.id.submit, R.id.eidt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headpic_edit:
                // The picked image comes back to onActivityResult under REQUEST_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PHOTO);
                break;
            case R.id.city_edit:
                ChooseCityActivity.setIntent(activity, 2, null, null);
                break;
            case R.id.isjoincardsquare:
                // Flips the flag that is sent as "1" or "0" on save.
                isjoincardsquare.setSelected(!isjoincardsquare.isSelected());
                break;
            case R.id.submit:
                // Only the name and phone are required, and only to be non-empty; the other fields
                // may be blank.
                if (isEmpty(nameEdit)) {
                    showToast("请输入姓名");
                } else if (isEmpty(telephoneEdit)) {
                    showToast("请输入手机号");
                } else {
                    sendBackgroundMessage(1048835);
                }
                break;
            case R.id.eidt:
                // Switches to the form that showCard filled in; the share icon stays visible.
                showTitle.setText("编辑名片");
                showCard.setVisibility(View.GONE);
                editCard.setVisibility(View.VISIBLE);
                break;
        }
    }
}
