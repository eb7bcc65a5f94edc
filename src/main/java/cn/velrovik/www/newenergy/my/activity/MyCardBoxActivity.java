/*
 * Shows a three-tab screen of MyCardFragment lists and fetches a count to show in a badge.
 * onCreate sets up the header and posts the fetch to the background handler. That handler runs
 * GetReadNumberTask and reports through UI messages, which either show the count, toast an error,
 * or clear the token and open LoginActivity.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseTabActivity;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.base.util.ToastUtils;
import cn.velrovik.www.newenergy.my.PreferenceConstants;
import cn.velrovik.www.newenergy.my.fragment.MyCardFragment;
import cn.velrovik.www.newenergy.my.http.GetReadNumberTask;

public class MyCardBoxActivity extends BaseTabActivity {

    /**
     * Count text from the last successful request. The background handler writes it and the UI
     * handler reads it.
     */
    String readNumber;
    @BindView(R.id.number)
    TextView number;

    @Override
    protected int findLayoutId() {
        return R.layout.activity_my_card_box;
    }

    @Override
    protected void initList() {
        // Each title is added just before its fragment, so titlelist and list stay index-aligned;
        // the three fragments differ only in the type passed to setType (1, 2, 3).
        titlelist.add("名片录");
        MyCardFragment myCardFragment = new MyCardFragment();
        myCardFragment.setType(1);
        list.add(myCardFragment);

        titlelist.add("已递出");
        MyCardFragment sentFragment = new MyCardFragment();
        sentFragment.setType(2);
        list.add(sentFragment);

        titlelist.add("已收到");
        MyCardFragment receivedFragment = new MyCardFragment();
        receivedFragment.setType(3);
        list.add(receivedFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        tvTitle.setText("我的名片夹");
        ivRight.setImageResource(R.mipmap.search_black);
        // Starts the count request, which handleBackgroundMessage runs off the UI thread.
        sendBackgroundMessage(1048832);

    }

    @Override
    public void handleBackgroundMessage(Message msg) {
        super.handleBackgroundMessage(msg);
        switch (msg.what) {
            case 1048832:
                String token = PreferenceUtils.getString(BaseApplication.getContext(), "token");
                GetReadNumberTask getReadNumberTask = new GetReadNumberTask(activity, token);
                // If request() returns false, nothing is posted, so the badge stays as the layout
                // left it.
                if (getReadNumberTask.request()) {
                    if (getReadNumberTask.success) {
                        readNumber = getReadNumberTask.code;
                        sendUiMessage(1048833);
                    } else {
                        sendUiMessage(1048832, getReadNumberTask.msg);
                        // A code of "-1" also logs the user out after the error toast.
                        if (getReadNumberTask.code.equals("-1")) {
                            sendUiMessage(1048834);
                        }
                    }

                }
                break;
            default:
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
                if (readNumber != null && !isEmpty(readNumber) && !readNumber.equals("0")) {
                    number.setVisibility(View.VISIBLE);
                    int size = Integer.valueOf(readNumber);
                    // Counts above 10 are capped: "12" shows "10+", while "10" and "7" show
                    // unchanged. A null, empty or "0" value hides the badge instead.
                    number.setText(size > 10 ? "10+" : readNumber);
                } else {
                    number.setVisibility(View.GONE);
                }

                break;
            case 1048834:
                // The stored token is cleared before LoginActivity opens, and finish removes this
                // screen so back does not return to it.
                PreferenceConstants.clearToken();
                startActivity(LoginActivity.class);
                finish();
                break;
        }
    }
}
