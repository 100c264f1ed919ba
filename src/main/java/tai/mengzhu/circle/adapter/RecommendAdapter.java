/*
 * Binds each DataModel to a tab4_item1 cell. Glide fetches item.img into the img view, displaying
 * the launcher icon until the load completes, and the title view shows item.title.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import tai.mengzhu.circle.entity.DataModel;

public class RecommendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.tab4_item1);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.title);

    }
}
