/*
 * Runs the first step of changing or recovering a password. The screen takes its title from the
 * type extra, checks the typed mobile number as it changes and again on "next", then opens
 * Retrieve2Activity with that number. It stays open behind the second step. It closes only when a
 * ChangePwEntity or LoginFinishEntity arrives on the event bus, so a successful change, or a close
 * in either step, shuts both screens.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.base.util.RegexUtils;
import cn.velrovik.www.newenergy.my.entity.bus.ChangePwEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LoginFinishEntity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更改或者找回密码
 */
public class Retrieve1Activity extends BaseNavigationActivity {
    /**更改密码*/
    public static final int CHANGE = 0;

    /**找回密码*/
    public static final int FIND = 1;

    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.show)
    TextView show;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.next)
    TextView next;

    /**
     * Callers pass CHANGE or FIND; the value is stored under the "type" key that onCreate reads
     * back.
     */
    public static void setIntent(Context context, int type) {
        Intent intent = new Intent(context, Retrieve1Activity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_retrieve1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Any type other than CHANGE or FIND leaves the title as the layout sets it.
        int type = getIntent().getExtras().getInt("type");
        switch (type) {
            case CHANGE:
                title.setText("更改密码");
                break;
            case FIND:
                title.setText("找回密码");
                break;
            default:
                break;
        }
        // This is the same prompt the watcher shows for an empty field, so the screen starts in
        // the empty-field state.
        show.setText("请输入手机号");
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the prompt and fewer than 11 characters clears it. At 11 or
                // more the number is checked, and a valid number clears it too.
                if (getValue(mobile).length() < 1) {
                    show.setText("请输入手机号");
                } else if (getValue(mobile).length() < 11) {
                    show.setText("");
                } else {
                    if (!RegexUtils.checkMobile(getValue(mobile)))
                        show.setText("请输入正确手机号");
                    else
                        show.setText("");
                }
            }
        });
    }

    /**
     * 更改密码成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePwEntity entity) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginFinishEntity entity) {
        finish();
    }

    @OnClick({R.id.next, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next:
                // The checks stop at the first failure. An empty field shows the prompt, a number
                // that fails RegexUtils.checkMobile shows the error, and only a valid number moves
                // on. Unlike the watcher there is no length step, so a 5-digit entry goes straight
                // to the regex check.
                if (isEmpty(mobile)) {
                    show.setText("请输入手机号");
                } else {
                    if (!RegexUtils.checkMobile(getValue(mobile))) {
                        show.setText("请输入正确手机号");
                    } else {
                        // This screen is not finished here; it waits for the bus events above to
                        // close.
                        Retrieve2Activity.setIntent(activity, getValue(mobile));
                    }
                }
                break;
            case R.id.delete:
                busPost(new LoginFinishEntity());
                break;
            default:
                break;
        }
    }
}
