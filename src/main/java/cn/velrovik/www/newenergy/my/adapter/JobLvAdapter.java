/*
 * Binds job postings into rows showing the position name and salary, education and experience
 * labels decoded from numeric codes, and the company's logo, name and city. The bind does nothing
 * when the list is empty. Tapping a row opens the position details screen with the job id as a
 * String.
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
import cn.velrovik.www.newenergy.my.entity.JobEntity;

import com.bumptech.glide.Glide;

public class JobLvAdapter extends BaseListAdapter<JobEntity.ListBean> {

    public JobLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lv_job;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // With an empty data list the row is left as inflated and gets no click listener.
        if (getDataList().size()!=0){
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
            // For example, education code 2 selects the second label, while 0 or 5 falls to
            // default; setting empty text there clears any label left over in a recycled row.
            int education_code = getDataList().get(position).getEducation();
            // Education codes 1 to 4 map to labels. Any other code clears the text.
            switch (education_code) {
                case 1:
                    education.setText("大学本科");
                    break;
                case 2:
                    education.setText("硕士学位");
                    break;
                case 3:
                    education.setText("博士学位");
                    break;
                case 4:
                    education.setText("大学专科");
                    break;
                default:
                    education.setText("");
                    break;
            }

            // Experience codes start at 0 but education codes start at 1. So code 0 yields a label
            // here but blank text for education.
            int experience_code = getDataList().get(position).getExperience();
            // Experience codes 0 to 3 map to labels. Any other code clears the text.
            switch (experience_code) {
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
                    experience.setText("");
                    break;
            }

            // The logo URL is the fixed server prefix plus the company's relative logo path, and
            // the head banner image shows while loading and on failure.
            Glide.with(mContext)
                    .load("http://www.app-server.example/"+getDataList().get(position).getCompanyLogoUrl())
                    .placeholder(R.mipmap.head_banner)
                    .error(R.mipmap.head_banner)
                    .into(companyLogoUrl);

            companyName.setText(getDataList().get(position).getCompanyName());
            cityName.setText(getDataList().get(position).getCityName());

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read at click time from the bound position and passed as a String.
                    PositionDetailsActivity.setIntent(mContext, String.valueOf(getDataList().get(position).getId()));
                }
            });

        }
    }
}
