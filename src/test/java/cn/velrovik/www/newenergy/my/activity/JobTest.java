/*
 * Drives the recruitment screens under Robolectric with a fresh StubServer for each test, and
 * checks both what the views show and what the server's lists hold afterwards. Each test builds an
 * activity, or hosts a RecruitFragment, and then polls with waitFor until the asynchronous loads
 * have landed. Tests that act as a user call signIn before building any page, and the others run
 * as a guest. The helpers find views by their visible text, count adapter rows and locate pager
 * children. They share no state beyond the server field.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velrovik.www.newenergy.my.NewsTestSupport;
import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.application.BaseApplication;
import cn.velrovik.www.newenergy.base.rv.recyclerview.LRecyclerViewAdapter;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.db.JobSearchInfo;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.fragment.CompanyContactsFragment;
import cn.velrovik.www.newenergy.my.fragment.CompanyListFragment;
import cn.velrovik.www.newenergy.my.fragment.HotJobFragment;
import cn.velrovik.www.newenergy.my.fragment.JobFragment;
import cn.velrovik.www.newenergy.my.fragment.PostedFragment;
import cn.velrovik.www.newenergy.my.fragment.RecruitFragment;
import cn.velrovik.www.newenergy.my.fragment.SearchCompanyFragment;
import cn.velrovik.www.newenergy.my.fragment.SearchJobFragment;
import cn.velrovik.www.newenergy.my.indexrv.widget.SideBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The recruitment screens against the stand-in server: the jobs and companies tabs, the job
 * search, a position's page with the résumé delivery and its login gate, the résumé page and its
 * upload, a company's tabs, its follow and a card handed to its contact.
 */
@RunWith(RobolectricTestRunner.class)
public class JobTest {
    /**
     * Made anew by startServer before every test. Tests read and edit its lists, such as
     * "job"/"deliveries" or "job"/"resumes", both to arrange data and to check results.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForTests();
        NewsTestSupport.forgetFileProviderRoots();
    }

    /**
     * Writes the token under the "token" key in the application's preferences. Tests that skip
     * this call reach the pages without a token, as aGuestWhoSendsAResumeIsSentToLogIn relies on.
     */
    private static void signIn(String token) {
        PreferenceUtils.setString(BaseApplication.getContext(), "token", token);
    }

    /** A shown TextView with exactly this text under view, or null. */
    private static TextView shown(View view, String text) {
        // isShown also needs every ancestor to be visible and attached to a window, so text on a
        // hidden pager page or a hidden panel is not found. contentEquals compares only the
        // characters, whatever CharSequence type the text is.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so when the same text appears twice, the match
        // inside the earlier child is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether a row of the list that begins inside the list's bounds shows the text. */
    private static boolean rowInView(Fragment list, String text) {
        ViewGroup rv = list.getView().findViewById(R.id.list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // getTop is measured from the list's own top. A row counts only when its top lies in
            // [0, height): a row scrolled partly above the list has a negative top, and one laid
            // out past the bottom has a top of at least height. Rows the RecyclerView has not laid
            // out are not children at all.
            if (shown(row, text) != null && row.getTop() >= 0 && row.getTop() < rv.getHeight()) return true;
        }
        return false;
    }

    private static int rows(Fragment list) {
        // Counts the wrapped inner adapter rather than LRecyclerViewAdapter, whose positions also
        // hold header views (see getHeaderViewsCount in NewsTest). The result is the number of
        // data rows loaded so far.
        LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) ((android.support.v7.widget.RecyclerView) list.getView().findViewById(R.id.list)).getAdapter();
        return adapter.getInnerAdapter().getItemCount();
    }

    /** The shown page of this type among the fragments, once the pager has made it. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(final FragmentManager manager, final Class<T> type) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals. The
        // loop keeps the last match, so if several fragments of the type have views, the later one
        // in getFragments order is returned.
        final Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : manager.getFragments()) {
                // Requiring a view skips fragments the pager has made but not yet given a view, so
                // callers can call getView() at once.
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private RecruitFragment recruitPage() {
        // A bare FragmentActivity, set up through resume, hosts the fragment in
        // android.R.id.content. commitNow attaches it synchronously, so the fragment has its view
        // by the time this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecruitFragment recruit = new RecruitFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recruit).commitNow();
        return recruit;
    }

    private static void confirmDialog() {
        // getLatestDialog is the dialog shown most recently, so this confirms whatever the
        // previous action opened. When a second dialog replaces the first, a second call confirms
        // the new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.btn_pos).performClick();
    }

    private static String sendLabel(Activity page) {
        // The send button is a LinearLayout whose first child carries the label. Tests compare
        // that label with SEND_RESUME and SENDED to tell whether a delivery went through.
        return ((TextView) ((LinearLayout) page.findViewById(R.id.send_resume)).getChildAt(0)).getText().toString();
    }

    private static PositionDetailsActivity positionPage(String positionId) {
        Intent intent = new Intent(BaseApplication.getContext(), PositionDetailsActivity.class);
        intent.putExtra("positionId", positionId);
        // setup drives the page through create, start and resume before the test touches it. The
        // id is passed as a String extra.
        return Robolectric.buildActivity(PositionDetailsActivity.class, intent).setup().get();
    }

    private JsonObject delivery(String userId, String positionId) {
        // A linear scan of the server's deliveries. It returns the first record whose userId and
        // positionId both match, or null when none does, so tests can assert either that a
        // delivery exists or that none was made.
        for (JsonElement e : server.list("job", "deliveries")) {
            JsonObject d = e.getAsJsonObject();
            if (userId.equals(StubServer.str(d, "userId")) && positionId.equals(StubServer.str(d, "positionId"))) return d;
        }
        return null;
    }

    @Test
    public void jobsTabListsThePositionsAndPages() throws Exception {
        RecruitFragment recruit = recruitPage();
        assertNotNull(shown(recruit.getView(), "职位"));
        assertNotNull(shown(recruit.getView(), "公司"));
        final JobFragment jobs = child(recruit.getChildFragmentManager(), JobFragment.class);
        // The first page of positions holds 15 rows.
        waitFor(() -> rows(jobs) == 15);
        assertTrue(rowInView(jobs, "电池系统工程师"));
        assertTrue(rowInView(jobs, "北辰新能源汽车有限公司"));

        android.support.v7.widget.RecyclerView rv = jobs.getView().findViewById(R.id.list);
        // Scrolling to the last adapter position brings the list's end into view, and the list
        // then grows from 15 to 17 rows, so the next page adds 2.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(jobs) == 17);
        // Scrolls again so that the newly appended rows are laid out inside the list's bounds.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor(() -> rowInView(jobs, "数据分析师"));
    }

    @Test
    public void companiesTabListsByLetterAndTheSideBarJumpsToALetter() throws Exception {
        RecruitFragment recruit = recruitPage();
        ((ViewPager) recruit.getView().findViewById(R.id.vp)).setCurrentItem(1);
        final CompanyListFragment companies = child(recruit.getChildFragmentManager(), CompanyListFragment.class);
        waitFor(() -> rows(companies) == 8 && rowInView(companies, "北辰新能源汽车有限公司"));
        // Eight companies are loaded, and the one filed under the last letter starts below the
        // visible bounds.
        assertFalse(rowInView(companies, "智行出行服务有限公司"));

        SideBar bar = companies.getView().findViewById(R.id.contact_sidebar);
        // Aims at the middle of cell 25 when each letter gets an equal share of the bar's height.
        // For example, with a 260 px bar and 26 letters the y is 260 * 25.5 / 26 = 255, the centre
        // of the last 10 px cell.
        float y = bar.getHeight() * (25.5f / SideBar.LETTERS.length); // "Z"
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time form a tap. The list must then scroll so
        // that the last-letter company is in view and the first one has left it.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        waitFor(() -> rowInView(companies, "智行出行服务有限公司"));
        assertFalse(rowInView(companies, "北辰新能源汽车有限公司"));
    }

    @Test
    public void jobSearchFiltersByKeywordAndCityAndRecordsEachKeywordOnce() throws Exception {
        JobSearchActivity page = Robolectric.buildActivity(JobSearchActivity.class).setup().get();
        ChooseLocationEntity city = new ChooseLocationEntity();
        city.setAreaId(440300);
        city.setName("深圳");
        // The city label is read on the next line without waiting, so delivery through the default
        // EventBus has to reach the page on this thread.
        EventBus.getDefault().post(city); // as the city picker does
        assertEquals("深圳", ((TextView) ((LinearLayout) page.findViewById(R.id.choose_city)).getChildAt(0)).getText().toString());

        // The result tabs are children of the activity's first fragment. Both are looked up before
        // searching so that their row counts can be polled.
        FragmentManager tabs = page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        final SearchJobFragment jobs = child(tabs, SearchJobFragment.class);
        final SearchCompanyFragment companies = child(tabs, SearchCompanyFragment.class);
        EditText box = page.findViewById(R.id.etSearch);
        // The keyword 工程师 is searched twice, so the history check below can tell whether the
        // repeat added a row.
        for (String key : new String[]{"工程师", "销售", "工程师"}) {
            box.setText(key);
            // IME_ACTION_DONE is what submits the search and records the keyword; setting the text
            // alone does not.
            box.onEditorAction(EditorInfo.IME_ACTION_DONE);
            if (key.equals("销售")) {
                // wanted in 北京 and 上海 only; the related companies are not limited by city
                waitFor(() -> rows(companies) == 2);
                assertEquals(0, rows(jobs));
            } else {
                // 深圳's positions with 工程师: two at 华创, two at 星驰
                waitFor(() -> rows(jobs) == 4 && rows(companies) == 7);
            }
        }
        assertTrue(rowInView(jobs, "电芯研发工程师"));
        assertFalse(rowInView(jobs, "电池系统工程师"));
        assertTrue(rowInView(companies, "北辰新能源汽车有限公司"));

        List<JobSearchInfo> history = page.getDbManager().findAll(JobSearchInfo.class);
        // Three searches with one repeat leave two stored records.
        assertEquals(2, history.size());
        assertEquals("销售", history.get(0).getName());
        assertEquals("工程师", history.get(1).getName());
        // Emptying the box brings back the recent-searches panel, which must list both stored
        // keywords.
        box.setText("");
        final View recent = page.findViewById(R.id.lastest_searches);
        waitFor(() -> shown(recent, "工程师") != null && shown(recent, "销售") != null);
    }

    @Test
    public void aRecreatedJobSearchHoldsOneResultTabAndItTakesTheKey() throws Exception {
        // recreate() destroys and rebuilds the activity, so its fragments come back from saved
        // state. The count of one checks that no second results container was added beside the
        // restored one.
        JobSearchActivity page = Robolectric.buildActivity(JobSearchActivity.class).setup().recreate().get();
        List<Fragment> shown = page.getSupportFragmentManager().getFragments();
        assertEquals(1, shown.size());
        final SearchJobFragment jobs = child(shown.get(0).getChildFragmentManager(), SearchJobFragment.class);
        EditText box = page.findViewById(R.id.etSearch);
        box.setText("工程师");
        box.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> rowInView(jobs, "电池系统工程师"));
    }

    @Test
    public void aPositionSendsTheResumeAndTheDeliveryShowsOnTheResumePage() throws Exception {
        signIn("token-user-1");
        // Position "13" in the server's data, which belongs to the second company the test checks
        // for.
        final PositionDetailsActivity page = positionPage("13");
        waitFor(() -> shown(page.getWindow().getDecorView(), "自动驾驶算法工程师") != null);
        assertNotNull(shown(page.getWindow().getDecorView(), "星驰智能汽车有限公司"));
        assertEquals(PositionDetailsActivity.SEND_RESUME, sendLabel(page));

        // The click only opens a confirmation. The delivery is requested after the dialog's
        // positive button is pressed.
        page.findViewById(R.id.send_resume).performClick();
        confirmDialog();
        waitFor(() -> PositionDetailsActivity.SENDED.equals(sendLabel(page)));
        // Once the label shows SENDED, the server holds a delivery for user 1 and position 13, and
        // the button no longer takes clicks.
        assertNotNull(delivery("1", "13"));
        assertFalse(page.findViewById(R.id.send_resume).isClickable());

        // A fresh résumé page for the same signed-in user, which reads its data from the server
        // again.
        final MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        waitFor(() -> shown(resume.getWindow().getDecorView(), "张伟的简历.doc") != null);
        // Viewing the résumé downloads the file first and then starts an ACTION_VIEW intent, so
        // the test waits for the started activity rather than checking it at once.
        resume.findViewById(R.id.online_show).performClick();
        final ShadowActivity shadow = shadowOf(resume);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent view = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("cn.velrovik.www.newenergy.fileprovider", view.getData().getAuthority());
        // the provider's "resume" path is the cache's resume folder, where the download was saved
        File saved = new File(new File(resume.getCacheDir(), "resume"), view.getData().getLastPathSegment());
        // Reads the saved download as UTF-8 and checks that it contains the résumé's displayed
        // file name.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("张伟的简历.doc"));

        ((ViewPager) resume.findViewById(R.id.vp)).setCurrentItem(1);
        final PostedFragment posted = child(resume.getSupportFragmentManager(), PostedFragment.class);
        waitFor(() -> rowInView(posted, "自动驾驶算法工程师"));
        assertEquals(1, rows(posted));
    }

    @Test
    public void aResumeFileTheServerLacksIsReportedAndNotOpened() throws Exception {
        signIn("token-user-1");
        // Points user 1's résumé at a path for which the server holds no upload, so the download
        // has to fail.
        StubServer.find(server.list("job", "resumes"), "userId", "1").addProperty("path", "upload/9/gone.doc");
        final MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        waitFor(() -> shown(resume.getWindow().getDecorView(), "张伟的简历.doc") != null);
        resume.findViewById(R.id.online_show).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(resume).getNextStartedActivity());
        // The cache name the test expects for a download of upload/9/gone.doc must not exist, so
        // no partial file is left behind.
        assertFalse(new File(new File(resume.getCacheDir(), "resume"), "upload_9_gone.doc").exists());
    }

    @Test
    public void aGuestWhoSendsAResumeIsSentToLogIn() throws Exception {
        // No signIn here, so the page runs as a guest.
        final PositionDetailsActivity page = positionPage("13");
        waitFor(() -> shown(page.getWindow().getDecorView(), "自动驾驶算法工程师") != null);
        page.findViewById(R.id.send_resume).performClick();
        confirmDialog();
        final ShadowActivity shadow = shadowOf(page);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals("未登录，请先登陆", ShadowToast.getTextOfLatestToast());
        // A guest's attempt leaves the server's deliveries empty.
        assertEquals(0, server.list("job", "deliveries").size());
    }

    @Test
    public void aUserWithoutAResumeIsOfferedTheUploadAndTheUploadedResumeShows() throws Exception {
        // Gives user 2 a token in the server's data so that the signed-in requests below resolve
        // to that user.
        StubServer.find(server.list("account", "users"), "id", "2").addProperty("token", "token-user-2");
        signIn("token-user-2");
        final PositionDetailsActivity page = positionPage("1");
        waitFor(() -> shown(page.getWindow().getDecorView(), "电池系统工程师") != null);
        page.findViewById(R.id.send_resume).performClick();
        confirmDialog();
        // The first confirmation leads to a second dialog carrying the no-résumé message.
        // Confirming that one starts MyResumeActivity.
        waitFor(() -> "您还未上传简历，赶快上传简历吧！".equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()));
        confirmDialog();
        assertEquals(MyResumeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Nothing was delivered for user 2, and the label still offers sending.
        assertEquals(null, delivery("2", "1"));
        assertEquals(PositionDetailsActivity.SEND_RESUME, sendLabel(page));

        final MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
        final View upload = resume.findViewById(R.id.tab_updata);
        // The upload tab is only shown once the page knows there is no résumé, so the click waits
        // for it.
        waitFor(upload::isShown);
        upload.performClick();
        // The upload asks for a file through startActivityForResult with ACTION_GET_CONTENT, and
        // the test answers that request itself.
        ShadowActivity.IntentForResult pick = shadowOf(resume).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File file = new File(resume.getCacheDir(), "李娜简历.pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("李娜 求职简历".getBytes("UTF-8"));
        }
        // Delivers the picked file as the result of the pending request, as if a picker had
        // returned it.
        shadowOf(resume).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> shown(resume.getWindow().getDecorView(), "李娜简历.pdf") != null);
        JsonObject saved = StubServer.find(server.list("job", "resumes"), "userId", "2");
        // The server stored the upload under the path it recorded on the résumé, and those bytes
        // must equal what was written.
        assertEquals("李娜 求职简历", new String(server.upload(StubServer.str(saved, "path")), "UTF-8"));
        assertFalse(resume.findViewById(R.id.up).isShown());
    }

    @Test
    public void aCompanysTabsShowItsProfileJobsAndContacts() throws Exception {
        signIn("token-user-1");
        Intent intent = new Intent(BaseApplication.getContext(), CompanyDetailsActivity.class);
        intent.putExtra("id", "1");
        // An empty share link is passed as a String extra.
        intent.putExtra("shareLink", "");
        final CompanyDetailsActivity page = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        final View window = page.getWindow().getDecorView();
        waitFor(() -> shown(window, "北辰新能源汽车有限公司") != null);
        assertNotNull(shown(window, "北辰新能源汽车有限公司专注新能源汽车领域，诚邀优秀人才加入。"));
        assertNotNull(shown(window, "北京市朝阳区北辰东路8号"));
        page.findViewById(R.id.address).performClick();
        // Tapping the address starts BaiduMapActivity with the company's coordinates as String
        // extras.
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("39.99", map.getStringExtra("latitude"));
        assertEquals("116.40", map.getStringExtra("longitude"));

        ViewPager vp = page.findViewById(R.id.vp);
        FragmentManager tabs = page.getSupportFragmentManager();
        vp.setCurrentItem(1);
        final HotJobFragment jobs = child(tabs, HotJobFragment.class);
        // Tab 1 lists the company's positions, three rows in all.
        waitFor(() -> rows(jobs) == 3 && rowInView(jobs, "电池系统工程师"));

        vp.setCurrentItem(2);
        final CompanyContactsFragment contacts = child(tabs, CompanyContactsFragment.class);
        // the card area's cards of 北辰's people, but the viewer's own
        waitFor(() -> rows(contacts) == 1 && rowInView(contacts, "赵磊"));
    }

    @Test
    public void aCompanyIsFollowedAndUnfollowedAndAContactIsHandedTheUsersCard() throws Exception {
        signIn("token-user-1");
        Intent intent = new Intent(BaseApplication.getContext(), CompanyDetailsActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("shareLink", "");
        final CompanyDetailsActivity page = Robolectric.buildActivity(CompanyDetailsActivity.class, intent).setup().get();
        waitFor(() -> shown(page.getWindow().getDecorView(), "北辰新能源汽车有限公司") != null);
        final View follow = page.findViewById(R.id.iv_right1);
        // iv_right1's selected state tracks whether the user follows the company; it starts
        // unselected.
        assertFalse(follow.isSelected());
        follow.performClick();
        waitFor(follow::isSelected);
        // The follow record's key is "1/1", built from user 1 and company 1.
        assertNotNull(StubServer.find(server.list("job", "follows"), "key", "1/1"));
        follow.performClick();
        waitFor(() -> !follow.isSelected());
        // Unfollowing removes the record, so the follows list is empty again.
        assertEquals(0, server.list("job", "follows").size());

        ((ViewPager) page.findViewById(R.id.vp)).setCurrentItem(2);
        final CompanyContactsFragment contacts = child(page.getSupportFragmentManager(), CompanyContactsFragment.class);
        waitFor(() -> rowInView(contacts, "赵磊"));
        // The row's exchange button opens a confirmation. After it is confirmed, the contact
        // leaves the list.
        shown(contacts.getView(), "申请交换").performClick();
        confirmDialog();
        // the user's card (1) is handed to the contact's card (5), not to the row's position
        waitFor(() -> rows(contacts) == 0);
        JsonObject handed = StubServer.find(server.list("card", "relations"), "toCardId", "5");
        assertNotNull(handed);
        assertEquals("1", StubServer.str(handed, "fromCardId"));
        assertEquals("1", StubServer.str(handed, "status"));
    }
}
