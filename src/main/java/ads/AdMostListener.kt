package ads

/** The outcome of the AdMost SDK's initialisation. */
interface AdMostListener {
    fun onSuccess()
    fun onFailed(errorCode: Int)
}
