/*
 * Backs the home and shop banners with a fixed list of ImageViews. The same view serves every page
 * whose index leaves the same remainder, so views are moved rather than created or destroyed.
 */
package cn.velrovik.www.newenergy.my.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 轮播图适配器：两张以上时页数不设上限，第 position 页显示 ivList 中第 position % 图片数 张，
 * 轮播时页码可一直加一（HeaderAdViewView、HeaderShopBannerViewView 按同样的取余换算指示灯）
 */
public class HeaderAdAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> ivList;

    public HeaderAdAdapter(Context context, List<ImageView> ivList) {
        this.context = context;
        this.ivList = ivList;
    }

    @Override
    public int getCount() {
        // With no list, or fewer than two images, the page count is the real size (0 or 1) and
        // there is no wrap-around.
        if (ivList == null || ivList.size() < 2) {
            return ivList == null ? 0 : ivList.size();
        }
        // With three images, page 7 shows ivList.get(1), because 7 % 3 = 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = ivList.get(position % ivList.size());
        // 图片少时同一个 ImageView 会对应多个页码，先从原来的位置取下
        if (iv.getParent() != null) {
            ((ViewGroup) iv.getParent()).removeView(iv);
        }
        // The view is added after being detached from any earlier page, since a view can have only
        // one parent.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不移除：同一个 ImageView 可能已被别的页码重新使用，instantiateItem 再用时会先取下
    }
}
