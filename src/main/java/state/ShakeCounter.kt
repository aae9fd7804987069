package state

/**
 * The metal detector chart's running x value: one step per reading.
 */
object ShakeCounter {
    var value = 0f
}
