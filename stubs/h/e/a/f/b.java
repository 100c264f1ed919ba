// Stand-in for the reader's book config: b() the text, e() a heading atop each page, g() the
// style, h() whether page numbers show.
package h.e.a.f;

import android.content.Context;

import h.e.a.h.f_2;

public abstract class b {
    public f_2 style;
    public boolean pageNumberShown;

    public b(Context context) {
        style = new f_2(context);
    }

    public abstract String b();

    public abstract String e();

    public void g(f_2 style) {
        this.style = style;
    }

    public void h(boolean shown) {
        pageNumberShown = shown;
    }
}
