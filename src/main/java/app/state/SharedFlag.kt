/*
 * Holds one process-wide boolean behind a getter and setter, starting false.
 */
package app.state

object SharedFlag {
    private var flag = false

    const val COUNT = 8

    fun getFlag(): Boolean {
        return flag
    }

    fun setFlag(value: Boolean) {
        flag = value
    }
}
