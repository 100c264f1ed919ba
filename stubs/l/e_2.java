// Stand-in for RxHttp's cache setup: puts an OkHttp cache on the client; no cache modes here.
package l;

import java.io.File;

import l.f.b.b;
import l.f.i.p;
import okhttp3.Cache;

public class e_2 {
    public static void h(File directory, long maxSize, b mode) {
        p.m(p.client.newBuilder().cache(new Cache(directory, maxSize)).build());
    }

    /**
     * This stub ignores the keys, unlike RxHttp, which leaves these parameters out of cache keys.
     */
    public static void j(String... keys) {
    }
}
