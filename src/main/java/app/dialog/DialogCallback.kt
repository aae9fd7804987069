package app.dialog

/**
 * Callback interface for dialog user interactions
 */
interface DialogCallback {

    /**
     * Called when the user clicks the left button.
     */
    fun onLeftClick()

    /**
     * Called when the user clicks the close button.
     */
    fun onCloseClick()

    /**
     * Called when the user clicks the right button.
     */
    fun onRightClick()
}
