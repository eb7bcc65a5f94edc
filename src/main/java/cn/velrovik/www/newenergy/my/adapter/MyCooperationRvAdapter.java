/*
 * Lists cooperation companies as swipeable rows showing the company name, the number of positions,
 * the city and a logo. Swiping a row reveals a delete button, and a tap on it is passed to the
 * registered onSwipeListener with the row position. A tap on the row content opens the company
 * details screen. The adapter never removes items itself; callers register through
 * setOnDelListener and do the removal inside onDel.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.rv.view.SwipeMenuView;
import cn.velrovik.www.newenergy.my.activity.CompanyDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.MyFollowCollectionEntity;

import com.bumptech.glide.Glide;

/**
 * 合作公司列表
 */
public class MyCooperationRvAdapter extends BaseListAdapter<MyFollowCollectionEntity.ListBean>{
    //item被侧滑删除的监听器
    private onSwipeListener mOnSwipeListener;

    public MyCooperationRvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mycooperation;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        View contentView=holder.getView(R.id.swipe_content);
        TextView title=(TextView)holder.getView(R.id.title);
        Button btnDelete=(Button)holder.getView(R.id.btnDelete);
        TextView number=(TextView)holder.getView(R.id.number);
        TextView address=(TextView)holder.getView(R.id.address);
        ImageView icon = (ImageView)holder.getView(R.id.icon);
        // 设置支持侧滑
        SwipeMenuView swipeMenuView=(SwipeMenuView)holder.itemView;
        // The root of the item layout must be a SwipeMenuView, or the cast on the line above
        // throws ClassCastException.
        swipeMenuView.setIos(false).setLeftSwipe(true);//这2句代码的顺序不要混淆

        title.setText(mDataList.get(position).getCompanyName());// 标题
        number.setText(String.valueOf(mDataList.get(position).getPositionNum()));// 岗位数量
        address.setText(mDataList.get(position).getCityName());// 公司地址
        // The logo path from the data is joined to a fixed host prefix. The banner image is shown
        // while the logo loads and if the load fails.
        Glide.with(mContext).load("http://www.newsapp.example/"+mDataList.get(position).getCompanyLogoUrl()).placeholder(R.mipmap.head_banner).error(R.mipmap.head_banner).into(icon);

        //响应删除
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, tapping the delete button does nothing.
                if(mOnSwipeListener!=null){
                    mOnSwipeListener.onDel(position);
                }
            }
        });
        //设置内容监听器点击事件
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the company id as a string and an empty second argument.
                CompanyDetailsActivity.setIntent(mContext,String.valueOf(mDataList.get(position).getId()),"");
            }
        });
    }


    /**
     * 响应删除事件的接口
     */
    public interface onSwipeListener{
        /**
         * Receives the adapter position of the row whose delete button was tapped. The adapter
         * changes nothing, so the implementer must update the data and refresh the list.
         */
        void onDel(int pos);
    }

    /**
     * Replaces any earlier listener. Passing null turns deletion off.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener){
        this.mOnSwipeListener=mOnDelListener;
    }
}
