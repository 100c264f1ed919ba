package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.launch;
import static tai.mengzhu.circle.LaunchApp.texts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("作品1", "NO.1", "历史榜单", "共19本", "NO.5", "都市榜单",
                "作品7", "作者1", "作品数：2个", "作者3", "作品数：1个")));
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.list_staggered)).getAdapter().getItemCount());
    }

    private Intent open(Activity main, int viewId, int position) {
        View view = position < 0 ? main.findViewById(viewId)
                : ((RecyclerView) main.findViewById(viewId)).findViewHolderForAdapterPosition(position).itemView;
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void entriesAndTapsOpenTheirPages() throws Exception {
        Activity main = launch();
        assertEquals(DoodleActivity.class.getName(), open(main, R.id.btn_doodle, -1).getComponent().getClassName());
        assertEquals(MyNovelActivity.class.getName(), open(main, R.id.btn_novel, -1).getComponent().getClassName());
        assertEquals(0, open(main, R.id.btn_more_author, -1).getIntExtra("type", -1));
        assertEquals(1, open(main, R.id.btn_more_cover, -1).getIntExtra("type", -1));
        Intent type = open(main, R.id.list_rank, 1);
        assertEquals("武侠1", type.getStringExtra("author") + type.getIntExtra("kind", -1));
        Intent author = open(main, R.id.list_author, 2);
        assertEquals("作者30", author.getStringExtra("author") + author.getIntExtra("kind", -1));
        for (int listId : new int[]{R.id.list_home, R.id.list_recommend, R.id.list_ranking, R.id.list_cover}) {
            assertTrue(((DataModel) open(main, listId, 0).getSerializableExtra("model")).title.startsWith("作品"));
        }
    }
}
