// Stand-in for XXPermissions: asks the system through the activity's result registry.
package h.d.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class j_2 {
    private final Activity activity;
    private String[] permissions;
    private ActivityResultLauncher<String[]> launcher;

    private j_2(Activity activity) {
        this.activity = activity;
    }

    public static j_2 l(Activity activity) {
        return new j_2(activity);
    }

    public j_2 g(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void h(d_2 callback) {
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register("permissions" + hashCode(),
                new ActivityResultContracts.RequestMultiplePermissions(), results -> {
                    launcher.unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = true;
                    for (String permission : permissions) {
                        (results.get(permission) ? granted : denied).add(permission);
                        never &= results.get(permission) || !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    }
                    if (!granted.isEmpty()) {
                        callback.a(granted, denied.isEmpty());
                    }
                    if (!denied.isEmpty()) {
                        callback.b(denied, never);
                    }
                });
        launcher.launch(permissions);
    }

    /** Opens the app's settings page, where they can be granted. */
    public static void j(Activity activity, List<String> permissions) {
        // The permissions list is ignored in this stub, so the app's details page always opens,
        // while XXPermissions picks a settings page that fits the permissions given.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
    }
}
