// Stand-in for RxHttp's cache setup.
package l;

import java.io.File;

import l.f.b.b;
import l.f.i.p;
import okhttp3.Cache;

public class e_2 {
    static b cacheMode;
    static String[] excludedKeys;

    public static void h(File directory, long maxSize, b mode) {
        p.m(p.client.newBuilder().cache(new Cache(directory, maxSize)).build());
        cacheMode = mode;
    }

    public static void j(String... keys) {
        excludedKeys = keys;
    }
}
