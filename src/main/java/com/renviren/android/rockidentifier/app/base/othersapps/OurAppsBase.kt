package com.renviren.android.rockidentifier.app.base.othersapps

import com.renviren.android.rockidentifier.R

/**
 * The maker whose apps are listed, with the text and card colours (colour res) of its rows.
 */
enum class OurAppsBase(val textColor: Int, val cardColor: Int) {
    RENVIREN(R.color.our_apps_text, R.color.our_apps_card)
}
