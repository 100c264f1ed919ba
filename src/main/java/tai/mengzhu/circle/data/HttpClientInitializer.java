/*
 * Builds an OkHttpClient whose cookie jar works over an RxHttpCookie folder in the external cache,
 * with connect, read and write timeouts of ten seconds each, then passes it to p.m. After that,
 * p.p and l.e_2 receive fixed flags, an RxHttpCache folder, the size 100000 and a constant.
 */
package tai.mengzhu.circle.data;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import l.f.b.b;
import l.f.i.p;

import okhttp3.OkHttpClient;

public class HttpClientInitializer {
    public static void init(Application application) {
        File cookieCache = new File(application.getExternalCacheDir(), "RxHttpCookie");

        // 设置一个自定义okhttp
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                // 添加Cookie持久化
                .cookieJar(new l.f.e.a(cookieCache))
                // 设置超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();

        p.m(
                okHttpClient
        );

        p.p(true, true);

        File cache = new File(application.getExternalCacheDir(), "RxHttpCache");
        l.e_2.h(cache, 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        l.e_2.j("time");
    }
}
