/*
 * Sizes and fills cells for a staggered grid. convert does nothing; onBindViewHolder instead sets
 * each cell's width and height from its position, then loads item.img into the iv view.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import tai.mengzhu.circle.data.RandomUtil;
import tai.mengzhu.circle.entity.DataModel;

public class StaggeredAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {

    public StaggeredAdapter() {
        super(R.layout.tab3_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv = holder.findView(R.id.iv);
        // The cast requires the RecyclerView to use StaggeredGridLayoutManager. Any other layout
        // manager makes it throw ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        // Item size follows the column: the first column gets a random extra height
        switch (position % 3) {
            case 0:
                // A new random offset is drawn on every bind, so a cell of this kind can change
                // height when it scrolls back into view.
                layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 90 + RandomUtil.randomInt(1, 60));
                layoutParams.width = QMUIDisplayHelper.dp2px(getContext(), 90);
                break;
            case 1:
                // For example, position 4 gives 4 % 3 = 1, so the cell is 90dp high and 100dp
                // wide.
                layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 90);
                layoutParams.width = QMUIDisplayHelper.dp2px(getContext(), 100);
                break;
            case 2:
                layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), 90);
                layoutParams.width = QMUIDisplayHelper.dp2px(getContext(), 110);
                break;
        }
        // Reassigning the params makes the view lay out again at the new size before the image
        // load starts.
        holder.itemView.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(getItem(position).img).placeholder(R.mipmap.ic_launcher).into(iv);
    }
}
