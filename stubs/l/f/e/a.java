// Stand-in for RxHttp's cookie jar, kept in a file as "host cookie" lines.
package l.f.e;

import java.io.File;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;

import okhttp3.*;

public class a implements CookieJar {
    private final File file;

    public a(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        try {
            for (Cookie cookie : cookies) {
                Files.write(file.toPath(), (url.host() + " " + cookie + "\n").getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Map<String, Cookie> cookies = new HashMap<>();
        try {
            for (String line : Files.readAllLines(file.toPath())) {
                Cookie cookie = Cookie.parse(HttpUrl.get("https://" + line.split(" ")[0]), line.split(" ", 2)[1]);
                cookies.put(cookie.name() + cookie.domain() + cookie.path(), cookie);
            }
        } catch (IOException ignored) {
            // no file yet: no cookies
        }
        cookies.values().removeIf(cookie -> !cookie.matches(url) || cookie.expiresAt() <= System.currentTimeMillis());
        return new ArrayList<>(cookies.values());
    }
}
