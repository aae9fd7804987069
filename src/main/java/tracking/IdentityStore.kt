package tracking

import app.base.AppContext

/** Keeps the user id that the app reports with (the Adjust ad id). */
class IdentityStore private constructor(private val appContext: AppContext) {
    private val prefs get() = appContext.context.getSharedPreferences("identity", 0)

    val userId: String? get() = prefs.getString("user_id", null)

    fun setUserId(userId: String?) {
        prefs.edit().putString("user_id", userId).apply()
    }

    companion object {
        @JvmStatic
        fun get(appContext: AppContext): IdentityStore = IdentityStore(appContext)
    }
}
