/*
 * Three-valued state that adds Indeterminate to plain on and off.
 */
package app.state

enum class TriState {
    On,
    Off,
    Indeterminate
}
