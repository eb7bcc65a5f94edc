/*
 * Binds business-card entries into item_lv_card rows and sets each row's action area from the
 * entry's status string. Status 0 or 2 shows a selected action text whose tap goes to the listener
 * from setOnDelListener as onDel(0, position); status 1 shows plain, non-clickable text; status 3
 * shows an icon that asks for confirmation and then opens the dialer, and makes the row body open
 * CardBoxDetailsActivity. The listener must be set before a status 0 or 2 row is tapped.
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
import cn.velrovik.www.newenergy.my.entity.SquareCardEntity;

public class CardLvAdapter extends BaseListAdapter<SquareCardEntity.ListBean> {

    /**
     * Null until setOnDelListener is called.
     */
    private onSwipeListener mOnSwipeListener;

    public CardLvAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_lv_card;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {

        final View contentView = holder.getView(R.id.swipe_content);
        TextView title = holder.getView(R.id.title);
        ImageView icon = holder.getView(R.id.icon);
        ImageView ivstatus = holder.getView(R.id.ivstatus);
        TextView tvstatus = holder.getView(R.id.tvstatus);
        TextView positionName = holder.getView(R.id.positionName);
        TextView companyName = holder.getView(R.id.companyName);

        title.setText(getDataList().get(position).getName());

        GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();
        // The head image url is a fixed host prefix plus the entry's relative path, drawn circular
        // with a white border of width 1 and card_headpic as fallback.
        imageLoader.loadCircleBorderImage("http://api.vendor-host.example/"+getDataList().get(position).getVisitCardHeadUrl(),R.mipmap.card_headpic, icon,
                1,mContext.getResources().getColor(R.color.white));

        // Department and position are joined with a spaced bar, e.g. Sales and Manager show "Sales
        // |  Manager".
        positionName.setText(getDataList().get(position).getDepartmentName()+"  |  "+getDataList().get(position).getPositionName());

        companyName.setText(getDataList().get(position).getCompanyName());

        // Status must be non-null; a value outside 0 to 3 matches no branch, so a recycled row
        // keeps the visibility, text and listeners from its previous bind.
        String status = getDataList().get(position).getStatus();

        // 0、2 -- 申请交换
        // 1 -- 申请中
        // 3 -- 申请成功

        if(status.equals("0")||status.equals("2")){
            ivstatus.setVisibility(View.GONE);
            tvstatus.setVisibility(View.VISIBLE);
            tvstatus.setText("申请交换");

            // The selected state lets the layout's selectors style this text as an action; the
            // status 1 branch clears it.
            tvstatus.setSelected(true);

            tvstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnSwipeListener.onDel(0,position);

                }
            });

            // Cleared because rows are recycled: a row that last showed a status 3 entry would
            // otherwise still open that entry's details.
            contentView.setOnClickListener(null);

        }else if(status.equals("1")){
            ivstatus.setVisibility(View.GONE);
            tvstatus.setVisibility(View.VISIBLE);
            tvstatus.setText("申请中");

            tvstatus.setSelected(false);

            // Both listeners are cleared so a pending request row reacts to no taps.
            tvstatus.setOnClickListener(null);
            contentView.setOnClickListener(null);
        }else if(status.equals("3")){
            ivstatus.setVisibility(View.VISIBLE);
            tvstatus.setVisibility(View.GONE);
            // The text is set although this view is hidden; only the icon is visible for status 3.
            tvstatus.setText("申请成功");

            tvstatus.setOnClickListener(null);

            // The dialog asks before dialing, and the confirm button starts ACTION_DIAL, which
            // opens the dialer with the number filled in rather than placing the call.
            ivstatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(mContext).builder().setTitle("提示")
                            .setMsg("是否给"+getDataList().get(position).getName()+"打电话？").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getDataList().get(position).getTelephone()));
                            // NEW_TASK lets the intent start even when mContext is not an
                            // Activity.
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

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Opens card details with the entry's id and name, only for status 3 rows.
                    CardBoxDetailsActivity.setIntent(mContext, getDataList().get(position).getId(),getDataList().get(position).getName());

                }
            });

        }

    }

    /**
     * Keeps a single callback for exchange taps; a later call replaces the earlier one.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener){
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * From this adapter type is always 0, and position is the row's position at bind time.
     */
    public interface onSwipeListener{
        void onDel(int type, int position);
    }
}
