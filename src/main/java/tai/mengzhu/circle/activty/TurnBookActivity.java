/*
 * Opens a book file in a NurReaderView. start() passes the title, file path and id as extras.
 * initView shows the title, builds a reader configuration from the path, hands it to the view and
 * registers the activity as the page-change listener. The id extra is written but not read here.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.nurmemet.readbook.widget.NurReaderView;
import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import h.e.a.f.b;
import h.e.a.h.e_2;
import h.e.a.h.f_2;

import tai.mengzhu.circle.ad.BaseActivity;

public class TurnBookActivity extends BaseActivity implements h.e.a.g.a {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.nurReaderView)
    NurReaderView nurReaderView;

    public static void start(Context context, String title, String path, long id) {
        context.startActivity(new Intent(context, TurnBookActivity.class)
                .putExtra("path", path)
                .putExtra("title", title)
                .putExtra("id", id)
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra("title");
        topbar.setTitle(title);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String path = getIntent().getStringExtra("path");
        // The anonymous subclass answers b() with e_2.a applied to the path extra and e() with an
        // empty string. path is final so the overrides can capture it.
        b bookConfig = new b(this) {
            @Override
            public String b() {
                return e_2.a(path);
            }

            @Override
            public String e() {
                return "";
            }
        };
        bookConfig.g(new f_2(this));
        bookConfig.h(false);
        // g and h are called on the configuration before it is passed to nurReaderView.h.
        nurReaderView.h(bookConfig);
        nurReaderView.setmPageChangeListeners(this);
    }

    /**
     * The body only logs currentCount under a fixed tag; totalCount and cur are ignored.
     */
    @Override
    public void d(int currentCount, int totalCount, float cur) {
        Log.i("8899", "onChange: " + currentCount);
    }
}
