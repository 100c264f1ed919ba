package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.shownTexts;
import static tai.mengzhu.circle.LaunchApp.waitFor;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nurmemet.readbook.widget.NurReaderView;
import com.ouiueq.nnikdt.ayg.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tai.mengzhu.circle.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    private static final String TEXT = "第一章 夜里下起了雨\n" + new String(new char[10000]).replace('\0', '雨');

    private RecyclerView shelfList(MyNovelActivity shelf) {
        return shelf.findViewById(R.id.list);
    }

    private List<String> shelfNames(MyNovelActivity shelf) {
        List<String> names = new ArrayList<>();
        for (Object book : ((BaseQuickAdapter<?, ?>) shelfList(shelf).getAdapter()).getData()) {
            names.add(((SjModel) book).name);
        }
        return names;
    }

    private Intent tapBook(MyNovelActivity shelf, int position) throws InterruptedException {
        RecyclerView list = shelfList(shelf);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(shelf).getNextStartedActivity();
    }

    @Test
    public void addABookFromStorageAndReadIt() throws Exception {
        File book = new File(Environment.getExternalStorageDirectory(), "Books/雨夜.txt");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(shelf.getWindow().getDecorView()).contains("书架空空如也，点击右上角添加书籍"));

        shelf.findViewById(R.id.qib_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent add = shadowOf(shelf).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        AddsjActivity adder = Robolectric.buildActivity(AddsjActivity.class, add).setup().get();
        RecyclerView files = adder.findViewById(R.id.list);
        waitFor(() -> files.findViewHolderForAdapterPosition(0) != null);
        assertTrue(shownTexts(files).contains("雨夜.txt"));
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(adder.isFinishing());

        assertEquals("[雨夜]", shelfNames(shelf).toString());
        Intent read = tapBook(shelf, 0);
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class, read).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTexts(reader.findViewById(R.id.topbar)).contains("雨夜"));
        NurReaderView page = reader.findViewById(R.id.nurReaderView);
        assertEquals("第一章 夜里下起了雨", page.getPageLines().get(0));
    }

    @Test
    public void shelfListsNewestFirstAndBackCloses() {
        for (String name : new String[]{"旧书", "新书"}) {
            SjModel model = new SjModel();
            model.name = name;
            model.path = "/sdcard/" + name + ".txt";
            model.imagepath = "file:///android_asset/cover.png";
            model.save();
        }
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        assertEquals("[新书, 旧书]", shelfNames(shelf).toString());

        shelf.findViewById(R.id.qib_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void tapsAndSwipesTurnPagesAndReachTheListener() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "long.txt");
        Files.write(book.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class,
                new Intent().putExtra("title", "long").putExtra("path", book.getPath()).putExtra("id", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NurReaderView page = reader.findViewById(R.id.nurReaderView);
        String first = page.getPageLines().toString();
        int right = page.getWidth() - 5;

        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, right, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, right, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 50, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 5, 50, 0));

        List<String> turns = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("8899")) {
            turns.add(item.msg);
        }
        assertEquals("[onChange: 2, onChange: 3, onChange: 2, onChange: 1]", turns.toString());
        assertEquals(first, page.getPageLines().toString());
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("8899").get(0).type);
    }
}
