package app.startup

import app.remoteconfig.RemoteConfig

/**
 * App start-up: hands the initial values (the remote-config defaults) to the remote config.
 */
class Startup {
    class Runner(private val values: HashMap<String, Any?>) {
        fun run() {
            RemoteConfig.setDefaults(values)
        }
    }
}
