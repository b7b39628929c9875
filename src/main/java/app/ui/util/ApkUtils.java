/*
 * Builds one ACTION_VIEW intent for the APK with the package-archive MIME type and starts it. Only
 * how the file's Uri is made, and what access the installer gets, differs by release.
 */
package app.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded upgrade APK to the system package installer. From Android 7 the file is
 * shared through the app's FileProvider (authority "&lt;package&gt;.fileprovider", cache directory,
 * res/xml/apk_file_paths.xml); before that the file itself is made readable to the installer.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    /** Opens the installer for the APK at {@code path}; context may be any context. */
    public static void install(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Grants the installer temporary read access to this content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // The installer runs as another user: it must be able to enter the cache directory
            // and read the file.
            File dir = file.getParentFile();
            if (dir != null) {
                dir.setExecutable(true, false);
            }
            file.setReadable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
