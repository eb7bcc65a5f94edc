/*
 * Shows a static About Us screen: the inherited navigation bar gets a back button, a title and a
 * share icon on the right with the right text hidden, and one bound text view is filled with fixed
 * company text.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;

public class AboutMineCSActivity extends BaseNavigationActivity {

    @BindView(R.id.tv)
    TextView tv;

    @Override
   protected int findLayoutId() {
        return R.layout.activity_about_mine_cs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this super call in any onCreate override.
        super.onCreate(savedInstanceState);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        // Hiding the right text leaves only the icon in that slot; this class sets no click
        // handler for the icon.
        tvRight.setVisibility(View.GONE);
        ivRight.setImageResource(R.mipmap.share_black);
        setTitle("关于我们");

        tv.setText("新能源汽车浪潮来临前，蓝湾汽车在新能源领域积极布局，在2017年末，王丽女士和新能源汽车资深行业专家，原联合电动销售及市场副总裁李伟联合创立蓝湾新能源--北京蓝湾网络科技发展有限公司。\n" +
                "企业定位于中国第一新能源汽车综合服务运营商，\n" +
                "专注于新能源汽车垂直领域“平台+管理咨询+内容+电商”的综合互联网服务公司，打造服务新能源B端和C端的专业全网络纽带，使之成为行业第一的新能源综合服务机构");

    }
}
