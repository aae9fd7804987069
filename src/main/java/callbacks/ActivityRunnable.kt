package callbacks

/**
 * An action a dialog hands back to the screen that opened it.
 */
interface ActivityRunnable {
    fun onAction()
}
