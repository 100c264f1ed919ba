package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

/**
 * DoodleView that tells its screen what happens: with edit mode off (a tool picked) a drag draws a
 * stroke and reports drawn and changed; with edit mode on a tap hides or shows the tools.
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
        if (isEditMode()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                toolbarHidden = !toolbarHidden;
                listener.onToolbarToggled(toolbarHidden);
            }
            return true;
        }
        boolean handled = super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onDrawnChanged(getItemCount() > 0);
            listener.onHasChangesChanged(getItemCount() > 0);
        }
        return handled;
    }

    public interface DoodleViewListener {
        void onHasChangesChanged(boolean hasAnyChanged);

        void onToolbarToggled(boolean isToolbarHidden);

        void onDrawnChanged(boolean hasDrawnAny);
    }
}
