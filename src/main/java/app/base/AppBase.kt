/*
 * Abstract multidex application base: on creation it stores itself in the companion's instance and
 * runs Startup.Runner with the subclass's initial values, so reading instance before onCreate
 * throws.
 */
package app.base

import android.content.Context
import app.startup.Startup
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

abstract class AppBase: MultiDexApplication() {
    companion object {
        lateinit var instance: AppBase
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Startup.Runner(getInitialValues()).run()
    }

    /**
     * <String, Any?> 对象初始化预留
     */
    abstract fun getInitialValues(): HashMap<String, Any?>
}
