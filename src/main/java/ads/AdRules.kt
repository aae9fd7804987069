package ads

import adunits.AppOpenConfig
import android.content.Context
import app.premium.AdGate
import app.remoteconfig.RemoteConfig
import app.revenue.RevenueTracker

/** What every ad step checks before it asks the network. */
internal object AdRules {

    /** False for ad-free users and when the unit's remote key is off. */
    fun isEnabled(unit: AdUnit?): Boolean =
        !AdGate.isAdFree() && (unit?.placement == null || RemoteConfig.getBoolean(unit.placement))

    /** The network zone: the remote value of the unit's zone key, else the placement. */
    fun zone(unit: AdUnit?, placement: String): String =
        unit?.zoneKey?.let { RemoteConfig.getString(it) } ?: placement

    /** Hands the revenue of a shown ad to the cumulative revenue events. */
    fun trackShown(context: Context, unit: AdUnit?, ecpm: Double?) =
        RevenueTracker.trackAdRevenue(context, ecpm, if (unit is AppOpenConfig) AdType.APP_OPEN else AdType.INTERS)
}
