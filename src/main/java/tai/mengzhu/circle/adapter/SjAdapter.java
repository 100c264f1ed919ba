/*
 * Binds SjModel books for the shelf grid. A book without an image path is drawn as the add tile
 * with its title hidden. Otherwise its cover is loaded from imagepath and the title is shown.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import tai.mengzhu.circle.entity.SjModel;

public class SjAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<SjModel, BaseViewHolder> {

    public SjAdapter() {
        super(R.layout.item_sj);
    }

    @Override
    protected void convert(BaseViewHolder holder, SjModel item) {
        if (TextUtils.isEmpty(item.imagepath)) {
            // Clearing cancels any Glide load still aimed at this recycled view, so a late cover
            // cannot replace the add icon.
            Glide.with(getContext()).clear((ImageView) holder.getView(R.id.img));
            holder.setImageResource(R.id.img, R.mipmap.tab1_add);
            holder.setGone(R.id.title, true);
        } else {
            holder.setGone(R.id.title, false);
            Glide.with(getContext()).load(item.imagepath).placeholder(R.mipmap.launcher_icon).into((ImageView) holder.getView(R.id.img));
        }
        // The name is set in both branches, so a hidden title still holds current text when it is
        // shown again.
        holder.setText(R.id.title, item.name);
    }
}
