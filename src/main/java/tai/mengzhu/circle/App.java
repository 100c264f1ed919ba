package tai.mengzhu.circle;

import android.app.Application;
import android.os.Environment;

import java.io.File;

import org.litepal.LitePal;

import tai.mengzhu.circle.data.HttpClientInitializer;

public class App extends Application {
    private static App app;

    public static App a() {
        return app;
    }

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

    /** The folder drawings are saved to. */
    public String getImagePath() {
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "doodle");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
