// Stand-in for the AdMost SDK's app-info helper (the AdMost SDK is served by no registry here),
// under the obfuscated names the app calls.
package admost.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;

public class u_2 {
    /** The app's version name (with its code when [withCode]). */
    public static String a(Context context, boolean withCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return withCode ? info.versionName + "(" + info.getLongVersionCode() + ")" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
