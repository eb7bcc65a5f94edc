/*
 * Opens a swipeable pager over a list of image URLs, starting at the image that was tapped.
 * setIntent packs the URL list and the start position into a bundle stored under the extra
 * "bundle". onCreate unpacks it, wraps each URL in a PhotoBannerEntity and hands the list to
 * PhotoBannerAdapter.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.my.adapter.PhotoBannerAdapter;
import cn.velrovik.www.newenergy.my.entity.PhotoBannerEntity;

import java.util.ArrayList;

public class ShowImgActivity extends BaseNavigationActivity {

    public static void setIntent(Context context, String clickimg,ArrayList<String> listimg) {
        // index ends as the first position of clickimg in listimg, or 0 when clickimg is not
        // there. For example, tapping b in [a, b, a] gives 1, and tapping a gives 0 even though a
        // also appears at 2.
        int index=0;
        for(String str:listimg){
            if(str.equals(clickimg)){
                index= listimg.indexOf(clickimg);
            }
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("list_image",listimg);
        bundle.putInt("index",index);
        intent.putExtra("bundle",bundle);
        intent.setClass(context, ShowImgActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_show_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ArrayList<PhotoBannerEntity> list = new ArrayList<>();
        for (String url : bundle.getStringArrayList("list_image")) {
            PhotoBannerEntity photo = new PhotoBannerEntity();
            photo.setUrl(url);
            list.add(photo);
        }
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new PhotoBannerAdapter(activity, list));
        vp.setCurrentItem(bundle.getInt("index"));
    }

}
