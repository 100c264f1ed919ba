/*
 * Shows the saved books as a four-column grid, newest first, and reloads it whenever a Placeholder
 * event is posted on EventBus. Button and item taps are not acted on at once. Each stores its
 * target in clickedView or selectedSj and calls requestAction(), and handleClick later performs
 * the stored action and clears both fields. The EventBus registration lasts from initView until
 * onDestroy.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ouiueq.nnikdt.ayg.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import tai.mengzhu.circle.ad.BaseActivity;
import tai.mengzhu.circle.adapter.SjAdapter;
import tai.mengzhu.circle.data.Placeholder;
import tai.mengzhu.circle.decoration.GridSpacingDecoration;
import tai.mengzhu.circle.entity.SjModel;

public class MyNovelActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView list;

    private SjAdapter adapter;
    /**
     * Pending button tap. It is checked before selectedSj, so if both are set the button action
     * wins.
     */
    private View clickedView;
    private SjModel selectedSj;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel;
    }

    @Override
    protected void initView() {
        setupList();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupList() {
        list.setLayoutManager(new GridLayoutManager(mContext, 4));
        list.addItemDecoration(new GridSpacingDecoration(4, QMUIDisplayHelper.dp2px(mContext, 20), QMUIDisplayHelper.dp2px(mContext, 8)));
        adapter = new SjAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadShelf();
    }

    @Override
    protected void onPostCreate() {
        super.onPostCreate();
        // View.post runs handleClick on the UI thread after the current message. With nothing
        // stored, it only resets the two fields.
        list.post(() -> handleClick());
    }


    // Carries out the click stored before requestAction() was called
    private void handleClick() {
        if (clickedView != null) {
            switch (clickedView.getId()) {
                case R.id.qib_back:
                    finish();
                    break;
                case R.id.qib_add:
                    startActivity(new Intent(mContext, AddsjActivity.class));
                    break;
            }
        } else if (selectedSj != null) {
            TurnBookActivity.start(mContext, selectedSj.name, selectedSj.path,selectedSj.id);
        }
        // Clearing both fields afterwards makes each stored tap run at most once.
        clickedView = null;
        selectedSj = null;
    }

    @OnClick(value = {R.id.qib_add,
            R.id.qib_back})
    public void onClick(View v) {
        clickedView = v;
        requestAction();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        selectedSj = this.adapter.getItem(position);
        requestAction();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Placeholder placeholder) {
        loadShelf();
    }

    private void loadShelf() {
        // Ordering by id descending puts the most recently inserted books first. The empty layout
        // is set after the data, so it appears when the query returns no rows.
        List<SjModel> books = LitePal.order("id desc").find(SjModel.class);
        adapter.setList(books);
        adapter.setEmptyView(R.layout.empty);
    }

}
