package app.state3

import B3.g_2
import B3.k_2
import Ja.C_2
import Ja.v_2
import android.os.Bundle
import rb.z_2
import w1.d_2

class SavedStateStore(
    initialState: Map<String, Any?> = emptyMap()
) {
    private val state = initialState.toMutableMap()
    private val savers = mutableMapOf<String, g_2.b_2>()
    private val liveStates = mutableMapOf<String, z_2<Any?>>()
    private val restoredLiveStates = mutableMapOf<String, z_2<Any?>>()

    private companion object {
        // Live values are written first, then saver output, so a saver overrides a live value
        // under the same key. Both go through putValue before state is converted.
        fun saveToBundle(store: SavedStateStore): Bundle {
            // Iterates snapshots, so changes to the maps during saving do not affect this pass.
            store.restoredLiveStates.toMap().forEach { (key, liveState) ->
                store.putValue(key = key, value = liveState.value)
            }

            // 保存已注册的 Saver
            store.savers.toMap().forEach { (key, saver) ->
                store.putValue(key = key, value = saver.a())
            }

            val pairList = if (store.state.isEmpty()) {
                emptyArray<v_2<String, Any?>>()
            } else {
                store.state.map { (key, value) -> C_2.a(key, value) }.toTypedArray()
            }

            val result = d_2.a(*pairList)
            k_2.a(result)
            return result
        }
    }

    fun <T> putValue(key: String, value: T) {
        state[key] = value
        liveStates[key]?.value = value
        restoredLiveStates[key]?.value = value
    }

    val savedStateProvider: g_2.b_2 = g_2.b_2 {
        saveToBundle(this)
    }
}
