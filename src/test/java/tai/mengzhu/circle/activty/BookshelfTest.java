package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.*;

import android.content.Intent;
import android.os.Environment;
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
    private final File book = new File(Environment.getExternalStorageDirectory(), "雨夜.txt");

    /** Taps the row and returns what that opens. */
    private Intent tap(RecyclerView list, int position) throws Exception {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void write() throws Exception {
        Files.write(book.toPath(), ("第一章 夜雨\n" + new String(new char[9000]).replace('\0', '雨')).getBytes("UTF-8"));
    }

    @Test
    public void addABookFromStorageAndReadIt() throws Exception {
        write();
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        assertEquals("[书架空空如也，点击右上角添加书籍]", texts(shelf.findViewById(R.id.list)).toString());
        shelf.findViewById(R.id.qib_add).performClick();
        idle(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        AddsjActivity adder = Robolectric.buildActivity(AddsjActivity.class, shadowOf(shelf).getNextStartedActivity()).setup().get();
        tap(adder.findViewById(R.id.list), 0);
        assertTrue(adder.isFinishing());
        Intent read = tap(shelf.findViewById(R.id.list), 0);
        assertEquals("[雨夜]", texts(shelf.findViewById(R.id.list)).toString());
        TurnBookActivity reader = Robolectric.buildActivity(TurnBookActivity.class, read).setup().get();
        assertEquals("[雨夜]", texts(reader.findViewById(R.id.topbar)).toString());
        assertEquals("第一章 夜雨", ((NurReaderView) reader.findViewById(R.id.nurReaderView)).getPageLines().get(0));
    }

    @Test
    public void newestBookFirstAndBackCloses() {
        for (String name : new String[]{"旧书", "新书"}) {
            SjModel model = new SjModel();
            model.name = name;
            model.imagepath = name;
            model.save();
        }
        MyNovelActivity shelf = Robolectric.buildActivity(MyNovelActivity.class).setup().get();
        assertEquals("[新书, 旧书]", texts(shelf.findViewById(R.id.list)).toString());
        shelf.findViewById(R.id.qib_back).performClick();
        idle(0);
        assertTrue(shelf.isFinishing());
    }

    @Test
    public void tapsAndSwipesTurnPagesForTheListener() throws Exception {
        write();
        NurReaderView page = Robolectric.buildActivity(TurnBookActivity.class, new Intent().putExtra("path", book.getPath()))
                .setup().get().findViewById(R.id.nurReaderView);
        idle(0);
        int right = page.getWidth() - 5;
        for (int[] gesture : new int[][]{{right, right}, {right, 5}, {5, right}, {5, 5}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, gesture[0], 50, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, gesture[1], 50, 0));
        }
        String turns = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("8899")) {
            turns += item.msg + ";";
        }
        assertEquals("onChange: 2;onChange: 3;onChange: 2;onChange: 1;", turns);
    }
}
