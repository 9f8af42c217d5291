/*
 * Singleton that reads this package's version name, version code and installer from the
 * PackageManager on each call, after init has stored the application context. Any getter called
 * before init throws NullPointerException on the null context.
 */
package info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Version and installer of this app, read through the context handed in with init.
 */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();
    private Context context;

    public static void init(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held for the life of the process.
        INSTANCE.context = context.getApplicationContext();
    }

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed whenever this runs, so a lookup failure becomes
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public String getAppVer() {
        return packageInfo().versionName;
    }

    public int getAppVerCode() {
        return packageInfo().versionCode;
    }

    public String getAppInstaller() {
        // Returns null when no installer is known, for example for a sideloaded app.
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
