/*
 * Binds weekly hot source entries into ranked rows, taking each row's position as its rank. The
 * first three positions show rank images and the rest show a 1-based number. Every row shows the
 * source name, its weekly read text and its logo, and a tap opens the media home screen for that
 * source with its rank.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.MediaHomeActivity;
import cn.velrovik.www.newenergy.my.entity.WeekHotEntity;

import com.bumptech.glide.Glide;

public class WeekHotAdapter extends BaseListAdapter<WeekHotEntity> {


    public WeekHotAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_week_hot;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final WeekHotEntity entity = getDataList().get(position);
        TextView name = holder.getView(R.id.sourceName);
        TextView readNumber = holder.getView(R.id.read_number);
        ImageView logo = holder.getView(R.id.logo);
        TextView numberTv = holder.getView(R.id.number_tv);
        ImageView numberIv = holder.getView(R.id.number_iv);
        LinearLayout layout = holder.getView(R.id.layout);

        // Positions 0 to 2 swap the text for an image; any later position shows the text instead,
        // e.g. position 4 shows "5". Both views are set in every branch so recycled rows switch
        // correctly.
        if (position == 0) {
            numberIv.setVisibility(View.VISIBLE);
            numberTv.setVisibility(View.GONE);
            numberIv.setImageResource(R.mipmap.one);
        } else if (position == 1) {
            numberIv.setVisibility(View.VISIBLE);
            numberTv.setVisibility(View.GONE);
            numberIv.setImageResource(R.mipmap.two);
        } else if (position == 2) {
            numberIv.setVisibility(View.VISIBLE);
            numberTv.setVisibility(View.GONE);
            numberIv.setImageResource(R.mipmap.three);
        } else {
            numberIv.setVisibility(View.GONE);
            numberTv.setVisibility(View.VISIBLE);
            numberTv.setText(String.valueOf(position + 1));
        }

        name.setText(entity.getSourceName());
        readNumber.setText(entity.getWeekReadNumDesc());
        load(entity.getImageUrl(),logo);

        // The entity and position are captured at bind time; the rank is sent as position + 1 in
        // text form, e.g. "1" for the top row.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHomeActivity.setIntent(mContext,String.valueOf(entity.getSource()),String.valueOf(position+1));
            }
        });
    }

    /**
     * Appends the logo path to a fixed host prefix and loads it through Glide with the application
     * context, so the request follows the application's lifecycle rather than a screen's; a failed
     * load shows the banner drawable.
     */
    private void load(String iconUrl, ImageView icon){
        Glide.with(BaseApplication.getContext())
                .load("http://www.app-host.example/"+iconUrl)
                .error(R.mipmap.head_banner)
                .into(icon);
    }
}
