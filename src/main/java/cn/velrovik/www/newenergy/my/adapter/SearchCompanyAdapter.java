/*
 * Binds company search results: name, open position count, city and logo. Tapping the row opens
 * the company details page with the company's id and share link.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CompanyDetailsActivity;
import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;

import com.bumptech.glide.Glide;

/**
 * 简单的列表 Adapter
 */
public class SearchCompanyAdapter extends BaseListAdapter<ContactModel> {
    public SearchCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_company;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView textView = (TextView) holder.getView(R.id.item_contact_title);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        TextView cityNameTv = (TextView) holder.getView(R.id.cityName);
        TextView positionNumTv = (TextView) holder.getView(R.id.positionNum);
        ImageView logo = (ImageView) holder.getView(R.id.logo);

        textView.setText(getDataList().get(position).getCompanyName());
        // String.valueOf turns the count into text; a raw int passed to setText would be taken as
        // a string resource id.
        positionNumTv.setText(String.valueOf(getDataList().get(position).getPositionNum()));
        cityNameTv.setText(getDataList().get(position).getCityName());

        // The relative logo path is prefixed with a fixed site root. The banner image stands in
        // while loading and when the load fails.
        Glide.with(mContext).load("http://www.autoportal.example/" + getDataList().get(position).getCompanyLogoUrl()).
                placeholder(R.mipmap.head_banner) //加载中展示的图片
                .error(R.mipmap.head_banner).into(logo);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the id and the share link are read from the list at click time, not at bind
                // time.
                CompanyDetailsActivity.setIntent(mContext, String.valueOf(getDataList().get(position).getId()),
                        getDataList().get(position).getShareLink());
            }
        });
    }


}
