package cn.velrovik.www.newenergy.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Toast;

import cn.velrovik.www.newenergy.base.entity.FinishBusEntity;
import cn.velrovik.www.newenergy.base.entity.RunToBackBusEntity;
import cn.velrovik.www.newenergy.base.entity.ToastBusEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private BaseActivity start() {
        ActivityController<BaseActivity> c = Robolectric.buildActivity(BaseActivity.class).setup();
        return c.get();
    }

    @Test
    public void finishBusClosesEveryPage() {
        BaseActivity first = start();
        BaseActivity second = start();
        EventBus.getDefault().post(new FinishBusEntity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void runToBackBusMovesTaskToBack() {
        BaseActivity page = start();
        EventBus.getDefault().post(new RunToBackBusEntity());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).isTaskMovedToBack());
        assertFalse(page.isFinishing());
    }

    @Test
    public void toastBusIsShownOnceByTheCurrentPage() {
        start();
        start();
        EventBus.getDefault().post(new ToastBusEntity("已保存", Toast.LENGTH_LONG));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
