/*
 * A process-wide flag that suppresses the next on-resume paywall once.
 */
package app.dashboard

object PaywallBlockState {
    private var blocked = false
    fun isBlocked(): Boolean = blocked
    fun setBlocked(value: Boolean) { blocked = value }
}
