/*
 * Renders ranking-list entries. Each shows an image loaded by Glide, the title with a 榜单 suffix, a
 * 共N本 count line and a rank label derived from the item's index.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import tai.mengzhu.circle.entity.DataModel;

public class RankAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {

    public RankAdapter() {
        super(R.layout.tab2_item1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.title + "榜单");
        holder.setText(R.id.count,"共"+item.count + "本");
        // Rank is the index plus one, so the first entry shows NO.1 and the tenth shows NO.10.
        holder.setText(R.id.no,"NO." + (getItemPosition(item)+1));

    }
}
