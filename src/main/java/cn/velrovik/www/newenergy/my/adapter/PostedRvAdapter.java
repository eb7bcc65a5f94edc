/*
 * Binds rows of positions the user has applied to: name, salary, company, city and logo, with
 * numeric education and experience codes turned into fixed labels. Tapping the row opens the
 * position's details page by its id.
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
import cn.velrovik.www.newenergy.my.activity.PositionDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.DeliveredPositionEntity;

import com.bumptech.glide.Glide;

public class PostedRvAdapter extends BaseListAdapter<DeliveredPositionEntity.ListBean> {
    public PostedRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lv_job;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        DeliveredPositionEntity.ListBean bean = mDataList.get(position);
        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        TextView positionName = (TextView) holder.getView(R.id.positionName);
        TextView positionSalary = (TextView) holder.getView(R.id.positionSalary);
        TextView education = (TextView) holder.getView(R.id.education);
        TextView experience = (TextView) holder.getView(R.id.experience);
        ImageView companyLogoUrl = (ImageView) holder.getView(R.id.companyLogoUrl);
        TextView companyName = (TextView) holder.getView(R.id.companyName);
        TextView cityName = (TextView) holder.getView(R.id.cityName);

        positionName.setText(getDataList().get(position).getPositionName());
        positionSalary.setText(getDataList().get(position).getPositionSalary());

        int educationCode = getDataList().get(position).getEducation();
        // Codes 1 to 3 map to the bachelor, master and doctorate labels. Any other code clears
        // the text.
        switch (educationCode) {
            case 1:
                education.setText("大学本科");
                break;
            case 2:
                education.setText("硕士学位");
                break;
            case 3:
                education.setText("博士学位");
                break;
            default:
                // Clearing matters because rows are recycled: otherwise an unknown code would keep
                // the label of the row's previous item.
                education.setText("");
                break;


        }
        int experienceCode = getDataList().get(position).getExperience();
        // Experience codes 0 to 3 map to none, 1–3, 3–5 and over 5 years. Any other code clears
        // the text.
        switch (experienceCode) {
            case 0:
                experience.setText("无经验");
                break;
            case 1:
                experience.setText("1-3年");
                break;
            case 2:
                experience.setText("3-5年");
                break;
            case 3:
                experience.setText("5年以上");
                break;
            default:
                // Cleared for the same recycling reason as the education label.
                experience.setText("");
                break;


        }


        // The item's logo path is appended to a fixed site root. The banner image shows while
        // loading and also when the load fails, for example for a missing path.
        Glide.with(mContext).load("http://www.autoportal.example/" + getDataList().get(position).getCompanyLogoUrl()).
                placeholder(R.mipmap.head_banner) //加载中展示的图片
                .error(R.mipmap.head_banner).into(companyLogoUrl);

        companyName.setText(getDataList().get(position).getCompanyName());
        cityName.setText(getDataList().get(position).getCityName());
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is passed as a string and is read from the list at click time.
                PositionDetailsActivity.setIntent(mContext, String.valueOf(getDataList().get(position).getId()));
            }
        });

    }
}
