// Stand-in for RxHttp's setup.
package l.f.i;

import okhttp3.OkHttpClient;

public class p {
    public static OkHttpClient client;
    static boolean debug;
    static boolean segmentPrint;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }
}
