package tai.mengzhu.circle.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tai.mengzhu.circle.LaunchApp.shownTexts;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ouiueq.nnikdt.ayg.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.adapter.MoreAdapter;
import tai.mengzhu.circle.entity.DataModel;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    private MoreActivity open() {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    private String title(MoreActivity more) {
        return shownTexts(more.findViewById(R.id.topbar)).get(0);
    }

    private List<DataModel> items(MoreActivity more) {
        return ((MoreAdapter) ((RecyclerView) more.findViewById(R.id.list)).getAdapter()).getData();
    }

    private List<String> titles(MoreActivity more) {
        List<String> titles = new ArrayList<>();
        for (DataModel item : items(more)) {
            titles.add(item.title);
        }
        return titles;
    }

    private void tap(MoreActivity more, int position) {
        ((RecyclerView) more.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void moreAuthorsThenAnAuthorsWorksThenItsArticle() {
        MoreActivity.start(host, 0);
        MoreActivity more = open();
        assertEquals("更多作者", title(more));
        assertEquals(Arrays.asList("作者41", "作者42", "作者43", "作者44", "作者45"), titles(more));

        tap(more, 0);
        assertEquals("作者41作品", title(more));
        assertEquals(Arrays.asList("作者41的作品1", "作者41的作品2", "作者41的作品3"), titles(more));

        shadowOf(Looper.getMainLooper()).idle();
        tap(more, 1);
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        List<String> texts = shownTexts(article.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("作者41的作品2", "作者41所写的第2部作品的正文。")));
        assertNotNull(((ImageView) article.findViewById(R.id.img)).getDrawable());
        article.findViewById(R.id.topbar).findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(article.isFinishing());
    }

    @Test
    public void finishedWorksGoOnFromRow51AndOpenArticles() {
        MoreActivity.start(host, 1);
        MoreActivity more = open();
        assertEquals("更多完本", title(more));
        List<String> titles = titles(more);
        assertEquals(40, titles.size());
        assertEquals("作品51", titles.get(0));
        assertEquals("作品90", titles.get(39));
        tap(more, 0);
        assertEquals("作品51", ((DataModel) shadowOf(more).getNextStartedActivity().getSerializableExtra("model")).title);
    }

    @Test
    public void byTypeAndByAuthorListThoseWorks() {
        MoreActivity.startByAuthor(host, "科幻", 1);
        MoreActivity byType = open();
        assertEquals("科幻榜单", title(byType));
        assertEquals(19, items(byType).size());
        for (DataModel work : items(byType)) {
            assertEquals("科幻", work.type);
        }

        MoreActivity.startByAuthor(host, "作者2", 0);
        MoreActivity byAuthor = open();
        assertEquals("作者2作品", title(byAuthor));
        assertEquals(Arrays.asList("作者2的作品1", "作者2的作品2", "作者2的作品3"), titles(byAuthor));
    }
}
