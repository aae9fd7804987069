/*
 * Shows a list of apps in a RecyclerView, with a title, an icon loaded by Glide behind a shimmer
 * placeholder, and a badge that is shown or hidden. submitApps replaces the list and redraws every
 * row; until it is called, no rows exist. A tap on a row opens an OpenAppDialog for that app's
 * package and market URL. For the APPWEST group, the card, install icon and label open the same
 * dialog, and whether the package is installed decides which of them show. Text and card colours
 * come from MymOurAppsManager whenever it returns one.
 */
package app.ui.recycler

import app.R
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dialog.OpenAppDialog
import app.extensions.setGone
import app.extensions.setInvisible
import app.extensions.setScaleClickListenerWithEvent
import app.extensions.setVisible
import app.options.OpenAppOptions
import app.utils.ColorResolver
import com.bumptech.glide.Glide
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.renviren.android.rockidentifier.app.base.othersapps.GroupType
import com.renviren.android.rockidentifier.app.base.othersapps.MymApps
import com.renviren.android.rockidentifier.app.base.othersapps.MymOurAppsManager

class OurAppsAdapter(
    private val activity: FragmentActivity,
    private val groupType: GroupType,
    private val showBadge: Boolean,
) : RecyclerView.Adapter<OurAppsAdapter.AppViewHolder>() {

    private var apps: List<MymApps>? = null
    /**
     * Built once in init and shared by the placeholder drawable of every bound row.
     */
    private var shimmer: Shimmer?

    init {
        // Base and highlight colours are resolved from the primary and accent resources, with a
        // 1800 ms sweep that starts on its own.
        shimmer = Shimmer.ColorHighlightBuilder()
            .setBaseColor(ColorResolver.resolveColor(activity, R.color.primary))
            .setBaseAlpha(0.9f)
            .setHighlightColor(ColorResolver.resolveColor(activity, R.color.accent))
            .setHighlightAlpha(0.8f)
            .setDuration(1800L)
            .setDirection(0)
            .setAutoStart(true)
            .build()
    }

    /**
     * The dialog gets the app's package name and market URL, plus overlay and tint options built
     * here for each tap.
     */
    private fun showInfoDialog(app: MymApps) {
        val marketUrl = app.marketUrl
        val packageName = app.packageName
        val openDialogOptions =
            OpenAppOptions(activity).setOverlay(android.R.color.black, 200)
                .setTint(R.color.dialog_overlay)
        OpenAppDialog(
            activity,
            packageName,
            openDialogOptions,
            marketUrl
        ).show()
    }

    override fun getItemCount(): Int = apps?.size ?: 0

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not present, so reaching
     * true means it is installed.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val packageManager = activity.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * No diff is computed, so every row is rebound even when most apps are unchanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitApps(list: List<MymApps>) {
        this.apps = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // With apps still null nothing is bound, and getItemCount already reports zero in that
        // case.
        apps?.get(position)?.let { app ->
            val placeholder = ShimmerDrawable()
            // Each bind gets its own ShimmerDrawable, but all of them are driven by the one shared
            // shimmer setting.
            placeholder.setShimmer(shimmer)

            // Views are looked up again on every bind, and each is used through a safe call so
            // that a view missing from the layout is skipped.
            val titleText = holder.itemView.findViewById<TextView>(R.id.titleText)
            val labelText = holder.itemView.findViewById<TextView>(R.id.labelText)
            val iconImage = holder.itemView.findViewById<ImageView>(R.id.iconImage)
            val badgeImage = holder.itemView.findViewById<ImageView>(R.id.badgeImage)
            val cardView = holder.itemView.findViewById<CardView>(R.id.cardView)
            val installIcon = holder.itemView.findViewById<ImageView>(R.id.installIcon)

            titleText?.text = app.title
            // The event name joins a fixed prefix with the app title, so two apps with the same
            // title log the same event.
            holder.itemView.setScaleClickListenerWithEvent("our_apps_click_" + app.title) {
                onItemClick(this, app, it)
            }

            // groupType is fixed for the adapter, so all rows either take this branch or none of
            // them do.
            if (groupType == GroupType.APPWEST) {
                cardView?.setScaleClickListenerWithEvent("our_apps_click_" + app.title) {
                    onCardClick(this, app, it)
                }
                installIcon?.setScaleClickListenerWithEvent("our_apps_click_" + app.title) {
                    onInstallClick(this, app, it)
                }
                labelText?.setScaleClickListenerWithEvent("our_apps_click_" + app.title) {
                    onLabelClick(this, app, it)
                }

                // For an installed app, the label reads open_app, the install icon shows and the
                // card is gone; otherwise it is the reverse.
                if (isAppInstalled(app.packageName)) {
                    labelText?.text = activity.getString(R.string.open_app)
                    installIcon?.setVisible()
                    cardView?.setGone()
                } else {
                    labelText?.text = activity.getString(R.string.install_app)
                    installIcon?.setGone()
                    cardView?.setVisible()
                }
            }

            // Invisible rather than gone, so the badge keeps its space in the layout.
            if (showBadge) badgeImage?.setVisible()
            else badgeImage?.setInvisible()

            if (iconImage != null) {
                // Loaded with the application context, so the request follows the application's
                // lifecycle rather than the activity's.
                Glide.with(activity.applicationContext).load(app.iconUrl)
                    .placeholder(placeholder)
                    .into(iconImage)
            }

            // A null colour leaves the layout's own text colour in place.
            MymOurAppsManager.getTextColor()?.let { textColor ->
                titleText?.setTextColor(ColorResolver.resolveColor(activity, textColor))
            }

            MymOurAppsManager.getCardColor()?.let { cardColor ->
                cardView?.setCardBackgroundColor(ColorResolver.resolveColor(activity, cardColor))
            }
        }
    }

    /**
     * All four click handlers open the same dialog; they differ only in which view was tapped.
     */
    private fun onItemClick(adapter: OurAppsAdapter, app: MymApps, view: View) {
        adapter.showInfoDialog(app)
    }

    private fun onCardClick(adapter: OurAppsAdapter, app: MymApps, view: View) {
        adapter.showInfoDialog(app)
    }

    private fun onInstallClick(adapter: OurAppsAdapter, app: MymApps, view: View) {
        adapter.showInfoDialog(app)
    }

    private fun onLabelClick(adapter: OurAppsAdapter, app: MymApps, view: View) {
        adapter.showInfoDialog(app)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_our_app, parent, false)
        return AppViewHolder(view)
    }

    /**
     * Holds no view references, which is why onBindViewHolder looks each view up.
     */
    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
