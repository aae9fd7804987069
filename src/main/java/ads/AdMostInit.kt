package ads

import admost.sdk.base.AdMost
import admost.sdk.listener.AdMostInitListener
import android.app.Activity

/** Initialises the AdMost SDK; [onDone] runs after the listener, on success or failure. */
object AdMostInit {

    fun init(activity: Activity, appId: String, listener: AdMostListener, onDone: () -> Unit) {
        AdMost.getInstance().init(activity, appId, object : AdMostInitListener {
            override fun onInitCompleted() {
                listener.onSuccess()
                onDone()
            }

            override fun onInitFailed(errorCode: Int) {
                listener.onFailed(errorCode)
                onDone()
            }
        })
    }
}
