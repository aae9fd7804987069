/*
 * Entry-set base class that routes typed contains and remove calls through abstract entry-level
 * checks that subclasses implement against their own storage.
 */
package app.utils.collections

abstract class AbstractEntrySet<E: Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    
    final override fun contains(element: E): Boolean {
        return this.containsEntry(element)
    }

    abstract fun containsEntry(element: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    abstract fun removeEntry(element: Map.Entry<*, *>): Boolean
}
