/*
 * Binds the sorted city list for the selector screen. Rows show a name, and a tap posts a
 * ChooseLocationEntity on the default EventBus and finishes the hosting activity. Items get sticky
 * headers keyed by their first letter, and getPositionForSection finds where a letter starts for
 * the side bar. The constructor keeps two fills of the same list: BaseAdapter's own storage, read
 * by getItem, and the private mLists, read by getPositionForSection. Positions from the two match
 * only while both hold the same items.
 */
package cn.velrovik.www.newenergy.my.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseActivity;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.entity.bus.LocationSelectEntity;
import cn.velrovik.www.newenergy.my.indexrv.expand.BaseAdapter;
import cn.velrovik.www.newenergy.my.indexrv.expand.StickyRecyclerHeadersAdapter;
import cn.velrovik.www.newenergy.my.indexrv.expand.SwipeItemLayout;
import cn.velrovik.www.newenergy.my.indexrv.widget.IndexAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectorCityAdapter extends BaseAdapter<LocationSelectEntity, SelectorCityAdapter.ContactViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, IndexAdapter {
    public static final String STUDENT = "student";
    public static final String OWNER = "1";
    public static final String CREATER = "1";
    private List<SwipeItemLayout> mOpenedSil = new ArrayList<>();
    private int mPermission;
    private String createrID;
    private boolean isCreator;
    /**
     * A private copy read only by getPositionForSection.
     */
    private List<LocationSelectEntity> mLists = new ArrayList<>();
    private Context mContext;

    public SelectorCityAdapter(Context ct, List<LocationSelectEntity> mLists, int permission) {
        this.mLists.clear();
        this.mLists.addAll(mLists);
        this.mContext = ct;
        this.mPermission = permission;

        // Here mLists is the constructor parameter, which hides the field, so BaseAdapter receives
        // the caller's items too.
        addAll(mLists);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selector_city, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, final int position) {
        // An exception while binding, such as a null name, is logged instead of crashing the list.
        try {
            TextView textView = holder.tv;
            textView.setText(getItem(position).getName());

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseLocationEntity chooseLocationEntity = new ChooseLocationEntity();
                    chooseLocationEntity.setAreaId(getItem(position).getAreaId());
                    chooseLocationEntity.setFirstLetter(getItem(position).getFirstLetter());
                    chooseLocationEntity.setName(getItem(position).getName());

                    EventBus.getDefault().post(chooseLocationEntity);
                    ((BaseActivity) mContext).finish();
                }
            });

        } catch (Exception e) {
            Log.w("错误", e.toString());
        }
    }

    // 固定方法，对应HeaderID
    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the first letter, for example 'B' is 66. One
        // header covers a run of items only if items with the same letter are next to each other,
        // which the activity's sort arranges.
        return getItem(position).getFirstLetter().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView.findViewById(R.id.title);
        String showValue = String.valueOf(getItem(position).getFirstLetter().charAt(0));

        // "$" and "%" get special labels. The activity's sort step only assigns A–Z or "#", so
        // these labels never appear for its data.
        if ("$".equals(showValue)) {
            textView.setText("群主");
        } else if ("%".equals(showValue)) {
            textView.setText("系统管理员");
        } else {
            textView.setText(showValue);
        }
    }

    /**
     * Scans mLists from the start and returns the first index whose uppercased first letter equals
     * section, or -1 if none does. The loop is bounded by getItemCount(), not by mLists.size().
     */
    public int getPositionForSection(char section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mLists.get(i).getFirstLetter();
            // 转成大写判断
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void closeOpenedSwipeItemLayoutWithAnim() {
        // Closes each tracked swipe layout with animation and then forgets all of them.
        for (SwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;

        public ContactViewHolder(View itemView) {
            super(itemView);
            // The item_selector_city layout must contain a view with id tv.
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
