package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

/**
 * Tells its screen what a touch did: with edit mode off (a tool picked) a drag draws and reports
 * drawn and changed; with edit mode on a tap hides or shows the tools.
 */
public class CustomDoodleView extends DoodleView {
    private DoodleViewListener listener;
    private boolean toolbarHidden;

    public CustomDoodleView(Context context, Bitmap bitmap, IDoodleListener doodleListener) {
        super(context, bitmap, doodleListener);
    }

    public void setListener(DoodleViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEditMode()) {
            toolbarHidden = !toolbarHidden;
            listener.onToolbarToggled(toolbarHidden);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onDrawnChanged(getItemCount() > 0);
            listener.onHasChangesChanged(getItemCount() > 0);
        }
        return true;
    }

    public interface DoodleViewListener {
        void onHasChangesChanged(boolean hasAnyChanged);

        void onToolbarToggled(boolean isToolbarHidden);

        void onDrawnChanged(boolean hasDrawnAny);
    }
}
