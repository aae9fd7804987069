package com.renviren.android.rockidentifier.app.base.othersapps

/**
 * The group a list of apps belongs to: APPWEST rows show whether the app is installed.
 */
enum class GroupType {
    RENVIREN,
    APPWEST
}
