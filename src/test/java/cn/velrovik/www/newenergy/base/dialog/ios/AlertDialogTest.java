/*
 * Shows dialogs from AlertDialog's builder and from ProgersssDialog over a BaseActivity under
 * Robolectric. Each test takes the shown dialog from ShadowDialog.getLatestDialog and clicks its
 * buttons by id. Button listeners write their names into clicked, so a test checks both which
 * listener ran and that the click closed the dialog.
 */
package cn.velrovik.www.newenergy.base.dialog.ios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.velrovik.www.newenergy.R;
import cn.velrovik.www.newenergy.base.activity.BaseActivity;
import cn.velrovik.www.newenergy.my.NewsTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> clicked = new ArrayList<>();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(name);
            }
        };
    }

    /**
     * Builds the two-button confirm dialog and checks that it shows its message before returning
     * it.
     */
    private Dialog showConfirm() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new AlertDialog(activity).builder()
                .setTitle("提示")
                .setMsg("确定删除？")
                .setPositiveButton("确定", record("pos"))
                .setNegativeButton("取消", record("neg"))
                .show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除？", ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void positiveButtonClosesAndReachesItsListener() {
        Dialog dialog = showConfirm();
        dialog.findViewById(R.id.btn_pos).performClick();
        // Only the positive listener ran, and only once.
        assertEquals("[pos]", clicked.toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * With no button set, the builder shows only a positive button labelled 确定 and hides the
     * negative one; clicking it closes the dialog without any listener.
     */
    @Test
    public void withoutButtonsAnOkButtonCloses() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new AlertDialog(activity).builder().setTitle("提示").setMsg("已提交").show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Button ok = (Button) dialog.findViewById(R.id.btn_pos);
        assertEquals("确定", ok.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_neg).getVisibility());
        ok.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void progressDialogShowsItsMessage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ProgersssDialog dialog = new ProgersssDialog(activity);
        dialog.setMsg("正在下载");
        dialog.show();
        // NewsTestSupport.shows searches the dialog window's views for the message.
        assertTrue(NewsTestSupport.shows(dialog.getWindow().getDecorView(), "正在下载"));
    }
}
