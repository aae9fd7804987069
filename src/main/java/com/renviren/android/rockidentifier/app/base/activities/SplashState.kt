package com.renviren.android.rockidentifier.app.base.activities

/** Process-wide flag: the first splash of this process has started the remote config and consent. */
object SplashState {
    @Volatile
    private var initiated = false

    @JvmStatic
    fun isInitiated(): Boolean = initiated

    @JvmStatic
    fun setInitiated(initiated: Boolean) {
        this.initiated = initiated
    }
}
