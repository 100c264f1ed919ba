/*
 * Binds each DataModel as an author card. Glide loads item.img into the image with the launcher
 * icon as placeholder, the title shows the name, and describe shows the work count; for example, a
 * count of 12 renders 作品数：12个.
 */
package tai.mengzhu.circle.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import tai.mengzhu.circle.entity.DataModel;

public class AuthorAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DataModel, BaseViewHolder> {

    public AuthorAdapter() {
        super(R.layout.tab2_item2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img));
        holder.setText(R.id.title,item.title);
        holder.setText(R.id.describe,"作品数：" + item.count+"个");

    }
}
