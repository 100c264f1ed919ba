package tai.mengzhu.circle.activty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import tai.mengzhu.circle.entity.DataModel;

/** The launcher's lists, the "more" lists and the article page. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).get();

    /** Clicks the view, or the list's row at position, and returns what that opens. */
    private Intent tap(Activity activity, int viewId, int position) {
        View view = activity.findViewById(viewId);
        (position < 0 ? view : ((RecyclerView) view).findViewHolderForAdapterPosition(position).itemView).performClick();
        idle(0);
        return shadowOf(activity).getNextStartedActivity();
    }

    private MoreActivity more() {
        return Robolectric.buildActivity(MoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private String shown(Activity activity, int viewId) {
        idle(0);
        return texts(activity.findViewById(viewId)).toString();
    }

    @Test
    public void launcherListsDataDbAndOpensItsPages() throws Exception {
        Activity main = launch();
        assertTrue(texts(main.getWindow().getDecorView()).toString().matches("\\[涂鸦, 书架, 作品1, 作品2, .*, 作品1, .*"
                + "NO.1, 历史榜单, 共19本, NO.2, 武侠榜单, .*, 都市榜单, 共19本, 作品2, 作品7, .*, 作者1, 作品数：2个, 作者2, 作品数：3个, .*更多完本]"));
        assertEquals(DoodleActivity.class.getName(), tap(main, R.id.btn_doodle, -1).getComponent().getClassName());
        assertEquals(MyNovelActivity.class.getName(), tap(main, R.id.btn_novel, -1).getComponent().getClassName());
        assertEquals(0, tap(main, R.id.btn_more_author, -1).getIntExtra("type", -1));
        assertEquals(1, tap(main, R.id.btn_more_cover, -1).getIntExtra("type", -1));
        assertEquals("武侠", tap(main, R.id.list_rank, 1).getStringExtra("author"));
        assertEquals("作者3", tap(main, R.id.list_author, 2).getStringExtra("author"));
        for (int listId : new int[]{R.id.list_home, R.id.list_recommend, R.id.list_ranking, R.id.list_cover}) {
            assertTrue(((DataModel) tap(main, listId, 0).getSerializableExtra("model")).title.startsWith("作品"));
        }
    }

    @Test
    public void moreAuthorsThenAnAuthorsWorksThenItsArticle() {
        MoreActivity.start(host, 0);
        MoreActivity more = more();
        assertEquals("[更多作者]", shown(more, R.id.topbar));
        assertEquals("[作者41, 作者42, 作者43, 作者44, 作者45]", shown(more, R.id.list));
        tap(more, R.id.list, 0);
        assertEquals("[作者41作品]", shown(more, R.id.topbar));
        assertEquals("[作者41的作品1, 作者41的作品2, 作者41的作品3]", shown(more, R.id.list));
        Activity article = Robolectric.buildActivity(ArticleDetailActivity.class, tap(more, R.id.list, 1)).setup().get();
        assertEquals("[作者41的作品2, 作者41所写的第2部作品的正文。]", texts(article.getWindow().getDecorView()).toString());
        assertNotNull(((ImageView) article.findViewById(R.id.img)).getDrawable());
        article.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void finishedWorksFromRow51AndWorksByTypeOrAuthor() {
        MoreActivity.start(host, 1);
        MoreActivity finished = more();
        RecyclerView list = finished.findViewById(R.id.list);
        assertEquals("[更多完本]", shown(finished, R.id.topbar));
        assertEquals(40, list.getAdapter().getItemCount());
        assertEquals("作品51", ((DataModel) tap(finished, R.id.list, 0).getSerializableExtra("model")).title);
        MoreActivity.startByAuthor(host, "科幻", 1);
        MoreActivity byType = more();
        assertEquals("[科幻榜单]", shown(byType, R.id.topbar));
        assertTrue(shown(byType, R.id.list).startsWith("[作品3, 作品8, 作品13, "));
        assertEquals(19, ((RecyclerView) byType.findViewById(R.id.list)).getAdapter().getItemCount());
        MoreActivity.startByAuthor(host, "作者2", 0);
        assertEquals("[作者2的作品1, 作者2的作品2, 作者2的作品3]", shown(more(), R.id.list));
    }
}
