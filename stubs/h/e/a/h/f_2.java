/*
 * Stand-in for the reader library's page style (no registry here serves it): here only the text
 * size (18sp for the context's display) and colour the reader view draws with.
 */
package h.e.a.h;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public class f_2 {
    public final float textSize;
    public final int textColor = Color.parseColor("#333333");

    public f_2(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
    }
}
