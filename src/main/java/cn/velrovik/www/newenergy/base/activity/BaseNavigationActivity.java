package cn.velrovik.www.newenergy.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.velrovik.www.newenergy.R;

/**
 * Page with the title bar of layout_title (included by every subclass layout): sets the layout
 * from findLayoutId, binds the subclass's @BindView/@OnClick fields, and routes the back icon to
 * onBackClick (closes the page) and the right icon or text to onRightClick.
 */
public abstract class BaseNavigationActivity extends BaseActivity {
    protected RelativeLayout vNavigation;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected ImageView ivTitle;
    protected TextView tvRight;
    protected ImageView ivRight;
    protected ImageView ivRight1;

    protected abstract int findLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(findLayoutId());
        vNavigation = (RelativeLayout) findViewById(R.id.vNavigation);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight1 = (ImageView) findViewById(R.id.iv_right1);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        ivRight.setOnClickListener(right);
        tvRight.setOnClickListener(right);
        // After the title listeners, so a subclass @OnClick on a title view takes over.
        ButterKnife.bind(this);
    }

    /**
     * 标题栏中间文字
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * 左上角返回，默认关闭页面
     */
    protected void onBackClick() {
        finish();
    }

    /**
     * 右上角图标或文字
     */
    protected void onRightClick() {
    }
}
