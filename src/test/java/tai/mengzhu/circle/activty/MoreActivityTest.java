package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.LaunchApp;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).get();

    /** The page that host was asked to open last. */
    private MoreActivity open() {
        return Robolectric.buildActivity(MoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private List<String> texts(MoreActivity more, int viewId) {
        shadowOf(Looper.getMainLooper()).idle();
        return LaunchApp.texts(more.findViewById(viewId));
    }

    private List<DataModel> items(MoreActivity more) {
        return ((tai.mengzhu.circle.adapter.MoreAdapter) ((RecyclerView) more.findViewById(R.id.list)).getAdapter()).getData();
    }

    private void tap(MoreActivity more, int position) {
        ((RecyclerView) more.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void moreAuthorsThenAnAuthorsWorksThenItsArticle() {
        MoreActivity.start(host, 0);
        MoreActivity more = open();
        assertEquals("[更多作者]", texts(more, R.id.topbar).toString());
        assertEquals("[作者41, 作者42, 作者43, 作者44, 作者45]", texts(more, R.id.list).toString());
        tap(more, 0);
        assertEquals("[作者41作品]", texts(more, R.id.topbar).toString());
        assertEquals("[作者41的作品1, 作者41的作品2, 作者41的作品3]", texts(more, R.id.list).toString());
        tap(more, 1);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        assertEquals("[作者41的作品2, 作者41所写的第2部作品的正文。]", LaunchApp.texts(article.getWindow().getDecorView()).toString());
        assertTrue(((ImageView) article.findViewById(R.id.img)).getDrawable() != null);
        article.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void finishedWorksFromRow51AndWorksByTypeOrAuthor() {
        MoreActivity.start(host, 1);
        MoreActivity finished = open();
        assertEquals("[更多完本]", texts(finished, R.id.topbar).toString());
        assertEquals(40, items(finished).size());
        assertEquals("作品51 作品90", items(finished).get(0).title + " " + items(finished).get(39).title);
        tap(finished, 0);
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(finished).getNextStartedActivity().getComponent().getClassName());

        MoreActivity.startByAuthor(host, "科幻", 1);
        MoreActivity byType = open();
        assertEquals("[科幻榜单]", texts(byType, R.id.topbar).toString());
        assertEquals(19, items(byType).size());
        for (DataModel work : items(byType)) {
            assertEquals("科幻", work.type);
        }
        MoreActivity.startByAuthor(host, "作者2", 0);
        assertEquals("[作者2的作品1, 作者2的作品2, 作者2的作品3]", texts(open(), R.id.list).toString());
    }
}
