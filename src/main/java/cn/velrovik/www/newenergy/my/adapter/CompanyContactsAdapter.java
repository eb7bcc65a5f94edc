/*
 * Binds company contact cards into the same item_lv_card layout and status scheme as
 * CardLvAdapter, converting the status with String.valueOf so it compares as text. Status 0 or 2
 * forwards a tap on the action text to the registered CardLvAdapter.onSwipeListener as onDel(0,
 * position); status 1 shows plain text; status 3 shows a call icon behind a confirmation dialog.
 * Unlike CardLvAdapter, the row body opens CardBoxDetailsActivity for every status, and the action
 * text's selected state is never set.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.my.activity.CardBoxDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.CompanyContactsEntity;

public class CompanyContactsAdapter extends BaseListAdapter<CompanyContactsEntity.VisitCardListBean> {

    /**
     * Typed as CardLvAdapter's listener interface, not the nested interface below, so callers must
     * pass a CardLvAdapter.onSwipeListener; null until setOnDelListener is called.
     */
    private CardLvAdapter.onSwipeListener mOnSwipeListener;

    public CompanyContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lv_card;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {

        View contentView = holder.getView(R.id.swipe_content);
        TextView title = holder.getView(R.id.title);
        ImageView icon = holder.getView(R.id.icon);
        ImageView ivstatus = holder.getView(R.id.ivstatus);
        TextView tvstatus = holder.getView(R.id.tvstatus);
        TextView positionName = holder.getView(R.id.positionName);
        TextView companyName = holder.getView(R.id.companyName);

        title.setText(getDataList().get(position).getName());

        GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();
        // Fixed host prefix plus relative path, drawn circular with a white border of width 1 and
        // card_headpic as fallback.
        imageLoader.loadCircleBorderImage("http://api.vendor-host.example/"+getDataList().get(position).getVisitCardHeadUrl(),R.mipmap.card_headpic, icon,
                1,mContext.getResources().getColor(R.color.white));

        positionName.setText(getDataList().get(position).getDepartmentName()+"  |  "+getDataList().get(position).getPositionName());

        companyName.setText(getDataList().get(position).getCompanyName());

        // String.valueOf makes the checks textual, e.g. a status of 3 becomes "3"; a value
        // matching no branch leaves a recycled row's views and listeners as last bound.
        String status = String.valueOf(getDataList().get(position).getStatus());

        // 0、2 -- 申请交换
        // 1 -- 申请中
        // 3 -- 申请成功

        if(status.equals("0")||status.equals("2")){
            ivstatus.setVisibility(View.GONE);
            tvstatus.setVisibility(View.VISIBLE);
            tvstatus.setText("申请交换");

            tvstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Requires setOnDelListener to have been called before this tap.
                    mOnSwipeListener.onDel(0,position);

                }
            });

        }else if(status.equals("1")){
            ivstatus.setVisibility(View.GONE);
            tvstatus.setVisibility(View.VISIBLE);
            tvstatus.setText("申请中");

            // Cleared so a recycled row cannot fire an earlier exchange action.
            tvstatus.setOnClickListener(null);
        }else if(status.equals("3")){
            ivstatus.setVisibility(View.VISIBLE);
            tvstatus.setVisibility(View.GONE);
            tvstatus.setText("申请成功");

            tvstatus.setOnClickListener(null);

            ivstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog confirms before dialing; cancel only closes it.
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg("是否给"+getDataList().get(position).getName()+"打电话？").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only fills in the dialer, and NEW_TASK allows starting
                            // from a non-Activity context.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getDataList().get(position).getTelephone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                }
            });

        }

        // Set outside the status branches, so the body opens details whatever the status.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is converted to a string for CardBoxDetailsActivity.setIntent.
                CardBoxDetailsActivity.setIntent(mContext, String.valueOf(getDataList().get(position).getId()),getDataList().get(position).getName());

            }
        });

    }

    /**
     * Replaces any listener set earlier.
     */
    public void setOnDelListener(CardLvAdapter.onSwipeListener mOnDelListener){
        this.mOnSwipeListener = mOnDelListener;
    }

    public interface onSwipeListener{
        void onDel(int type, int position);
    }
}
