/*
 * Builds the home screen from LocalDatabaseDao queries. Buttons open the doodle screen, the novel
 * shelf and two MoreActivity lists, and seven RecyclerViews are filled through show. Each call
 * passes a tap code that picks both the list's layout and what a tap on a row opens.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ouiueq.nnikdt.ayg.R;

import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.*;
import tai.mengzhu.circle.data.LocalDatabaseDao;
import tai.mengzhu.circle.entity.DataModel;

/** The launcher. */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_doodle).setOnClickListener(v -> startActivity(new Intent(this, DoodleActivity.class)));
        findViewById(R.id.btn_novel).setOnClickListener(v -> startActivity(new Intent(this, MyNovelActivity.class)));
        findViewById(R.id.btn_more_author).setOnClickListener(v -> MoreActivity.start(this, 0));
        findViewById(R.id.btn_more_cover).setOnClickListener(v -> MoreActivity.start(this, 1));
        show(R.id.list_home, new HomeAdapter(), LocalDatabaseDao.loadModelsPage(0), 2);
        show(R.id.list_recommend, new RecommendAdapter(), LocalDatabaseDao.loadAllModels(), 2);
        // Banner pictures are wrapped in DataModel objects with only img set, so show and its
        // adapter can take them like any other list.
        List<DataModel> pictures = new ArrayList<>();
        for (String picture : LocalDatabaseDao.loadBannerPictures(0)) {
            DataModel model = new DataModel();
            model.img = picture;
            pictures.add(model);
        }
        show(R.id.list_staggered, new StaggeredAdapter(), pictures, -1);
        // Ranks are built from up to ten distinct types, each carrying the type as title and its
        // number of models as count. The ranking list shows the works of the first type, so the
        // database must hold at least one type for get(0).
        List<String> types = LocalDatabaseDao.loadDistinctTypes(0, 10);
        List<DataModel> ranks = new ArrayList<>();
        for (String type : types) {
            DataModel rank = new DataModel();
            rank.title = type;
            rank.count = LocalDatabaseDao.countModelsByType(type);
            ranks.add(rank);
        }
        show(R.id.list_rank, new RankAdapter(), ranks, 1);
        show(R.id.list_ranking, new RankingAdapter(), LocalDatabaseDao.loadModelsByType(types.get(0)), 2);
        // Author rows use title as the author's name; count is filled with that author's number of
        // works.
        List<DataModel> authors = LocalDatabaseDao.loadAuthorPage(0, 40);
        for (DataModel author : authors) {
            author.count = LocalDatabaseDao.countModelsByAuthor(author.title);
        }
        show(R.id.list_author, new AuthorAdapter(), authors, 0);
        show(R.id.list_cover, new CoverAdapter(), LocalDatabaseDao.loadModelRange(0, 50), 2);
    }

    /** tap: -1 nothing, 0 an author's or 1 a type's works, 2 the article. */
    private void show(int listId, BaseQuickAdapter<DataModel, ?> adapter, List<DataModel> data, int tap) {
        RecyclerView list = findViewById(listId);
        // A negative tap gives a three-column vertical staggered grid, 1 gives a vertical list,
        // and 0 or 2 a horizontal list. For example, list_rank with 1 scrolls vertically, and
        // list_home with 2 scrolls sideways.
        list.setLayoutManager(tap < 0 ? new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(this, tap == 1 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        adapter.setList(data);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (tap == 2) {
                ArticleDetailActivity.start(this, adapter.getItem(position));
            } else if (tap >= 0) {
                MoreActivity.startByAuthor(this, adapter.getItem(position).title, tap);
            }
        });
    }
}
