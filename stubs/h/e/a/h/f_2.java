/*
 * Stand-in for the reader library's page style (no registry here serves it): the text size (18sp)
 * and colour the reader view draws with.
 */
package h.e.a.h;

import android.content.Context;

public class f_2 {
    public final float textSize;
    public final int textColor = 0xFF333333;

    public f_2(Context context) {
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
