package app.startup

import app.base.AppBase
import app.remoteconfig.RemoteConfig

/**
 * App start-up: hands the initial values (the remote-config defaults) to the remote config, which
 * keeps the values that an earlier fetch activated.
 */
class Startup {
    class Runner(private val values: HashMap<String, Any?>) {
        fun run() {
            RemoteConfig.setDefaults(values, AppBase.instance)
        }
    }
}
