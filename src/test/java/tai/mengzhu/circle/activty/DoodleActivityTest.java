package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.*;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.view.CustomDoodleView;

@RunWith(RobolectricTestRunner.class)
public class DoodleActivityTest {

    /** Opens the screen; with a "position" it waits for that template. */
    private DoodleActivity open(Intent intent) throws Exception {
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class, intent).setup().get();
        if (intent.hasExtra("position")) {
            waitFor(() -> doodle(activity) != null && doodle(activity).getWidth() > 0);
        }
        return activity;
    }

    private CustomDoodleView doodle(DoodleActivity activity) {
        return (CustomDoodleView) ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildAt(0);
    }

    /** Opens the template sheet, lets it settle and taps a template. */
    private void pick(DoodleActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        activity.findViewById(R.id.qib_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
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

    /** Clicks the dialog's action of that text. */
    private static boolean click(View root, String text) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.performClick();
    }

    @Test
    public void pickDrawAndSaveWritesThePicture() throws Exception {
        DoodleActivity activity = open(new Intent());
        pick(activity, 0);
        waitFor(() -> doodle(activity) != null && doodle(activity).getWidth() > 0);
        draw(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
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
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, new int[]{-1});
        assertTrue(dialog().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, new File(App.getContext().getImagePath()).list().length);
    }

    @Test
    public void switchingWithADrawingAsksFirst() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 0));
        CustomDoodleView first = doodle(activity);
        draw(activity);
        pick(activity, 5);
        assertTrue(dialog().contains("当前有正在编辑的模板，是否确定切换？"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertSame(first, doodle(activity));
        assertEquals(1, first.getItemCount());
        pick(activity, 5);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> doodle(activity) != first && doodle(activity).getWidth() > 0);
        assertEquals(0, doodle(activity).getItemCount());
    }
}
