/*
 * Binds MoreActivity's list and top bar from the inflated view and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has another type, so the layout must
 * provide both ids.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ouiueq.nnikdt.ayg.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        this.target = target;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        // After unbind both fields are null, so the activity must not touch list or topbar again.
        target.list = null;
        target.topbar = null;
    }
}
