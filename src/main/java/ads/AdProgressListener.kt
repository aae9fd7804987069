package ads

/** Told the value the onboarding ad reports when it shows. */
interface AdProgressListener {
    fun onProgress(ecpm: Double?)
}
