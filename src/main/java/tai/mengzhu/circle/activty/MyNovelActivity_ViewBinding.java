package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ouiueq.nnikdt.ayg.R;

/**
 * Binds the list and routes the add and back buttons to onClick through debouncing listeners, so
 * rapid repeat taps are dropped.
 */
public class MyNovelActivity_ViewBinding implements Unbinder {

    public MyNovelActivity_ViewBinding(final MyNovelActivity target, View source) {
        target.list = Utils.c(source, R.id.list, "field 'list'", RecyclerView.class);
        View view;
        view = Utils.b(source, R.id.qib_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.b(source, R.id.qib_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View p0) {
                target.onClick(p0);
            }
        });
    }
}
