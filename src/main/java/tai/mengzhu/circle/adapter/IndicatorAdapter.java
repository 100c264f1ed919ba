/*
 * Shows a row of drawables, each Integer item being a resource id. It overlays v_item on the item
 * whose index equals selectedPosition.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ouiueq.nnikdt.ayg.R;

import java.util.List;

public class IndicatorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {

    public IndicatorAdapter(List<Integer> data) {
        super(R.layout.item_model, data);
        // Starting at -1 matches no index, so no overlay shows until selectPosition picks one.
        selectedPosition = -1;
    }


    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_item, item);
        boolean isSelected = getItemPosition(item) == selectedPosition;
        holder.setVisible(R.id.v_item, isSelected);
    }
}
