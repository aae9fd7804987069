package ads

import android.app.Activity
import com.applovin.sdk.AppLovinSdk

/** Initialises the AppLovin SDK with the key from remote config, then runs [onDone]. */
object AppLovinHelper {

    fun init(activity: Activity, sdkKey: String, onDone: () -> Unit) {
        AppLovinSdk.getInstance(activity).initialize(sdkKey) { onDone() }
    }
}
