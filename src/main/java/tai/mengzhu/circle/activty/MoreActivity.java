/*
 * Shows a three-column grid of DataModel entries whose content and title are picked by the
 * launching intent. start() passes a type that selects either an author list or a fixed range of
 * models. startByAuthor() passes a name and a kind that select models by that author or by that
 * string as a type. A tap either opens ArticleDetailActivity for the model or, in author-list
 * mode, replaces the grid in place with that author's works.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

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

    /**
     * True only while the grid lists authors. onItemClick reads it to decide whether a tap drills
     * into an author or opens a model, and clears it on the first drill-down.
     */
    private boolean authorMode;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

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
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        setupData();
    }

    private void setupData() {
        list.setLayoutManager(new GridLayoutManager(mContext, 3));
        list.addItemDecoration(new GridSpacingDecoration(3, QMUIDisplayHelper.dp2px(mContext, 14), QMUIDisplayHelper.dp2px(mContext, 14)));
        adapter = new MoreAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // The type and author blocks are checked one after the other. If an intent carried both,
        // the author block runs last and its title and list win. A type or kind other than 0 or 1
        // leaves the title unset and the adapter empty.
        if (getIntent().hasExtra("type")) {
            int type = getIntent().getIntExtra("type", 0);
            switch (type) {
                case 0:
                    authorMode = true;
                    topbar.setTitle("更多作者");
                    adapter.setList(LocalDatabaseDao.loadAuthorPage(40,40));
                    break;
                case 1:
                    topbar.setTitle("更多完本");
                    adapter.setList(LocalDatabaseDao.loadModelRange(50,40));
                    break;
            }
        }
        if (getIntent().hasExtra("author")) {
            int kind = getIntent().getIntExtra("kind", 0);
            final String author = getIntent().getStringExtra("author");
            switch (kind) {
                case 0:
                    topbar.setTitle(author + "作品");
                    adapter.setList(LocalDatabaseDao.loadModelsByAuthor(author));
                    break;
                case 1:
                    topbar.setTitle(author + "榜单");
                    // The same author extra is used here as the key for the type query.
                    adapter.setList(LocalDatabaseDao.loadModelsByType(author));
                    break;
            }
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (!this.authorMode) {
            ArticleDetailActivity.start(mContext, this.adapter.getItem(position));
        } else {
            // The tapped item's title is used as the author name. The argument to
            // loadModelsByAuthor is read before setList replaces the data, so it still refers to
            // the tapped item. Scrolling to 0 makes the new list start at its top.
            authorMode = false;
            list.scrollToPosition(0);
            topbar.setTitle(this.adapter.getItem(position).title + "作品");
            this.adapter.setList(LocalDatabaseDao.loadModelsByAuthor(this.adapter.getItem(position).title));
        }
    }

}
