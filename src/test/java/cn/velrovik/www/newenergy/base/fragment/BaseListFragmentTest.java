package cn.velrovik.www.newenergy.base.fragment;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.shows;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.adapter.BaseListAdapter;
import cn.velrovik.www.newenergy.base.holder.SuperViewHolder;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list page through ListImpl: pages come from loadDatas on the worker thread as the page index
 * asks, until TOTAL_COUNTER items are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseListFragmentTest {

    public static class RowAdapter extends BaseListAdapter<String> {
        RowAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.title_text;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            holder.itemView.setMinimumHeight(120);
            TextView tv = holder.getView(R.id.tv);
            tv.setText(getDataList().get(position));
        }
    }

    /** Serves `total` rows, a page at a time, as a server would. */
    public static class RowsFragment extends BaseListFragment<String> {
        int total;
        final List<Integer> pagesAsked = new CopyOnWriteArrayList<>();

        @Override
        protected BaseListAdapter<String> createAdapter() {
            return new RowAdapter(activity);
        }

        @Override
        protected List<String> loadDatas() {
            int page = listManager.getPageIndex();
            pagesAsked.add(page);
            listManager.TOTAL_COUNTER = total;
            List<String> rows = new ArrayList<>();
            for (int i = page * listManager.getPageSize(); i < Math.min(total, (page + 1) * listManager.getPageSize()); i++) {
                rows.add("条目" + i);
            }
            return rows;
        }

        @Override
        protected int findLayoutId() {
            return R.layout.fragment_hot_media;
        }

        @Override
        protected void setEmptyView(View emptyView) {
        }
    }

    private RowsFragment show(int total) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RowsFragment fragment = new RowsFragment();
        fragment.total = total;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void scrollToEnd(LRecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    }

    @Test
    public void pagesUntilTheTotalThenNoMore() throws Exception {
        final RowsFragment page = show(40);
        final LRecyclerView rv = page.listManager.getRv();
        waitFor(() -> page.listManager.getCount() == 15);
        assertEquals(0, (int) page.pagesAsked.get(0));
        assertTrue(shows(rv, "条目0"));

        scrollToEnd(rv);
        waitFor(() -> page.listManager.getCount() == 30);
        scrollToEnd(rv);
        waitFor(() -> page.listManager.getCount() == 40);
        assertEquals("[0, 1, 2]", page.pagesAsked.toString());

        // At the end of all 40 rows the footer says there is no more, and nothing more is asked.
        scrollToEnd(rv);
        waitFor(() -> shows(rv, "条目39") && shows(rv, "已经全部为你呈现了"));
        assertEquals(3, page.pagesAsked.size());

        // A refresh starts again from the first page.
        page.listManager.onRefresh();
        waitFor(() -> page.pagesAsked.size() == 4 && page.listManager.getCount() == 15);
        assertEquals(0, (int) page.pagesAsked.get(3));
    }

    @Test
    public void emptyViewWhenNothingComes() throws Exception {
        final RowsFragment page = show(0);
        final View emptyView = page.rootView.findViewById(R.id.empty_view);
        waitFor(() -> emptyView.getVisibility() == View.VISIBLE);
        assertEquals("[0]", page.pagesAsked.toString());
        assertEquals(View.GONE, page.listManager.getRv().getVisibility());
        assertTrue(shows(emptyView, "暂无数据"));
    }
}
