/*
 * Binds company rows into a list that supports an alphabet index bar and swipe-open rows. Each row
 * shows the company name, position count, city and logo, and a click opens the company details
 * screen with the item's id and share link. Rows after the first report swipe events back here.
 * The adapter records open rows in mOpenedSil, so opening or starting to open one row first closes
 * every other open row with an animation. getItem and getPositionForSection serve the index bar:
 * the first exposes an item as Indexable, and the second maps a letter to the first row that
 * starts with it.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CompanyDetailsActivity;
import cn.velrovik.www.newenergy.my.indexrv.expand.SwipeItemLayout;
import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;
import cn.velrovik.www.newenergy.my.indexrv.widget.IndexAdapter;
import cn.velrovik.www.newenergy.my.indexrv.widget.Indexable;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CompanyListAdapter extends BaseListAdapter<ContactModel> implements IndexAdapter{

    public CompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {

        SwipeItemLayout swipeRoot = (SwipeItemLayout) holder.getView(R.id.item_contact_swipe_root);
        TextView tvTitle = (TextView) holder.getView(R.id.item_contact_title);
        tvTitle.setText(getDataList().get(position).getCompanyName());

        TextView positionNum = (TextView) holder.getView(R.id.positionNum);
        // The count is an int, so it is turned into a String first; setText(int) would treat the
        // number as a string resource id.
        positionNum.setText(String.valueOf(getDataList().get(position).getPositionNum()));

        TextView cityName = (TextView) holder.getView(R.id.cityName);
        cityName.setText(getDataList().get(position).getCityName());

        ImageView logo = (ImageView) holder.getView(R.id.logo);
        // The logo URL is the fixed server prefix plus the item's relative logo path, and the head
        // banner image shows while loading and when the load fails.
        Glide.with(mContext)
                .load("http://www.app-server.example/"+getDataList().get(position).getCompanyLogoUrl())
                .placeholder(R.mipmap.head_banner)
                .error(R.mipmap.head_banner)
                .into(logo);

        swipeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read at the bound position when the click happens, so the click uses
                // whatever item sits at that index at that moment.
                CompanyDetailsActivity.setIntent(mContext,String.valueOf(getDataList().get(position).getId()),getDataList().get(position).getShareLink());
            }
        });

        // The first item cannot be swiped open
        if (position != 0) {
            swipeRoot.setSwipeAble(true);
            swipeRoot.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
                @Override
                public void onSwipeItemLayoutOpened(SwipeItemLayout swipeItemLayout) {
                    // Closing the others before adding this row leaves only this row in mOpenedSil
                    // right after an open.
                    closeOpenedSwipeItemLayoutWithAnim();
                    mOpenedSil.add(swipeItemLayout);
                }

                @Override
                public void onSwipeItemLayoutClosed(SwipeItemLayout swipeItemLayout) {
                    mOpenedSil.remove(swipeItemLayout);
                }

                @Override
                public void onSwipeItemLayoutStartOpen(SwipeItemLayout swipeItemLayout) {
                    closeOpenedSwipeItemLayoutWithAnim();
                }
            });

        } else {
            // Rows are recycled, so row 0 must switch swiping off explicitly; otherwise a view
            // reused from a later row would stay swipeable.
            swipeRoot.setSwipeAble(false);
        }
    }


    @Override
    public Indexable getItem(int position) {
        return getDataList().get(position);
    }

    /**
     * Linear scan that returns the index of the first item whose first letter, upper-cased, equals
     * section. For example, items with letters "a", "b", "b" and section 'B' return 1, and no
     * match returns -1. Only the item's letter is upper-cased, so section must already be upper
     * case to match, and each getFirstLetter must be non-null and non-empty.
     */
    public int getPositionForSection(char section) {
        for (int i = 0, length = getItemCount(); i < length; i++) {
            String sortStr = getDataList().get(i).getFirstLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rows currently open, added by the swipe delegate and removed when a row reports it has
     * closed.
     */
    private List<SwipeItemLayout> mOpenedSil = new ArrayList<>();

    @Override
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (SwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
}
