/*
 * Activity extensions that set system bar colours, icon brightness and layout flags, plus a
 * back-press hook that only logs an analytics event. The icon helpers use WindowInsetsController
 * on API 30 and above and fall back to decorView.systemUiVisibility below it. Each fallback
 * assigns systemUiVisibility outright, replacing flags set earlier by setTransparentStatusBar or
 * setImmersiveLayout, so the order in which these helpers are called matters on older devices.
 */
package app.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsLogger
import app.util.WindowFlagHelper

fun Activity.setTransparentStatusBar() {
    window?.apply {
        // Stable plus fullscreen layout lets content draw behind the status bar while the insets
        // it reports stay steady.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        WindowFlagHelper.setWindowFlag(this@setTransparentStatusBar, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            false)
        statusBarColor = Color.TRANSPARENT
    }
}

fun ComponentActivity.trackBackPress(
    context: Context,
    event: String,
    params: Bundle?
) {
    // The enabled callback is tied to this activity's lifecycle; while it is registered it takes
    // the back press, so the press only logs and does not reach callbacks added earlier or the
    // default finish.
    onBackPressedDispatcher.addCallback(
        this, // LifecycleOwner
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AnalyticsLogger.logEvent(context, event, params)
            }
        }
    )
}

fun Activity.setImmersiveLayout() {
    window?.apply {
        // Sticky immersive keeps the navigation bar hidden, showing it only briefly after a swipe
        // from the edge.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        WindowFlagHelper.setWindowFlag(this@setImmersiveLayout, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        statusBarColor = Color.TRANSPARENT
    }
}

@SuppressLint("ObsoleteSdkInt")
fun Activity.setNavigationBarColor(colorResId: Int, isLight: Boolean = false) {
    window?.apply {
        // colorResId is a colour resource id resolved against this activity, not a colour int.
        navigationBarColor = ContextCompat.getColor(this@setNavigationBarColor, colorResId)
        if (isLight) {
            // 使用深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The mask limits the change to the light-navigation bit and leaves other
                // appearance bits as they were.
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 旧版支持深色导航栏按钮
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        } else {
            // 使用浅色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                )
            } else {
                // 重置为默认
                decorView.systemUiVisibility = 0
            }
        }
    }
}

@SuppressLint("ObsoleteSdkInt")
fun Activity.setStatusBarColor(colorResId: Int, isLight: Boolean) {
    window?.apply {
        statusBarColor = ContextCompat.getColor(this@setStatusBarColor, colorResId)
        if (isLight) {
            // 使用深色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Same masked update as the navigation bar helper, applied to the status bar bit.
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // 旧版支持深色状态栏图标
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {
            // 使用浅色图标
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // 重置为默认
                decorView.systemUiVisibility = 0
            }
        }
    }
}

/**
 * Toggles only the status bar icon brightness and leaves the bar colour unchanged.
 */
fun Activity.setLightStatusBar(isLight: Boolean) {
    window?.apply {
        if (isLight) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                insetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // 浅色图标（深色内容）
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                insetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                decorView.systemUiVisibility = 0
            }
        }
    }
}
