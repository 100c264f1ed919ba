/*
 * Adds a single selected index to a quick adapter. Subclasses read selectedPosition while binding,
 * and selectPosition moves it and refreshes only the two affected rows.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns false and changes nothing for the current index or one outside 0 to itemCount-1.
     * Moving from 2 to 5 refreshes rows 2 and 5 and returns true.
     */
    public boolean selectPosition(int pos) {

        if (pos >= getItemCount() || pos < 0) {
            return false;
        }
        if (selectedPosition == pos) {
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
