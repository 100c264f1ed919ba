// Stand-in for the reader's page style: the text size.
package h.e.a.h;

import android.content.Context;

public class f_2 {
    public final float textSize;

    public f_2(Context context) {
        textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
