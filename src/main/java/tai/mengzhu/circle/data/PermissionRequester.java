/*
 * Builds a j_2 from the activity and gives it the permission names and an anonymous d_2 listener.
 * The listener calls PermissionCallback whenever a reports all as true. When a reports otherwise,
 * or when b runs, it shows a dialog whose positive button passes the activity and the permissions
 * to j_2.j. A flag kept for each request lets that dialog appear at most once.
 */
package tai.mengzhu.circle.data;

import android.app.Activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import h.d.a.d_2;
import h.d.a.j_2;

import java.util.List;

public class PermissionRequester {
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        j_2 request = j_2.l(activity);
        request.g(permissions);
        request.h(new d_2() {
            // Both a and b share this flag, so a denial reported through both methods still shows
            // only one dialog.
            boolean handled = false;

            @Override
            public void a(List<String> permissions, boolean all) {
                if (all) {
                    // A null callback is allowed; the grant is then simply ignored.
                    if (callback != null)
                        callback.onPermissionGranted();
                } else if (!handled) {
                    showSettingsDialog(activity, permissions);
                    handled = true;
                }
            }

            @Override
            public void b(List<String> permissions, boolean never) {
                if (!handled) {
                    showSettingsDialog(activity, permissions);
                    handled = true;
                }
            }
        });
    }

    private static void showSettingsDialog(final Activity activity, final List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            j_2.j(activity, permissions);
        });
        builder.show();
    }

    public interface PermissionCallback {
        void onPermissionGranted();
    }
}
