/*
 * Binds each card-box entry into a swipe-menu row and wires a set of actions chosen by the mode
 * given at construction. Mode 1 shows a call icon that asks for confirmation and then opens the
 * dialer, and a tap on the row opens the card details screen. Mode 2 shows a status label whose
 * clickable states report to the listener. Mode 3 offers an accept label and an ignore button,
 * each behind a confirmation dialog. Row actions reach the listener set by setOnDelListener as an
 * action code plus row position.
 */
package cn.velrovik.www.newenergy.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.bitmap.GlideImageLoaderStrategy;
import cn.velrovik.www.newenergy.base.dialog.ios.AlertDialog;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.rv.view.SwipeMenuView;
import cn.velrovik.www.newenergy.my.activity.CardBoxDetailsActivity;
import cn.velrovik.www.newenergy.my.entity.GetMyCardBoxEntity;

public class SwipeMenuAdapter extends BaseListAdapter<GetMyCardBoxEntity.VisitCardListBean> {

    /**
     * Receives action codes from row clicks: 1 and 2 from the mode 2 status label, 4 from
     * accepting in mode 3 and 3 from ignoring in mode 3.
     */
    private onSwipeListener mOnSwipeListener;
    /**
     * Display mode fixed at construction, so every row binds the same case; only 1, 2 and 3 set
     * the mode-specific views and listeners.
     */
    int type;

    public SwipeMenuAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_swipe;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        final View contentView = holder.getView(R.id.swipe_content);
        TextView title = holder.getView(R.id.title);
        Button btnDelete = holder.getView(R.id.btnDelete);
        ImageView icon = holder.getView(R.id.icon);
        ImageView ivstatus = holder.getView(R.id.ivstatus);
        TextView tvstatus = holder.getView(R.id.tvstatus);
        TextView positionName = holder.getView(R.id.positionName);
        TextView companyName = holder.getView(R.id.companyName);
        ((SwipeMenuView) holder.itemView).setIos(false).setLeftSwipe(true);
        title.setText(getDataList().get(position).getName());
        GlideImageLoaderStrategy imageLoader = new GlideImageLoaderStrategy();
        // The head image path is appended to a fixed host prefix; the placeholder drawable, 1 and
        // the white colour resource are passed through to the circle-border loader.
        imageLoader.loadCircleBorderImage("http://api.app-host.example/" + getDataList().get(position).getVisitCardHeadUrl(),
                R.mipmap.card_headpic, icon, 1,mContext.getResources().getColor(R.color.white));
        // Department and position are joined by a spaced bar, e.g. "Sales" and "Manager" give
        // "Sales  |  Manager".
        positionName.setText(getDataList().get(position).getDepartmentName()+"  |  "+getDataList().get(position).getPositionName());
        companyName.setText(getDataList().get(position).getCompanyName());
        switch (type) {
            case 1: //我的好友
                ivstatus.setVisibility(View.VISIBLE);
                tvstatus.setVisibility(View.GONE);
                // The dial action sits behind a confirmation dialog; cancelling does nothing.
                ivstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder().setTitle("提示")
                                .setMsg("是否给" + getDataList().get(position).getName() + "打电话？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in and places no call; the NEW_TASK flag lets
                                        // startActivity work even when mContext is not an
                                        // Activity.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getDataList().get(position).getTelephone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();
                    }
                });
                // The delete button stays hidden in modes 1 and 2, but its text is still reset on
                // each bind.
                btnDelete.setVisibility(View.GONE);
                btnDelete.setText("删除");
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the entry's id and name to the details screen.
                        CardBoxDetailsActivity.setIntent(mContext,getDataList().get(position).getId(),getDataList().get(position).getName());
                    }
                });
                break;
            case 2: //申请记录
                ivstatus.setVisibility(View.GONE);
                tvstatus.setVisibility(View.VISIBLE);
                //0（申请交换） 1（申请中）2（再次递出）3（申请成功）
                String status = getDataList().get(position).getStatus();
                // Each recognised status sets the text, the selected state and the listener
                // together; only the selected statuses, 0 and 2, report a click.
                if (status.equals("0")) {
                    tvstatus.setText("申请交换");
                    tvstatus.setSelected(true);
                    tvstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 0 reports action 1 with this row's position.
                            mOnSwipeListener.onDel(1, position);
                        }
                    });
                } else if (status.equals("1")) {
                    tvstatus.setText("申请中");
                    tvstatus.setSelected(false);
                    // Clearing the listener stops a recycled view from keeping the handler of an
                    // earlier row.
                    tvstatus.setOnClickListener(null);
                } else if (status.equals("2")) {
                    tvstatus.setText("再次递出");
                    tvstatus.setSelected(true);
                    tvstatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Status 2 reports action 2.
                            mOnSwipeListener.onDel(2, position);

                        }
                    });
                } else if (status.equals("3")) {
                    tvstatus.setText("申请成功");
                    tvstatus.setSelected(false);
                    tvstatus.setOnClickListener(null);
                }
                btnDelete.setVisibility(View.GONE);
                btnDelete.setText("删除");
                // Rows in this mode open nothing when tapped, and a handler left from earlier
                // binds is removed.
                contentView.setOnClickListener(null);
                break;
            case 3: //申请列表
                ivstatus.setVisibility(View.GONE);
                tvstatus.setVisibility(View.VISIBLE);
                tvstatus.setText("同意交换");
                tvstatus.setSelected(true);

                // Accepting asks for confirmation first; only the confirm button reports action 4.
                tvstatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AlertDialog(mContext).builder().setTitle("提示")
                                .setMsg("是否同意" + getDataList().get(position).getName() + "的交换申请？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mOnSwipeListener.onDel(4, position);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }).show();

                    }
                });
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setText("忽略");
                // In this mode the swipe menu's button reads as ignore and reports action 3 after
                // confirmation.
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, tapping ignore shows no dialog and does nothing.
                        if (mOnSwipeListener != null) {
                            new AlertDialog(mContext).builder().setTitle("提示")
                                    .setMsg("是否忽略" + getDataList().get(position).getName() + "的交换申请？")
                                    .setPositiveButton("确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mOnSwipeListener.onDel(3, position);
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                        }
                    }
                });
                contentView.setOnClickListener(null);
                break;
        }

    }

    /**
     * Must be called before the user taps a status label or accepts in modes 2 and 3, since those
     * handlers call the listener directly.
     */
    public void setOnDelListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }

    /**
     * Callback for row actions: action is one of the codes 1 to 4 and pos is the adapter position
     * of the row.
     */
    public interface onSwipeListener {
        void onDel(int action, int pos);
    }
}
