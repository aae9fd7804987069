package ads

/** Told when the splash ad has shown, with its revenue. */
interface SplashFinishedListener {
    fun onFinished(rev: Double?)
}
