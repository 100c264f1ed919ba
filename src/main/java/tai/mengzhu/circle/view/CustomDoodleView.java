/*
 * Lets DoodleView handle each touch, then reacts only to ACTION_UP. In edit mode it flips the tool
 * bar state; otherwise it reports to the one DoodleViewListener that something was drawn and there
 * are changes.
 */
package tai.mengzhu.circle.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import cn.hzw.doodle.DoodleView;
import cn.hzw.doodle.IDoodleListener;

/** Reports a drag that drew (a tool picked), or else a tap that hides or shows the tools. */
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
        // The base view handles the event first, so the stroke is drawn before the listener hears
        // of it. The result is forced to true so the rest of every gesture keeps arriving here.
        super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isEditMode()) {
            // Starts false, so the first edit-mode release reports true, the next false, and so
            // on.
            toolbarHidden = !toolbarHidden;
            listener.onToolbarToggled(toolbarHidden);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onDrawnChanged(true);
            listener.onHasChangesChanged(true);
        }
        return true;
    }

    public interface DoodleViewListener {
        void onHasChangesChanged(boolean hasAnyChanged);

        void onToolbarToggled(boolean isToolbarHidden);

        void onDrawnChanged(boolean hasDrawnAny);
    }
}
