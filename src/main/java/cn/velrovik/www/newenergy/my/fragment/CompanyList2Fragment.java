/*
 * Shows a company contact list through the shared list base class, loads every entry in one
 * request, and lets two side bars move the list. loadDatas runs the company list request and
 * records the list size as the list manager's total. If the request or its success flag fails, it
 * returns an empty list. onCreateView lets the base class build the view, then binds the fields.
 * It wires the letter side bar to scroll the RecyclerView held by listManager and attaches the
 * second side bar to that same RecyclerView.
 */
package cn.velrovik.www.newenergy.my.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.fragment.BaseListFragment;
import cn.velrovik.www.newenergy.my.adapter.CompanyListAdapter;
import cn.velrovik.www.newenergy.my.http.CompanyListTask;
import cn.velrovik.www.newenergy.my.indexrv.model.ContactModel;
import cn.velrovik.www.newenergy.my.indexrv.widget.SideBar;
import cn.velrovik.www.newenergy.my.indexrv.widget.ZRVSideBar;

import java.util.ArrayList;
import java.util.List;

public class CompanyList2Fragment extends BaseListFragment<ContactModel> {
    Unbinder unbinder;
    /**
     * Assigned only in createAdapter, so it is null before that call. The letter listener uses it
     * to find section positions and to close an open swipe row.
     */
    CompanyListAdapter adapter;
    @BindView(R.id.contact_sidebar)
    SideBar contactSidebar;
    @BindView(R.id.contact_zsidebar)
    ZRVSideBar contactZsidebar;
    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected int findLayoutId() {
        return R.layout.fragment_company_list2;
    }

    @Override
    protected BaseListAdapter<ContactModel> createAdapter() {
        adapter = new CompanyListAdapter(activity);
        return adapter;
    }

    @Override
    protected void setEmptyView(View emptyView) {

    }

    @Override
    protected List<ContactModel> loadDatas() {
        // task.list is used only when request() returns true and the success flag is set.
        // Otherwise an empty list is returned, so the result is never null.
        CompanyListTask task = new CompanyListTask(activity,null);
        List<ContactModel> values = null;
        if(task.request()&&task.success){
            // The whole list arrives in one request, so its size becomes the total count. On
            // failure the total is left unchanged.
            listManager.TOTAL_COUNTER = task.list.size();
            values = task.list;
        }else{
            values = new ArrayList<>();
        }
        return values;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called before binding because the fields below are looked up inside rootView.
        super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        contactSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                if(adapter!=null){
                    adapter.closeOpenedSwipeItemLayoutWithAnim();
                }
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(letter.charAt(0));
                // -1 means no entry starts with the touched letter, so the touch does nothing.
                if (position != -1) {
                    // The target layout position is the section index plus 2, e.g. a section found
                    // at 5 becomes 7. The branches below compare that value with the range now on
                    // screen.
                    position += 2;
                    // firstItem and lastItem are the layout positions of the first and last
                    // attached children, which is the range currently shown.
                    int firstItem = listManager.getRv().getChildLayoutPosition(listManager.getRv().getChildAt(0));
                    int lastItem = listManager.getRv().getChildLayoutPosition(listManager.getRv().getChildAt(listManager.getRv().getChildCount() - 1));

                    if (position < firstItem) {
                        // 如果要滑动的数据小于第一个Item,则直接调用smoothScrollToPosition()//其内部有实现smoothScroll
                        listManager.getRv().smoothScrollToPosition(position);
                    } else if (position <= lastItem) {
                        //第二种可能:要滑动的位置在第一个和最后一个Item之间,位置是Item顶部距离RecyclerView顶部的距离,调用smoothScrollBy（）
                        int movePosition = position - firstItem;
                        // Keeps getChildAt within the attached children, e.g. position 7 with
                        // firstItem 4 reads child 3, which must be below getChildCount.
                        if (movePosition >= 0 && movePosition < listManager.getRv().getChildCount()) {
                            int top = listManager.getRv().getChildAt(movePosition).getTop();
                            //top为当前位置距离RecyclerView顶部的距离
                            listManager.getRv().smoothScrollBy(0, top);
                        }
                    } else {
                        //如果要滑动的位置大于最后一个Item,同样调用smoothScrollToPosition（）。
                        //smoothScrollToPosition只能保证要滑动的Item会在屏幕的哪一端显示,
                        // 要让Item到最顶部需要让RecyclerView再滑动一次
                        int movePosition = lastItem - firstItem;
                        // The target is pushed past the position by the visible span minus 2, e.g.
                        // firstItem 10, lastItem 19 and position 30 scroll to 30 + 9 - 2 = 37.
                        listManager.getRv().smoothScrollToPosition(position + movePosition - 2);
                    }
                }
            }
        });

        // The second side bar drives the same RecyclerView directly and does not go through the
        // letter listener above.
        contactZsidebar.setupWithRecycler(listManager.getRv());
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings through the unbinder returned by the last bind call in
        // onCreateView.
        unbinder.unbind();
    }
}
