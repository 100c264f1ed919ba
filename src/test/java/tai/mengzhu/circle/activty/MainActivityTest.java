package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.launch;
import static tai.mengzhu.circle.LaunchApp.shownTexts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheListsOfDataDb() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        List<String> texts = shownTexts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("涂鸦", "书架", "作品1", "NO.1", "历史榜单", "共19本",
                "NO.5", "都市榜单", "作品2", "作品7", "作者1", "作品数：2个", "作者3", "作品数：1个", "更多作者", "更多完本")));
        RecyclerView pictures = main.findViewById(R.id.list_staggered);
        assertEquals(10, pictures.getAdapter().getItemCount());
    }

    private Intent tap(Activity main, int listId, int position) {
        RecyclerView list = main.findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent click(Activity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void entriesAndTapsOpenTheirPages() throws Exception {
        Activity main = launch();
        assertEquals(DoodleActivity.class.getName(), click(main, R.id.btn_doodle).getComponent().getClassName());
        assertEquals(MyNovelActivity.class.getName(), click(main, R.id.btn_novel).getComponent().getClassName());
        assertEquals(0, click(main, R.id.btn_more_author).getIntExtra("type", -1));
        assertEquals(1, click(main, R.id.btn_more_cover).getIntExtra("type", -1));

        Intent type = tap(main, R.id.list_rank, 1);
        assertEquals("武侠", type.getStringExtra("author"));
        assertEquals(1, type.getIntExtra("kind", -1));
        Intent author = tap(main, R.id.list_author, 2);
        assertEquals("作者3", author.getStringExtra("author"));
        assertEquals(0, author.getIntExtra("kind", -1));
        for (int listId : new int[]{R.id.list_home, R.id.list_recommend, R.id.list_ranking, R.id.list_cover}) {
            Intent work = tap(main, listId, 0);
            assertEquals(ArticleDetailActivity.class.getName(), work.getComponent().getClassName());
            assertTrue(((DataModel) work.getSerializableExtra("model")).title.startsWith("作品"));
        }
    }
}
