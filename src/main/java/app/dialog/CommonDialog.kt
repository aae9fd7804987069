/*
 * Builds a two-button message dialog from string resources and an optional DialogOptions, and dims
 * the activity behind it while it is shown. show passes showOverlay and the activity check to
 * ShowGuard. onCreate then calls setupContent, which inflates the binding, wires the click
 * handlers and applies the options over the layout defaults, and onStart styles the window. Each
 * click handler notifies the optional DialogCallback before dismissing. The dismiss listener hides
 * the dim overlay under the same overlay-colour condition that showOverlay used to show it.
 */
package app.dialog

import app.utils.ActivityUtils
import app.extensions.makeFullscreenStable
import app.extensions.setTrackedClickListener
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import overlay.DimOverlay
import app.utils.ColorResolver
import databinding.DialogBinding
import app.utils.FontResources

/**
 * Dialog with an optional title, a message, two buttons and a close icon, styled through [DialogOptions].
 */
open class CommonDialog(
    private val activity: FragmentActivity,
    private val options: DialogOptions?,
    private val titleRes: Int?,
    private val bodyRes: Int,
    private val leftRes: Int,
    private val rightRes: Int
) : ActivityDialog(activity) {

    /**
     * Set by setupContent during onCreate; the views are reached only through this binding, so
     * every access uses safe calls.
     */
    private var binding: DialogBinding? = null
    /**
     * May stay null; the buttons and close icon then still dismiss the dialog but notify no one,
     * and a later setCallback replaces any earlier one.
     */
    private var callback: DialogCallback? = null

    /**
     * Sets the callback to be notified about the user's action.
     */
    fun setCallback(callback: DialogCallback) {
        this.callback = callback
    }

    private fun setupContent() {
        val inflater = LayoutInflater.from(context)
        binding = DialogBinding.inflate(inflater)
        binding?.root?.let { setContentView(it) }
        // The dismiss listener fires however the dialog closes (button, close icon, back or
        // outside tap), so the overlay is hidden on every path.
        setOnDismissListener(::onDismissed)

        // The two buttons and the close icon each report their own event name and route to a
        // handler that calls back and then dismisses.
        binding?.leftButton?.setTrackedClickListener("common_dialog_left_button_click") { view ->
            onLeftClick(view)
        }

        binding?.rightButton?.setTrackedClickListener("common_dialog_right_button_click") { view ->
            onRightClick(view)
        }

        binding?.closeIcon?.setTrackedClickListener("common_dialog_close_click") { view ->
            onCloseClick(view)
        }

        // Without a title the title view is removed and the image is made invisible, so it keeps
        // its space; an imageRes in options turns the image visible again because the options
        // block runs afterwards.
        titleRes?.let {
            binding?.titleView?.visibility = View.VISIBLE
            binding?.titleView?.text = activity.getString(it)
        } ?: run {
            binding?.titleView?.visibility = View.GONE
            binding?.imageView?.visibility = View.INVISIBLE
        }

        binding?.bodyView?.text = activity.getString(bodyRes)
        binding?.leftButton?.text = activity.getString(leftRes)
        binding?.rightButton?.text = activity.getString(rightRes)

        // Options run after the defaults above, so each set value overrides the layout; unset
        // values (null, or 0 for sizes and fonts) leave the layout as it is.
        options?.let { options ->
            options.getHeaderBackground()?.let { header ->
                binding?.headerView?.background = header
            }
            options.getContentBackground()?.let { content ->
                binding?.contentView?.background = content
            }
            // Only false is applied, so a true value keeps the Dialog default rather than setting
            // it again.
            if (!options.isCancelable()) {
                setCancelable(false)
            }

            options.getTitleColor()?.let { color ->
                binding?.titleView?.setTextColor(color)
            }

            options.getMessageColor()?.let { color ->
                binding?.bodyView?.setTextColor(color)
            }

            options.getLeftBackground()?.let { color ->
                binding?.leftButton?.background = color
            }

            options.getRightBackground()?.let { color ->
                binding?.rightButton?.background = color
            }

            options.getLeftTextColor()?.let { color ->
                binding?.leftButton?.setTextColor(color)
            }

            options.getRightTextColor()?.let { color ->
                binding?.rightButton?.setTextColor(color)
            }

            options.getIconRes()?.let { icon ->
                binding?.closeIcon?.setImageResource(icon)
            }

            // Unlike the other options, this always writes visibility, so with options present the
            // close icon follows closeVisible (default true), and without options the layout's own
            // visibility stands.
            binding?.closeIcon?.visibility =
                if (options.isCloseVisible()) View.VISIBLE else View.GONE

            options.getImageRes()?.let { icon ->
                binding?.imageView?.visibility = View.VISIBLE
                binding?.imageView?.setImageResource(icon)
            }

            // Sizes are plain numbers handed to textSize, which TextView reads as sp; for example
            // 18 gives 18sp, and 0 or less keeps the layout size.
            if (options.getTitleSize() > 0) {
                binding?.titleView?.textSize = options.getTitleSize().toFloat()
            }

            if (options.getBodySize() > 0) {
                binding?.bodyView?.textSize = options.getBodySize().toFloat()
            }

            // A font id of 0 or less means unset; otherwise FontResources loads the typeface for
            // that id.
            if (options.getTitleFontRes() > 0) {
                binding?.titleView?.typeface =
                    FontResources.getFont(activity, options.getTitleFontRes())
            }

            if (options.getBodyFontRes() > 0) {
                binding?.bodyView?.typeface =
                    FontResources.getFont(activity, options.getBodyFontRes())
            }
        }
    }

    /**
     * Hides the overlay only when an overlay colour was set, matching the condition in
     * showOverlay.
     */
    private fun onDismissed(di: DialogInterface) {
        if (options?.getOverlayColorRes() != null) {
            DimOverlay.hide(activity)
        }
    }

    /**
     * The callback runs before dismiss is requested, so it sees the dialog still showing.
     */
    private fun onLeftClick(view: View) {
        callback?.onLeftClick()
        dismiss()
    }

    private fun onRightClick(view: View) {
        callback?.onRightClick()
        dismiss()
    }

    private fun onCloseClick(v: View) {
        callback?.onCloseClick()
        dismiss()
    }

    private fun showOverlay() {
        // No overlay is shown without options or an overlay colour.
        val presentationOptions = options ?: return
        val overlayColorRes = presentationOptions.getOverlayColorRes() ?: return
        DimOverlay.show(
            activity = activity,
            colorRes = overlayColorRes,
            alpha = presentationOptions.getOverlayAlpha()
        )
    }

    override fun show() {
        // showOverlay is handed to ShowGuard together with the show step, and the activity check runs
        // inside showIfAllowed.
        ShowGuard.guard(::showOverlay) { showIfAllowed() }
    }

    private fun showIfAllowed() {
        if (ActivityUtils.isFinishingOrDestroyed(activity)) return
        super.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setupContent runs after super.onCreate, so content and options are applied once per
        // creation, not on each show.
        setupContent()
    }

    override fun onStart() {
        super.onStart()
        val w = window ?: return
        // Transparent comes first so the layout's own backgrounds show; a windowBackground
        // replaces it, and a windowBackgroundColor, applied last, wins over both.
        w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        w.setGravity(Gravity.CENTER)
        w.makeFullscreenStable()

        options?.let { presentationOptions ->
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
