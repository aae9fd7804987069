package app.premium

/** Process-wide ad-free (premium) state. */
object AdGate {

    private var subscribed = false

    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    fun isAdFree(): Boolean = subscribed
}
