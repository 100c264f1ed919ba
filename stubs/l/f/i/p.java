// Stand-in for RxHttp's setup: holds the client; no request logging here.
package l.f.i;

import okhttp3.OkHttpClient;

public class p {
    public static OkHttpClient client;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debug, boolean segmentPrint) {
    }
}
