package com.renviren.android.rockidentifier.app.base.othersapps

/**
 * One app of the "our apps" list.
 */
data class MymApps(
    val title: String,
    val packageName: String,
    val marketUrl: String? = null,
    val iconUrl: String? = null
)
