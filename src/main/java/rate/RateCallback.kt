/*
 * Receives a rating prompt's end: rated or not, store opened or not, and the stars.
 */
package rate

interface RateCallback {
    fun onRateResult(completedRating: Boolean, success: Boolean, starCount: Int)
}
