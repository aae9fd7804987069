// Stand-in for the AdMost SDK's core singleton (the AdMost SDK is served by no registry here),
// under the obfuscated names the app calls: the current activity, the app context, the SDK version.
package admost.sdk.base;

import android.app.Activity;
import android.content.Context;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 u() {
        return instance;
    }

    /** The activity in front, as tracked since AdMost.init. */
    public Activity k() {
        return AdMost.getInstance().currentActivity();
    }

    public Context n() {
        Activity activity = k();
        return activity == null ? null : activity.getApplicationContext();
    }

    public String w() {
        return AdMost.SDK_VERSION;
    }
}
