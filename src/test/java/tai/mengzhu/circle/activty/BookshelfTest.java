package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.*;

import android.Manifest;
import android.content.Intent;
import android.os.*;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.ouiueq.nnikdt.ayg.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import tai.mengzhu.circle.entity.SjModel;

@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {
    private static final String TEXT = "第一章 夜雨\n" + new String(new char[9000]).replace('\0', '雨');

    /** Taps the item and returns the intent of the page it opens. */
    private Intent tap(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void addABookFromStorageAndReadIt() throws Exception {
        File book = new File(Environment.getExternalStorageDirectory(), "Books/雨夜.txt");
        book.getParentFile().mkdirs();
        Files.write(book.toPath(), TEXT.getBytes("UTF-8"));
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        assertTrue(texts(shelf.findViewById(R.id.list)).contains("书架空空如也，点击右上角添加书籍"));
        shelf.findViewById(R.id.qib_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        AddsjActivity adder = Robolectric.buildActivity(AddsjActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        tap(adder.findViewById(R.id.list), 0);
        assertTrue(adder.isFinishing());

        Intent read = tap(shelf.findViewById(R.id.list), 0);
        assertEquals("[雨夜]", texts(shelf.findViewById(R.id.list)).toString());
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class, read).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("雨夜", texts(reader.findViewById(R.id.topbar)).get(0));
        assertEquals("第一章 夜雨", ((NurReaderView) reader.findViewById(R.id.nurReaderView)).getPageLines().get(0));
    }

    @Test
    public void newestBookFirstAndBackCloses() {
        for (String name : new String[]{"旧书", "新书"}) {
            SjModel book = new SjModel();
            book.name = name;
            book.imagepath = "file:///android_asset/cover.png";
            book.save();
        }
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        assertEquals("[新书, 旧书]", texts(shelf.findViewById(R.id.list)).toString());
        shelf.findViewById(R.id.qib_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void tapsAndSwipesTurnPagesForTheListener() throws Exception {
        File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.txt");
        Files.write(book.toPath(), TEXT.getBytes("UTF-8"));
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class,
                new Intent().putExtra("title", "a").putExtra("path", book.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NurReaderView page = reader.findViewById(R.id.nurReaderView);
        int right = page.getWidth() - 5;
        int[][] gestures = {{right, right}, {right, 5}, {5, right}, {5, 5}};
        for (int[] gesture : gestures) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, gesture[0], 50, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, gesture[1], 50, 0));
        }
        StringBuilder turns = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("8899")) {
            turns.append(item.msg).append(';');
        }
        assertEquals("onChange: 2;onChange: 3;onChange: 2;onChange: 1;", turns.toString());
    }
}
