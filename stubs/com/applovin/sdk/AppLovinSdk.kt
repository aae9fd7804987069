// Stand-in for the AppLovin SDK (an ad network, not rebuilt here): initialises at once.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {

    class Settings {
        var userIdentifier: String? = null
            private set

        fun setUserIdentifier(id: String?) {
            userIdentifier = id
        }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized()
    }

    val settings = Settings()

    var sdkKey: String? = null
        private set

    /** Keeps the key and reports the SDK initialised on the main thread. */
    fun initialize(sdkKey: String, listener: SdkInitializationListener) {
        this.sdkKey = sdkKey
        Handler(Looper.getMainLooper()).post { listener.onSdkInitialized() }
    }

    /** The mediation debugger has no screen here. */
    fun showMediationDebugger() {}

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}
