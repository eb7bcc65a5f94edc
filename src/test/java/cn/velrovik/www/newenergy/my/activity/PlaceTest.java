/*
 * Robolectric tests that drive the place pickers against a stub server. They cover the city picker
 * as the low-price page opens it, the picker's letter sorting and side bar, the three chained area
 * levels, and the route choice on the map page reached from a position's details. Activities are
 * opened through open() so tearDown can wind each one down, and every started screen is followed
 * with next(). Results are read from the opener's views, from preferences, or from the events the
 * registered Catcher collects. A fresh stub server and a fresh Catcher registration are made
 * before each test, and the Catcher is unregistered after it.
 */
package cn.velrovik.www.newenergy.my.activity;

import static cn.velrovik.www.newenergy.my.NewsTestSupport.texts;
import static cn.velrovik.www.newenergy.my.NewsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.util.PreferenceUtils;
import cn.velrovik.www.newenergy.my.app.MyApplication;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseCityEntity1;
import cn.velrovik.www.newenergy.my.entity.bus.ChooseLocationEntity;
import cn.velrovik.www.newenergy.my.indexrv.widget.SideBar;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Places: the city picker, the three-level area choice, the route list. */
@RunWith(RobolectricTestRunner.class)
public class PlaceTest {
    /**
     * Started anew for each test; the map test reads the lists it serves and adds rows to them
     * before any screen loads.
     */
    private StubServer server;
    private Application app;
    /**
     * Every controller open() builds, so tearDown can pause, stop and destroy all of them in the
     * order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Catcher catcher = new Catcher();

    /** Hears what the pickers post, as the screen that opened them would. */
    public static class Catcher {
        /**
         * Events in the order they were posted, so index 0 is the first pick a test makes and
         * index 1 the second.
         */
        final List<Object> got = new ArrayList<>();

        /**
         * One handler per event type. A picker that posts a ChooseLocationEntity and the area
         * levels that post a ChooseCityEntity1 both land in the same list.
         */
        @Subscribe
        public void on(ChooseCityEntity1 e) {
            got.add(e);
        }

        @Subscribe
        public void on(ChooseLocationEntity e) {
            got.add(e);
        }
    }

    @Before
    public void setUp() {
        server = StubServer.startForTests();
        app = RuntimeEnvironment.getApplication();
        // The permission is granted, but no last known location is set here. Screens that look for
        // a device fix find none unless a test sets one, as mapFromPosition does.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The default bus is process-wide. Without the unregister in tearDown, the catchers of
        // earlier tests would keep collecting this test's events.
        EventBus.getDefault().register(catcher);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(catcher);
        for (ActivityController<?> c : opened) {
            // setup() left each activity resumed, so it is taken down through pause and stop
            // before destroy.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup() runs the activity through create, start and resume, so its views are laid out
        // and its first requests are sent before the test touches it.
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The activity the given one has just started, launched with the intent it built. */
    private <A extends Activity> A next(Activity from, Class<A> type) {
        // getNextStartedActivity removes the intent from the shadow's queue. A second call sees
        // the following start, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The started component is checked before it is built, so a start of the wrong screen
        // fails here rather than as a cast error later.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals the given text. It returns
     * the first match in child order, or null, so tests use it both to find a row to tap and to
     * assert a row is off screen.
     */
    private static TextView shown(View view, String text) {
        // A view that is not shown hides its whole subtree, so its children are not searched.
        if (!view.isShown()) {
            return null;
        }
        // Only an exact match of the full text counts: "广州市" does not match "广州".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView hit = shown(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that point.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The picker as LowPriceActivity opens it for the buying city, with its lists loaded. */
    private SelectorCityActivity openPickerFromLowPrice(LowPriceActivity lowPrice) throws Exception {
        // Tapping the buying-city row makes LowPriceActivity start the picker, and the picker's
        // pick is later written back to buyCarCity.
        lowPrice.findViewById(R.id.buyCarCityLayout).performClick();
        final SelectorCityActivity picker = next(lowPrice, SelectorCityActivity.class);
        final RecyclerView list = (RecyclerView) picker.findViewById(R.id.contact_member);
        final RecyclerView hot = (RecyclerView) picker.findViewById(R.id.horizontal_rv);
        // Both lists fill from server replies, so this polls until each has child views before any
        // row is looked up.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && hot.getChildCount() > 0;
            }
        });
        return picker;
    }

    @Test
    public void cityPickerListsHotAndAllCitiesAndReturnsThePickToItsOpener() throws Exception {
        LowPriceActivity lowPrice = open(LowPriceActivity.class,
                new Intent(app, LowPriceActivity.class).putExtra("name", "星驰S1"));
        final SelectorCityActivity picker = openPickerFromLowPrice(lowPrice);

        // Four hot cities, matching the four labels on the next line.
        assertEquals(4, ((RecyclerView) picker.findViewById(R.id.horizontal_rv)).getAdapter().getItemCount());
        assertEquals("[北京, 上海, 深圳, 杭州]", texts(picker.findViewById(R.id.horizontal_rv)).toString());
        List<String> rows = texts(picker.findViewById(R.id.contact_member));
        // The full list is sorted by letter, so B (北京) comes before C (成都) whatever order the
        // server sends.
        assertEquals("北京", rows.get(0));
        assertEquals("成都", rows.get(1));
        // no device location: the server's located city
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(picker, R.id.address).equals("当前定位城市: 深圳");
            }
        });
        // The located city is also stored in preferences, under the name and the id the stub gives
        // for 深圳.
        assertEquals("深圳", PreferenceUtils.getString(app, "my_loction_city"));
        assertEquals(440300, PreferenceUtils.getInt(app, "my_loction_city_id", 0));

        // Tapping the row's TextView picks the city. It finishes the picker, fills the opener's
        // row and posts the place on the bus.
        shown(picker.findViewById(R.id.contact_member), "成都").performClick();
        assertTrue(picker.isFinishing());
        assertEquals("成都", text(lowPrice, R.id.buyCarCity));
        // The first caught event is this pick. Its letter "C" is the section letter the list filed
        // 成都 under.
        ChooseLocationEntity pick = (ChooseLocationEntity) catcher.got.get(0);
        assertEquals(510100, pick.getAreaId());
        assertEquals("C", pick.getFirstLetter());

        // the card city, from the hot strip
        lowPrice.findViewById(R.id.cardCityLayout).performClick();
        // The card row starts a second, separate picker. Its hot strip is waited for afresh
        // because the new activity loads again.
        final SelectorCityActivity second = next(lowPrice, SelectorCityActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(second.findViewById(R.id.horizontal_rv), "杭州") != null;
            }
        });
        shown(second.findViewById(R.id.horizontal_rv), "杭州").performClick();
        assertTrue(second.isFinishing());
        assertEquals("杭州", text(lowPrice, R.id.cardCity));
        // The buying city from the first pick is unchanged, so this pick filled only the card row.
        assertEquals("成都", text(lowPrice, R.id.buyCarCity));
        assertEquals(330100, ((ChooseLocationEntity) catcher.got.get(1)).getAreaId());
    }

    @Test
    public void sortingPutsEachCityUnderThePinyinLetterAndOthersUnderHashLast() throws Exception {
        // Two cities whose names start with digits, so they have no letter section.
        JsonObject odd = new JsonObject();
        odd.addProperty("id", 990100);
        odd.addProperty("name", "1号新城");
        odd.addProperty("type", 3);
        server.list("place", "areas").add(odd);
        // A deep copy, so changing id and name below does not alter the object already added to
        // the list.
        JsonObject odd2 = odd.deepCopy();
        odd2.addProperty("id", 990200);
        odd2.addProperty("name", "2号新城");
        server.list("place", "areas").add(odd2);
        LowPriceActivity lowPrice = open(LowPriceActivity.class,
                new Intent(app, LowPriceActivity.class).putExtra("name", "星驰S1"));
        SelectorCityActivity picker = openPickerFromLowPrice(lowPrice);

        // The row adapter is read directly, so the order and section letters are checked without
        // scrolling.
        SelectorCityAdapter adapter = (SelectorCityAdapter) ((RecyclerView) picker.findViewById(R.id.contact_member)).getAdapter();
        List<String> order = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh header holder is bound for every position, so the title shows each row's
            // letter even where the list draws no header. Example: position 6 binds to "S", giving
            // "S深圳".
            RecyclerView.ViewHolder header = adapter.onCreateHeaderViewHolder((ViewGroup) picker.findViewById(R.id.contact_member));
            adapter.onBindHeaderViewHolder(header, i);
            order.add(((TextView) header.itemView.findViewById(R.id.title)).getText() + adapter.getItem(i).getName());
        }
        // Cities under the same letter keep the server's order.
        assertEquals("[B北京, C成都, G广州, H杭州, N南京, S上海, S深圳, S苏州, W武汉, X西安, #1号新城, #2号新城]", order.toString());
        // Positions 5, 6 and 7 (上海, 深圳, 苏州) share one letter, so 5 and 7 have the same header id
        // and 6's id is the character 'S' itself.
        assertEquals(adapter.getHeaderId(5), adapter.getHeaderId(7));
        assertEquals('S', adapter.getHeaderId(6));
        // '#' first appears at position 10 (1号新城). No city falls under 'Q', so its lookup gives
        // -1.
        assertEquals(10, adapter.getPositionForSection('#'));
        assertEquals(-1, adapter.getPositionForSection('Q'));
    }

    @Test
    public void sideBarJumpsToTheLetter() throws Exception {
        LowPriceActivity lowPrice = open(LowPriceActivity.class,
                new Intent(app, LowPriceActivity.class).putExtra("name", "星驰S1"));
        SelectorCityActivity picker = openPickerFromLowPrice(lowPrice);
        final View list = picker.findViewById(R.id.contact_member);
        // Before the jump, 西安 is not among the visible rows.
        assertNull(shown(list, "西安"));

        SideBar bar = (SideBar) picker.findViewById(R.id.contact_sidebar);
        // The middle of the fourth slot from the bottom: index LETTERS.length - 4 plus half a
        // slot, scaled to the bar's height. The note at the end of this line names that letter.
        float y = bar.getHeight() * (SideBar.LETTERS.length - 3.5f) / SideBar.LETTERS.length; // "X"
        long t = SystemClock.uptimeMillis();
        // Pressing the bar shows the touched letter in the overlay at once, before any scroll.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("X", text(picker, R.id.contact_dialog));
        // The list scrolls after the touch, so the following check polls until 西安 is visible.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(list, "西安") != null;
            }
        });
        // The scroll moved the top rows away, so the first city is no longer shown.
        assertNull(shown(list, "北京"));
    }

    @Test
    public void locatedCityIsTheAppCityWithoutShiAndTapsBackToTheOpener() throws Exception {
        ((MyApplication) app).city = "杭州市";
        // The application's city ends in 市. The picker shows it without the suffix, as the waited
        // text shows.
        LowPriceActivity lowPrice = open(LowPriceActivity.class,
                new Intent(app, LowPriceActivity.class).putExtra("name", "星驰S1"));
        final SelectorCityActivity picker = openPickerFromLowPrice(lowPrice);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(picker, R.id.address).equals("当前定位城市: 杭州");
            }
        });
        // Tapping the located-city line returns that city just like a row tap. The id sent is the
        // same one the hot-strip pick of 杭州 gave in the first test.
        picker.findViewById(R.id.address).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("杭州", text(lowPrice, R.id.buyCarCity));
        assertEquals(330100, ((ChooseLocationEntity) catcher.got.get(0)).getAreaId());
    }

    @Test
    public void threeLevelChoiceReturnsProvinceCityAndDistrictToTheFirstLevelsCaller() throws Exception {
        // A bare Activity stands as the caller, so whatever finishes and posts comes from the
        // three levels alone.
        Activity caller = open(Activity.class, new Intent(app, Activity.class));
        ChooseCityActivity.setIntent(caller, 2, null, null);
        // The first level is started from the caller, so next() reads it from the caller's queue.
        final ChooseCityActivity level1 = next(caller, ChooseCityActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(level1.findViewById(R.id.list), "广东省") != null;
            }
        });
        assertEquals("请选择省份", text(level1, R.id.tv_title));
        shown(level1.findViewById(R.id.list), "广东省").performClick();

        final ChooseCityActivity2 level2 = next(level1, ChooseCityActivity2.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(level2.findViewById(R.id.list), "深圳市") != null;
            }
        });
        assertEquals("广东省", text(level2, R.id.tv_title));
        assertNotNull(shown(level2.findViewById(R.id.list), "广州市"));
        // The second level lists only the chosen province's cities: 杭州市 is absent.
        assertNull(shown(level2.findViewById(R.id.list), "杭州市"));
        shown(level2.findViewById(R.id.list), "深圳市").performClick();

        final ChooseCityActivity3 level3 = next(level2, ChooseCityActivity3.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown(level3.findViewById(R.id.list), "南山区") != null;
            }
        });
        assertEquals("深圳市", text(level3, R.id.tv_title));
        // The third level is limited to the chosen city's districts.
        assertNull(shown(level3.findViewById(R.id.list), "天河区"));
        shown(level3.findViewById(R.id.list), "南山区").performClick();

        // One district tap finishes all three levels, leaving the caller on top.
        assertTrue(level3.isFinishing());
        assertTrue(level2.isFinishing());
        assertTrue(level1.isFinishing());
        // Only one event is posted for the whole choice, carrying all three names and ids.
        assertEquals(1, catcher.got.size());
        ChooseCityEntity1 area = (ChooseCityEntity1) catcher.got.get(0);
        assertEquals("广东省/440000 深圳市/440300 南山区/440305",
                area.name1 + "/" + area.id1 + " " + area.name2 + "/" + area.id2 + " " + area.name3 + "/" + area.id3);
    }

    /** The map page as a position's company address opens it, the device last seen at here (or nowhere). */
    private BaiduMapActivity mapFromPosition(Location here) throws Exception {
        // Null leaves the location manager with no last known fix.
        if (here != null) {
            // The fix is stored under its own provider, so a lookup by that provider finds it.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(here.getProvider(), here);
        }
        // The position id is a string extra. The page is ready once the company name appears
        // anywhere in its window.
        final PositionDetailsActivity position = open(PositionDetailsActivity.class,
                new Intent(app, PositionDetailsActivity.class).putExtra("positionId", "13"));
        waitFor(() -> texts(position.getWindow().getDecorView()).contains("星驰智能汽车有限公司"));
        position.findViewById(R.id.go_map).performClick();
        return next(position, BaiduMapActivity.class);
    }

    @Test
    public void mapPagePlansRoutesFromTheDeviceToTheCompanyAndShowsTheChosenOne() throws Exception {
        // A GPS fix some kilometres from the company, giving the distance the routes are worked
        // from.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        BaiduMapActivity map = mapFromPosition(here);
        // The right-hand title button opens the route list only when a device position is known.
        map.findViewById(R.id.tv_right).performClick();
        ChooseLineActivity page = next(map, ChooseLineActivity.class);
        final View rv = page.findViewById(R.id.rv);
        // The two routes come from an asynchronous plan, so this waits for exactly two rows.
        waitFor(() -> ((ViewGroup) rv).getChildCount() == 2);
        // 7.3 km apart: the fast route is 1.4 times that at 60 km/h, the short one 1.2 times at 35 km/h
        assertEquals("[路线1：时间最短, 10.2公里  约11分钟, 路线2：距离最短, 8.7公里  约15分钟]", texts(rv).toString());

        ((View) shown(rv, "路线2：距离最短").getParent()).performClick();
        // Tapping a row's container picks that route and finishes the list, and the map shows the
        // choice.
        assertTrue(page.isFinishing());
        assertEquals("已选路线：距离最短  8.7公里  约15分钟", text(map, R.id.map_route));
    }

    @Test
    public void mapPageWithNoDevicePositionSaysSoAndOpensNothing() throws Exception {
        // Without a fix, the right-hand button shows a toast instead of starting a screen, and the
        // route line stays empty.
        BaiduMapActivity map = mapFromPosition(null);
        map.findViewById(R.id.tv_right).performClick();
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivity());
        assertEquals("", text(map, R.id.map_route));
    }
}
