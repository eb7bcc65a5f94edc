/*
 * Draws a news feed in which each row holds three alternative layouts: a video layout, a
 * single-thumbnail layout and a three-thumbnail layout. onBindItemHolder reads the item's fields
 * and looks up the views of all three layouts. It then makes exactly one layout visible and fills
 * it, choosing by the isvideo flag and the size of the image list. Thumbnails go through load,
 * which adds a fixed host prefix to each relative path. A tap on the row opens the news details
 * screen. getImageWidthHeight is a separate static helper that reads an image file's dimensions
 * without decoding its pixels.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.util.DateUtils;
import cn.velrovik.www.newenergy.my.activity.NewsDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.NewsListEntity;
import cn.velrovik.www.newenergy.my.utils.GlideUtile;

import java.util.List;

public class NewsListAdapter extends BaseListAdapter<NewsListEntity.ListBean> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sample_item_text;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        // isvideo arrives as a string, and Integer.parseInt throws on null or non-numeric text. A
        // value of 0 selects the video layout; any other number goes to the image layouts.
        int isVideo=Integer.parseInt(getDataList().get(position).getIsvideo());
        List<NewsListEntity.ListBean.ImgUrlListBean> imageList=getDataList().get(position).getImgUrlList();
        String title=getDataList().get(position).getTitle();
        String time=getDataList().get(position).getPublishTime();
        String read=String.valueOf(getDataList().get(position).getReadNumber());
        String from=getDataList().get(position).getSource();

        // 得到视图控件
        LinearLayout layout =(LinearLayout) holder.getView(R.id.layout); // 点击事件
        LinearLayout layout_video=(LinearLayout) holder.getView(R.id.layout_video);
        TextView title_video=(TextView) holder.getView(R.id.title_video);
        ImageView video=(ImageView) holder.getView(R.id.video);
        ImageView play=(ImageView) holder.getView(R.id.play);
        TextView from_video=(TextView) holder.getView(R.id.from_video);
        TextView time_video=(TextView) holder.getView(R.id.time_video);
        TextView read_video=(TextView) holder.getView(R.id.read_video);

        LinearLayout layout1 =(LinearLayout) holder.getView(R.id.layout1);
        TextView title1=(TextView) holder.getView(R.id.title1);
        ImageView iv1=(ImageView) holder.getView(R.id.iv1);
        TextView from1=(TextView) holder.getView(R.id.from1);
        TextView time1=(TextView) holder.getView(R.id.time1);
        TextView read1=(TextView) holder.getView(R.id.read1);

        // 视图控件3
        LinearLayout layout_iv3=(LinearLayout) holder.getView(R.id.layout_iv3);
        LinearLayout layout3 =(LinearLayout) holder.getView(R.id.layout3);
        TextView title3=(TextView) holder.getView(R.id.title3);
        ImageView iv3_0=(ImageView) holder.getView(R.id.iv3_0);
        ImageView iv3_1=(ImageView) holder.getView(R.id.iv3_1);
        ImageView iv3_2=(ImageView) holder.getView(R.id.iv3_2);
        TextView from3=(TextView) holder.getView(R.id.from3);
        TextView time3=(TextView) holder.getView(R.id.time3);
        TextView read3=(TextView) holder.getView(R.id.read3);

        // 设置内容
        if (isVideo==0) {
            layout1.setVisibility(View.GONE);
            layout3.setVisibility(View.GONE);
            layout_video.setVisibility(View.VISIBLE);

            // 标题
            title_video.setText(title);
            from_video.setText(from);
            read_video.setText(read);
            // publishTime must be a decimal long string for Long.parseLong. DateUtils.parseTime
            // then formats the number for display.
            time_video.setText(DateUtils.parseTime(Long.parseLong(time)));
        }else {
            if (imageList!=null&&imageList.size()!=0) {
                // One or two images use the single-thumbnail layout, which shows only the first
                // image. Three or more use the three-thumbnail layout. For example, a list of size
                // 2 shows image 0 in iv1, and a list of size 5 shows images 0 to 2 and ignores the
                // rest.
                if (imageList.size()<3) {
                    layout1.setVisibility(View.VISIBLE);
                    layout3.setVisibility(View.GONE);
                    layout_video.setVisibility(View.GONE);

                    // 标题
                    title1.setText(title);
                    from1.setText(from);
                    read1.setText(read);
                    time1.setText(DateUtils.parseTime(Long.parseLong(time)));

                    // 缩略图
                    if (imageList!=null&&imageList.size()!=0) {
                        NewsListEntity.ListBean.ImgUrlListBean imgUrlListBean = imageList.get(0);
                        // If the first entry or its thumbnail URL is null, the load is skipped and
                        // iv1 keeps whatever image it already held.
                        if (imgUrlListBean != null) {
                            String url = imgUrlListBean.getImgThumbnailsUrl();
                            if (url != null) {
                                load(url, iv1);
                            }
                        }
                    }else {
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

                    // The image strip is made visible again here because the no-image branch hides
                    // it, and a recycled row may arrive with the strip hidden.
                    layout_iv3.setVisibility(View.VISIBLE);

                    // 3图
                    load(imageList.get(0).getImgThumbnailsUrl(),iv3_0);
                    load(imageList.get(1).getImgThumbnailsUrl(),iv3_1);
                    load(imageList.get(2).getImgThumbnailsUrl(),iv3_2);
                }
            } else {
                // With a null or empty image list, the three-thumbnail layout is reused as a
                // text-only row by hiding its image strip.
                layout1.setVisibility(View.GONE);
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
                // The title and newid are read from the data list by the bound position at the
                // moment of the tap.
                NewsDetailsActivity.setIntent(mContext,getDataList().get(position).getTitle(),getDataList().get(position).getNewid());
            }
        });
    }

    /**
     * Joins the fixed host prefix to the relative path, so "a/b.jpg" becomes the prefix followed
     * by "a/b.jpg". GlideUtile then loads the result into the view using the adapter's Context.
     */
    private void load(String url,ImageView iv) {
        GlideUtile.setImage(mContext,"http://www.newsapp.example/" + url,iv);
    }

    /**
     * 得到图片的宽,高
     */
    public static int[] getImageWidthHeight(String path) {
        // Because inJustDecodeBounds is set, decodeFile reads only the image bounds and fills
        // outWidth and outHeight. The method returns {width, height}. If the file cannot be
        // decoded, both values are set to -1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{options.outWidth, options.outHeight};
    }
}
