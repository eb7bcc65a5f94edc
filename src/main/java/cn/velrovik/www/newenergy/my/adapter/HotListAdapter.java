/*
 * Binds news items into one of three layouts inside the same row view. The choices are a video
 * layout, a single-image layout, and a title-plus-images layout that also serves text-only items
 * with its image strip hidden. When isvideo is "0" the video layout is used. Otherwise the size of
 * the image list decides: 1 or 2 images give the single-image layout, 3 or more give the
 * three-image layout, and a null or empty list gives text only. Each branch sets the visibility of
 * all three layouts because rows are recycled. Clicking a row opens the news details with the
 * item's title and id.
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
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.HotNewsEntity;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;

import com.bumptech.glide.Glide;

import java.util.List;

public class HotListAdapter extends BaseListAdapter<HotNewsEntity> {

    public HotListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_item_text;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        HotNewsEntity hotNewsEntity = getDataList().get(position);
        // getIsvideo must hold an integer string, since Integer.parseInt throws
        // NumberFormatException otherwise; 0 selects the video layout and any other value selects
        // the image layouts.
        int isVideo = Integer.parseInt(hotNewsEntity.getIsvideo());
        List<NewsListEntity.ListBean.ImgUrlListBean> imageList = hotNewsEntity.getImgUrlList();
        String title = hotNewsEntity.getTitle();
        // The publish time must be a numeric string, because every branch passes it through
        // Long.parseLong before DateUtils formats it.
        String time = hotNewsEntity.getPublishTime();
        String read = String.valueOf(hotNewsEntity.getReadNumber());
        String from = hotNewsEntity.getSource();

        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);

        LinearLayout layout_video = (LinearLayout) holder.getView(R.id.layout_video);
        TextView title_video = (TextView) holder.getView(R.id.title_video);
        ImageView video = (ImageView) holder.getView(R.id.video);
        ImageView play = (ImageView) holder.getView(R.id.play);
        TextView from_video = (TextView) holder.getView(R.id.from_video);
        TextView time_video = (TextView) holder.getView(R.id.time_video);
        TextView read_video = (TextView) holder.getView(R.id.read_video);

        LinearLayout layout1 = (LinearLayout) holder.getView(R.id.layout1);
        TextView title1 = (TextView) holder.getView(R.id.title1);
        ImageView iv1 = (ImageView) holder.getView(R.id.iv1);
        TextView from1 = (TextView) holder.getView(R.id.from1);
        TextView time1 = (TextView) holder.getView(R.id.time1);
        TextView read1 = (TextView) holder.getView(R.id.read1);

        LinearLayout layout_iv3 = (LinearLayout) holder.getView(R.id.layout_iv3);
        LinearLayout layout3 = (LinearLayout) holder.getView(R.id.layout3);
        TextView title3 = (TextView) holder.getView(R.id.title3);
        ImageView iv3_0 = (ImageView) holder.getView(R.id.iv3_0);
        ImageView iv3_1 = (ImageView) holder.getView(R.id.iv3_1);
        ImageView iv3_2 = (ImageView) holder.getView(R.id.iv3_2);
        TextView from3 = (TextView) holder.getView(R.id.from3);
        TextView time3 = (TextView) holder.getView(R.id.time3);
        TextView read3 = (TextView) holder.getView(R.id.read3);


        // All three layouts are set in every branch, so a recycled row never keeps a layout that
        // was visible for an earlier item.
        if (isVideo == 0) {
            layout1.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout_video.setVisibility(View.VISIBLE);

            title_video.setText(title);
            from_video.setText(from);
            read_video.setText(read);
            time_video.setText(DateUtils.parseTime(Long.parseLong(time)));


        } else {
            if (imageList != null && imageList.size() != 0) {

                // Fewer than three images: single-image layout
                if (imageList.size() < 3) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    layout_video.setVisibility(View.GONE);

                    title1.setText(title);
                    from1.setText(from);
                    read1.setText(read);
                    time1.setText(DateUtils.parseTime(Long.parseLong(time)));

                    // A null first entry or null URL clears the row's earlier load and shows the
                    // placeholder.
                    if (imageList.get(0) != null && imageList.get(0).getImgThumbnailsUrl() != null) {
                        load(imageList.get(0).getImgThumbnailsUrl(), iv1);
                    } else {
                        Glide.clear(iv1);
                        iv1.setImageResource(R.mipmap.loading_iv);
                    }

                } else {

                    layout1.setVisibility(View.GONE);
                    layout3.setVisibility(View.VISIBLE);
                    layout_video.setVisibility(View.GONE);

                    title3.setText(title);
                    from3.setText(from);
                    read3.setText(read);
                    time3.setText(DateUtils.parseTime(Long.parseLong(time)));

                    // Turned back on because a recycled row may come from the text-only branch,
                    // which hides this strip.
                    layout_iv3.setVisibility(View.VISIBLE);

                    // Only the first three images are used. Unlike the single-image branch,
                    // entries here are not checked for null before their URL is read.
                    load(imageList.get(0).getImgThumbnailsUrl(), iv3_0);
                    load(imageList.get(1).getImgThumbnailsUrl(), iv3_1);
                    load(imageList.get(2).getImgThumbnailsUrl(), iv3_2);

                }

            } else {

                // No images: text-only layout
                layout1.setVisibility(View.GONE);
                // Text-only items reuse the three-image layout with its image strip hidden below.
                layout3.setVisibility(View.VISIBLE);
                layout_video.setVisibility(View.GONE);
                title3.setText(title);

                from3.setText(from);
                read3.setText(read);
                time3.setText(DateUtils.parseTime(Long.parseLong(time)));

                layout_iv3.setVisibility(View.GONE);

            }

        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title and id are read from the list at click time, at the position bound to
                // this row.
                NewsDetailsActivity.setIntent(mContext, getDataList().get(position).getTitle(), getDataList().get(position).getNewid());
            }
        });

    }


    /**
     * The image URL is the fixed server prefix plus the relative thumbnail path, loaded through
     * the application context, with the head banner image on error.
     */
    private void load(String url, ImageView iv) {
        Glide.with(BaseApplication.getContext()).load("http://www.app-server.example/" + url)
                .error(R.mipmap.head_banner)
                .into(iv);
    }

}
