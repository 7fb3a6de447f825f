/*
 * Both steps run in one call: the runtime permission dialog is raised, and on API 30 and up, when
 * the app lacks all-files access, the app's settings page for it is opened as well.
 */
package permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * The permissions a backup needs: reading the files and posting its progress notification, and from API 30
 * access to all files.
 */
public final class Permissions {
    public static final String[] REQUIRED_PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.POST_NOTIFICATIONS"
    };

    /**
     * Handed back to the activity's permission-result callback so this request can be told apart
     * from others.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Asks for the runtime permissions, then, where files need it, opens the all-files access settings.
     */
    public static void requestPermissions(FragmentActivity activity) {
        // The request returns at once, so the settings screen below is started without waiting for
        // the user's answer.
        ActivityCompat.requestPermissions(activity, REQUIRED_PERMISSIONS, REQUEST_CODE);
        if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
            // The package URI opens the settings page of this app rather than the list of all
            // apps.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
    }
}
