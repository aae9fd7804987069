package com.renviren.android.rockidentifier.app.utils.apputils

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates only while the controller still shows the given destination, so a double tap or a
 * late callback does not navigate twice or from the wrong screen.
 */
object NavigationHelper {
    fun navigate(
        controller: NavController,
        currentDestinationId: Int,
        actionId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null
    ) {
        if (controller.currentDestination?.id != currentDestinationId) return
        controller.navigate(actionId, args, navOptions)
    }
}
