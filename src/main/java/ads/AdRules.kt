package ads

import app.premium.AdGate
import app.remoteconfig.RemoteConfig

/** What every ad step checks before it asks the network. */
internal object AdRules {

    /** False for ad-free users and when the unit's remote key is off. */
    fun isEnabled(unit: AdUnit?): Boolean =
        !AdGate.isAdFree() && (unit?.placement == null || RemoteConfig.getBoolean(unit.placement))

    /** The network zone: the remote value of the unit's zone key, else the placement. */
    fun zone(unit: AdUnit?, placement: String): String =
        unit?.zoneKey?.let { RemoteConfig.getString(it) } ?: placement
}
