/*
 * Copies generated layout view ids into plain constants so other code can refer to them through
 * one class.
 */
package tai.mengzhu.circle;

import com.ouiueq.nnikdt.ayg.R;

public final class ViewIds {
    /**
     * Each value is read from the generated R class, so removing a view id from the layouts stops
     * this class from compiling.
     */
    public static final int qib_back = R.id.qib_back,
            qib_sure = R.id.qib_sure,
            qib_tab1 = R.id.qib_tab1,
            qib_tab2 = R.id.qib_tab2,
            qib_tab3 = R.id.qib_tab3,
            qib_close = R.id.qib_close,
            recycler_model = R.id.recycler_model,
            fl_doodle = R.id.fl_doodle,
            qiv_color = R.id.qiv_color,
            sb_paint = R.id.sb_paint,
            tv_paint_size = R.id.tv_paint_size,
            ll_paint = R.id.ll_paint,
            sb_rubber = R.id.sb_rubber,
            tv_rubber_size = R.id.tv_rubber_size,
            ll_rubber = R.id.ll_rubber,
            fl_tab = R.id.fl_tab,
            bannerView = R.id.bannerView;
}
