/*
 * Binds MyNovelActivity's list and routes the add and back buttons to its onClick. It keeps
 * references to both buttons so unbind can detach their listeners. Butter Knife's
 * DebouncingOnClickListener drops a further click that arrives before the first has been handled,
 * so a quick double tap calls onClick once.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ouiueq.nnikdt.ayg.R;

public class MyNovelActivity_ViewBinding implements Unbinder {
    private MyNovelActivity target;
    private View viewAdd;
    private View viewBack;

    public MyNovelActivity_ViewBinding(final MyNovelActivity target, View source) {
        this.target = target;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        // findRequiredView throws when an id is absent, so the layout must contain both qib_add
        // and qib_back.
        view = Utils.findRequiredView(source, R.id.qib_add, "method 'onClick'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        target.list = null;
        // Listeners are removed before the references are dropped. Otherwise the buttons would
        // keep calling into the unbound activity.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
