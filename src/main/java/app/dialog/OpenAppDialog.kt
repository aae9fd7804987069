/*
 * Offers to launch another app by package name, or to send the user to a URL or the store when
 * that app is not installed. onCreate checks installation once to pick the message and icon, then
 * applies the optional OpenAppOptions over the layout defaults. onClick repeats the check when the
 * yes button is pressed, so the action follows the current install state. Showing and dismissing
 * drive the dim overlay the same way CommonDialog does, keyed on overlayColorRes.
 */
package app.dialog

import com.renviren.android.rockidentifier.R
import app.utils.ActivityUtils
import app.extensions.makeFullscreenStable
import app.extensions.setScaleClickListener
import app.extensions.setScaleClickListenerWithEvent
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.options.OpenAppOptions
import overlay.DimOverlay
import app.utils.ColorResolver
import tools.DrawableFactory

/**
 * Dialog that opens an installed app or sends the user to install it. Its message and icon depend on whether the app
 * is installed.
 */
open class OpenAppDialog(
    private val activity: FragmentActivity,
    private val packageName: String,
    private val options: OpenAppOptions?,
    private val marketUrl: String?
) : ActivityDialog(activity), View.OnClickListener {

    /**
     * Starts true and is overwritten in onCreate and on each yes click; it decides both the
     * message and icon and the yes action.
     */
    private var installed: Boolean = true

    /**
     * getPackageInfo throws NameNotFoundException for a package the PackageManager does not know,
     * which maps to false; other exceptions are not caught here.
     */
    private fun isInstalled(pkg: String): Boolean {
        val pm = activity.packageManager
        return try {
            pm.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun onDismissed(di: DialogInterface) {
        // Hides the overlay only when an overlay colour is set, matching the condition in showOverlay.
        if (options?.overlayColorRes() != null) {
            DimOverlay.hide(activity)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun showOverlay() {
        val presentationOptions = options ?: return
        val overlayColorRes = presentationOptions.overlayColorRes() ?: return
        DimOverlay.show(
            activity = activity,
            colorRes = overlayColorRes,
            alpha = presentationOptions.overlayAlpha()
        )
    }

    override fun show() {
        ShowGuard.guard(::showOverlay) { showIfAllowed() }
    }

    private fun showIfAllowed() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        super.show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.yes_button -> {
                // Checked again because the app may have been installed or removed since onCreate
                // chose the message.
                installed = isInstalled(packageName)
                if (installed) {
                    // If the package has no launch intent, nothing is started but the dialog is
                    // still dismissed.
                    activity.packageManager.getLaunchIntentForPackage(packageName)?.let {
                        activity.startActivity(it)
                    }
                } else {
                    // A given marketUrl is used instead of the store page for packageName.
                    marketUrl?.let { url ->
                        ActivityUtils.openUrl(activity, url)
                        return
                    }
                    ActivityUtils.openMarket(activity, packageName)
                }
                dismiss()
            }

            R.id.cancel_button -> {
                // Cancel only dismisses; onDismissed then hides the overlay if one was shown.
                dismiss()
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, because Dialog rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.open_app_dialog)
        installed = isInstalled(packageName)
        setOnDismissListener(::onDismissed)

        // These are defaults that options may replace below; the icon is set only when both ids
        // are positive.
        var openIcon = R.drawable.ic_open_app
        var installIcon = R.drawable.ic_install_app

        findViewById<TextView>(R.id.message_text).setText(
            if (installed) R.string.open_app_message else R.string.install_app_message
        )
        if (openIcon > 0 && installIcon > 0) {
            findViewById<ImageView>(R.id.app_icon)
                .setImageResource(if (!installed) installIcon else openIcon)
        }

        findViewById<View>(R.id.cancel_button)
            .setScaleClickListenerWithEvent("open_app_cancel_click", null, this)

        findViewById<TextView>(R.id.yes_button).apply {
            setScaleClickListenerWithEvent("open_app_yes_click", null, this@OpenAppDialog)
            // The default yes background is a primary_button gradient with radius 100f; a
            // yesBackground from options replaces it.
            background = DrawableFactory.gradient(
                context = activity,
                radius = 100f,
                orientation = GradientDrawable.Orientation.TR_BL,
                colorResId = R.color.primary_button
            )
        }

        // Options are applied after all the defaults, so any value they set overrides them.
        options?.let { presentationOptions ->
            presentationOptions.iconDrawable()?.let {
                findViewById<ImageView>(R.id.app_icon).setImageDrawable(it)
            }

            presentationOptions.cancelDrawable()?.let {
                findViewById<ImageView>(R.id.cancel_button).setImageDrawable(it)
            }

            presentationOptions.messageColor()?.let {
                findViewById<TextView>(R.id.message_text).setTextColor(it)
            }

            findViewById<TextView>(R.id.yes_button).apply {
                presentationOptions.yesBackground()?.let {
                    background = it
                }
                presentationOptions.yesTextColor()?.let {
                    setTextColor(it)
                }
            }

            // A null override keeps the default id; for example, a null openIconRes with an
            // installIconRes of X gives ic_open_app when installed and X when not.
            openIcon = presentationOptions.openIconRes() ?: openIcon
            installIcon = presentationOptions.installIconRes() ?: installIcon

            // This runs after iconDrawable, so when both ids are positive this resource replaces
            // any iconDrawable set above.
            if (openIcon > 0 && installIcon > 0) {
                findViewById<ImageView>(R.id.app_icon)
                    .setImageResource(if (!installed) installIcon else openIcon)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val w = window ?: return
        // Transparent comes first; a windowBackground replaces it, and a windowBackgroundColor,
        // applied last, wins over both.
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        w.makeFullscreenStable()

        options?.let { presentationOptions ->
            if (presentationOptions.overlayColorRes() != null) {
                // With an overlay colour, a click on the window's root view closes the dialog.
                w.decorView?.rootView?.setScaleClickListener(::onCloseClick)
            }

            presentationOptions.windowBackground()?.let {
                w.setBackgroundDrawable(it)
            }
            presentationOptions.windowBackgroundColor()?.let {
                w.setBackgroundDrawable(
                    ColorResolver.resolveDrawable(
                        context = activity,
                        colorResId = it
                    )
                )
            }
        }
    }
}
