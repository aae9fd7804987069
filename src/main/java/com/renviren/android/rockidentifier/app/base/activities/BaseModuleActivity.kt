package com.renviren.android.rockidentifier.app.base.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the feature screens (identifier, detector, stories). Each names its module and the
 * remote keys of its banner, native and interstitial ads; the base runs the interstitial step
 * before the screen's actions.
 */
abstract class BaseModuleActivity : AppCompatActivity() {

    abstract val moduleName: String
    abstract val bannerEnabledKey: String
    abstract val nativeEnabledKey: String
    abstract val interstitialEnabledKey: String

    /** The interstitial step of the module: [then] runs once it is over. */
    fun onAdProcessCompleted(force: Boolean, frequencyKey: String?, then: () -> Unit) {
        then()
    }
}
