package com.renviren.android.rockidentifier.app.base.othersapps

import android.app.Application

/**
 * Process-wide settings of the "our apps" list: each setter of [Builder] applies at once.
 */
object MymOurAppsManager {

    var ourAppsBase: OurAppsBase? = null
        private set
    var startActionIconResId: Int? = null
        private set
    var headerTitleResId: Int? = null
        private set

    @JvmStatic
    fun setup(application: Application): Builder = Builder()

    /** Colour res of a row's title, or null to keep the layout's. */
    @JvmStatic
    fun getTextColor(): Int? = ourAppsBase?.textColor

    /** Colour res of a row's card, or null to keep the layout's. */
    @JvmStatic
    fun getCardColor(): Int? = ourAppsBase?.cardColor

    class Builder internal constructor() {
        fun ourAppsBase(base: OurAppsBase): Builder {
            ourAppsBase = base
            return this
        }

        fun startActionIconResId(resId: Int): Builder {
            startActionIconResId = resId
            return this
        }

        fun headerTitleResId(resId: Int): Builder {
            headerTitleResId = resId
            return this
        }
    }
}
