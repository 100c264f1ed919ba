/*
 * Sets itself as the static application instance, then initializes LitePal and the HTTP client
 * before any activity runs.
 */
package tai.mengzhu.circle;

import android.app.Application;

import org.litepal.LitePal;

import tai.mengzhu.circle.data.HttpClientInitializer;

public class App extends Application {
    private static App app;

    /**
     * Returns null until onCreate has run.
     */
    public static App getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        LitePal.initialize(this);
        HttpClientInitializer.init(this);
    }

    public String getImagePath() {
        return getExternalFilesDir("doodle").getAbsolutePath();
    }
}
