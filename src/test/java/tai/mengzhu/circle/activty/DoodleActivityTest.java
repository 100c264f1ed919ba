package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.*;

import android.content.Intent;
import android.view.*;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import tai.mengzhu.circle.App;

@RunWith(RobolectricTestRunner.class)
public class DoodleActivityTest {
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    private DoodleActivity open(Intent intent) throws Exception {
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class, intent).setup().get();
        waitFor(() -> !intent.hasExtra("position") || doodle(activity) != null && doodle(activity).getWidth() > 0);
        return activity;
    }

    private View doodle(DoodleActivity activity) {
        return ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildAt(0);
    }

    /** Opens the template sheet, lets it settle and taps a template. */
    private void pick(DoodleActivity activity, int position) {
        idle(500);
        activity.findViewById(R.id.qib_tab2).performClick();
        idle(500);
        RecyclerView models = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_model);
        models.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the brush and drags on the canvas. */
    private void draw(DoodleActivity activity) {
        activity.findViewById(R.id.qib_tab1).performClick();
        doodle(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        doodle(activity).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    private String dialog() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** Clicks the latest dialog's action of that text, the last view showing it. */
    private void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    @Test
    public void pickDrawAndSaveWritesThePicture() throws Exception {
        DoodleActivity activity = open(new Intent());
        pick(activity, 0);
        waitFor(() -> doodle(activity) != null && doodle(activity).getWidth() > 0);
        draw(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.findViewById(R.id.qib_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(App.getContext().getImagePath()).list().length);
    }

    @Test
    public void tipsWithoutTemplateAndWithNothingDrawn() throws Exception {
        DoodleActivity empty = open(new Intent());
        for (int id : new int[]{R.id.qib_sure, R.id.qib_tab1, R.id.qib_tab3}) {
            empty.findViewById(id).performClick();
            assertTrue(dialog().contains("请先选择模板！"));
            ShadowDialog.reset();
        }
        open(new Intent().putExtra("position", 2)).findViewById(R.id.qib_sure).performClick();
        assertTrue(dialog().contains("您还未开始绘制！"));
    }

    @Test
    public void refusedPermissionOffersTheSettingsPage() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 0));
        draw(activity);
        activity.findViewById(R.id.qib_sure).performClick();
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, new String[]{STORAGE}, new int[]{-1});
        assertTrue(dialog().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        click("是");
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, new File(App.getContext().getImagePath()).list().length);
    }

    @Test
    public void switchingWithADrawingAsksFirst() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 0));
        View first = doodle(activity);
        draw(activity);
        pick(activity, 5);
        assertTrue(dialog().contains("当前有正在编辑的模板，是否确定切换？"));
        click("取消");
        assertSame(first, doodle(activity));
        pick(activity, 5);
        click("确定");
        waitFor(() -> doodle(activity) != first && doodle(activity).getWidth() > 0);
        pick(activity, 1);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_model));
    }
}
