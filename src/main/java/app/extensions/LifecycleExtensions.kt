/*
 * Runs a suspend block once the owner is RESUMED and cancels the launched coroutine afterwards, so
 * later resumes do not run it again.
 */
package app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun LifecycleOwner.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
            // If the owner leaves RESUMED before the block finishes, the block is cancelled and
            // starts over on the next resume.
            this@launch.cancel()
        }
    }
}
