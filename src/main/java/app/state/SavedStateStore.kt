/*
 * Key-value store that feeds a SavedStateRegistry: putValue writes into the state map and any
 * matching flows, and savedStateProvider turns everything into a Bundle on save. Saving copies
 * flow values into state, then registered savers' output, so a saver wins over a flow for a shared
 * key.
 */
package app.state

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateStore(
    initialState: Map<String, Any?> = emptyMap()
) {
    private val state = initialState.toMutableMap()
    private val savers = mutableMapOf<String, SavedStateProvider>()
    private val liveStates = mutableMapOf<String, MutableStateFlow<Any?>>()
    private val restoredLiveStates = mutableMapOf<String, MutableStateFlow<Any?>>()

    private companion object {
        fun saveToBundle(store: SavedStateStore): Bundle {
            // Iterates snapshots, so changes to the maps during saving do not affect this pass. Both
            // the live and the restored live states are written back.
            (store.restoredLiveStates + store.liveStates).forEach { (key, liveState) ->
                store.putValue(key = key, value = liveState.value)
            }

            // 保存已注册的 Saver
            store.savers.toMap().forEach { (key, saver) ->
                store.putValue(key = key, value = saver.saveState())
            }

            // An empty state yields an empty Bundle; bundleOf throws for value types a Bundle
            // cannot hold.
            val pairList = if (store.state.isEmpty()) {
                emptyArray<Pair<String, Any?>>()
            } else {
                store.state.map { (key, value) -> Pair(key, value) }.toTypedArray()
            }

            return bundleOf(*pairList)
        }
    }

    /**
     * Updates flows only for keys already present in the flow maps; no flow is created for a new
     * key.
     */
    fun <T> putValue(key: String, value: T) {
        state[key] = value
        liveStates[key]?.value = value
        restoredLiveStates[key]?.value = value
    }

    val savedStateProvider: SavedStateProvider = SavedStateProvider {
        saveToBundle(this)
    }
}
