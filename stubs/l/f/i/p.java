/*
 * Stand-in for RxHttp's setup entry (no registry here serves it): holds the OkHttpClient that
 * requests go through and the log switches.
 */
package l.f.i;

import okhttp3.OkHttpClient;

public class p {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;
    private static boolean segmentPrint;

    /** Sets the client that requests go through. */
    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Turns request logging on or off, and whether long logs are printed in segments. */
    public static void p(boolean debug, boolean segmentPrint) {
        p.debug = debug;
        p.segmentPrint = segmentPrint;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
