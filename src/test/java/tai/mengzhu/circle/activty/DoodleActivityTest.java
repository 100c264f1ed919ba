package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.findByText;
import static tai.mengzhu.circle.LaunchApp.shownTexts;
import static tai.mengzhu.circle.LaunchApp.waitFor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.view.CustomDoodleView;

@RunWith(RobolectricTestRunner.class)
public class DoodleActivityTest {

    private DoodleActivity open(Intent intent) {
        return Robolectric.buildActivity(DoodleActivity.class, intent).setup().get();
    }

    private CustomDoodleView doodle(DoodleActivity activity) {
        FrameLayout frame = activity.findViewById(R.id.fl_doodle);
        return frame.getChildCount() == 0 ? null : (CustomDoodleView) frame.getChildAt(0);
    }

    private Dialog openSheet(DoodleActivity activity) {
        activity.findViewById(R.id.qib_tab2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the template sheet and taps template position, as the user does. */
    private void pickTemplate(DoodleActivity activity, int position) throws InterruptedException {
        Dialog sheet = openSheet(activity);
        RecyclerView models = sheet.findViewById(R.id.recycler_model);
        waitFor(() -> models.findViewHolderForAdapterPosition(position) != null);
        models.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void waitForTemplate(DoodleActivity activity, CustomDoodleView old) throws InterruptedException {
        waitFor(() -> doodle(activity) != null && doodle(activity) != old && doodle(activity).getWidth() > 0);
    }

    private void drag(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    private String latestDialogTexts() {
        return shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    private void tapDialogAction(String action) {
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickDrawSaveWritesThePicture() throws Exception {
        DoodleActivity activity = open(new Intent());
        pickTemplate(activity, 0);
        waitForTemplate(activity, null);
        activity.findViewById(R.id.qib_tab1).performClick();
        drag(doodle(activity));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);

        activity.findViewById(R.id.qib_sure).performClick();

        waitFor(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(App.getContext().getImagePath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void withoutTemplateTheToolsOnlyTip() throws Exception {
        DoodleActivity activity = open(new Intent());
        for (int id : new int[]{R.id.qib_sure, R.id.qib_tab1, R.id.qib_tab3}) {
            ShadowDialog.reset();
            activity.findViewById(id).performClick();
            assertTrue(latestDialogTexts().contains("请先选择模板！"));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.ll_paint).getVisibility());
        assertFalse(activity.findViewById(R.id.qib_tab1).isSelected());

        Dialog sheet = openSheet(activity);
        sheet.findViewById(R.id.qib_close).performClick();
        waitFor(() -> !sheet.isShowing());
    }

    @Test
    public void saveWithNothingDrawnAsksToDraw() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 2));
        waitForTemplate(activity, null);
        activity.findViewById(R.id.qib_sure).performClick();
        assertTrue(latestDialogTexts().contains("您还未开始绘制！"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedPermissionOffersTheSettingsPage() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 0));
        waitForTemplate(activity, null);
        activity.findViewById(R.id.qib_tab1).performClick();
        drag(doodle(activity));
        activity.findViewById(R.id.qib_sure).performClick();

        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(latestDialogTexts().contains("未授予相关权限，功能无法正常使用，是否去授权？"));
        tapDialogAction("是");

        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(0, new File(App.getContext().getImagePath()).listFiles().length);
    }

    @Test
    public void switchingTemplateWithDrawingAsksFirst() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 0));
        waitForTemplate(activity, null);
        CustomDoodleView first = doodle(activity);
        activity.findViewById(R.id.qib_tab1).performClick();
        drag(first);

        pickTemplate(activity, 5);
        assertTrue(latestDialogTexts().contains("当前有正在编辑的模板，是否确定切换？"));
        tapDialogAction("取消");
        assertSame(first, doodle(activity));
        assertEquals(1, first.getItemCount());

        pickTemplate(activity, 5);
        tapDialogAction("确定");
        waitForTemplate(activity, first);
        CustomDoodleView second = doodle(activity);
        assertEquals(0, second.getItemCount());

        pickTemplate(activity, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(second, doodle(activity));
    }

    @Test
    public void brushEraserSizeColourAndToolbar() throws Exception {
        DoodleActivity activity = open(new Intent().putExtra("position", 1));
        waitForTemplate(activity, null);
        View brush = activity.findViewById(R.id.qib_tab1);
        View eraser = activity.findViewById(R.id.qib_tab3);

        brush.performClick();
        assertTrue(brush.isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_paint).getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_paint)).setProgress(15);
        assertEquals("25", ((TextView) activity.findViewById(R.id.tv_paint_size)).getText().toString());

        activity.findViewById(R.id.qiv_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        View palette = picker.getWindow().getDecorView().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) palette).getChildAt(0)).getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        assertEquals(Color.RED,
                ((ColorDrawable) activity.findViewById(R.id.qiv_color).getBackground()).getColor());

        eraser.performClick();
        assertTrue(eraser.isSelected());
        assertFalse(brush.isSelected());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_paint).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_rubber).getVisibility());
        drag(doodle(activity));
        assertEquals(1, doodle(activity).getItemCount());

        eraser.performClick();
        CustomDoodleView canvas = doodle(activity);
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_tab).getVisibility());
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_tab).getVisibility());
    }
}
