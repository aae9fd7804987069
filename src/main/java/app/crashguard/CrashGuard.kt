package app.crashguard

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Kill switch and error log for guarded parts: a part whose code threw is logged and switched off, so it does
 * nothing more instead of failing again.
 */
object CrashGuard {

    private val disabled: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    @JvmStatic
    fun isDisabled(owner: Any): Boolean = owner in disabled

    @JvmStatic
    fun logError(e: Throwable, owner: Any) {
        Log.e("CrashGuard", "${owner.javaClass.name} failed and is switched off", e)
        disabled += owner
    }
}
