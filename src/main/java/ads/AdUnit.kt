package ads

/**
 * An ad unit: [placement] is the remote-config key that enables it, the AppLovin keys name the
 * remote values of its mediation ids, and [timeoutMs] bounds its load (0: no bound).
 */
open class AdUnit(val placement: String?) {

    var appIdKey: String? = null
        private set
    var zoneKey: String? = null
        private set
    var timeoutMs: Int = 0
        private set

    fun withApplovinKeys(appIdKey: String, zoneKey: String): AdUnit {
        this.appIdKey = appIdKey
        this.zoneKey = zoneKey
        return this
    }

    fun withTimeout(ms: Int): AdUnit {
        timeoutMs = ms
        return this
    }
}
