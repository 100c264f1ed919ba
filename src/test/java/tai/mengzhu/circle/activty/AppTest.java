/*
 * Robolectric tests that drive the app as a user would: the launcher lists and the pages they
 * open, the doodle screen's checks and saving, and the book shelf with its reader. Helpers read a
 * view tree's visible text as a list, idle the main looper, and tap views or list rows, returning
 * the intent each tap starts so the test can build that screen next. Dialogs are reached through
 * ShadowDialog's latest dialog, and waitFor polls for results of background threads.
 */
package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.SjModel;

/** The jobs as a user runs them; the first is the start. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";

    /**
     * Collects the text of root and its visible descendants, parent before children, because a
     * node's own text is inserted at index 0 after the children's text is added. An invisible view
     * returns an empty list and so hides its whole subtree. For example, a visible layout holding
     * a TextView "A" and a gone TextView "B" gives [A].
     */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // Only TextViews and QMUIQQFaceViews add their own text; any other view adds only its
        // children's text.
        CharSequence text = root instanceof TextView ? ((TextView) root).getText()
                : root instanceof QMUIQQFaceView ? ((QMUIQQFaceView) root).getText() : "";
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        if (text.length() > 0) {
            texts.add(0, text.toString());
        }
        return root.getVisibility() == View.VISIBLE ? texts : new ArrayList<>();
    }

    /**
     * Idles the main looper first so pending posted work has run, then returns the text list as a
     * string such as "[a, b]", for an activity's window or a plain view.
     */
    private static String shown(Object shown) {
        idle(0);
        return texts(shown instanceof Activity ? ((Activity) shown).getWindow().getDecorView() : (View) shown).toString();
    }

    /**
     * Advances the paused main looper by millis and runs every task due in that span; 0 runs only
     * the tasks due now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls up to 500 times. Each round runs 20 ms of main-looper tasks and sleeps 10 ms of real
     * time so background threads can progress, about 5 seconds of sleep at most. The test fails if
     * the condition is still false.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A negative position clicks the view itself. Otherwise the view is a RecyclerView, and the
     * row at that adapter position is clicked once its holder exists. Returns the next intent
     * started through the application, or null if nothing was started.
     */
    private Intent tap(View view, int position) throws Exception {
        RecyclerView list = position < 0 ? null : (RecyclerView) view;
        waitFor(() -> list == null || list.findViewHolderForAdapterPosition(position) != null);
        (list == null ? view : list.findViewHolderForAdapterPosition(position).itemView).performClick();
        idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String dialog() {
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Clicks the last view in the latest dialog whose text contains text, ignoring case.
     */
    private void click(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
    }

    /**
     * getChildAt gives null while fl_doodle is empty, and the waitFor calls rely on that.
     */
    private View canvas(DoodleActivity activity) {
        return ((FrameLayout) activity.findViewById(R.id.fl_doodle)).getChildAt(0);
    }

    /**
     * Opens the template dialog through qib_tab2 and taps the given template row. Each 500 ms idle
     * lets the screen or dialog settle before the next tap.
     */
    private void pick(DoodleActivity activity, int template) throws Exception {
        idle(500);
        tap(activity.findViewById(R.id.qib_tab2), -1);
        idle(500);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_model), template);
    }

    /**
     * Sends one press at (10,10) and one release at (60,80) to the canvas after clicking qib_tab1.
     */
    private void draw(DoodleActivity activity) {
        activity.findViewById(R.id.qib_tab1).performClick();
        canvas(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas(activity).dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 60, 80, 0));
    }

    /**
     * setup drives the screen built from the tap's intent through create, start and resume, so it
     * is fully shown.
     */
    private MoreActivity more(Intent intent) {
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }

    private String article(Intent intent) {
        return shown(Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get());
    }

    @Test
    public void launcherListsDataDbAndOpensItsPages() throws Exception {
        // Looks up the launcher entry through the package manager instead of naming MainActivity,
        // so the manifest's launcher declaration is exercised too.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ouiueq.nnikdt.ayg");
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        System.out.println(shown(main));
        // The regex fixes the order of the home screen's visible text, with .* skipping stretches
        // of list content.
        assertTrue(shown(main).matches("\\[涂鸦, 书架, 作品1, 作品2, .*, NO.1, 历史榜单, 共19本, "
                + "NO.2, 武侠榜单, .*, 都市榜单, 共19本, 作品2, 作品7, .*, 作者1, 作品数：2个, 作者2, 作品数：3个, .*更多完本]"));
        assertTrue(shown(more(tap(main.findViewById(R.id.btn_more_cover), -1))).startsWith("[更多完本, 作品51, 作品52"));
        // Rank row 1 opens MoreActivity with tap code 1, titled by the second type.
        assertTrue(shown(more(tap(main.findViewById(R.id.list_rank), 1))).startsWith("[武侠榜单, 作品4, 作品9, "));
        // The author list is horizontal, and row 2 is its third author.
        assertEquals("[作者3作品, 作者3的作品1]", shown(more(tap(main.findViewById(R.id.list_author), 2))));
        MoreActivity authors = more(tap(main.findViewById(R.id.btn_more_author), -1));
        assertTrue(shown(authors).endsWith("[更多作者, 作者41, 作者42, 作者43, 作者44, 作者45]"));
        // A row tap in the authors screen replaces the list in place with that author's works, as
        // the next assertion shows, instead of starting a new screen.
        tap(authors.findViewById(R.id.list), 0);
        assertTrue(shown(authors).endsWith("[作者41作品, 作者41的作品1, 作者41的作品2, 作者41的作品3]"));
        assertEquals("[作者41的作品2, 作者41所写的第2部作品的正文。]", article(tap(authors.findViewById(R.id.list), 1)));
        assertTrue(article(tap(main.findViewById(R.id.list_home), 0)).startsWith("[作品1, "));
    }

    @Test
    public void doodleFromNoTemplateThroughItsRulesToASavedPicture() throws Exception {
        DoodleActivity activity = Robolectric.buildActivity(DoodleActivity.class).setup().get();
        // Before any template is picked, qib_sure, qib_tab1 and qib_tab3 each show the tip
        // "请先选择模板！".
        for (int id : new int[]{R.id.qib_sure, R.id.qib_tab1, R.id.qib_tab3}) {
            activity.findViewById(id).performClick();
            assertTrue(dialog().contains("请先选择模板！"));
        }
        pick(activity, 0);
        // Waits until the canvas exists and has been laid out with a width.
        waitFor(() -> canvas(activity) != null && canvas(activity).getWidth() > 0);
        View first = canvas(activity);
        activity.findViewById(R.id.qib_sure).performClick();
        assertTrue(dialog().contains("您还未开始绘制！"));
        draw(activity);
        // Picking another template after drawing asks for confirmation. "取消" keeps the same canvas
        // instance, which assertSame checks.
        pick(activity, 5);
        assertTrue(dialog().contains("当前有正在编辑的模板"));
        click("取消");
        assertSame(first, canvas(activity));

        activity.findViewById(R.id.qib_sure).performClick();
        // Answers the storage request with -1, PERMISSION_DENIED. "是" then opens the app's details
        // settings, and the pictures directory stays empty.
        int request = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(request, new String[]{STORAGE}, new int[]{-1});
        click("是");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        File pictures = new File(App.getContext().getImagePath());
        assertEquals(0, pictures.list().length);

        // This time "确定" replaces the canvas with a new one for template 5.
        pick(activity, 5);
        click("确定");
        waitFor(() -> canvas(activity) != first && canvas(activity).getWidth() > 0);
        activity.findViewById(R.id.qib_tab1).performClick();
        draw(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Replacing the pictures directory with a plain file makes the save report "保存失败！".
        // Deleting that file lets the next save succeed, leaving exactly one picture.
        assertTrue(pictures.delete() && pictures.createNewFile());
        activity.findViewById(R.id.qib_sure).performClick();
        waitFor(() -> dialog().contains("保存失败！"));
        pictures.delete();
        activity.findViewById(R.id.qib_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pictures.list().length);
        // A position extra opens the screen with a template already chosen, so a canvas appears
        // without any pick.
        DoodleActivity given = Robolectric.buildActivity(DoodleActivity.class, new Intent().putExtra("position", 2)).setup().get();
        waitFor(() -> canvas(given) != null);
    }

    @Test
    public void shelfAddsABookNewestFirstThatReadsAndTurnsPages() throws Exception {
        // The 9000-character paragraph after the chapter heading fills several pages, so there are
        // pages to turn.
        File book = new File(Environment.getExternalStorageDirectory(), "雨夜.txt");
        Files.write(book.toPath(), ("第一章 夜雨\n" + new String(new char[9000]).replace('\0', '雨')).getBytes("UTF-8"));
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        // An empty shelf shows only its empty-state text.
        assertEquals("[书架空空如也，点击右上角添加书籍]", shown(shelf.findViewById(R.id.list)));
        // A record saved before the added book lets the test check that the new book is listed
        // first.
        SjModel older = new SjModel();
        older.name = "旧书";
        older.imagepath = "旧书";
        older.save();
        // The add button's intent is used to build AddsjActivity. The permission is granted before
        // setup so its scan can run and find 雨夜.txt.
        Intent add = tap(shelf.findViewById(R.id.qib_add), -1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AddsjActivity adder = Robolectric.buildActivity(AddsjActivity.class, add).setup().get();
        tap(adder.findViewById(R.id.list), 0);
        // By this point the shelf has refreshed, so row 0 is the newly added book and the tap
        // returns the reader's intent.
        Intent read = tap(shelf.findViewById(R.id.list), 0);
        assertEquals("[雨夜, 旧书]", shown(shelf.findViewById(R.id.list)));
        tap(shelf.findViewById(R.id.qib_back), -1);
        assertTrue(shelf.isFinishing());

        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class, read).setup().get();
        assertEquals("[雨夜]", shown(reader.findViewById(R.id.topbar)));
        NurReaderView page = reader.findViewById(R.id.nurReaderView);
        assertEquals("第一章 夜雨", page.getPageLines().get(0));
        int right = page.getWidth() - 5;
        // A tap on the right half, a swipe to the left, a swipe to the right and a tap on the left
        // half turn to pages 2, 3, 2 and 1.
        for (int[] gesture : new int[][]{{right, right}, {right, 5}, {5, right}, {5, 5}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, gesture[0], 50, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, gesture[1], 50, 0));
        }
        // Each page change is logged under the tag "8899", and the messages are compared in order.
        assertEquals("[onChange: 2, onChange: 3, onChange: 2, onChange: 1]",
                ShadowLog.getLogsForTag("8899").stream().map(item -> item.msg).collect(Collectors.toList()).toString());
    }
}
