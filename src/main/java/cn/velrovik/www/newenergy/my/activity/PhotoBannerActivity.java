/*
 * Builds a full-screen photo pager for one car. onCreate reads the extras that setIntent packs,
 * copies every photo of every group into bannerList in group order, and hands that list to the
 * ViewPager adapter. It turns the type and in-group position extras into a flat page index by
 * adding the sizes of the groups before it, and uses the type to pick which tab to highlight. A
 * page-change listener and the tab click handler then keep the title counter, the red tab and the
 * current page in step.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseNavigationActivity;
import cn.velrovik.www.newenergy.my.adapter.PhotoBannerAdapter;
import cn.velrovik.www.newenergy.my.entity.CarPhotoEntity;
import cn.velrovik.www.newenergy.my.entity.PhotoBannerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over a car's photos. The groups in list are flattened into bannerList, one
 * page per photo, and the tabs wg, ns and gt are coloured red for the group of the current page
 * and white for the others.
 */
public class PhotoBannerActivity extends BaseNavigationActivity{

    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Used only in onCreate, to pick the starting tab and to offset the starting page.
     */
    int type; //传过来展示的是哪个图片类型，1.外观照片。2.内饰照片。3.工况照片
    /**
     * Starts as an index inside the group named by type and is turned into an index into
     * bannerList before the pager is moved.
     */
    int position;//第几张
    String name;//车辆名称，用来显示
    /**
     * Photo groups as received; each entry's id names its group and its data supplies the photo
     * URLs.
     */
    List<CarPhotoEntity> list = new ArrayList<>();
    /**
     * One entry per photo across all groups, so an index here is a pager page; each entry keeps
     * its group id as its type.
     */
    List<PhotoBannerEntity> bannerList = new ArrayList<>();
    @BindView(R.id.wg)
    TextView wg;
    @BindView(R.id.ns)
    TextView ns;
    @BindView(R.id.gt)
    TextView gt;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * list is cast to ArrayList for the parcelable extra, so the caller must pass an ArrayList of
     * parcelable entries; position counts within the group named by type.
     */
    public static void setIntent(Context context, int type, int position, List<CarPhotoEntity> list, String name) {
        Intent intent = new Intent(context, PhotoBannerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putParcelableArrayListExtra("list", (ArrayList) list);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int findLayoutId() {
        return R.layout.activity_photo_banner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views; it must run before vp and the tab views are used below.
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.INVISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ImageView iv_title = (ImageView) this.findViewById(R.id.iv_title);
        iv_title.setVisibility(View.GONE);

        type = getIntent().getExtras().getInt("type");
        position = getIntent().getExtras().getInt("position");
        name = getIntent().getExtras().getString("name");

        tv.setText(name);
        list.clear();
        list.addAll(getIntent().getParcelableArrayListExtra("list"));

        // Flattens the groups in order and gives each photo a position that adds the sizes of the
        // groups before it. This assumes ids 1, 2 and 3 sit at indexes 0, 1 and 2: with sizes 3, 2
        // and 4, group 1 gets 0 to 2, group 2 gets 3 to 4 and group 3 gets 5 to 8. A group with
        // any other id gets no position set.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getData().size(); j++) {
                PhotoBannerEntity photoBannerEntity = new PhotoBannerEntity();
                photoBannerEntity.setUrl(list.get(i).getData().get(j));
                photoBannerEntity.setType(list.get(i).getId());
                switch (list.get(i).getId()) {
                    case 1:
                        photoBannerEntity.setPosition(j);
                        break;
                    case 2:
                        photoBannerEntity.setPosition(list.get(i - 1).getData().size()+j);
                        break;
                    case 3:
                        photoBannerEntity.setPosition(list.get(i - 2).getData().size()+list.get(i - 1).getData().size()+j);
                        break;
                }
                bannerList.add(photoBannerEntity);
            }
        }
        Log.w("111size", list.size() + "");
        Log.w("111size", bannerList.size() + "");
        PhotoBannerAdapter adapter = new PhotoBannerAdapter(activity, bannerList);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: page index 4 of 9 pages shows 5/9.
                setTitle((position + 1) + "/" + bannerList.size());
                // Turns the selected photo's group tab red and the others white; a type outside 1
                // to 3 leaves the colours as they were.
                switch (bannerList.get(position).getType()) {
                    case 1:
                        wg.setTextColor(getResources().getColor(R.color.red));
                        ns.setTextColor(getResources().getColor(R.color.white));
                        gt.setTextColor(getResources().getColor(R.color.white));

                        break;
                    case 2:
                        wg.setTextColor(getResources().getColor(R.color.white));
                        ns.setTextColor(getResources().getColor(R.color.red));
                        gt.setTextColor(getResources().getColor(R.color.white));
                        break;
                    case 3:
                        wg.setTextColor(getResources().getColor(R.color.white));
                        ns.setTextColor(getResources().getColor(R.color.white));
                        gt.setTextColor(getResources().getColor(R.color.red));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Colours the starting tab and converts the in-group position to a page index. With group
        // sizes 3, 2 and 4, type 3 and position 1 give 1 + 3 + 2 = 6, titled 7/9. Types 2 and 3
        // read list.get(0), and type 3 also reads list.get(1), so those groups must exist; type 1
        // keeps the position as it is.
        switch (type) {
            case 1:
                wg.setTextColor(getResources().getColor(R.color.red));
                ns.setTextColor(getResources().getColor(R.color.white));
                gt.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                wg.setTextColor(getResources().getColor(R.color.white));
                ns.setTextColor(getResources().getColor(R.color.red));
                gt.setTextColor(getResources().getColor(R.color.white));
                position = position + list.get(0).getData().size();
                break;
            case 3:
                wg.setTextColor(getResources().getColor(R.color.white));
                ns.setTextColor(getResources().getColor(R.color.white));
                gt.setTextColor(getResources().getColor(R.color.red));
                position = position + list.get(0).getData().size();
                position = position + list.get(1).getData().size();
                break;
        }
        vp.setCurrentItem(position);
        // The title is set here directly instead of waiting for the page listener.
        setTitle((position+1) + "/" + bannerList.size());
    }

    /**
     * Moves to the first page of the tapped group and turns its tab red at once.
     */
    @OnClick({R.id.wg, R.id.ns, R.id.gt})
    public void onViewClicked(View view) {
        int page = 0;
        switch (view.getId()) {
            case R.id.wg:
                wg.setTextColor(getResources().getColor(R.color.red));
                ns.setTextColor(getResources().getColor(R.color.white));
                gt.setTextColor(getResources().getColor(R.color.white));
                // Group 1 is taken to open the flattened list, so its first photo is page 0.
                vp.setCurrentItem(0);
                break;
            case R.id.ns:
                wg.setTextColor(getResources().getColor(R.color.white));
                ns.setTextColor(getResources().getColor(R.color.red));
                gt.setTextColor(getResources().getColor(R.color.white));

                // Looks for the first photo of group 2. If there is none, page stays 0 and the
                // pager goes to the first page while ns stays red.
                for (int i = 0; i < bannerList.size(); i++) {
                    if (bannerList.get(i).getType() == 2) {
                        page = i;
                        break;
                    }
                }
                vp.setCurrentItem(page);

                break;
            case R.id.gt:
                wg.setTextColor(getResources().getColor(R.color.white));
                ns.setTextColor(getResources().getColor(R.color.white));
                gt.setTextColor(getResources().getColor(R.color.red));

                // The same search for group 3, with the same fallback to page 0.
                for (int i = 0; i < bannerList.size(); i++) {
                    if (bannerList.get(i).getType() == 3) {
                        page = i;
                        break;
                    }
                }
                vp.setCurrentItem(page);
                break;
        }
    }
}
