/*
 * Pages through large pictures: each page gets a new full-size ImageView that shows its entry's
 * URL with FIT_CENTER. The view itself is the page key, which lets destroyItem just remove it from
 * the container.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.my.entity.PhotoBannerEntity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览：每页一张图片
 */
public class PhotoBannerAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoBannerEntity> list;

    public PhotoBannerAdapter(Context context, List<PhotoBannerEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and its size is the page count.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is made for every page and never reused, so removing it in destroyItem
        // discards it.
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Loads with the application context, so Glide ties these loads to the application rather
        // than to the page's context; the head_banner mipmap is shown on error.
        Glide.with(BaseApplication.getContext())
                .load(list.get(position).getUrl())
                .error(R.mipmap.head_banner)
                .into(iv);
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
