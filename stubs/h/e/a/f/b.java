/*
 * Stand-in for the reader library's book config (no registry here serves it). What the reader view
 * uses: b() the book's text, e() a heading atop each page ("" for none), g(style) the text style,
 * h(shown) whether a "page/total" footer is drawn.
 */
package h.e.a.f;

import android.content.Context;

import h.e.a.h.f_2;

public abstract class b {
    private f_2 style;
    private boolean footerShown;

    public b(Context context) {
        style = new f_2(context);
    }

    public abstract String b();

    public abstract String e();

    public void g(f_2 style) {
        this.style = style;
    }

    public void h(boolean footerShown) {
        this.footerShown = footerShown;
    }

    public f_2 getStyle() {
        return style;
    }

    public boolean isFooterShown() {
        return footerShown;
    }
}
