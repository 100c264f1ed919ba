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
import tai.mengzhu.circle.adapter.AuthorAdapter;
import tai.mengzhu.circle.adapter.CoverAdapter;
import tai.mengzhu.circle.adapter.HomeAdapter;
import tai.mengzhu.circle.adapter.RankAdapter;
import tai.mengzhu.circle.adapter.RankingAdapter;
import tai.mengzhu.circle.adapter.RecommendAdapter;
import tai.mengzhu.circle.adapter.StaggeredAdapter;
import tai.mengzhu.circle.data.LocalDatabaseDao;
import tai.mengzhu.circle.entity.DataModel;

/**
 * The launcher: entries to the doodle and the bookshelf, and the lists of data.db.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btn_doodle).setOnClickListener(v -> startActivity(new Intent(mContext, DoodleActivity.class)));
        findViewById(R.id.btn_novel).setOnClickListener(v -> startActivity(new Intent(mContext, MyNovelActivity.class)));
        findViewById(R.id.btn_more_author).setOnClickListener(v -> MoreActivity.start(mContext, 0));
        findViewById(R.id.btn_more_cover).setOnClickListener(v -> MoreActivity.start(mContext, 1));

        showWorks(R.id.list_home, new HomeAdapter(), LocalDatabaseDao.loadModelsPage(0));
        showWorks(R.id.list_recommend, new RecommendAdapter(), LocalDatabaseDao.loadAllModels());

        List<DataModel> pictures = new ArrayList<>();
        for (String picture : LocalDatabaseDao.loadBannerPictures(0)) {
            DataModel model = new DataModel();
            model.img = picture;
            pictures.add(model);
        }
        show(R.id.list_staggered, new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL),
                new StaggeredAdapter(), pictures);

        List<String> types = LocalDatabaseDao.loadDistinctTypes(0, 10);
        List<DataModel> ranks = new ArrayList<>();
        for (String type : types) {
            DataModel model = new DataModel();
            model.title = type;
            model.count = LocalDatabaseDao.countModelsByType(type);
            ranks.add(model);
        }
        RankAdapter rankAdapter = new RankAdapter();
        show(R.id.list_rank, new LinearLayoutManager(mContext), rankAdapter, ranks);
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
                MoreActivity.startByAuthor(mContext, rankAdapter.getItem(position).title, 1));
        if (!types.isEmpty()) {
            showWorks(R.id.list_ranking, new RankingAdapter(), LocalDatabaseDao.loadModelsByType(types.get(0)));
        }

        List<DataModel> authors = LocalDatabaseDao.loadAuthorPage(0, 40);
        for (DataModel author : authors) {
            author.count = LocalDatabaseDao.countModelsByAuthor(author.title);
        }
        AuthorAdapter authorAdapter = new AuthorAdapter();
        show(R.id.list_author, horizontal(), authorAdapter, authors);
        authorAdapter.setOnItemClickListener((adapter, view, position) ->
                MoreActivity.startByAuthor(mContext, authorAdapter.getItem(position).title, 0));

        showWorks(R.id.list_cover, new CoverAdapter(), LocalDatabaseDao.loadModelRange(0, 50));
    }

    /** A horizontal list of works; a tap opens the work's article. */
    private void showWorks(int listId, BaseQuickAdapter<DataModel, ?> adapter, List<DataModel> works) {
        show(listId, horizontal(), adapter, works);
        adapter.setOnItemClickListener((a, view, position) ->
                ArticleDetailActivity.start(mContext, adapter.getItem(position)));
    }

    private void show(int listId, RecyclerView.LayoutManager layoutManager, BaseQuickAdapter<DataModel, ?> adapter,
                      List<DataModel> data) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        adapter.setList(data);
    }

    private LinearLayoutManager horizontal() {
        return new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
    }
}
