/*
 * Keeps the company's introduction, address, map coordinates and name in plain fields, so the
 * setters can run before or after the view exists. setIntroduce stores the text and shows it only
 * once ButterKnife has bound the views, and onCreateView shows whatever was stored by then. A tap
 * on the address row passes x, y and companyName to BaiduMapActivity.setIntent, so the values used
 * are the ones set at the moment of the tap.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.fragment.BaseFragment;
import cn.velrovik.www.newenergy.my.activity.BaiduMapActivity;

/**
 * 公司概况: the company's introduction and address, handed in by CompanyDetailsActivity once the
 * details arrive. Tapping the address opens the map at the company (x latitude, y longitude).
 * Values given before the view exists are shown when it is made.
 */
public class CompanyProfileFragment extends BaseFragment {
    @BindView(R.id.companyIntroduce)
    TextView companyIntroduce;
    @BindView(R.id.companyAddress)
    TextView companyAddress;
    @BindView(R.id.address)
    LinearLayout address;
    Unbinder unbinder;

    /**
     * Empty defaults, so the text views and the map call get empty strings rather than null when
     * no setter has run.
     */
    String introduce = "";
    String addressText = "";
    String x = "";
    String y = "";
    String companyName = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_company_profile, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        showIntroduce();
        return rootView;
    }

    /**
     * Can run before or after onCreateView; showIntroduce decides whether the views can be filled
     * yet.
     */
    public void setIntroduce(String introduce, String address) {
        this.introduce = introduce;
        this.addressText = address;
        showIntroduce();
    }

    /**
     * Only stored; the value is read when the address is tapped.
     */
    public void setX(String x) {
        this.x = x;
    }

    public void setY(String y) {
        this.y = y;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private void showIntroduce() {
        // companyIntroduce is null until onCreateView binds it. Until then the text waits in the
        // fields, and onCreateView calls this method again.
        if (companyIntroduce != null) {
            companyIntroduce.setText(introduce);
            companyAddress.setText(addressText);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }

    @OnClick(R.id.address)
    public void onViewClicked(View view) {
        BaiduMapActivity.setIntent(activity, x, y, companyName);
    }
}
