package state

/**
 * The metal detector chart's running x value: one step per reading.
 */
object ReadingCounter {
    var value = 0f
}
