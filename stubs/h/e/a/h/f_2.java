// Stand-in for the reader library's page style: the text size (18sp) the reader view draws with.
package h.e.a.h;

import android.content.Context;

public class f_2 {
    public final float textSize;

    public f_2(Context context) {
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
