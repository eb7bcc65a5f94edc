/*
 * Profile tab: it shows the avatar and nickname saved in preferences, routes each menu row to its
 * screen, and opens the user's card when a GoMyCardEntity is posted. Whether a token is stored in
 * preferences decides most of the behaviour: onResume picks between the signed-out and signed-in
 * header, and six of the rows check it on each click. Rows clicked without a token send two UI
 * messages, a toast and then the login screen, which handleUiMessage carries out. The view is
 * inflated once and kept in rootView, while the Unbinder is replaced on every onCreateView and
 * released in onDestroyView.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.activity.FeedbackActivity;
import cn.velrovik.www.newenergy.my.activity.LoginActivity;
import cn.velrovik.www.newenergy.my.activity.MyCardActivity;
import cn.velrovik.www.newenergy.my.activity.MyCardBoxActivity;
import cn.velrovik.www.newenergy.my.activity.MyCooperationActivity;
import cn.velrovik.www.newenergy.my.activity.MyResumeActivity;
import cn.velrovik.www.newenergy.my.activity.OrderActivity;
import cn.velrovik.www.newenergy.my.activity.PersonalDataActivity;
import cn.velrovik.www.newenergy.my.activity.SettingActivity;
import cn.velrovik.www.newenergy.my.activity.WebActivity;
import cn.velrovik.www.newenergy.my.entity.bus.GoMyCardEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.vNavigation)
    RelativeLayout vNavigation;
    @BindView(R.id.headpic)
    ImageView headpic;
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.tab_myresume)
    LinearLayout tabMyresume;
    @BindView(R.id.tab_myorder)
    LinearLayout tabMyorder;
    @BindView(R.id.tab_mycard)
    LinearLayout tabMycard;
    @BindView(R.id.tab_mycard_box)
    LinearLayout tabMycardBox;
    @BindView(R.id.tab_mycooperation)
    LinearLayout tabMycooperation;
    @BindView(R.id.tab_personal)
    LinearLayout tabPersonal;
    @BindView(R.id.tab_feedback)
    LinearLayout tabFeedback;
    @BindView(R.id.tab_setting)
    LinearLayout tabSetting;
    @BindView(R.id.cooperation)
    LinearLayout cooperation;
    /**
     * Reassigned on each onCreateView and unbound in onDestroyView, so it refers to the binding of
     * the current view.
     */
    Unbinder unbinder;


    /**
     * Relative avatar path read from preferences in onResume; a null value is stored as an empty
     * string.
     */
    String url;
    /**
     * Created the first time onResume needs it and reused afterwards.
     */
    GlideImageLoaderStrategy imageLoader;

    /**
     * The card pages post this when a relation request returns code -3. It opens the user's own
     * card on the main thread, unless SquareCardFragment already opened it for this post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoMyCardEntity value) {
        if (value.opened) return;
        // Marking the event before starting the activity makes later receivers of the same object
        // see it as handled.
        value.opened = true;
        startActivity(MyCardActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only the first time; later calls reuse the kept rootView and the
        // padding already applied to it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mine, null);
            ButterKnife.bind(this,rootView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Pushes the navigation bar content below the status bar on KITKAT and later.
                vNavigation.setPadding(0, getStatusBarHeight(), 0, 0);
            }

        }

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Looks up the platform status_bar_height dimension by name and returns its size in pixels, or
     * -1 when the resource id resolves to 0.
     */
    public int getStatusBarHeight() {
        int result = -1;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getResources().getDimensionPixelSize(resId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The token is reread on every resume, so logging in or out elsewhere shows up when the
        // user returns to this tab.
        String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
        if (token == null) {
            if (imageLoader == null) imageLoader = new GlideImageLoaderStrategy();
            imageLoader.loadCircleBorderImage("http://api.app.example/", R.mipmap.head_pic, headpic, 2, getResources().getColor(R.color.white));
            nickName.setText("未登录");
        } else {
            url = PreferenceUtils.getString(BaseApplication.getContext(), "headPortraitUrl");
            // A missing path becomes empty so the URL below is the base address alone rather than
            // ending in the text null.
            url = url == null ? "" : url;
            if (imageLoader == null) imageLoader = new GlideImageLoaderStrategy();
            imageLoader.loadCircleBorderImage("http://api.app.example/" + url, R.mipmap.head_pic, headpic, 2, getResources().getColor(R.color.white));
            String name = PreferenceUtils.getString(activity,"nicekName");
            // Falls back to a fixed placeholder text when no nickname is saved.
            if(name==null)name ="未设置昵称";
            nickName.setText(name);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tab_myresume, R.id.tab_myorder, R.id.tab_mycard, R.id.tab_mycard_box,
            R.id.tab_mycooperation, R.id.tab_personal, R.id.tab_setting, R.id.tab_feedback,R.id.cooperation})
    public void onViewClicked(View view) {
        // Rows for the résumé, orders, card, card box, cooperation list and personal data need a
        // token; feedback, settings and the cooperation web page open without one.
        switch (view.getId()) {
            case R.id.tab_myresume:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    // The toast message is sent before the login one, and both are carried out in
                    // handleUiMessage.
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(MyResumeActivity.class);
                }
                break;
            case R.id.tab_myorder:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(OrderActivity.class);
                }
                break;
            case R.id.tab_mycard:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(MyCardActivity.class);
                }
                break;
            case R.id.tab_mycard_box:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(MyCardBoxActivity.class);
                }
                break;
            case R.id.tab_mycooperation:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(MyCooperationActivity.class);
                }
                break;
            case R.id.tab_personal:
                if (PreferenceUtils.getString(BaseApplication.getContext(), "token") == null) {
                    sendUiMessage(1048832, "未登录，请登陆！");
                    sendUiMessage(1048833);
                } else {
                    startActivity(PersonalDataActivity.class);
                }
                break;
            case R.id.cooperation:
                // Opens WebActivity with fixed arguments and needs no login.
                WebActivity.setIntent(activity, "示例应用", "http://static.app.example/app-h5/en-business-cooperation.html", "", "示例应用", "http://api.app.example/caruser/appev_download.html", true, "商务合作");
                break;
            case R.id.tab_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.tab_setting:
                startActivity(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleUiMessage(Message msg) {
        super.handleUiMessage(msg);
        // 1048832: show a toast, 1048833: open the login screen
        switch (msg.what) {
            case 1048832:
                // msg.obj must be a String here; every sender of this code in this class passes
                // the message text.
                ToastUtils.show((String) msg.obj);
                break;
            case 1048833:
                startActivity(LoginActivity.class);
                break;
        }
    }
}
