package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.f.a.o.e_2;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.MoreAdapter;
import tai.mengzhu.circle.data.LocalDatabaseDao;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;

public class MoreActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private MoreAdapter adapter;

    private boolean authorMode;

    /**
     * Opens the list in a fixed mode: type 0 lists authors, type 1 lists finished works; any other
     * value leaves the title and list unset.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Opens the list for one author or category name; kind 0 loads works by that author, kind 1
     * loads by type.
     */
    public static void startByAuthor(Context context, String author, int kind) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("author", author);
        intent.putExtra("kind", kind);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_author_more;
    }

    @Override
    protected void initView() {
        topbar.o().setOnClickListener(this::onBackClick);
        setupData();
    }

    /**
     * Both extras are checked independently, so an intent carrying both "type" and "author" runs
     * both branches and the later one sets the final title and data.
     */
    private void setupData() {
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.k(new GridSpacingDecoration(3, e_2.a(mContext, 14), e_2.a(mContext, 14)));
        adapter = new MoreAdapter();
        list.setAdapter(adapter);
        adapter.P(this::onItemClick);
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 0:
                    // Only the author list sets authorMode, which makes the first tap drill into
                    // that author's works instead of opening an article.
                    authorMode = true;
                    topbar.u("更多作者");
                    adapter.L(LocalDatabaseDao.loadAuthorPage(40,40));
                    break;
                case 1:
                    topbar.u("更多完本");
                    adapter.L(LocalDatabaseDao.loadModelRange(50,40));
                    break;
            }
        }
        if (getIntent().hasExtra("author")) {
            int type = getIntent().getIntExtra("kind", 0);
            final String author = getIntent().getStringExtra("author");
            switch (type) {
                case 0:
                    topbar.u(author + "作品");
                    adapter.L(LocalDatabaseDao.loadModelsByAuthor(author));
                    break;
                case 1:
                    topbar.u(author + "榜单");
                    adapter.L(LocalDatabaseDao.loadModelsByType(author));
                    break;
            }
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * In author mode a tap switches this same screen to the tapped author's works, otherwise it
     * opens the article detail.
     */
    private void onItemClick(h.b.a.a.a.a adapter, View view, int position) {
        if (!this.authorMode) {
            ArticleDetailActivity.start(mContext, this.adapter.w(position));
        } else {
            // Cleared before reloading so the next tap on the new list opens an article rather
            // than drilling again.
            authorMode = false;
            // Jumps back to the top because the replacement list would otherwise keep the previous
            // scroll offset.
            list.n1(0);
            topbar.u(this.adapter.w(position).title + "作品");
            this.adapter.L(LocalDatabaseDao.loadModelsByAuthor(this.adapter.w(position).title));
        }
    }

}
