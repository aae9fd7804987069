package app.base

import android.content.Context
import app.startup.Startup
import n3.a_2
import n3.b_2

abstract class AppBase: b_2() {
    companion object {
        lateinit var instance: AppBase
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        a_2.l(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Set before Startup runs. Because it is lateinit, reading instance any earlier throws
        // instead of returning null.
        instance = this
        Startup.Runner(getInitialValues()).run()
    }

    /**
     * <String, Any?> 对象初始化预留
     */
    abstract fun getInitialValues(): HashMap<String, Any?>
}
