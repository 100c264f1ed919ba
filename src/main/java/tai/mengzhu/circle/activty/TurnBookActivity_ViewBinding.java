/*
 * Binds TurnBookActivity's top bar and reader view by id and clears both on unbind.
 * findRequiredViewAsType throws when a view is absent or of another class, so the inflated layout
 * must contain both.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nurmemet.readbook.widget.NurReaderView;
import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TurnBookActivity_ViewBinding implements Unbinder {
    private TurnBookActivity target;

    public TurnBookActivity_ViewBinding(TurnBookActivity target, View source) {
        this.target = target;
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.nurReaderView = Utils.findRequiredViewAsType(source, R.id.nurReaderView, "field 'nurReaderView'", NurReaderView.class);
    }

    @Override
    public void unbind() {
        // Once both fields are null the activity must not use either view.
        target.topbar = null;
        target.nurReaderView = null;
    }
}
