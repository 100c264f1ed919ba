/*
 * Splits the horizontal gap between neighbouring columns so every cell gives up the same width,
 * and puts a vertical gap above each row after the first.
 */
package tai.mengzhu.circle.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;

    public GridSpacingDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and horizontalSpacing 30, the left and right offsets are 0/20 for
        // column 0, 10/10 for column 1 and 20/0 for column 2. Each cell loses 20 pixels, and each
        // gap between columns is 30.
        outRect.set(column * horizontalSpacing / spanCount, position < spanCount ? 0 : verticalSpacing,
                horizontalSpacing - (column + 1) * horizontalSpacing / spanCount, 0);
    }
}
