/*
 * Lists DocumentModel entries as file rows. Every row shows the same fixed text-file icon, and
 * only the title from getTitle() varies between rows.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import tai.mengzhu.circle.entity.DocumentModel;

public class DocumentAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<DocumentModel, BaseViewHolder> {

    public DocumentAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentModel item) {
        holder.setImageResource(R.id.img, R.mipmap.cell_txt);
        holder.setText(R.id.title, item.getTitle());
    }
}
